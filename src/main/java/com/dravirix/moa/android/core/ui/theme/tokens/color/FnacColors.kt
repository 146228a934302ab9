/*
 * Defines three Fnac colour schemes as internal top-level EDSAppColorScheme values: a light one, a
 * dark one and a dark-based one named fnacEncore. Each is a single nested constructor expression
 * that maps every role to a named EDSAppColorPrimitives constant, so no colour is computed here.
 * The roles covered are action states, containers, content, focus, gradients, glass, buttons,
 * inputs, icon, logo, page, progress, tags and clusters. The three values share no state and need
 * no call order. Every argument is passed by name, so a new ColorScheme parameter without a
 * default must be added to all three blocks before the file compiles.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives

/**
 * Light scheme. Interactive yellow ramps darken with interaction. In
 * button.accent.background.primary and action.emphasized.background.selected, the default is
 * Fnac.Yellow.c500, focus and hover are c600, and pressed is c700. Disabled fills use
 * Fnac.Mono.c100. Both logo slots use Base.fnacBrandYellow, while the other two schemes use
 * Mono.white. focus.primary is Mono.white. content.promotion and content.tag list identical
 * colours but are built as separate objects, so editing one leaves the other unchanged. Keep the
 * parameter order of each sub-block aligned with the other schemes so that differences stay easy
 * to compare.
 */
