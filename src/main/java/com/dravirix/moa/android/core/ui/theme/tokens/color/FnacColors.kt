package com.dravirix.moa.android.core.ui.theme.tokens.color

import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives

/**
 * This file builds three complete EDSAppColorScheme values: fnacLight, fnacDark and fnacEncore.
 * Each spells out the whole tree and none reuses another, so an edit reaches only the scheme it is
 * made in. Every argument is passed by name, so argument order inside a constructor has no effect.
 * If a constructor gains a parameter without a default, all three schemes stop compiling until
 * each passes a value.
 */
internal val fnacLight = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    selected = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c100,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    selected = EDSAppColorPrimitives.Fnac.Yellow.c700,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c200,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c700,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Fnac.Yellow.c600,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Mono.c200,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Fnac.Yellow.c700,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c300,
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    onPress = EDSAppColorPrimitives.Mono.black,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Mono.black,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c300,
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    onPress = EDSAppColorPrimitives.Mono.black,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Mono.black,
                ),
            ),
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    onFocus = EDSAppColorPrimitives.Mono.white,
                    onHover = EDSAppColorPrimitives.Mono.white,
                    onPress = EDSAppColorPrimitives.Accent.c50,
                    selected = EDSAppColorPrimitives.Accent.c50,
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Accent.c50,
                    onFocus = EDSAppColorPrimitives.Accent.c50,
                    onHover = EDSAppColorPrimitives.Accent.c50,
                    onPress = EDSAppColorPrimitives.Accent.c50,
                ),
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    inactive = EDSAppColorPrimitives.Mono.c200,
                    onFocus = EDSAppColorPrimitives.Mono.c200,
                    onHover = EDSAppColorPrimitives.Mono.c200,
                    onPress = EDSAppColorPrimitives.Mono.c200,
                    selected = EDSAppColorPrimitives.Mono.c200,
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    inactive = EDSAppColorPrimitives.Accent.c500,
                    onFocus = EDSAppColorPrimitives.Accent.c500,
                    onHover = EDSAppColorPrimitives.Accent.c600,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Accent.c700,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    inactive = EDSAppColorPrimitives.Accent.c500,
                    onFocus = EDSAppColorPrimitives.Accent.c500,
                    onHover = EDSAppColorPrimitives.Accent.c600,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Accent.c700,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    inactive = EDSAppColorPrimitives.Mono.c300,
                    onFocus = EDSAppColorPrimitives.Mono.c300,
                    onHover = EDSAppColorPrimitives.Mono.c300,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Mono.c300,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    inactive = EDSAppColorPrimitives.Mono.black,
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Mono.black,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    inactive = EDSAppColorPrimitives.Mono.black,
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Mono.black,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            action = EDSAppColorPrimitives.ColdGray.Fog.c100,
            card = EDSAppColorPrimitives.Mono.c25,
            error = EDSAppColorPrimitives.Red.c100,
            info = EDSAppColorPrimitives.Mono.c25,
            onHover = EDSAppColorPrimitives.Accent.c100,
            page = EDSAppColorPrimitives.ColdGray.Fog.c100,
            pageEdge = EDSAppColorPrimitives.ColdGray.Fog.c10,
            pass = EDSAppColorPrimitives.Magenta.c500,
            primary = EDSAppColorPrimitives.ColdGray.Fog.c100,
            success = EDSAppColorPrimitives.Green.c50,
            tertiary = EDSAppColorPrimitives.ColdGray.Fog.c200,
            warning = EDSAppColorPrimitives.Yellow.c100,
        ),
        border = ColorSchemeContainerBorder(
            action = EDSAppColorPrimitives.Fnac.Yellow.c500,
            error = EDSAppColorPrimitives.Red.c500,
            info = EDSAppColorPrimitives.Mono.c200,
            onHover = EDSAppColorPrimitives.Accent.c500,
            pass = EDSAppColorPrimitives.ColdGray.Fog.c600,
            pageEdge = EDSAppColorPrimitives.Magenta.c600,
            primary = EDSAppColorPrimitives.ColdGray.Fog.c300,
            success = EDSAppColorPrimitives.Green.c500,
            tertiary = EDSAppColorPrimitives.ColdGray.Fog.c200,
            warning = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        action = EDSAppColorPrimitives.Accent.c500,
        aiAccent = EDSAppColorPrimitives.Mint.c500,
        error = EDSAppColorPrimitives.Red.c800,
        info = EDSAppColorPrimitives.Mono.c300,
        onInversePrimary = EDSAppColorPrimitives.Accent.c700,
        onInverseTertiary = EDSAppColorPrimitives.ColdGray.Fog.c10,
        onPrimary = EDSAppColorPrimitives.Mono.black,
        primary = EDSAppColorPrimitives.ColdGray.Fog.c950,
        promotion = ColorSchemeContentPromotion(
            campain = EDSAppColorPrimitives.Orange.c600,
            event = EDSAppColorPrimitives.Yellow.c600,
            foreground = EDSAppColorPrimitives.Mono.black,
            live = EDSAppColorPrimitives.Petrol.c600,
            membership = EDSAppColorPrimitives.Mint.c600,
            sales = EDSAppColorPrimitives.Red.c600,
            vouchers = EDSAppColorPrimitives.Blue.c600,
        ),
        rating = ColorSchemeContentRating(
            active = EDSAppColorPrimitives.Orange.c500,
            inactive = EDSAppColorPrimitives.ColdGray.Fog.c200,
        ),
        secondary = EDSAppColorPrimitives.ColdGray.Fog.c10,
        secondaryOnFocus = EDSAppColorPrimitives.ColdGray.Fog.c900,
        success = EDSAppColorPrimitives.Green.c700,
        tag = ColorSchemeContentTag(
            date = EDSAppColorPrimitives.Orange.c600,
            event = EDSAppColorPrimitives.Yellow.c600,
            foreground = EDSAppColorPrimitives.Mono.black,
            live = EDSAppColorPrimitives.Petrol.c600,
            membership = EDSAppColorPrimitives.Mint.c600,
            sales = EDSAppColorPrimitives.Red.c600,
            vouchers = EDSAppColorPrimitives.Blue.c600,
        ),
        warning = EDSAppColorPrimitives.Yellow.c800,
    ),
    focus = ColorSchemeFocus(
        primary = EDSAppColorPrimitives.Mono.white,
        secondary = EDSAppColorPrimitives.Fnac.Yellow.c500,
        secondaryOnHover = EDSAppColorPrimitives.Fnac.Yellow.c500A80,
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            background = EDSAppColorPrimitives.Mono.c900,
            onBackgroundEnd = EDSAppColorPrimitives.Mono.c950,
            onBackgroundStart = EDSAppColorPrimitives.Mono.c800,
        ),
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            action = EDSAppColorPrimitives.Mono.blackA25,
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                icon = EDSAppColorPrimitives.Mono.white,
            ),
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    inactive = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c100,
                    on = EDSAppColorPrimitives.Fnac.Yellow.c700,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    inactive = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Fnac.Yellow.c200,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Mono.c100,
                    onHover = EDSAppColorPrimitives.Fnac.Mono.c100,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Fnac.Mono.c200,
                ),
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    onPress = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    on = EDSAppColorPrimitives.Fnac.Yellow.c700,
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    inactive = EDSAppColorPrimitives.Mono.black,
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c300,
                    on = EDSAppColorPrimitives.Mono.black,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c900,
                    onFocus = EDSAppColorPrimitives.Fnac.Mono.c900,
                    onHover = EDSAppColorPrimitives.Fnac.Mono.c900,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c300,
                    on = EDSAppColorPrimitives.Fnac.Mono.c900,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    inactive = EDSAppColorPrimitives.Accent.c500,
                    onFocus = EDSAppColorPrimitives.Accent.c600,
                    onHover = EDSAppColorPrimitives.Accent.c600,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c300,
                    on = EDSAppColorPrimitives.Accent.c700,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c100,
                    onFocus = EDSAppColorPrimitives.Fnac.Mono.c200,
                    onHover = EDSAppColorPrimitives.Fnac.Mono.c200,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c200A20,
                    on = EDSAppColorPrimitives.Fnac.Mono.c300,
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    inactive = EDSAppColorPrimitives.Mono.black,
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c300,
                    on = EDSAppColorPrimitives.Mono.black,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Mono.c100,
                    onHover = EDSAppColorPrimitives.Fnac.Mono.c50,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Fnac.Mono.c200,
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    inactive = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    onFocus = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    onHover = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    onPress = EDSAppColorPrimitives.ColdGray.Fog.c200,
                    on = EDSAppColorPrimitives.ColdGray.Fog.c950,
                ),
            ),
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            inactive = EDSAppColorPrimitives.ColdGray.Fog.c10,
            onFocus = EDSAppColorPrimitives.ColdGray.Fog.c10,
            onHover = EDSAppColorPrimitives.ColdGray.Fog.c10,
            selected = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeInputBorder(
            inactive = EDSAppColorPrimitives.ColdGray.Fog.c600,
            error = EDSAppColorPrimitives.Red.c500,
            onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
            onHover = EDSAppColorPrimitives.ColdGray.Fog.c200,
        ),
        content = ColorSchemeInputContent(
            inactive = EDSAppColorPrimitives.ColdGray.Fog.c900,
            error = EDSAppColorPrimitives.Red.c500,
            onFocus = EDSAppColorPrimitives.ColdGray.Fog.c950,
            selected = EDSAppColorPrimitives.ColdGray.Fog.c950,
            placeholder = EDSAppColorPrimitives.ColdGray.Fog.c400,
        ),
    ),
    icon = ColorSchemeIcon(
        brand = EDSAppColorPrimitives.UNDEFINED,
    ),
    logo = ColorSchemeLogo(
        brand = EDSAppColorPrimitives.Base.fnacBrandYellow,
        monochrome = EDSAppColorPrimitives.Base.fnacBrandYellow,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            base = EDSAppColorPrimitives.ColdGray.Fog.c10,
            overlay = EDSAppColorPrimitives.Mono.blackA80,
            overlayGlass = EDSAppColorPrimitives.Mono.blackA25,
            secondary = EDSAppColorPrimitives.ColdGray.Fog.c100,
        ),
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            base = EDSAppColorPrimitives.Fnac.Mono.c200,
            accent = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            base = EDSAppColorPrimitives.Fnac.Yellow.c500,
            accent = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                action = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(action = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagCategoryIcon(action = EDSAppColorPrimitives.Blue.c700),
            text = ColorSchemeTagCategoryText(action = EDSAppColorPrimitives.Blue.c700),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                action = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(action = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagMetaIcon(action = EDSAppColorPrimitives.ColdGray.Fog.c950),
            text = ColorSchemeTagMetaText(action = EDSAppColorPrimitives.ColdGray.Fog.c950),
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                info = EDSAppColorPrimitives.Mono.c50,
                error = EDSAppColorPrimitives.Red.c50,
                success = EDSAppColorPrimitives.Green.c50,
                warning = EDSAppColorPrimitives.Orange.c50,
            ),
            border = ColorSchemeTagPromoBorder(
                info = EDSAppColorPrimitives.Mono.c200,
                error = EDSAppColorPrimitives.Red.c200,
                success = EDSAppColorPrimitives.Green.c200,
                warning = EDSAppColorPrimitives.Orange.c200,
            ),
            icon = ColorSchemeTagPromoIcon(
                info = EDSAppColorPrimitives.Mono.c700,
                error = EDSAppColorPrimitives.Red.c600,
                success = EDSAppColorPrimitives.Green.c600,
                warning = EDSAppColorPrimitives.Orange.c700,
            ),
            text = ColorSchemeTagPromoText(
                info = EDSAppColorPrimitives.Mono.c600,
                error = EDSAppColorPrimitives.Red.c600,
                success = EDSAppColorPrimitives.Green.c600,
                warning = EDSAppColorPrimitives.Orange.c700,
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            aiAccent = EDSAppColorPrimitives.Fnac.Mono.c800,
            aiAccentEnd = EDSAppColorPrimitives.Fnac.Mono.c900,
            campain = EDSAppColorPrimitives.Fnac.Mono.c800,
            campainEnd = EDSAppColorPrimitives.Fnac.Mono.c900,
            event = EDSAppColorPrimitives.Fnac.Mono.c800,
            eventEnd = EDSAppColorPrimitives.Fnac.Mono.c900,
        ),
    ),
)

