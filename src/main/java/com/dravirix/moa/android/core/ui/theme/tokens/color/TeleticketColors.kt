package com.dravirix.moa.android.core.ui.theme.tokens.color

import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives

val teleticketLight = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    selected = EDSAppColorPrimitives.Base.transparent,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c100,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c100,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c100,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    selected = EDSAppColorPrimitives.Mono.c100,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    selected = EDSAppColorPrimitives.Mono.c200,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    selected = EDSAppColorPrimitives.Mono.c200,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    selected = EDSAppColorPrimitives.Mono.c300,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c900,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    selected = EDSAppColorPrimitives.Mono.c300,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
            ),
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    selected = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    pressed = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    selected = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    selectable = EDSAppColorPrimitives.Mono.c200,
                    hovered = EDSAppColorPrimitives.Mono.c200,
                    pressed = EDSAppColorPrimitives.Mono.c200,
                    disabled = EDSAppColorPrimitives.Mono.c200,
                    focused = EDSAppColorPrimitives.Mono.c200,
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    selected = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    selectable = EDSAppColorPrimitives.Mono.c300,
                    hovered = EDSAppColorPrimitives.Mono.c300,
                    pressed = EDSAppColorPrimitives.Mono.c300,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Mono.c300,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    selected = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c900,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    selected = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c900,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            primary = EDSAppColorPrimitives.Teleticket.Primary.c50,
            neutral = EDSAppColorPrimitives.Mono.c25,
            negative = EDSAppColorPrimitives.Red.c100,
            warning = EDSAppColorPrimitives.Mono.c25,
            information = EDSAppColorPrimitives.Teleticket.Primary.c100,
            promotion = EDSAppColorPrimitives.ColdGray.Fog.c100,
            promotionDisabled = EDSAppColorPrimitives.ColdGray.Fog.c10,
            promotionPlaceholder = EDSAppColorPrimitives.Magenta.c500,
            accent = EDSAppColorPrimitives.ColdGray.Fog.c100,
            accentDisabled = EDSAppColorPrimitives.Green.c50,
            supportiveNeutral = EDSAppColorPrimitives.ColdGray.Fog.c200,
            supportiveNeutralPressed = EDSAppColorPrimitives.Yellow.c100,
        ),
        border = ColorSchemeContainerBorder(
            primary = EDSAppColorPrimitives.Teleticket.Primary.c500,
            negative = EDSAppColorPrimitives.Red.c500,
            neutral = EDSAppColorPrimitives.Mono.c200,
            information = EDSAppColorPrimitives.Teleticket.Primary.c500,
            promotion = EDSAppColorPrimitives.ColdGray.Fog.c600,
            promotionSelected = EDSAppColorPrimitives.Magenta.c600,
            promotionDisabled = EDSAppColorPrimitives.ColdGray.Fog.c300,
            accent = EDSAppColorPrimitives.Green.c500,
            accentDisabled = EDSAppColorPrimitives.ColdGray.Fog.c200,
            supportiveNeutral = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        primary = EDSAppColorPrimitives.Teleticket.Primary.c500,
        secondaryPrimary = EDSAppColorPrimitives.Mint.c500,
        negative = EDSAppColorPrimitives.Red.c800,
        neutral = EDSAppColorPrimitives.Mono.c300,
        information = EDSAppColorPrimitives.Teleticket.Primary.c700,
        promotion = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        accent = EDSAppColorPrimitives.Mono.black,
        disabled = EDSAppColorPrimitives.ColdGray.Fog.c950,
        promotionInformation = ColorSchemeContentPromotion(
            date = EDSAppColorPrimitives.Orange.c600,
            price = EDSAppColorPrimitives.Yellow.c600,
            badge = EDSAppColorPrimitives.Mono.black,
            cyanSecondaryPrimary =  EDSAppColorPrimitives.Petrol.c600,
            mintSecondaryPrimary =  EDSAppColorPrimitives.Mint.c600,
            pinkSecondaryPrimary =  EDSAppColorPrimitives.Red.c600,
            blueSecondaryPrimary =  EDSAppColorPrimitives.Blue.c600,
        ),
        ratingInformation =  ColorSchemeContentRating(
            filled = EDSAppColorPrimitives.Orange.c500,
            empty = EDSAppColorPrimitives.ColdGray.Fog.c200,
        ),
        metaInformation = EDSAppColorPrimitives.ColdGray.Fog.c10,
        metaInformationSecondary = EDSAppColorPrimitives.ColdGray.Fog.c900,
        accentSuccess = EDSAppColorPrimitives.Green.c700,
        tagInformation = ColorSchemeContentTag(
            date = EDSAppColorPrimitives.Orange.c600,
            price = EDSAppColorPrimitives.Yellow.c600,
            badge = EDSAppColorPrimitives.Mono.black,
            cyanSecondaryPrimary =  EDSAppColorPrimitives.Petrol.c600,
            mintSecondaryPrimary =  EDSAppColorPrimitives.Mint.c600,
            pinkSecondaryPrimary =  EDSAppColorPrimitives.Red.c600,
            blueSecondaryPrimary =  EDSAppColorPrimitives.Blue.c600,        ),
        accentWarning = EDSAppColorPrimitives.Yellow.c800,
    ),
    focus = ColorSchemeFocus(
        secondaryOutlineAccentColor = EDSAppColorPrimitives.Mono.white,
        accentColor = EDSAppColorPrimitives.Teleticket.Primary.c500,
        primaryOutlineAccentColor = EDSAppColorPrimitives.Teleticket.Primary.c500A80,
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            neutral = EDSAppColorPrimitives.Mono.blackA25,
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                tag = EDSAppColorPrimitives.Mono.white,
            ),
        ),
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            zero = EDSAppColorPrimitives.Teleticket.Gradient.fifty,
            fifty = EDSAppColorPrimitives.Teleticket.Gradient.hundred,
            hundred = EDSAppColorPrimitives.Teleticket.Gradient.zero,
        ),
    ),
    icon = ColorSchemeIcon(
        decorative = EDSAppColorPrimitives.UNDEFINED,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            neutral = EDSAppColorPrimitives.ColdGray.Fog.c10,
            disabled = EDSAppColorPrimitives.Mono.blackA80,
            overlay = EDSAppColorPrimitives.Mono.blackA25,
            disabledCard = EDSAppColorPrimitives.ColdGray.Fog.c100,
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c100,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c100,
                ),
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    selectable = EDSAppColorPrimitives.Teleticket.Mono.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Mono.c50,
                    hovered = EDSAppColorPrimitives.Teleticket.Mono.c50,
                    disabled = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    focused = EDSAppColorPrimitives.Teleticket.Mono.c50,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    selectable = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    pressed = EDSAppColorPrimitives.ColdGray.Fog.c200,
                    hovered = EDSAppColorPrimitives.ColdGray.Fog.c200,
                    disabled = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    focused = EDSAppColorPrimitives.ColdGray.Fog.c300,
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    selectable = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    pressed = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    hovered = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    disabled = EDSAppColorPrimitives.ColdGray.Fog.c300,
                    focused = EDSAppColorPrimitives.ColdGray.Fog.c950,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    hovered = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.ColdGray.Fog.c200,
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    selectable = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    pressed = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    hovered = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    disabled = EDSAppColorPrimitives.ColdGray.Fog.c200,
                    focused = EDSAppColorPrimitives.ColdGray.Fog.c950,
                ),
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            gradientThirty = EDSAppColorPrimitives.Night.c300,
            gradientHundred = EDSAppColorPrimitives.Night.c500,
            gradientTwentyFourthIncoming = EDSAppColorPrimitives.Petrol.c300,
            gradientSeventySecond = EDSAppColorPrimitives.Petrol.c500,
            gradientSeventyThirdIncoming = EDSAppColorPrimitives.Forest.c300,
            gradientOneHundredSecond = EDSAppColorPrimitives.Forest.c500,
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            selectable = EDSAppColorPrimitives.ColdGray.Fog.c10,
            disabled = EDSAppColorPrimitives.ColdGray.Fog.c10,
            focused = EDSAppColorPrimitives.ColdGray.Fog.c10,
            neutral = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeInputBorder(
            selectable = EDSAppColorPrimitives.ColdGray.Fog.c600,
            invalid = EDSAppColorPrimitives.Red.c500,
            focused = EDSAppColorPrimitives.Teleticket.Primary.c500,
            disabled = EDSAppColorPrimitives.ColdGray.Fog.c200,
        ),
        content = ColorSchemeInputContent(
            label = EDSAppColorPrimitives.ColdGray.Fog.c900,
            invalid = EDSAppColorPrimitives.Red.c500,
            text = EDSAppColorPrimitives.ColdGray.Fog.c950,
            placeholder = EDSAppColorPrimitives.ColdGray.Fog.c950,
            disabled = EDSAppColorPrimitives.ColdGray.Fog.c400,
        ),
    ),
    logo = ColorSchemeLogo(
        secondary = EDSAppColorPrimitives.Base.yellow,
        primary = EDSAppColorPrimitives.Base.blue,
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            primary = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
            accent = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            primary = EDSAppColorPrimitives.Teleticket.Primary.c500,
            accent = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagCategoryIcon(
                neutral = EDSAppColorPrimitives.Blue.c700,
            ),
            text = ColorSchemeTagCategoryText(
                neutral = EDSAppColorPrimitives.Blue.c700,
            ),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagMetaIcon(
                neutral = EDSAppColorPrimitives.ColdGray.Fog.c950,
            ),
            text = ColorSchemeTagMetaText(
                neutral = EDSAppColorPrimitives.ColdGray.Fog.c950,
            ),
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                neutral = EDSAppColorPrimitives.Mono.c50,
                error = EDSAppColorPrimitives.Red.c50,
                accent = EDSAppColorPrimitives.Green.c50,
                secondaryAccent = EDSAppColorPrimitives.Orange.c50,
            ),
            border = ColorSchemeTagPromoBorder(
                neutral = EDSAppColorPrimitives.Mono.c200,
                error = EDSAppColorPrimitives.Red.c200,
                accent = EDSAppColorPrimitives.Green.c200,
                secondaryAccent = EDSAppColorPrimitives.Orange.c200,
            ),
            icon = ColorSchemeTagPromoIcon(
                neutral = EDSAppColorPrimitives.Mono.c700,
                error = EDSAppColorPrimitives.Red.c600,
                accent = EDSAppColorPrimitives.Green.c600,
                secondaryAccent = EDSAppColorPrimitives.Orange.c700,
            ),
            text = ColorSchemeTagPromoText(
                neutral = EDSAppColorPrimitives.Mono.c600,
                error = EDSAppColorPrimitives.Red.c600,
                accent = EDSAppColorPrimitives.Green.c600,
                secondaryAccent = EDSAppColorPrimitives.Orange.c700,
            ),
        ),
    ),
)