internal val fnacLight = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c100,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c700,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c200,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c700,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c600,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Mono.c200,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c700,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c300,
                    default = EDSAppColorPrimitives.Mono.black,
                    focus = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.black,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c300,
                    default = EDSAppColorPrimitives.Mono.black,
                    focus = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.black,
                ),
            ),
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    default = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Accent.c50,
                    pressed = EDSAppColorPrimitives.Accent.c50,
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    default = EDSAppColorPrimitives.Accent.c50,
                    focus = EDSAppColorPrimitives.Accent.c50,
                    hover = EDSAppColorPrimitives.Accent.c50,
                    pressed = EDSAppColorPrimitives.Accent.c50,
                ),
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    default = EDSAppColorPrimitives.Mono.c200,
                    focus = EDSAppColorPrimitives.Mono.c200,
                    hover = EDSAppColorPrimitives.Mono.c200,
                    inverted = EDSAppColorPrimitives.Mono.c200,
                    pressed = EDSAppColorPrimitives.Mono.c200,
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    default = EDSAppColorPrimitives.Accent.c500,
                    focus = EDSAppColorPrimitives.Accent.c500,
                    hover = EDSAppColorPrimitives.Accent.c600,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Accent.c700,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    default = EDSAppColorPrimitives.Accent.c500,
                    focus = EDSAppColorPrimitives.Accent.c500,
                    hover = EDSAppColorPrimitives.Accent.c600,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Accent.c700,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    default = EDSAppColorPrimitives.Mono.c300,
                    focus = EDSAppColorPrimitives.Mono.c300,
                    hover = EDSAppColorPrimitives.Mono.c300,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.c300,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    default = EDSAppColorPrimitives.Mono.black,
                    focus = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.black,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    default = EDSAppColorPrimitives.Mono.black,
                    focus = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.black,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            accent = EDSAppColorPrimitives.ColdGray.Fog.c100,
            active = EDSAppColorPrimitives.Mono.c25,
            danger = EDSAppColorPrimitives.Red.c100,
            inactive = EDSAppColorPrimitives.Mono.c25,
            info = EDSAppColorPrimitives.Accent.c100,
            opaque = EDSAppColorPrimitives.ColdGray.Fog.c100,
            primary = EDSAppColorPrimitives.ColdGray.Fog.c10,
            scarcity = EDSAppColorPrimitives.Magenta.c500,
            secondary = EDSAppColorPrimitives.ColdGray.Fog.c100,
            success = EDSAppColorPrimitives.Green.c50,
            tertiary = EDSAppColorPrimitives.ColdGray.Fog.c200,
            warning = EDSAppColorPrimitives.Yellow.c100,
        ),
        border = ColorSchemeContainerBorder(
            accent = EDSAppColorPrimitives.Fnac.Yellow.c500,
            danger = EDSAppColorPrimitives.Red.c500,
            inactive = EDSAppColorPrimitives.Mono.c200,
            info = EDSAppColorPrimitives.Accent.c500,
            primary = EDSAppColorPrimitives.ColdGray.Fog.c600,
            scarcity = EDSAppColorPrimitives.Magenta.c600,
            secondary = EDSAppColorPrimitives.ColdGray.Fog.c300,
            success = EDSAppColorPrimitives.Green.c500,
            tertiary = EDSAppColorPrimitives.ColdGray.Fog.c200,
            warning = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        accent = EDSAppColorPrimitives.Accent.c500,
        accentSuccess = EDSAppColorPrimitives.Mint.c500,
        danger = EDSAppColorPrimitives.Red.c800,
        inactive = EDSAppColorPrimitives.Mono.c300,
        info = EDSAppColorPrimitives.Accent.c700,
        inverted = EDSAppColorPrimitives.ColdGray.Fog.c10,
        mono = EDSAppColorPrimitives.Mono.black,
        primary = EDSAppColorPrimitives.ColdGray.Fog.c950,
        promotion = ColorSchemeContentPromotion(
            five = EDSAppColorPrimitives.Orange.c600,
            four = EDSAppColorPrimitives.Yellow.c600,
            one = EDSAppColorPrimitives.Mono.black,
            seven = EDSAppColorPrimitives.Petrol.c600,
            six = EDSAppColorPrimitives.Mint.c600,
            three = EDSAppColorPrimitives.Red.c600,
            two = EDSAppColorPrimitives.Blue.c600,
        ),
        rating = ColorSchemeContentRating(
            emphasized = EDSAppColorPrimitives.Orange.c500,
            subtle = EDSAppColorPrimitives.ColdGray.Fog.c200,
        ),
        scarcity = EDSAppColorPrimitives.ColdGray.Fog.c10,
        secondary = EDSAppColorPrimitives.ColdGray.Fog.c900,
        success = EDSAppColorPrimitives.Green.c700,
        tag = ColorSchemeContentTag(
            five = EDSAppColorPrimitives.Orange.c600,
            four = EDSAppColorPrimitives.Yellow.c600,
            one = EDSAppColorPrimitives.Mono.black,
            seven = EDSAppColorPrimitives.Petrol.c600,
            six = EDSAppColorPrimitives.Mint.c600,
            three = EDSAppColorPrimitives.Red.c600,
            two = EDSAppColorPrimitives.Blue.c600,
        ),
        warning = EDSAppColorPrimitives.Yellow.c800,
    ),
    focus = ColorSchemeFocus(
        primary = EDSAppColorPrimitives.Mono.white,
        secondary = EDSAppColorPrimitives.Fnac.Yellow.c500,
        secondary80 = EDSAppColorPrimitives.Fnac.Yellow.c500A80,
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            fifty = EDSAppColorPrimitives.Mono.c900,
            hundred = EDSAppColorPrimitives.Mono.c950,
            zero = EDSAppColorPrimitives.Mono.c800,
        ),
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            default = EDSAppColorPrimitives.Mono.blackA25,
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                default = EDSAppColorPrimitives.Mono.white,
            ),
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focused = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c100,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c700,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    default = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    focused = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c200,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Fnac.Mono.c100,
                    hover = EDSAppColorPrimitives.Fnac.Mono.c100,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Fnac.Mono.c200,
                ),
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c600,
                    inactive = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c700,
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    default = EDSAppColorPrimitives.Mono.black,
                    focused = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c300,
                    pressed = EDSAppColorPrimitives.Mono.black,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    default = EDSAppColorPrimitives.Fnac.Mono.c900,
                    focused = EDSAppColorPrimitives.Fnac.Mono.c900,
                    hover = EDSAppColorPrimitives.Fnac.Mono.c900,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c300,
                    pressed = EDSAppColorPrimitives.Fnac.Mono.c900,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    default = EDSAppColorPrimitives.Accent.c500,
                    focused = EDSAppColorPrimitives.Accent.c600,
                    hover = EDSAppColorPrimitives.Accent.c600,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c300,
                    pressed = EDSAppColorPrimitives.Accent.c700,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    default = EDSAppColorPrimitives.Fnac.Mono.c100,
                    focused = EDSAppColorPrimitives.Fnac.Mono.c200,
                    hover = EDSAppColorPrimitives.Fnac.Mono.c200,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c200A20,
                    pressed = EDSAppColorPrimitives.Fnac.Mono.c300,
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    default = EDSAppColorPrimitives.Mono.black,
                    focused = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c300,
                    pressed = EDSAppColorPrimitives.Mono.black,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Fnac.Mono.c100,
                    hover = EDSAppColorPrimitives.Fnac.Mono.c50,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Fnac.Mono.c200,
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    default = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    focused = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    hover = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    inactive = EDSAppColorPrimitives.ColdGray.Fog.c200,
                    pressed = EDSAppColorPrimitives.ColdGray.Fog.c950,
                ),
            ),
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            default = EDSAppColorPrimitives.ColdGray.Fog.c10,
            error = EDSAppColorPrimitives.ColdGray.Fog.c10,
            focus = EDSAppColorPrimitives.ColdGray.Fog.c10,
            inactive = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeInputBorder(
            default = EDSAppColorPrimitives.ColdGray.Fog.c600,
            error = EDSAppColorPrimitives.Red.c500,
            focus = EDSAppColorPrimitives.Fnac.Yellow.c500,
            inactive = EDSAppColorPrimitives.ColdGray.Fog.c200,
        ),
        content = ColorSchemeInputContent(
            default = EDSAppColorPrimitives.ColdGray.Fog.c900,
            error = EDSAppColorPrimitives.Red.c500,
            filled = EDSAppColorPrimitives.ColdGray.Fog.c950,
            focus = EDSAppColorPrimitives.ColdGray.Fog.c950,
            inactive = EDSAppColorPrimitives.ColdGray.Fog.c400,
        ),
    ),
    icon = ColorSchemeIcon(
        inverted = EDSAppColorPrimitives.UNDEFINED,
    ),
    logo = ColorSchemeLogo(
        primary = EDSAppColorPrimitives.Base.fnacBrandYellow,
        secondary = EDSAppColorPrimitives.Base.fnacBrandYellow,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            primary = EDSAppColorPrimitives.ColdGray.Fog.c10,
            scrimPrimary = EDSAppColorPrimitives.Mono.blackA80,
            scrimSecondary = EDSAppColorPrimitives.Mono.blackA25,
            secondary = EDSAppColorPrimitives.ColdGray.Fog.c100,
        ),
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            default = EDSAppColorPrimitives.Fnac.Mono.c200,
            success = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            default = EDSAppColorPrimitives.Fnac.Yellow.c500,
            success = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(default = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagCategoryIcon(default = EDSAppColorPrimitives.Blue.c700),
            text = ColorSchemeTagCategoryText(default = EDSAppColorPrimitives.Blue.c700),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(default = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagMetaIcon(default = EDSAppColorPrimitives.ColdGray.Fog.c950),
            text = ColorSchemeTagMetaText(default = EDSAppColorPrimitives.ColdGray.Fog.c950),
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                styleFour = EDSAppColorPrimitives.Mono.c50,
                styleOne = EDSAppColorPrimitives.Red.c50,
                styleThree = EDSAppColorPrimitives.Green.c50,
                styleTwo = EDSAppColorPrimitives.Orange.c50,
            ),
            border = ColorSchemeTagPromoBorder(
                styleFour = EDSAppColorPrimitives.Mono.c200,
                styleOne = EDSAppColorPrimitives.Red.c200,
                styleThree = EDSAppColorPrimitives.Green.c200,
                styleTwo = EDSAppColorPrimitives.Orange.c200,
            ),
            icon = ColorSchemeTagPromoIcon(
                styleFour = EDSAppColorPrimitives.Mono.c700,
                styleOne = EDSAppColorPrimitives.Red.c600,
                styleThree = EDSAppColorPrimitives.Green.c600,
                styleTwo = EDSAppColorPrimitives.Orange.c700,
            ),
            text = ColorSchemeTagPromoText(
                styleFour = EDSAppColorPrimitives.Mono.c600,
                styleOne = EDSAppColorPrimitives.Red.c600,
                styleThree = EDSAppColorPrimitives.Green.c600,
                styleTwo = EDSAppColorPrimitives.Orange.c700,
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            cosmosEnd = EDSAppColorPrimitives.Fnac.Mono.c800,
            cosmosStart = EDSAppColorPrimitives.Fnac.Mono.c900,
            echoEnd = EDSAppColorPrimitives.Fnac.Mono.c800,
            echoStart = EDSAppColorPrimitives.Fnac.Mono.c900,
            zenEnd = EDSAppColorPrimitives.Fnac.Mono.c800,
            zenStart = EDSAppColorPrimitives.Fnac.Mono.c900,
        ),
    ),
)