/**
 * fnacDark runs its interaction states down the numeric scale where fnacLight runs up. The
 * emphasized selected background goes Fnac.Yellow.c500 on focus, c400 on hover and press and c300
 * when selected, against 500, 600, 700 in fnacLight. Subtle selectable and selected borders follow
 * the same rule with Accent c500, c400 and c300, and fnacEncore copies it. A state added to any of
 * these groups should keep the direction of its own scheme.
 */
internal val fnacDark = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    selected = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c800,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    selected = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c300,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Fnac.Yellow.c400,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    onFocus = EDSAppColorPrimitives.Accent.c50,
                    onHover = EDSAppColorPrimitives.Accent.c50,
                    onPress = EDSAppColorPrimitives.Accent.c50,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Accent.c50,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    onPress = EDSAppColorPrimitives.Mono.black,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Mono.black,
                ),
            ),
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    onPress = EDSAppColorPrimitives.Mono.c900,
                    selected = EDSAppColorPrimitives.Mono.c900,
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Mono.c900,
                    onFocus = EDSAppColorPrimitives.Mono.c900,
                    onHover = EDSAppColorPrimitives.Mono.c900,
                    onPress = EDSAppColorPrimitives.Mono.c900,
                ),
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    onFocus = EDSAppColorPrimitives.Mono.c800,
                    onHover = EDSAppColorPrimitives.Mono.c800,
                    onPress = EDSAppColorPrimitives.Mono.c200,
                    selected = EDSAppColorPrimitives.Mono.c800,
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    inactive = EDSAppColorPrimitives.Accent.c500,
                    onFocus = EDSAppColorPrimitives.Accent.c500,
                    onHover = EDSAppColorPrimitives.Accent.c400,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Accent.c300,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    inactive = EDSAppColorPrimitives.Accent.c500,
                    onFocus = EDSAppColorPrimitives.Accent.c500,
                    onHover = EDSAppColorPrimitives.Accent.c400,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Accent.c300,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    onFocus = EDSAppColorPrimitives.Fnac.Mono.c600,
                    onHover = EDSAppColorPrimitives.Fnac.Mono.c600,
                    selected = EDSAppColorPrimitives.Fnac.Mono.c600,
                    selectedOnFocus = EDSAppColorPrimitives.Fnac.Mono.c600,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onHover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onHover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            action = EDSAppColorPrimitives.Fnac.Mono.c700,
            card = EDSAppColorPrimitives.Fnac.Mono.c800,
            error = EDSAppColorPrimitives.Red.c800,
            info = EDSAppColorPrimitives.Fnac.Mono.c800,
            onHover = EDSAppColorPrimitives.Blue.c800,
            page = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            pageEdge = EDSAppColorPrimitives.Fnac.Mono.c800,
            pass = EDSAppColorPrimitives.Magenta.c700,
            primary = EDSAppColorPrimitives.Fnac.Mono.c800,
            success = EDSAppColorPrimitives.Green.c800,
            tertiary = EDSAppColorPrimitives.Fnac.Mono.c700,
            warning = EDSAppColorPrimitives.Yellow.c800,
        ),
        border = ColorSchemeContainerBorder(
            action = EDSAppColorPrimitives.Fnac.Yellow.c500,
            error = EDSAppColorPrimitives.Red.c500,
            info = EDSAppColorPrimitives.Mono.c800,
            onHover = EDSAppColorPrimitives.Accent.c500,
            pass = EDSAppColorPrimitives.Fnac.Mono.c500,
            pageEdge = EDSAppColorPrimitives.Magenta.c600,
            primary = EDSAppColorPrimitives.Fnac.Mono.c600,
            success = EDSAppColorPrimitives.Green.c500,
            tertiary = EDSAppColorPrimitives.Fnac.Mono.c600,
            warning = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        action = EDSAppColorPrimitives.Accent.c300,
        aiAccent = EDSAppColorPrimitives.Mint.c500,
        error = EDSAppColorPrimitives.Red.c300,
        info = EDSAppColorPrimitives.Mono.c700,
        onInversePrimary = EDSAppColorPrimitives.Accent.c200,
        onInverseTertiary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        onPrimary = EDSAppColorPrimitives.Mono.white,
        primary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        promotion = ColorSchemeContentPromotion(
            campain = EDSAppColorPrimitives.Orange.c400,
            event = EDSAppColorPrimitives.Yellow.c400,
            foreground = EDSAppColorPrimitives.Mono.white,
            live = EDSAppColorPrimitives.Petrol.c400,
            membership = EDSAppColorPrimitives.Mint.c400,
            sales = EDSAppColorPrimitives.Red.c400,
            vouchers = EDSAppColorPrimitives.Blue.c400,
        ),
        rating = ColorSchemeContentRating(
            active = EDSAppColorPrimitives.Orange.c500,
            inactive = EDSAppColorPrimitives.ColdGray.Graphite.c700,
        ),
        secondary = EDSAppColorPrimitives.ColdGray.Fog.c10,
        secondaryOnFocus = EDSAppColorPrimitives.ColdGray.Graphite.c200,
        success = EDSAppColorPrimitives.Green.c300,
        tag = ColorSchemeContentTag(
            date = EDSAppColorPrimitives.Orange.c400,
            event = EDSAppColorPrimitives.Yellow.c400,
            foreground = EDSAppColorPrimitives.Mono.white,
            live = EDSAppColorPrimitives.Petrol.c400,
            membership = EDSAppColorPrimitives.Mint.c400,
            sales = EDSAppColorPrimitives.Red.c400,
            vouchers = EDSAppColorPrimitives.Blue.c400,
        ),
        warning = EDSAppColorPrimitives.Yellow.c500,
    ),
    focus = ColorSchemeFocus(
        primary = EDSAppColorPrimitives.Mono.black,
        secondary = EDSAppColorPrimitives.Fnac.Yellow.c500,
        secondaryOnHover = EDSAppColorPrimitives.Fnac.Yellow.c500A80,
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            background = EDSAppColorPrimitives.Mono.c900,
            onBackgroundEnd = EDSAppColorPrimitives.Mono.c950,
            onBackgroundStart = EDSAppColorPrimitives.Mono.c800,
        ),
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            action = EDSAppColorPrimitives.Mono.blackA25,
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                icon = EDSAppColorPrimitives.Mono.white,
            ),
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    inactive = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c700,
                    on = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    inactive = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Fnac.Yellow.c500A80,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Mono.c800,
                    onHover = EDSAppColorPrimitives.Fnac.Mono.c800,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Fnac.Mono.c700,
                ),
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c700,
                    on = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    inactive = EDSAppColorPrimitives.Mono.black,
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c300,
                    on = EDSAppColorPrimitives.Mono.black,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onHover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c600,
                    on = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    inactive = EDSAppColorPrimitives.Accent.c400,
                    onFocus = EDSAppColorPrimitives.Accent.c300,
                    onHover = EDSAppColorPrimitives.Accent.c300,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c600,
                    on = EDSAppColorPrimitives.Accent.c200,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c800,
                    onFocus = EDSAppColorPrimitives.Fnac.Mono.c700,
                    onHover = EDSAppColorPrimitives.Fnac.Mono.c700,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c800,
                    on = EDSAppColorPrimitives.Fnac.Mono.c600,
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onHover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c600,
                    on = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Mono.c800,
                    onHover = EDSAppColorPrimitives.Fnac.Mono.c800,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Fnac.Mono.c700,
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onHover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c600,
                    on = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            inactive = EDSAppColorPrimitives.Fnac.Mono.c800,
            onFocus = EDSAppColorPrimitives.Fnac.Mono.c800,
            onHover = EDSAppColorPrimitives.Fnac.Mono.c800,
            selected = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeInputBorder(
            inactive = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            error = EDSAppColorPrimitives.Red.c500,
            onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
            onHover = EDSAppColorPrimitives.ColdGray.Graphite.c700,
        ),
        content = ColorSchemeInputContent(
            inactive = EDSAppColorPrimitives.ColdGray.Graphite.c200,
            error = EDSAppColorPrimitives.Red.c300,
            onFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            selected = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            placeholder = EDSAppColorPrimitives.ColdGray.Graphite.c600,
        ),
    ),
    icon = ColorSchemeIcon(
        brand = EDSAppColorPrimitives.UNDEFINED,
    ),
    logo = ColorSchemeLogo(
        brand = EDSAppColorPrimitives.Mono.white,
        monochrome = EDSAppColorPrimitives.Mono.white,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            base = EDSAppColorPrimitives.Fnac.Mono.c900,
            overlay = EDSAppColorPrimitives.Mono.blackA80,
            overlayGlass = EDSAppColorPrimitives.Mono.blackA25,
            secondary = EDSAppColorPrimitives.Fnac.Mono.c900,
        ),
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            base = EDSAppColorPrimitives.Fnac.Mono.c700,
            accent = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            base = EDSAppColorPrimitives.Fnac.Yellow.c500,
            accent = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                action = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(action = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagCategoryIcon(action = EDSAppColorPrimitives.Blue.c400),
            text = ColorSchemeTagCategoryText(action = EDSAppColorPrimitives.Blue.c400),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                action = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(action = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagMetaIcon(action = EDSAppColorPrimitives.ColdGray.Graphite.c10),
            text = ColorSchemeTagMetaText(action = EDSAppColorPrimitives.ColdGray.Graphite.c10),
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                info = EDSAppColorPrimitives.Mono.c900,
                error = EDSAppColorPrimitives.Red.c900,
                success = EDSAppColorPrimitives.Green.c900,
                warning = EDSAppColorPrimitives.Orange.c900,
            ),
            border = ColorSchemeTagPromoBorder(
                info = EDSAppColorPrimitives.Mono.c700,
                error = EDSAppColorPrimitives.Red.c700,
                success = EDSAppColorPrimitives.Green.c700,
                warning = EDSAppColorPrimitives.Orange.c700,
            ),
            icon = ColorSchemeTagPromoIcon(
                info = EDSAppColorPrimitives.Mono.c300,
                error = EDSAppColorPrimitives.Red.c300,
                success = EDSAppColorPrimitives.Green.c300,
                warning = EDSAppColorPrimitives.Orange.c300,
            ),
            text = ColorSchemeTagPromoText(
                info = EDSAppColorPrimitives.Mono.c300,
                error = EDSAppColorPrimitives.Red.c300,
                success = EDSAppColorPrimitives.Green.c300,
                warning = EDSAppColorPrimitives.Orange.c300,
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            aiAccent = EDSAppColorPrimitives.Fnac.Mono.c800,
            aiAccentEnd = EDSAppColorPrimitives.Fnac.Mono.c700,
            campain = EDSAppColorPrimitives.Fnac.Mono.c800,
            campainEnd = EDSAppColorPrimitives.Fnac.Mono.c900,
            event = EDSAppColorPrimitives.Fnac.Mono.c800,
            eventEnd = EDSAppColorPrimitives.Fnac.Mono.c900,
        ),
    ),
)