val teleticketDark = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    selected = EDSAppColorPrimitives.Base.transparent,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    hovered = EDSAppColorPrimitives.Mono.c900,
                    pressed = EDSAppColorPrimitives.Mono.c900,
                    focused = EDSAppColorPrimitives.Mono.c800,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    selected = EDSAppColorPrimitives.Mono.c900,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    selected = EDSAppColorPrimitives.Mono.c800,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    selected = EDSAppColorPrimitives.Mono.c800,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    selected = EDSAppColorPrimitives.Mono.c800,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    selected = EDSAppColorPrimitives.Mono.c800,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
            ),
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    selected = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    pressed = EDSAppColorPrimitives.Mono.black,
                    disabled = EDSAppColorPrimitives.Mono.black,
                    selected = EDSAppColorPrimitives.Mono.c900,
                    focused = EDSAppColorPrimitives.Mono.c900,
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    selectable = EDSAppColorPrimitives.Mono.c900,
                    pressed = EDSAppColorPrimitives.Mono.c900,
                    disabled = EDSAppColorPrimitives.Mono.c900,
                    focused = EDSAppColorPrimitives.Mono.c900,
                ),
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    selectable = EDSAppColorPrimitives.Mono.c800,
                    hovered = EDSAppColorPrimitives.Mono.c800,
                    pressed = EDSAppColorPrimitives.Mono.c800,
                    disabled = EDSAppColorPrimitives.Mono.c200,
                    focused = EDSAppColorPrimitives.Mono.c800,
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    selected = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    selectable = EDSAppColorPrimitives.Mono.c700,
                    hovered = EDSAppColorPrimitives.Mono.c700,
                    pressed = EDSAppColorPrimitives.Mono.c700,
                    disabled = EDSAppColorPrimitives.Mono.c700,
                    focused = EDSAppColorPrimitives.Mono.c700,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    selected = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    selected = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            primary = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            neutral = EDSAppColorPrimitives.Mono.c800,
            negative = EDSAppColorPrimitives.Red.c800,
            warning = EDSAppColorPrimitives.Mono.c800,
            information = EDSAppColorPrimitives.Blue.c800,
            promotion = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            promotionDisabled = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            promotionPlaceholder = EDSAppColorPrimitives.Magenta.c700,
            accent = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            accentDisabled = EDSAppColorPrimitives.Green.c800,
            supportiveNeutral = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            supportiveNeutralPressed = EDSAppColorPrimitives.Yellow.c800,
        ),
        border = ColorSchemeContainerBorder(
            primary = EDSAppColorPrimitives.Teleticket.Primary.c300,
            negative = EDSAppColorPrimitives.Red.c500,
            neutral = EDSAppColorPrimitives.Mono.c800,
            information = EDSAppColorPrimitives.Teleticket.Primary.c300,
            promotion = EDSAppColorPrimitives.ColdGray.Graphite.c400,
            promotionSelected = EDSAppColorPrimitives.Magenta.c600,
            promotionDisabled = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            accent = EDSAppColorPrimitives.Green.c500,
            accentDisabled = EDSAppColorPrimitives.ColdGray.Graphite.c600,
            supportiveNeutral = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        primary = EDSAppColorPrimitives.Teleticket.Primary.c175,
        secondaryPrimary = EDSAppColorPrimitives.Mint.c500,
        negative = EDSAppColorPrimitives.Red.c300,
        neutral = EDSAppColorPrimitives.Mono.c700,
        information = EDSAppColorPrimitives.Teleticket.Primary.c200,
        promotion = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        accent = EDSAppColorPrimitives.Mono.white,
        disabled = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        promotionInformation = ColorSchemeContentPromotion(
            date = EDSAppColorPrimitives.Orange.c400,
            price = EDSAppColorPrimitives.Yellow.c400,
            badge = EDSAppColorPrimitives.Mono.white,
            cyanSecondaryPrimary =  EDSAppColorPrimitives.Petrol.c400,
            mintSecondaryPrimary =  EDSAppColorPrimitives.Mint.c400,
            pinkSecondaryPrimary =  EDSAppColorPrimitives.Red.c400,
            blueSecondaryPrimary =  EDSAppColorPrimitives.Blue.c400,        ),
        ratingInformation =  ColorSchemeContentRating(
            filled = EDSAppColorPrimitives.Orange.c500,
            empty = EDSAppColorPrimitives.ColdGray.Graphite.c700,
        ),
        metaInformation = EDSAppColorPrimitives.ColdGray.Fog.c10,
        metaInformationSecondary = EDSAppColorPrimitives.ColdGray.Graphite.c200,
        accentSuccess = EDSAppColorPrimitives.Green.c300,
        tagInformation = ColorSchemeContentTag(
            date = EDSAppColorPrimitives.Orange.c400,
            price = EDSAppColorPrimitives.Yellow.c400,
            badge = EDSAppColorPrimitives.Mono.white,
            cyanSecondaryPrimary =  EDSAppColorPrimitives.Petrol.c400,
            mintSecondaryPrimary =  EDSAppColorPrimitives.Mint.c400,
            pinkSecondaryPrimary =  EDSAppColorPrimitives.Red.c400,
            blueSecondaryPrimary =  EDSAppColorPrimitives.Blue.c400,        ),
        accentWarning = EDSAppColorPrimitives.Yellow.c500,
    ),
    focus = ColorSchemeFocus(
        secondaryOutlineAccentColor = EDSAppColorPrimitives.Mono.black,
        primaryOutlineAccentColor = EDSAppColorPrimitives.Teleticket.Primary.c300,
        accentColor = EDSAppColorPrimitives.Teleticket.Primary.c300,
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            neutral = EDSAppColorPrimitives.Mono.blackA25,
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                tag = EDSAppColorPrimitives.Mono.white,
            ),
        ),
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            zero = EDSAppColorPrimitives.Teleticket.Gradient.fifty,
            fifty = EDSAppColorPrimitives.Teleticket.Gradient.hundred,
            hundred = EDSAppColorPrimitives.Teleticket.Gradient.zero,
        ),
    ),
    icon = ColorSchemeIcon(
        decorative = EDSAppColorPrimitives.UNDEFINED,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            neutral = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            disabled = EDSAppColorPrimitives.Mono.blackA80,
            overlay = EDSAppColorPrimitives.Mono.blackA25,
            disabledCard = EDSAppColorPrimitives.ColdGray.Graphite.c900,
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c500,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                ),
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c400,
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    selectable = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.white,
                    hovered = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Teleticket.Mono.c500,
                    focused = EDSAppColorPrimitives.Mono.white,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    selectable = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.white,
                    hovered = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Teleticket.Mono.c500,
                    focused = EDSAppColorPrimitives.Mono.white,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    selectable = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.white,
                    hovered = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Teleticket.Mono.c500,
                    focused = EDSAppColorPrimitives.Mono.white,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    selectable = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    hovered = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    focused = EDSAppColorPrimitives.ColdGray.Graphite.c500,
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    selectable = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hovered = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    focused = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c800,
                    hovered = EDSAppColorPrimitives.ColdGray.Graphite.c800,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    selectable = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hovered = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    focused = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            gradientThirty = EDSAppColorPrimitives.Night.c700,
            gradientHundred = EDSAppColorPrimitives.Night.c500,
            gradientTwentyFourthIncoming = EDSAppColorPrimitives.Petrol.c700,
            gradientSeventySecond = EDSAppColorPrimitives.Petrol.c500,
            gradientSeventyThirdIncoming = EDSAppColorPrimitives.Forest.c700,
            gradientOneHundredSecond = EDSAppColorPrimitives.Forest.c500,
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            selectable = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            focused = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            neutral = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeInputBorder(
            selectable = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            invalid = EDSAppColorPrimitives.Red.c500,
            focused = EDSAppColorPrimitives.Teleticket.Primary.c500,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
        ),
        content = ColorSchemeInputContent(
            label = EDSAppColorPrimitives.ColdGray.Graphite.c200,
            invalid = EDSAppColorPrimitives.Red.c300,
            text = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            placeholder = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c600,
        ),
    ),
    logo = ColorSchemeLogo(
        secondary = EDSAppColorPrimitives.Base.yellow,
        primary = EDSAppColorPrimitives.Mono.white,
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            primary = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
            accent = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            primary = EDSAppColorPrimitives.Teleticket.Primary.c500,
            accent = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagCategoryIcon(
                neutral = EDSAppColorPrimitives.Blue.c400,
            ),
            text = ColorSchemeTagCategoryText(
                neutral = EDSAppColorPrimitives.Blue.c400,
            ),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagMetaIcon(
                neutral = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            ),
            text = ColorSchemeTagMetaText(
                neutral = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            ),
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                neutral = EDSAppColorPrimitives.Mono.c900,
                error = EDSAppColorPrimitives.Red.c900,
                accent = EDSAppColorPrimitives.Green.c900,
                secondaryAccent = EDSAppColorPrimitives.Orange.c900,
            ),
            border = ColorSchemeTagPromoBorder(
                neutral = EDSAppColorPrimitives.Mono.c700,
                error = EDSAppColorPrimitives.Red.c700,
                accent = EDSAppColorPrimitives.Green.c700,
                secondaryAccent = EDSAppColorPrimitives.Orange.c700,
            ),
            icon = ColorSchemeTagPromoIcon(
                neutral = EDSAppColorPrimitives.Mono.c300,
                error = EDSAppColorPrimitives.Red.c300,
                accent = EDSAppColorPrimitives.Green.c300,
                secondaryAccent = EDSAppColorPrimitives.Orange.c300,
            ),
            text = ColorSchemeTagPromoText(
                neutral = EDSAppColorPrimitives.Mono.c300,
                error = EDSAppColorPrimitives.Red.c300,
                accent = EDSAppColorPrimitives.Green.c300,
                secondaryAccent = EDSAppColorPrimitives.Orange.c300,
            ),
        ),
    ),
)