/**
 * Dark scheme with the same shape as fnacLight. Its yellow ramps lighten instead of darken. For
 * example, button.accent.background.primary goes from c500 (default) to c400 (focused and hover)
 * to c300 (pressed). Surfaces come from Fnac.Mono c700 to c900 and from ColdGray.Graphite, and
 * most readable content uses Graphite.c10. focus.primary is Mono.black, the reverse of the light
 * value. Pressed secondary accent buttons use Fnac.Yellow.c500A80 where light uses c200.
 * Emphasized selectable content defaults to Accent.c50, while selected content stays Mono.black.
 */
internal val fnacDark = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c800,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c300,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c400,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    default = EDSAppColorPrimitives.Accent.c50,
                    focus = EDSAppColorPrimitives.Accent.c50,
                    hover = EDSAppColorPrimitives.Accent.c50,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Accent.c50,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    default = EDSAppColorPrimitives.Mono.black,
                    focus = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.black,
                ),
            ),
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    default = EDSAppColorPrimitives.Mono.black,
                    focus = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.c900,
                    pressed = EDSAppColorPrimitives.Mono.c900,
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    default = EDSAppColorPrimitives.Mono.c900,
                    focus = EDSAppColorPrimitives.Mono.c900,
                    hover = EDSAppColorPrimitives.Mono.c900,
                    pressed = EDSAppColorPrimitives.Mono.c900,
                ),
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    default = EDSAppColorPrimitives.Mono.c800,
                    focus = EDSAppColorPrimitives.Mono.c800,
                    hover = EDSAppColorPrimitives.Mono.c800,
                    inverted = EDSAppColorPrimitives.Mono.c200,
                    pressed = EDSAppColorPrimitives.Mono.c800,
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    default = EDSAppColorPrimitives.Accent.c500,
                    focus = EDSAppColorPrimitives.Accent.c500,
                    hover = EDSAppColorPrimitives.Accent.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Accent.c300,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    default = EDSAppColorPrimitives.Accent.c500,
                    focus = EDSAppColorPrimitives.Accent.c500,
                    hover = EDSAppColorPrimitives.Accent.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Accent.c300,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    default = EDSAppColorPrimitives.Fnac.Mono.c600,
                    focus = EDSAppColorPrimitives.Fnac.Mono.c600,
                    hover = EDSAppColorPrimitives.Fnac.Mono.c600,
                    inverted = EDSAppColorPrimitives.Fnac.Mono.c600,
                    pressed = EDSAppColorPrimitives.Fnac.Mono.c600,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    focus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    focus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            accent = EDSAppColorPrimitives.Fnac.Mono.c700,
            active = EDSAppColorPrimitives.Fnac.Mono.c800,
            danger = EDSAppColorPrimitives.Red.c800,
            inactive = EDSAppColorPrimitives.Fnac.Mono.c800,
            info = EDSAppColorPrimitives.Blue.c800,
            opaque = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            primary = EDSAppColorPrimitives.Fnac.Mono.c800,
            scarcity = EDSAppColorPrimitives.Magenta.c700,
            secondary = EDSAppColorPrimitives.Fnac.Mono.c800,
            success = EDSAppColorPrimitives.Green.c800,
            tertiary = EDSAppColorPrimitives.Fnac.Mono.c700,
            warning = EDSAppColorPrimitives.Yellow.c800,
        ),
        border = ColorSchemeContainerBorder(
            accent = EDSAppColorPrimitives.Fnac.Yellow.c500,
            danger = EDSAppColorPrimitives.Red.c500,
            inactive = EDSAppColorPrimitives.Mono.c800,
            info = EDSAppColorPrimitives.Accent.c500,
            primary = EDSAppColorPrimitives.Fnac.Mono.c500,
            scarcity = EDSAppColorPrimitives.Magenta.c600,
            secondary = EDSAppColorPrimitives.Fnac.Mono.c600,
            success = EDSAppColorPrimitives.Green.c500,
            tertiary = EDSAppColorPrimitives.Fnac.Mono.c600,
            warning = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        accent = EDSAppColorPrimitives.Accent.c300,
        accentSuccess = EDSAppColorPrimitives.Mint.c500,
        danger = EDSAppColorPrimitives.Red.c300,
        inactive = EDSAppColorPrimitives.Mono.c700,
        info = EDSAppColorPrimitives.Accent.c200,
        inverted = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        mono = EDSAppColorPrimitives.Mono.white,
        primary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        promotion = ColorSchemeContentPromotion(
            five = EDSAppColorPrimitives.Orange.c400,
            four = EDSAppColorPrimitives.Yellow.c400,
            one = EDSAppColorPrimitives.Mono.white,
            seven = EDSAppColorPrimitives.Petrol.c400,
            six = EDSAppColorPrimitives.Mint.c400,
            three = EDSAppColorPrimitives.Red.c400,
            two = EDSAppColorPrimitives.Blue.c400,
        ),
        rating = ColorSchemeContentRating(
            emphasized = EDSAppColorPrimitives.Orange.c500,
            subtle = EDSAppColorPrimitives.ColdGray.Graphite.c700,
        ),
        scarcity = EDSAppColorPrimitives.ColdGray.Fog.c10,
        secondary = EDSAppColorPrimitives.ColdGray.Graphite.c200,
        success = EDSAppColorPrimitives.Green.c300,
        tag = ColorSchemeContentTag(
            five = EDSAppColorPrimitives.Orange.c400,
            four = EDSAppColorPrimitives.Yellow.c400,
            one = EDSAppColorPrimitives.Mono.white,
            seven = EDSAppColorPrimitives.Petrol.c400,
            six = EDSAppColorPrimitives.Mint.c400,
            three = EDSAppColorPrimitives.Red.c400,
            two = EDSAppColorPrimitives.Blue.c400,
        ),
        warning = EDSAppColorPrimitives.Yellow.c500,
    ),
    focus = ColorSchemeFocus(
        primary = EDSAppColorPrimitives.Mono.black,
        secondary = EDSAppColorPrimitives.Fnac.Yellow.c500,
        secondary80 = EDSAppColorPrimitives.Fnac.Yellow.c500A80,
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            fifty = EDSAppColorPrimitives.Mono.c900,
            hundred = EDSAppColorPrimitives.Mono.c950,
            zero = EDSAppColorPrimitives.Mono.c800,
        ),
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            default = EDSAppColorPrimitives.Mono.blackA25,
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                default = EDSAppColorPrimitives.Mono.white,
            ),
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focused = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c700,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    default = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    focused = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c500A80,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Fnac.Mono.c800,
                    hover = EDSAppColorPrimitives.Fnac.Mono.c800,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Fnac.Mono.c700,
                ),
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c700,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    default = EDSAppColorPrimitives.Mono.black,
                    focused = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c300,
                    pressed = EDSAppColorPrimitives.Mono.black,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    focused = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    default = EDSAppColorPrimitives.Accent.c400,
                    focused = EDSAppColorPrimitives.Accent.c300,
                    hover = EDSAppColorPrimitives.Accent.c300,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    pressed = EDSAppColorPrimitives.Accent.c200,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    default = EDSAppColorPrimitives.Fnac.Mono.c800,
                    focused = EDSAppColorPrimitives.Fnac.Mono.c700,
                    hover = EDSAppColorPrimitives.Fnac.Mono.c700,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c800,
                    pressed = EDSAppColorPrimitives.Fnac.Mono.c600,
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    focused = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Fnac.Mono.c800,
                    hover = EDSAppColorPrimitives.Fnac.Mono.c800,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Fnac.Mono.c700,
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    focused = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            default = EDSAppColorPrimitives.Fnac.Mono.c800,
            error = EDSAppColorPrimitives.Fnac.Mono.c800,
            focus = EDSAppColorPrimitives.Fnac.Mono.c800,
            inactive = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeInputBorder(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            error = EDSAppColorPrimitives.Red.c500,
            focus = EDSAppColorPrimitives.Fnac.Yellow.c500,
            inactive = EDSAppColorPrimitives.ColdGray.Graphite.c700,
        ),
        content = ColorSchemeInputContent(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c200,
            error = EDSAppColorPrimitives.Red.c300,
            filled = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            focus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            inactive = EDSAppColorPrimitives.ColdGray.Graphite.c600,
        ),
    ),
    icon = ColorSchemeIcon(
        inverted = EDSAppColorPrimitives.UNDEFINED,
    ),
    logo = ColorSchemeLogo(
        primary = EDSAppColorPrimitives.Mono.white,
        secondary = EDSAppColorPrimitives.Mono.white,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            primary = EDSAppColorPrimitives.Fnac.Mono.c900,
            scrimPrimary = EDSAppColorPrimitives.Mono.blackA80,
            scrimSecondary = EDSAppColorPrimitives.Mono.blackA25,
            secondary = EDSAppColorPrimitives.Fnac.Mono.c900,
        ),
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            default = EDSAppColorPrimitives.Fnac.Mono.c700,
            success = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            default = EDSAppColorPrimitives.Fnac.Yellow.c500,
            success = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(default = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagCategoryIcon(default = EDSAppColorPrimitives.Blue.c400),
            text = ColorSchemeTagCategoryText(default = EDSAppColorPrimitives.Blue.c400),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(default = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagMetaIcon(default = EDSAppColorPrimitives.ColdGray.Graphite.c10),
            text = ColorSchemeTagMetaText(default = EDSAppColorPrimitives.ColdGray.Graphite.c10),
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                styleFour = EDSAppColorPrimitives.Mono.c900,
                styleOne = EDSAppColorPrimitives.Red.c900,
                styleThree = EDSAppColorPrimitives.Green.c900,
                styleTwo = EDSAppColorPrimitives.Orange.c900,
            ),
            border = ColorSchemeTagPromoBorder(
                styleFour = EDSAppColorPrimitives.Mono.c700,
                styleOne = EDSAppColorPrimitives.Red.c700,
                styleThree = EDSAppColorPrimitives.Green.c700,
                styleTwo = EDSAppColorPrimitives.Orange.c700,
            ),
            icon = ColorSchemeTagPromoIcon(
                styleFour = EDSAppColorPrimitives.Mono.c300,
                styleOne = EDSAppColorPrimitives.Red.c300,
                styleThree = EDSAppColorPrimitives.Green.c300,
                styleTwo = EDSAppColorPrimitives.Orange.c300,
            ),
            text = ColorSchemeTagPromoText(
                styleFour = EDSAppColorPrimitives.Mono.c300,
                styleOne = EDSAppColorPrimitives.Red.c300,
                styleThree = EDSAppColorPrimitives.Green.c300,
                styleTwo = EDSAppColorPrimitives.Orange.c300,
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            cosmosEnd = EDSAppColorPrimitives.Fnac.Mono.c800,
            cosmosStart = EDSAppColorPrimitives.Fnac.Mono.c700,
            echoEnd = EDSAppColorPrimitives.Fnac.Mono.c800,
            echoStart = EDSAppColorPrimitives.Fnac.Mono.c900,
            zenEnd = EDSAppColorPrimitives.Fnac.Mono.c800,
            zenStart = EDSAppColorPrimitives.Fnac.Mono.c900,
        ),
    ),
)