/**
 * fnacEncore repeats fnacDark slot for slot except where noted below. A change meant for both
 * schemes has to be made in each. These groups are equal to fnacDark: the emphasized background;
 * the subtle selectable and selected borders; the accent primary and secondary button backgrounds;
 * every accent button border; the accent primary and secondary button content; the input
 * background; logo, page, progress, gradient, glass, cluster, category tags and promo tags.
 */
internal val fnacEncore = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    selected = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c800,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    selected = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c300,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Fnac.Yellow.c400,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onPress = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    onFocus = EDSAppColorPrimitives.Mono.white,
                    onHover = EDSAppColorPrimitives.Mono.white,
                    onPress = EDSAppColorPrimitives.Mono.white,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Mono.white,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    onPress = EDSAppColorPrimitives.Mono.black,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Mono.black,
                ),
            ),
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    onFocus = EDSAppColorPrimitives.Slate.c50A10,
                    onHover = EDSAppColorPrimitives.Slate.c50A10,
                    onPress = EDSAppColorPrimitives.Slate.c700,
                    selected = EDSAppColorPrimitives.Slate.c700,
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Slate.c700,
                    onFocus = EDSAppColorPrimitives.Slate.c700,
                    onHover = EDSAppColorPrimitives.Slate.c700,
                    onPress = EDSAppColorPrimitives.Slate.c700,
                ),
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    inactive = EDSAppColorPrimitives.Slate.c700,
                    onFocus = EDSAppColorPrimitives.Slate.c700,
                    onHover = EDSAppColorPrimitives.Slate.c700,
                    onPress = EDSAppColorPrimitives.Slate.c200,
                    selected = EDSAppColorPrimitives.Slate.c700,
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    inactive = EDSAppColorPrimitives.Accent.c500,
                    onFocus = EDSAppColorPrimitives.Accent.c500,
                    onHover = EDSAppColorPrimitives.Accent.c400,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Accent.c300,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    inactive = EDSAppColorPrimitives.Accent.c500,
                    onFocus = EDSAppColorPrimitives.Accent.c500,
                    onHover = EDSAppColorPrimitives.Accent.c400,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Accent.c300,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c500,
                    onFocus = EDSAppColorPrimitives.Fnac.Mono.c500,
                    onHover = EDSAppColorPrimitives.Fnac.Mono.c500,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.Fnac.Mono.c500,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onHover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onHover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    selected = EDSAppColorPrimitives.Mono.white,
                    selectedOnFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            action = EDSAppColorPrimitives.Fnac.Mono.c700,
            card = EDSAppColorPrimitives.Mono.white,
            error = EDSAppColorPrimitives.Red.c800,
            info = EDSAppColorPrimitives.Fnac.Mono.c50A10,
            onHover = EDSAppColorPrimitives.Blue.c800,
            page = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            pageEdge = EDSAppColorPrimitives.Fnac.Mono.c800,
            pass = EDSAppColorPrimitives.Magenta.c500,
            primary = EDSAppColorPrimitives.Fnac.Mono.c50A10,
            success = EDSAppColorPrimitives.Green.c800,
            tertiary = EDSAppColorPrimitives.Fnac.Mono.c50A10,
            warning = EDSAppColorPrimitives.Yellow.c800,
        ),
        border = ColorSchemeContainerBorder(
            action = EDSAppColorPrimitives.Fnac.Yellow.c500,
            error = EDSAppColorPrimitives.Red.c500,
            info = EDSAppColorPrimitives.Slate.c700,
            onHover = EDSAppColorPrimitives.Accent.c500,
            pass = EDSAppColorPrimitives.Fnac.Mono.c500,
            pageEdge = EDSAppColorPrimitives.Magenta.c600,
            primary = EDSAppColorPrimitives.Fnac.Mono.c600,
            success = EDSAppColorPrimitives.Green.c500,
            tertiary = EDSAppColorPrimitives.Fnac.Mono.c600,
            warning = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        action = EDSAppColorPrimitives.Accent.c300,
        aiAccent = EDSAppColorPrimitives.Mint.c500,
        error = EDSAppColorPrimitives.Red.c300,
        info = EDSAppColorPrimitives.Slate.c500,
        onInversePrimary = EDSAppColorPrimitives.Accent.c200,
        onInverseTertiary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        onPrimary = EDSAppColorPrimitives.Mono.white,
        primary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        promotion = ColorSchemeContentPromotion(
            campain = EDSAppColorPrimitives.Orange.c400,
            event = EDSAppColorPrimitives.Yellow.c400,
            foreground = EDSAppColorPrimitives.Mono.white,
            live = EDSAppColorPrimitives.Petrol.c400,
            membership = EDSAppColorPrimitives.Mint.c400,
            sales = EDSAppColorPrimitives.Red.c400,
            vouchers = EDSAppColorPrimitives.Blue.c400,
        ),
        rating = ColorSchemeContentRating(
            active = EDSAppColorPrimitives.Orange.c500,
            inactive = EDSAppColorPrimitives.Slate.c200A20,
        ),
        secondary = EDSAppColorPrimitives.ColdGray.Fog.c10,
        secondaryOnFocus = EDSAppColorPrimitives.ColdGray.Graphite.c200,
        success = EDSAppColorPrimitives.Green.c300,
        tag = ColorSchemeContentTag(
            date = EDSAppColorPrimitives.Orange.c400,
            event = EDSAppColorPrimitives.Yellow.c400,
            foreground = EDSAppColorPrimitives.Mono.white,
            live = EDSAppColorPrimitives.Petrol.c400,
            membership = EDSAppColorPrimitives.Mint.c400,
            sales = EDSAppColorPrimitives.Red.c400,
            vouchers = EDSAppColorPrimitives.Blue.c400,
        ),
        warning = EDSAppColorPrimitives.Yellow.c500,
    ),
    focus = ColorSchemeFocus(
        primary = EDSAppColorPrimitives.Fnac.Yellow.c800,
        secondary = EDSAppColorPrimitives.Fnac.Yellow.c500,
        secondaryOnHover = EDSAppColorPrimitives.Fnac.Yellow.c500A80,
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            background = EDSAppColorPrimitives.Mono.c900,
            onBackgroundEnd = EDSAppColorPrimitives.Mono.c950,
            onBackgroundStart = EDSAppColorPrimitives.Mono.c800,
        ),
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            action = EDSAppColorPrimitives.Mono.blackA25,
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                icon = EDSAppColorPrimitives.Mono.white,
            ),
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    inactive = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c700,
                    on = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    inactive = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Fnac.Yellow.c500A80,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Mono.c700,
                    onHover = EDSAppColorPrimitives.Fnac.Mono.c700,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Fnac.Mono.c600,
                ),
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onHover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c700,
                    on = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    inactive = EDSAppColorPrimitives.Mono.black,
                    onFocus = EDSAppColorPrimitives.Mono.black,
                    onHover = EDSAppColorPrimitives.Mono.black,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c300,
                    on = EDSAppColorPrimitives.Mono.black,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onFocus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onHover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c600,
                    on = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    inactive = EDSAppColorPrimitives.Mono.white,
                    onFocus = EDSAppColorPrimitives.Slate.c200,
                    onHover = EDSAppColorPrimitives.Slate.c200,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c600,
                    on = EDSAppColorPrimitives.Slate.c100,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    onFocus = EDSAppColorPrimitives.Slate.c200A20,
                    onHover = EDSAppColorPrimitives.Slate.c200A20,
                    onPress = EDSAppColorPrimitives.Slate.c50A10,
                    on = EDSAppColorPrimitives.Slate.c50A10,
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    inactive = EDSAppColorPrimitives.Mono.white,
                    onFocus = EDSAppColorPrimitives.Mono.white,
                    onHover = EDSAppColorPrimitives.Mono.white,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c600,
                    on = EDSAppColorPrimitives.Mono.white,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Slate.c50A10,
                    onHover = EDSAppColorPrimitives.Slate.c50A10,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Slate.c200A20,
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    onFocus = EDSAppColorPrimitives.Base.transparent,
                    onHover = EDSAppColorPrimitives.Base.transparent,
                    onPress = EDSAppColorPrimitives.Base.transparent,
                    on = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    inactive = EDSAppColorPrimitives.Mono.white,
                    onFocus = EDSAppColorPrimitives.Mono.white,
                    onHover = EDSAppColorPrimitives.Mono.white,
                    onPress = EDSAppColorPrimitives.Fnac.Mono.c600,
                    on = EDSAppColorPrimitives.Mono.white,
                ),
            ),
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            inactive = EDSAppColorPrimitives.Fnac.Mono.c800,
            onFocus = EDSAppColorPrimitives.Fnac.Mono.c800,
            onHover = EDSAppColorPrimitives.Fnac.Mono.c800,
            selected = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeInputBorder(
            inactive = EDSAppColorPrimitives.Slate.c200A20,
            error = EDSAppColorPrimitives.Red.c500,
            onFocus = EDSAppColorPrimitives.Fnac.Yellow.c500,
            onHover = EDSAppColorPrimitives.Slate.c50A10,
        ),
        content = ColorSchemeInputContent(
            inactive = EDSAppColorPrimitives.Slate.c200,
            error = EDSAppColorPrimitives.Red.c300,
            onFocus = EDSAppColorPrimitives.Mono.white,
            selected = EDSAppColorPrimitives.Mono.white,
            placeholder = EDSAppColorPrimitives.Slate.c500,
        ),
    ),
    icon = ColorSchemeIcon(
        brand = EDSAppColorPrimitives.UNDEFINED,
    ),
    logo = ColorSchemeLogo(
        brand = EDSAppColorPrimitives.Mono.white,
        monochrome = EDSAppColorPrimitives.Mono.white,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            base = EDSAppColorPrimitives.Fnac.Mono.c900,
            overlay = EDSAppColorPrimitives.Mono.blackA80,
            overlayGlass = EDSAppColorPrimitives.Mono.blackA25,
            secondary = EDSAppColorPrimitives.Fnac.Mono.c900,
        ),
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            base = EDSAppColorPrimitives.Fnac.Mono.c700,
            accent = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            base = EDSAppColorPrimitives.Fnac.Yellow.c500,
            accent = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                action = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(action = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagCategoryIcon(action = EDSAppColorPrimitives.Blue.c400),
            text = ColorSchemeTagCategoryText(action = EDSAppColorPrimitives.Blue.c400),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                action = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(action = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagMetaIcon(action = EDSAppColorPrimitives.Mono.white),
            text = ColorSchemeTagMetaText(action = EDSAppColorPrimitives.Mono.white),
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                info = EDSAppColorPrimitives.Mono.c900,
                error = EDSAppColorPrimitives.Red.c900,
                success = EDSAppColorPrimitives.Green.c900,
                warning = EDSAppColorPrimitives.Orange.c900,
            ),
            border = ColorSchemeTagPromoBorder(
                info = EDSAppColorPrimitives.Mono.c700,
                error = EDSAppColorPrimitives.Red.c700,
                success = EDSAppColorPrimitives.Green.c700,
                warning = EDSAppColorPrimitives.Orange.c700,
            ),
            icon = ColorSchemeTagPromoIcon(
                info = EDSAppColorPrimitives.Mono.c300,
                error = EDSAppColorPrimitives.Red.c300,
                success = EDSAppColorPrimitives.Green.c300,
                warning = EDSAppColorPrimitives.Orange.c300,
            ),
            text = ColorSchemeTagPromoText(
                info = EDSAppColorPrimitives.Mono.c300,
                error = EDSAppColorPrimitives.Red.c300,
                success = EDSAppColorPrimitives.Green.c300,
                warning = EDSAppColorPrimitives.Orange.c300,
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            aiAccent = EDSAppColorPrimitives.Fnac.Mono.c800,
            aiAccentEnd = EDSAppColorPrimitives.Fnac.Mono.c700,
            campain = EDSAppColorPrimitives.Fnac.Mono.c800,
            campainEnd = EDSAppColorPrimitives.Fnac.Mono.c900,
            event = EDSAppColorPrimitives.Fnac.Mono.c800,
            eventEnd = EDSAppColorPrimitives.Fnac.Mono.c900,
        ),
    ),
)