val teleticketEncore = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    selected = EDSAppColorPrimitives.Base.transparent,
                    selectable = EDSAppColorPrimitives.Slate.c200A20,
                    hovered = EDSAppColorPrimitives.Slate.c700,
                    pressed = EDSAppColorPrimitives.Slate.c700,
                    focused = EDSAppColorPrimitives.Slate.c600,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    selected = EDSAppColorPrimitives.Slate.c50A10,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    selected = EDSAppColorPrimitives.Slate.c50A10,
                    selectable = EDSAppColorPrimitives.Slate.c200A20,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    selected = EDSAppColorPrimitives.Slate.c50A10,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    selected = EDSAppColorPrimitives.Slate.c200A20,
                    selectable = EDSAppColorPrimitives.Mono.white,
                    hovered = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Mono.white,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    selected = EDSAppColorPrimitives.Slate.c200A20,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
            ),
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    selected = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    pressed = EDSAppColorPrimitives.Slate.c50A10,
                    disabled = EDSAppColorPrimitives.Slate.c50A10,
                    selected = EDSAppColorPrimitives.Slate.c700,
                    focused = EDSAppColorPrimitives.Slate.c700,
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    selectable = EDSAppColorPrimitives.Slate.c700,
                    pressed = EDSAppColorPrimitives.Slate.c700,
                    disabled = EDSAppColorPrimitives.Slate.c700,
                    focused = EDSAppColorPrimitives.Slate.c700,
                ),
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    selectable = EDSAppColorPrimitives.Slate.c700,
                    hovered = EDSAppColorPrimitives.Slate.c700,
                    pressed = EDSAppColorPrimitives.Slate.c700,
                    disabled = EDSAppColorPrimitives.Slate.c200,
                    focused = EDSAppColorPrimitives.Slate.c700,
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    selected = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    selectable = EDSAppColorPrimitives.Slate.c500,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c200,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c200,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    selected = EDSAppColorPrimitives.Slate.c50,
                    hovered = EDSAppColorPrimitives.Slate.c50,
                    pressed = EDSAppColorPrimitives.Slate.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Slate.c50,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    selected = EDSAppColorPrimitives.Slate.c50,
                    selectable = EDSAppColorPrimitives.Slate.c50,
                    pressed = EDSAppColorPrimitives.Slate.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Slate.c50,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            primary = EDSAppColorPrimitives.Base.transparent,
            neutral = EDSAppColorPrimitives.Mono.white,
            negative = EDSAppColorPrimitives.Red.c800,
            warning = EDSAppColorPrimitives.Slate.c50A10,
            information = EDSAppColorPrimitives.Blue.c800,
            promotion = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            promotionDisabled = EDSAppColorPrimitives.Slate.c50A10,
            promotionPlaceholder = EDSAppColorPrimitives.Magenta.c500,
            accent = EDSAppColorPrimitives.Slate.c50A10,
            accentDisabled = EDSAppColorPrimitives.Green.c800,
            supportiveNeutral = EDSAppColorPrimitives.Slate.c50A10,
            supportiveNeutralPressed = EDSAppColorPrimitives.Yellow.c800,
        ),
        border = ColorSchemeContainerBorder(
            primary = EDSAppColorPrimitives.Teleticket.Primary.c300,
            negative = EDSAppColorPrimitives.Red.c500,
            neutral = EDSAppColorPrimitives.Slate.c700,
            information = EDSAppColorPrimitives.Teleticket.Primary.c500,
            promotion = EDSAppColorPrimitives.Slate.c200,
            promotionSelected = EDSAppColorPrimitives.Magenta.c600,
            promotionDisabled = EDSAppColorPrimitives.Slate.c700,
            accent = EDSAppColorPrimitives.Green.c500,
            accentDisabled = EDSAppColorPrimitives.Slate.c50A10,
            supportiveNeutral = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        primary = EDSAppColorPrimitives.Teleticket.Primary.c175,
        secondaryPrimary = EDSAppColorPrimitives.Mint.c500,
        negative = EDSAppColorPrimitives.Red.c300,
        neutral = EDSAppColorPrimitives.Slate.c500,
        information = EDSAppColorPrimitives.Teleticket.Primary.c200,
        promotion = EDSAppColorPrimitives.Slate.c50,
        accent = EDSAppColorPrimitives.Mono.white,
        disabled = EDSAppColorPrimitives.Mono.white,
        promotionInformation = ColorSchemeContentPromotion(
            date = EDSAppColorPrimitives.Orange.c400,
            price = EDSAppColorPrimitives.Yellow.c400,
            badge = EDSAppColorPrimitives.Mono.white,
            cyanSecondaryPrimary =  EDSAppColorPrimitives.Petrol.c400,
            mintSecondaryPrimary =  EDSAppColorPrimitives.Mint.c400,
            pinkSecondaryPrimary =  EDSAppColorPrimitives.Red.c400,
            blueSecondaryPrimary =  EDSAppColorPrimitives.Blue.c400,        ),
        ratingInformation =  ColorSchemeContentRating(
            filled = EDSAppColorPrimitives.Orange.c500,
            empty = EDSAppColorPrimitives.Slate.c200A20,
        ),
        metaInformation = EDSAppColorPrimitives.ColdGray.Fog.c10,
        metaInformationSecondary = EDSAppColorPrimitives.Teleticket.contentSecondary,
        accentSuccess = EDSAppColorPrimitives.Green.c300,
        tagInformation = ColorSchemeContentTag(
            date = EDSAppColorPrimitives.Orange.c400,
            price = EDSAppColorPrimitives.Yellow.c400,
            badge = EDSAppColorPrimitives.Mono.white,
            cyanSecondaryPrimary =  EDSAppColorPrimitives.Petrol.c400,
            mintSecondaryPrimary =  EDSAppColorPrimitives.Mint.c400,
            pinkSecondaryPrimary =  EDSAppColorPrimitives.Red.c400,
            blueSecondaryPrimary =  EDSAppColorPrimitives.Blue.c400,        ),
        accentWarning = EDSAppColorPrimitives.Yellow.c500,
    ),
    focus = ColorSchemeFocus(
        secondaryOutlineAccentColor = EDSAppColorPrimitives.Slate.c900,
        primaryOutlineAccentColor = EDSAppColorPrimitives.Teleticket.Primary.c500A80,
        accentColor = EDSAppColorPrimitives.Teleticket.Primary.c500,
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            neutral = EDSAppColorPrimitives.Mono.blackA25,
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                tag = EDSAppColorPrimitives.Teleticket.Primary.c500,
            ),
        ),
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            zero = EDSAppColorPrimitives.Teleticket.Gradient.fifty,
            fifty = EDSAppColorPrimitives.Teleticket.Gradient.hundred,
            hundred = EDSAppColorPrimitives.Teleticket.Gradient.zero,
        ),
    ),
    icon = ColorSchemeIcon(
        decorative = EDSAppColorPrimitives.UNDEFINED,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            neutral = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            disabled = EDSAppColorPrimitives.Mono.blackA80,
            overlay = EDSAppColorPrimitives.Mono.blackA25,
            disabledCard = EDSAppColorPrimitives.ColdGray.Graphite.c900,
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c15,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c100,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    selectable = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    pressed = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    hovered = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Teleticket.Mono.c300A20,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    hovered = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Teleticket.Mono.c300A20,
                ),
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Slate.c100,
                    hovered = EDSAppColorPrimitives.Slate.c100,
                    disabled = EDSAppColorPrimitives.Slate.c50A10,
                    focused = EDSAppColorPrimitives.Slate.c200,
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    selectable = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hovered = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    disabled = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c500,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    selectable = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.white,
                    hovered = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    focused = EDSAppColorPrimitives.Mono.white,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    selectable = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.white,
                    hovered = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    focused = EDSAppColorPrimitives.Mono.white,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    selectable = EDSAppColorPrimitives.Slate.c50A10,
                    pressed = EDSAppColorPrimitives.Slate.c200A20,
                    hovered = EDSAppColorPrimitives.Slate.c200A20,
                    disabled = EDSAppColorPrimitives.Slate.c50A10,
                    focused = EDSAppColorPrimitives.Slate.c50A10,
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    selectable = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.white,
                    hovered = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Slate.c600,
                    focused = EDSAppColorPrimitives.Mono.white,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Slate.c50A10,
                    hovered = EDSAppColorPrimitives.Slate.c50A10,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Slate.c200A20,
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    selectable = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                    hovered = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    selectable = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.white,
                    hovered = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    focused = EDSAppColorPrimitives.Mono.white,
                ),
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            gradientThirty = EDSAppColorPrimitives.Night.c600,
            gradientHundred = EDSAppColorPrimitives.Night.c400,
            gradientTwentyFourthIncoming = EDSAppColorPrimitives.Petrol.c700,
            gradientSeventySecond = EDSAppColorPrimitives.Petrol.c500,
            gradientSeventyThirdIncoming = EDSAppColorPrimitives.Forest.c700,
            gradientOneHundredSecond = EDSAppColorPrimitives.Forest.c500,
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            selectable = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
            disabled = EDSAppColorPrimitives.Slate.c50A10,
            focused = EDSAppColorPrimitives.Slate.c50A10,
            neutral = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
        ),
        border = ColorSchemeInputBorder(
            selectable = EDSAppColorPrimitives.Slate.c200A20,
            invalid = EDSAppColorPrimitives.Red.c500,
            focused = EDSAppColorPrimitives.Teleticket.Primary.c500,
            disabled = EDSAppColorPrimitives.Slate.c50A10,
        ),
        content = ColorSchemeInputContent(
            label = EDSAppColorPrimitives.Slate.c200,
            invalid = EDSAppColorPrimitives.Red.c300,
            text = EDSAppColorPrimitives.Mono.white,
            placeholder = EDSAppColorPrimitives.Mono.white,
            disabled = EDSAppColorPrimitives.Slate.c500,
        ),
    ),
    logo = ColorSchemeLogo(
        secondary = EDSAppColorPrimitives.Base.yellow,
        primary = EDSAppColorPrimitives.Mono.white,
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            primary = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
            accent = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            primary = EDSAppColorPrimitives.Teleticket.Primary.c500,
            accent = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagCategoryIcon(
                neutral = EDSAppColorPrimitives.Blue.c400,
            ),
            text = ColorSchemeTagCategoryText(
                neutral = EDSAppColorPrimitives.Blue.c400,
            ),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(
                neutral = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagMetaIcon(
                neutral = EDSAppColorPrimitives.Mono.white,
            ),
            text = ColorSchemeTagMetaText(
                neutral = EDSAppColorPrimitives.Mono.white,
            ),
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                neutral = EDSAppColorPrimitives.Mono.c900,
                error = EDSAppColorPrimitives.Red.c900,
                accent = EDSAppColorPrimitives.Green.c900,
                secondaryAccent = EDSAppColorPrimitives.Orange.c900,
            ),
            border = ColorSchemeTagPromoBorder(
                neutral = EDSAppColorPrimitives.Mono.c700,
                error = EDSAppColorPrimitives.Red.c700,
                accent = EDSAppColorPrimitives.Green.c700,
                secondaryAccent = EDSAppColorPrimitives.Orange.c700,
            ),
            icon = ColorSchemeTagPromoIcon(
                neutral = EDSAppColorPrimitives.Mono.c300,
                error = EDSAppColorPrimitives.Red.c300,
                accent = EDSAppColorPrimitives.Green.c300,
                secondaryAccent = EDSAppColorPrimitives.Orange.c300,
            ),
            text = ColorSchemeTagPromoText(
                neutral = EDSAppColorPrimitives.Mono.c300,
                error = EDSAppColorPrimitives.Red.c300,
                accent = EDSAppColorPrimitives.Green.c300,
                secondaryAccent = EDSAppColorPrimitives.Orange.c300,
            ),
        ),
    ),
)