/**
 * Dark-based scheme that reuses many fnacDark values. These include the c500/c400/c300 yellow
 * ramps, the Fnac.Mono.c900 page background and the Fnac.Mono.c800 input background. It swaps many
 * neutral borders and subtle fills for Slate primitives, including the A-suffixed Slate.c50A10 and
 * Slate.c200A20. Further differences from fnacDark: container.background.active is Mono.white, and
 * focus.primary is Fnac.Yellow.c800. Emphasized selectable content is Mono.white in every state
 * except inactive. Accent tertiary button content defaults to Mono.white with Slate hover and
 * pressed shades.
 */
internal val fnacEncore = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c50A10,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c800,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c300,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c400,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focus = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    default = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.white,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    default = EDSAppColorPrimitives.Mono.black,
                    focus = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.black,
                ),
            ),
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    default = EDSAppColorPrimitives.Slate.c50A10,
                    focus = EDSAppColorPrimitives.Slate.c50A10,
                    hover = EDSAppColorPrimitives.Slate.c700,
                    pressed = EDSAppColorPrimitives.Slate.c700,
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    default = EDSAppColorPrimitives.Slate.c700,
                    focus = EDSAppColorPrimitives.Slate.c700,
                    hover = EDSAppColorPrimitives.Slate.c700,
                    pressed = EDSAppColorPrimitives.Slate.c700,
                ),
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    default = EDSAppColorPrimitives.Slate.c700,
                    focus = EDSAppColorPrimitives.Slate.c700,
                    hover = EDSAppColorPrimitives.Slate.c700,
                    inverted = EDSAppColorPrimitives.Slate.c200,
                    pressed = EDSAppColorPrimitives.Slate.c700,
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    default = EDSAppColorPrimitives.Accent.c500,
                    focus = EDSAppColorPrimitives.Accent.c500,
                    hover = EDSAppColorPrimitives.Accent.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Accent.c300,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    default = EDSAppColorPrimitives.Accent.c500,
                    focus = EDSAppColorPrimitives.Accent.c500,
                    hover = EDSAppColorPrimitives.Accent.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Accent.c300,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    default = EDSAppColorPrimitives.Fnac.Mono.c500,
                    focus = EDSAppColorPrimitives.Fnac.Mono.c500,
                    hover = EDSAppColorPrimitives.Fnac.Mono.c500,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Fnac.Mono.c500,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    focus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    focus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            accent = EDSAppColorPrimitives.Fnac.Mono.c700,
            active = EDSAppColorPrimitives.Mono.white,
            danger = EDSAppColorPrimitives.Red.c800,
            inactive = EDSAppColorPrimitives.Fnac.Mono.c50A10,
            info = EDSAppColorPrimitives.Blue.c800,
            opaque = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            primary = EDSAppColorPrimitives.Fnac.Mono.c800,
            scarcity = EDSAppColorPrimitives.Magenta.c500,
            secondary = EDSAppColorPrimitives.Fnac.Mono.c50A10,
            success = EDSAppColorPrimitives.Green.c800,
            tertiary = EDSAppColorPrimitives.Fnac.Mono.c50A10,
            warning = EDSAppColorPrimitives.Yellow.c800,
        ),
        border = ColorSchemeContainerBorder(
            accent = EDSAppColorPrimitives.Fnac.Yellow.c500,
            danger = EDSAppColorPrimitives.Red.c500,
            inactive = EDSAppColorPrimitives.Slate.c700,
            info = EDSAppColorPrimitives.Accent.c500,
            primary = EDSAppColorPrimitives.Fnac.Mono.c500,
            scarcity = EDSAppColorPrimitives.Magenta.c600,
            secondary = EDSAppColorPrimitives.Fnac.Mono.c600,
            success = EDSAppColorPrimitives.Green.c500,
            tertiary = EDSAppColorPrimitives.Fnac.Mono.c600,
            warning = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        accent = EDSAppColorPrimitives.Accent.c300,
        accentSuccess = EDSAppColorPrimitives.Mint.c500,
        danger = EDSAppColorPrimitives.Red.c300,
        inactive = EDSAppColorPrimitives.Slate.c500,
        info = EDSAppColorPrimitives.Accent.c200,
        inverted = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        mono = EDSAppColorPrimitives.Mono.white,
        primary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        promotion = ColorSchemeContentPromotion(
            five = EDSAppColorPrimitives.Orange.c400,
            four = EDSAppColorPrimitives.Yellow.c400,
            one = EDSAppColorPrimitives.Mono.white,
            seven = EDSAppColorPrimitives.Petrol.c400,
            six = EDSAppColorPrimitives.Mint.c400,
            three = EDSAppColorPrimitives.Red.c400,
            two = EDSAppColorPrimitives.Blue.c400,
        ),
        rating = ColorSchemeContentRating(
            emphasized = EDSAppColorPrimitives.Orange.c500,
            subtle = EDSAppColorPrimitives.Slate.c200A20,
        ),
        scarcity = EDSAppColorPrimitives.ColdGray.Fog.c10,
        secondary = EDSAppColorPrimitives.ColdGray.Graphite.c200,
        success = EDSAppColorPrimitives.Green.c300,
        tag = ColorSchemeContentTag(
            five = EDSAppColorPrimitives.Orange.c400,
            four = EDSAppColorPrimitives.Yellow.c400,
            one = EDSAppColorPrimitives.Mono.white,
            seven = EDSAppColorPrimitives.Petrol.c400,
            six = EDSAppColorPrimitives.Mint.c400,
            three = EDSAppColorPrimitives.Red.c400,
            two = EDSAppColorPrimitives.Blue.c400,
        ),
        warning = EDSAppColorPrimitives.Yellow.c500,
    ),
    focus = ColorSchemeFocus(
        primary = EDSAppColorPrimitives.Fnac.Yellow.c800,
        secondary = EDSAppColorPrimitives.Fnac.Yellow.c500,
        secondary80 = EDSAppColorPrimitives.Fnac.Yellow.c500A80,
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            fifty = EDSAppColorPrimitives.Mono.c900,
            hundred = EDSAppColorPrimitives.Mono.c950,
            zero = EDSAppColorPrimitives.Mono.c800,
        ),
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            default = EDSAppColorPrimitives.Mono.blackA25,
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                default = EDSAppColorPrimitives.Mono.white,
            ),
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    default = EDSAppColorPrimitives.Fnac.Yellow.c500,
                    focused = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c700,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    default = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    focused = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c200A20,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c500A80,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Fnac.Mono.c700,
                    hover = EDSAppColorPrimitives.Fnac.Mono.c700,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Fnac.Mono.c600,
                ),
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    hover = EDSAppColorPrimitives.Fnac.Yellow.c400,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c700,
                    pressed = EDSAppColorPrimitives.Fnac.Yellow.c300,
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    default = EDSAppColorPrimitives.Mono.black,
                    focused = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c300,
                    pressed = EDSAppColorPrimitives.Mono.black,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    focused = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    default = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Slate.c200,
                    hover = EDSAppColorPrimitives.Slate.c200,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    pressed = EDSAppColorPrimitives.Slate.c100,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    default = EDSAppColorPrimitives.Slate.c50A10,
                    focused = EDSAppColorPrimitives.Slate.c200A20,
                    hover = EDSAppColorPrimitives.Slate.c200A20,
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    pressed = EDSAppColorPrimitives.Slate.c50A10,
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    default = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    pressed = EDSAppColorPrimitives.Mono.white,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Slate.c50A10,
                    hover = EDSAppColorPrimitives.Slate.c50A10,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Slate.c200A20,
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    default = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    inactive = EDSAppColorPrimitives.Fnac.Mono.c600,
                    pressed = EDSAppColorPrimitives.Mono.white,
                ),
            ),
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            default = EDSAppColorPrimitives.Fnac.Mono.c800,
            error = EDSAppColorPrimitives.Fnac.Mono.c800,
            focus = EDSAppColorPrimitives.Fnac.Mono.c800,
            inactive = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeInputBorder(
            default = EDSAppColorPrimitives.Slate.c200A20,
            error = EDSAppColorPrimitives.Red.c500,
            focus = EDSAppColorPrimitives.Fnac.Yellow.c500,
            inactive = EDSAppColorPrimitives.Slate.c50A10,
        ),
        content = ColorSchemeInputContent(
            default = EDSAppColorPrimitives.Slate.c200,
            error = EDSAppColorPrimitives.Red.c300,
            filled = EDSAppColorPrimitives.Mono.white,
            focus = EDSAppColorPrimitives.Mono.white,
            inactive = EDSAppColorPrimitives.Slate.c500,
        ),
    ),
    icon = ColorSchemeIcon(
        inverted = EDSAppColorPrimitives.UNDEFINED,
    ),
    logo = ColorSchemeLogo(
        primary = EDSAppColorPrimitives.Mono.white,
        secondary = EDSAppColorPrimitives.Mono.white,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            primary = EDSAppColorPrimitives.Fnac.Mono.c900,
            scrimPrimary = EDSAppColorPrimitives.Mono.blackA80,
            scrimSecondary = EDSAppColorPrimitives.Mono.blackA25,
            secondary = EDSAppColorPrimitives.Fnac.Mono.c900,
        ),
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            default = EDSAppColorPrimitives.Fnac.Mono.c700,
            success = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            default = EDSAppColorPrimitives.Fnac.Yellow.c500,
            success = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(default = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagCategoryIcon(default = EDSAppColorPrimitives.Blue.c400),
            text = ColorSchemeTagCategoryText(default = EDSAppColorPrimitives.Blue.c400),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(default = EDSAppColorPrimitives.Base.transparent),
            icon = ColorSchemeTagMetaIcon(default = EDSAppColorPrimitives.Mono.white),
            text = ColorSchemeTagMetaText(default = EDSAppColorPrimitives.Mono.white),
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                styleFour = EDSAppColorPrimitives.Mono.c900,
                styleOne = EDSAppColorPrimitives.Red.c900,
                styleThree = EDSAppColorPrimitives.Green.c900,
                styleTwo = EDSAppColorPrimitives.Orange.c900,
            ),
            border = ColorSchemeTagPromoBorder(
                styleFour = EDSAppColorPrimitives.Mono.c700,
                styleOne = EDSAppColorPrimitives.Red.c700,
                styleThree = EDSAppColorPrimitives.Green.c700,
                styleTwo = EDSAppColorPrimitives.Orange.c700,
            ),
            icon = ColorSchemeTagPromoIcon(
                styleFour = EDSAppColorPrimitives.Mono.c300,
                styleOne = EDSAppColorPrimitives.Red.c300,
                styleThree = EDSAppColorPrimitives.Green.c300,
                styleTwo = EDSAppColorPrimitives.Orange.c300,
            ),
            text = ColorSchemeTagPromoText(
                styleFour = EDSAppColorPrimitives.Mono.c300,
                styleOne = EDSAppColorPrimitives.Red.c300,
                styleThree = EDSAppColorPrimitives.Green.c300,
                styleTwo = EDSAppColorPrimitives.Orange.c300,
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            cosmosEnd = EDSAppColorPrimitives.Fnac.Mono.c800,
            cosmosStart = EDSAppColorPrimitives.Fnac.Mono.c700,
            echoEnd = EDSAppColorPrimitives.Fnac.Mono.c800,
            echoStart = EDSAppColorPrimitives.Fnac.Mono.c900,
            zenEnd = EDSAppColorPrimitives.Fnac.Mono.c800,
            zenStart = EDSAppColorPrimitives.Fnac.Mono.c900,
        ),
    ),
)
