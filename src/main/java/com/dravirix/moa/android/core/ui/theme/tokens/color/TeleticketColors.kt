/*
 * Builds three fixed brand color schemes as top-level values, each one tree of EDSAppColorScheme
 * sub-objects. Every leaf points at a constant in EDSAppColorPrimitives, so no color is computed
 * here. As top-level vals on the JVM, all three are created once, together, when this file's
 * facade class is first initialized, and the references cannot be reassigned afterwards. Each tree
 * has the same groups: action, container, content, focus, glass, gradient, icon, page, button,
 * cluster, input, logo, progress and tag. Their leaves are split by interaction state such as
 * default, focus or focused, hover, pressed and inactive. Callers read colors by walking a tree;
 * nothing here picks a scheme.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives

/**
 * Light scheme: neutral surfaces come from ColdGray.Fog, and the page primary background is
 * Fog.c10. Brand states darken along the Teleticket.Primary ramp as interaction deepens. For
 * example, the accent primary button background is c500 by default, c600 when focused or hovered,
 * c700 when pressed and Fog.c100 when inactive, with Teleticket.Mono.c50 text on top. Subtle
 * selectable backgrounds start at Mono.white and move to Primary.c50 only on hover and press.
 * content.promotion and content.tag hold identical values but are separate objects, so editing one
 * leaves the other unchanged.
 */
val teleticketLight = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c100,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c100,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c100,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Mono.c100,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c200,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Mono.c200,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c300,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c900,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Mono.c300,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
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
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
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
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c700,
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
                    default = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c900,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c900,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c900,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            accent = EDSAppColorPrimitives.Teleticket.Primary.c50,
            active = EDSAppColorPrimitives.Mono.c25,
            danger = EDSAppColorPrimitives.Red.c100,
            inactive = EDSAppColorPrimitives.Mono.c25,
            info = EDSAppColorPrimitives.Teleticket.Primary.c100,
            opaque = EDSAppColorPrimitives.ColdGray.Fog.c100,
            primary = EDSAppColorPrimitives.ColdGray.Fog.c10,
            scarcity = EDSAppColorPrimitives.Magenta.c500,
            secondary = EDSAppColorPrimitives.ColdGray.Fog.c100,
            success = EDSAppColorPrimitives.Green.c50,
            tertiary = EDSAppColorPrimitives.ColdGray.Fog.c200,
            warning = EDSAppColorPrimitives.Yellow.c100,
        ),
        border = ColorSchemeContainerBorder(
            accent = EDSAppColorPrimitives.Teleticket.Primary.c500,
            danger = EDSAppColorPrimitives.Red.c500,
            inactive = EDSAppColorPrimitives.Mono.c200,
            info = EDSAppColorPrimitives.Teleticket.Primary.c500,
            primary = EDSAppColorPrimitives.ColdGray.Fog.c600,
            scarcity = EDSAppColorPrimitives.Magenta.c600,
            secondary = EDSAppColorPrimitives.ColdGray.Fog.c300,
            success = EDSAppColorPrimitives.Green.c500,
            tertiary = EDSAppColorPrimitives.ColdGray.Fog.c200,
            warning = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        accent = EDSAppColorPrimitives.Teleticket.Primary.c500,
        accentSuccess = EDSAppColorPrimitives.Mint.c500,
        danger = EDSAppColorPrimitives.Red.c800,
        inactive = EDSAppColorPrimitives.Mono.c300,
        info = EDSAppColorPrimitives.Teleticket.Primary.c700,
        inverted = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        mono = EDSAppColorPrimitives.Mono.black,
        primary = EDSAppColorPrimitives.ColdGray.Fog.c950,
        promotion = ColorSchemeContentPromotion(
            five = EDSAppColorPrimitives.Orange.c600,
            four = EDSAppColorPrimitives.Yellow.c600,
            one = EDSAppColorPrimitives.Mono.black,
            seven =  EDSAppColorPrimitives.Petrol.c600,
            six =  EDSAppColorPrimitives.Mint.c600,
            three =  EDSAppColorPrimitives.Red.c600,
            two =  EDSAppColorPrimitives.Blue.c600,
        ),
        rating =  ColorSchemeContentRating(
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
            seven =  EDSAppColorPrimitives.Petrol.c600,
            six =  EDSAppColorPrimitives.Mint.c600,
            three =  EDSAppColorPrimitives.Red.c600,
            two =  EDSAppColorPrimitives.Blue.c600,        ),
        warning = EDSAppColorPrimitives.Yellow.c800,
    ),
    focus = ColorSchemeFocus(
        primary = EDSAppColorPrimitives.Mono.white,
        secondary = EDSAppColorPrimitives.Teleticket.Primary.c500,
        secondary80 = EDSAppColorPrimitives.Teleticket.Primary.c500A80,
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
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            zero = EDSAppColorPrimitives.Teleticket.Gradient.fifty,
            fifty = EDSAppColorPrimitives.Teleticket.Gradient.hundred,
            hundred = EDSAppColorPrimitives.Teleticket.Gradient.zero,
        ),
    ),
    icon = ColorSchemeIcon(
        inverted = EDSAppColorPrimitives.UNDEFINED,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            primary = EDSAppColorPrimitives.ColdGray.Fog.c10,
            scrimPrimary = EDSAppColorPrimitives.Mono.blackA80,
            scrimSecondary = EDSAppColorPrimitives.Mono.blackA25,
            secondary = EDSAppColorPrimitives.ColdGray.Fog.c100,
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    inactive = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c100,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c100,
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
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    inactive = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c700,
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
                    default = EDSAppColorPrimitives.Teleticket.Mono.c50,
                    focused = EDSAppColorPrimitives.Teleticket.Mono.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Mono.c50,
                    inactive = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    pressed = EDSAppColorPrimitives.Teleticket.Mono.c50,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    inactive = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c600,
                    inactive = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c700,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    default = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    focused = EDSAppColorPrimitives.ColdGray.Fog.c200,
                    hover = EDSAppColorPrimitives.ColdGray.Fog.c200,
                    inactive = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    pressed = EDSAppColorPrimitives.ColdGray.Fog.c300,
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Base.transparent,
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    default = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    focused = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    hover = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    inactive = EDSAppColorPrimitives.ColdGray.Fog.c300,
                    pressed = EDSAppColorPrimitives.ColdGray.Fog.c950,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    hover = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.ColdGray.Fog.c200,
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
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            cosmosEnd = EDSAppColorPrimitives.Night.c300,
            cosmosStart = EDSAppColorPrimitives.Night.c500,
            echoEnd = EDSAppColorPrimitives.Petrol.c300,
            echoStart = EDSAppColorPrimitives.Petrol.c500,
            zenEnd = EDSAppColorPrimitives.Forest.c300,
            zenStart = EDSAppColorPrimitives.Forest.c500,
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
            focus = EDSAppColorPrimitives.Teleticket.Primary.c500,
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
    logo = ColorSchemeLogo(
        secondary = EDSAppColorPrimitives.Base.yellow,
        primary = EDSAppColorPrimitives.Base.blue,
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            default = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
            success = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            default = EDSAppColorPrimitives.Teleticket.Primary.c500,
            success = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagCategoryIcon(
                default = EDSAppColorPrimitives.Blue.c700,
            ),
            text = ColorSchemeTagCategoryText(
                default = EDSAppColorPrimitives.Blue.c700,
            ),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagMetaIcon(
                default = EDSAppColorPrimitives.ColdGray.Fog.c950,
            ),
            text = ColorSchemeTagMetaText(
                default = EDSAppColorPrimitives.ColdGray.Fog.c950,
            ),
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
)

/**
 * Dark scheme: neutrals switch to ColdGray.Graphite, with the page primary and secondary
 * backgrounds both Graphite.c900. The brand ramp shifts lighter than in the light scheme. For
 * example, the accent primary button background is Primary.c300 by default, c400 when focused or
 * hovered and c500 when pressed, with Mono.white text. The secondary accent button uses the
 * translucent Primary.c200A20 for default, focused, hover and pressed alike, so on that button
 * only the border (c300, then c400 when pressed) changes between those states. Emphasized selected
 * backgrounds return to c300 when pressed, the same as their default.
 */
val teleticketDark = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    focus = EDSAppColorPrimitives.Mono.c900,
                    hover = EDSAppColorPrimitives.Mono.c900,
                    pressed = EDSAppColorPrimitives.Mono.c800,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Mono.c900,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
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
                    default = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    default = EDSAppColorPrimitives.Mono.c700,
                    focus = EDSAppColorPrimitives.Mono.c700,
                    hover = EDSAppColorPrimitives.Mono.c700,
                    inverted = EDSAppColorPrimitives.Mono.c700,
                    pressed = EDSAppColorPrimitives.Mono.c700,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            accent = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            active = EDSAppColorPrimitives.Mono.c800,
            danger = EDSAppColorPrimitives.Red.c800,
            inactive = EDSAppColorPrimitives.Mono.c800,
            info = EDSAppColorPrimitives.Blue.c800,
            opaque = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            primary = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            scarcity = EDSAppColorPrimitives.Magenta.c700,
            secondary = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            success = EDSAppColorPrimitives.Green.c800,
            tertiary = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            warning = EDSAppColorPrimitives.Yellow.c800,
        ),
        border = ColorSchemeContainerBorder(
            accent = EDSAppColorPrimitives.Teleticket.Primary.c300,
            danger = EDSAppColorPrimitives.Red.c500,
            inactive = EDSAppColorPrimitives.Mono.c800,
            info = EDSAppColorPrimitives.Teleticket.Primary.c300,
            primary = EDSAppColorPrimitives.ColdGray.Graphite.c400,
            scarcity = EDSAppColorPrimitives.Magenta.c600,
            secondary = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            success = EDSAppColorPrimitives.Green.c500,
            tertiary = EDSAppColorPrimitives.ColdGray.Graphite.c600,
            warning = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        accent = EDSAppColorPrimitives.Teleticket.Primary.c175,
        accentSuccess = EDSAppColorPrimitives.Mint.c500,
        danger = EDSAppColorPrimitives.Red.c300,
        inactive = EDSAppColorPrimitives.Mono.c700,
        info = EDSAppColorPrimitives.Teleticket.Primary.c200,
        inverted = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        mono = EDSAppColorPrimitives.Mono.white,
        primary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        promotion = ColorSchemeContentPromotion(
            five = EDSAppColorPrimitives.Orange.c400,
            four = EDSAppColorPrimitives.Yellow.c400,
            one = EDSAppColorPrimitives.Mono.white,
            seven =  EDSAppColorPrimitives.Petrol.c400,
            six =  EDSAppColorPrimitives.Mint.c400,
            three =  EDSAppColorPrimitives.Red.c400,
            two =  EDSAppColorPrimitives.Blue.c400,        ),
        rating =  ColorSchemeContentRating(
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
            seven =  EDSAppColorPrimitives.Petrol.c400,
            six =  EDSAppColorPrimitives.Mint.c400,
            three =  EDSAppColorPrimitives.Red.c400,
            two =  EDSAppColorPrimitives.Blue.c400,        ),
        warning = EDSAppColorPrimitives.Yellow.c500,
    ),
    focus = ColorSchemeFocus(
        primary = EDSAppColorPrimitives.Mono.black,
        secondary = EDSAppColorPrimitives.Teleticket.Primary.c300,
        secondary80 = EDSAppColorPrimitives.Teleticket.Primary.c300,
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
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            zero = EDSAppColorPrimitives.Teleticket.Gradient.fifty,
            fifty = EDSAppColorPrimitives.Teleticket.Gradient.hundred,
            hundred = EDSAppColorPrimitives.Teleticket.Gradient.zero,
        ),
    ),
    icon = ColorSchemeIcon(
        inverted = EDSAppColorPrimitives.UNDEFINED,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            primary = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            scrimPrimary = EDSAppColorPrimitives.Mono.blackA80,
            scrimSecondary = EDSAppColorPrimitives.Mono.blackA25,
            secondary = EDSAppColorPrimitives.ColdGray.Graphite.c900,
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c500,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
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
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c300,
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c400,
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
                    default = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    inactive = EDSAppColorPrimitives.Teleticket.Mono.c500,
                    pressed = EDSAppColorPrimitives.Mono.white,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    default = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    inactive = EDSAppColorPrimitives.Teleticket.Mono.c500,
                    pressed = EDSAppColorPrimitives.Mono.white,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    default = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    inactive = EDSAppColorPrimitives.Teleticket.Mono.c500,
                    pressed = EDSAppColorPrimitives.Mono.white,
                ),
            ),
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    focused = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c500,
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
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.ColdGray.Graphite.c800,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c800,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c700,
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
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    pressed = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                ),
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            cosmosEnd = EDSAppColorPrimitives.Night.c700,
            cosmosStart = EDSAppColorPrimitives.Night.c500,
            echoEnd = EDSAppColorPrimitives.Petrol.c700,
            echoStart = EDSAppColorPrimitives.Petrol.c500,
            zenEnd = EDSAppColorPrimitives.Forest.c700,
            zenStart = EDSAppColorPrimitives.Forest.c500,
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            focus = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            inactive = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeInputBorder(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            error = EDSAppColorPrimitives.Red.c500,
            focus = EDSAppColorPrimitives.Teleticket.Primary.c500,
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
    logo = ColorSchemeLogo(
        secondary = EDSAppColorPrimitives.Base.yellow,
        primary = EDSAppColorPrimitives.Mono.white,
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            default = EDSAppColorPrimitives.Teleticket.Primary.c200A20,
            success = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            default = EDSAppColorPrimitives.Teleticket.Primary.c500,
            success = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagCategoryIcon(
                default = EDSAppColorPrimitives.Blue.c400,
            ),
            text = ColorSchemeTagCategoryText(
                default = EDSAppColorPrimitives.Blue.c400,
            ),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagMetaIcon(
                default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            ),
            text = ColorSchemeTagMetaText(
                default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            ),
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
)

/**
 * Encore scheme: it shares the dark page background (Graphite.c900), but most surfaces, borders
 * and the inactive states use translucent Slate tokens such as c50A10 and c200A20, so what is
 * drawn beneath shows through them. The accent primary button is inverted compared with the light
 * scheme. Its background is the pale Primary.c15 by default, c50 when focused or hovered and c100
 * when pressed, with Primary.c500 text. container.background.accent is transparent while active is
 * Mono.white. Glass primary content uses Primary.c500 rather than white, and content.secondary
 * comes from Teleticket.contentSecondary.
 */
val teleticketEncore = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Slate.c200A20,
                    focus = EDSAppColorPrimitives.Slate.c700,
                    hover = EDSAppColorPrimitives.Slate.c700,
                    pressed = EDSAppColorPrimitives.Slate.c600,
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    default = EDSAppColorPrimitives.Slate.c200A20,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Slate.c200A20,
                    default = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Mono.white,
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Slate.c200A20,
                    default = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c50,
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
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c400,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    default = EDSAppColorPrimitives.Slate.c500,
                    focus = EDSAppColorPrimitives.Teleticket.Primary.c200,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c200,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c300,
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    default = EDSAppColorPrimitives.Slate.c50,
                    focus = EDSAppColorPrimitives.Slate.c50,
                    hover = EDSAppColorPrimitives.Slate.c50,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Slate.c50,
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    default = EDSAppColorPrimitives.Slate.c50,
                    focus = EDSAppColorPrimitives.Slate.c50,
                    hover = EDSAppColorPrimitives.Slate.c50,
                    inverted = EDSAppColorPrimitives.Mono.white,
                    pressed = EDSAppColorPrimitives.Slate.c50,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            accent = EDSAppColorPrimitives.Base.transparent,
            active = EDSAppColorPrimitives.Mono.white,
            danger = EDSAppColorPrimitives.Red.c800,
            inactive = EDSAppColorPrimitives.Slate.c50A10,
            info = EDSAppColorPrimitives.Blue.c800,
            opaque = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            primary = EDSAppColorPrimitives.Slate.c50A10,
            scarcity = EDSAppColorPrimitives.Magenta.c500,
            secondary = EDSAppColorPrimitives.Slate.c50A10,
            success = EDSAppColorPrimitives.Green.c800,
            tertiary = EDSAppColorPrimitives.Slate.c50A10,
            warning = EDSAppColorPrimitives.Yellow.c800,
        ),
        border = ColorSchemeContainerBorder(
            accent = EDSAppColorPrimitives.Teleticket.Primary.c300,
            danger = EDSAppColorPrimitives.Red.c500,
            inactive = EDSAppColorPrimitives.Slate.c700,
            info = EDSAppColorPrimitives.Teleticket.Primary.c500,
            primary = EDSAppColorPrimitives.Slate.c200,
            scarcity = EDSAppColorPrimitives.Magenta.c600,
            secondary = EDSAppColorPrimitives.Slate.c700,
            success = EDSAppColorPrimitives.Green.c500,
            tertiary = EDSAppColorPrimitives.Slate.c50A10,
            warning = EDSAppColorPrimitives.Yellow.c500,
        ),
    ),
    content = ColorSchemeContent(
        accent = EDSAppColorPrimitives.Teleticket.Primary.c175,
        accentSuccess = EDSAppColorPrimitives.Mint.c500,
        danger = EDSAppColorPrimitives.Red.c300,
        inactive = EDSAppColorPrimitives.Slate.c500,
        info = EDSAppColorPrimitives.Teleticket.Primary.c200,
        inverted = EDSAppColorPrimitives.Slate.c50,
        mono = EDSAppColorPrimitives.Mono.white,
        primary = EDSAppColorPrimitives.Mono.white,
        promotion = ColorSchemeContentPromotion(
            five = EDSAppColorPrimitives.Orange.c400,
            four = EDSAppColorPrimitives.Yellow.c400,
            one = EDSAppColorPrimitives.Mono.white,
            seven =  EDSAppColorPrimitives.Petrol.c400,
            six =  EDSAppColorPrimitives.Mint.c400,
            three =  EDSAppColorPrimitives.Red.c400,
            two =  EDSAppColorPrimitives.Blue.c400,        ),
        rating =  ColorSchemeContentRating(
            emphasized = EDSAppColorPrimitives.Orange.c500,
            subtle = EDSAppColorPrimitives.Slate.c200A20,
        ),
        scarcity = EDSAppColorPrimitives.ColdGray.Fog.c10,
        secondary = EDSAppColorPrimitives.Teleticket.contentSecondary,
        success = EDSAppColorPrimitives.Green.c300,
        tag = ColorSchemeContentTag(
            five = EDSAppColorPrimitives.Orange.c400,
            four = EDSAppColorPrimitives.Yellow.c400,
            one = EDSAppColorPrimitives.Mono.white,
            seven =  EDSAppColorPrimitives.Petrol.c400,
            six =  EDSAppColorPrimitives.Mint.c400,
            three =  EDSAppColorPrimitives.Red.c400,
            two =  EDSAppColorPrimitives.Blue.c400,        ),
        warning = EDSAppColorPrimitives.Yellow.c500,
    ),
    focus = ColorSchemeFocus(
        primary = EDSAppColorPrimitives.Slate.c900,
        secondary = EDSAppColorPrimitives.Teleticket.Primary.c500,
        secondary80 = EDSAppColorPrimitives.Teleticket.Primary.c500A80,
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            default = EDSAppColorPrimitives.Mono.blackA25,
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                default = EDSAppColorPrimitives.Teleticket.Primary.c500,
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
        inverted = EDSAppColorPrimitives.UNDEFINED,
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            primary = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            scrimPrimary = EDSAppColorPrimitives.Mono.blackA80,
            scrimSecondary = EDSAppColorPrimitives.Mono.blackA25,
            secondary = EDSAppColorPrimitives.ColdGray.Graphite.c900,
        ),
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    default = EDSAppColorPrimitives.Teleticket.Primary.c15,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c50,
                    inactive = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c100,
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    default = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    focused = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    hover = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Mono.c300A20,
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    default = EDSAppColorPrimitives.Base.transparent,
                    focused = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    hover = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    pressed = EDSAppColorPrimitives.Teleticket.Mono.c300A20,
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
                    focused = EDSAppColorPrimitives.Slate.c100,
                    hover = EDSAppColorPrimitives.Slate.c100,
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    pressed = EDSAppColorPrimitives.Slate.c200,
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
                    default = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    focused = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Teleticket.Primary.c500,
                    inactive = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    pressed = EDSAppColorPrimitives.Teleticket.Primary.c500,
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    default = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    inactive = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    pressed = EDSAppColorPrimitives.Mono.white,
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    default = EDSAppColorPrimitives.Mono.white,
                    focused = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    inactive = EDSAppColorPrimitives.Teleticket.Mono.c300,
                    pressed = EDSAppColorPrimitives.Mono.white,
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
                    inactive = EDSAppColorPrimitives.Slate.c600,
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
                    inactive = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    pressed = EDSAppColorPrimitives.Mono.white,
                ),
            ),
        ),
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            cosmosEnd = EDSAppColorPrimitives.Night.c600,
            cosmosStart = EDSAppColorPrimitives.Night.c400,
            echoEnd = EDSAppColorPrimitives.Petrol.c700,
            echoStart = EDSAppColorPrimitives.Petrol.c500,
            zenEnd = EDSAppColorPrimitives.Forest.c700,
            zenStart = EDSAppColorPrimitives.Forest.c500,
        ),
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            default = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
            error = EDSAppColorPrimitives.Slate.c50A10,
            focus = EDSAppColorPrimitives.Slate.c50A10,
            inactive = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
        ),
        border = ColorSchemeInputBorder(
            default = EDSAppColorPrimitives.Slate.c200A20,
            error = EDSAppColorPrimitives.Red.c500,
            focus = EDSAppColorPrimitives.Teleticket.Primary.c500,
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
    logo = ColorSchemeLogo(
        secondary = EDSAppColorPrimitives.Base.yellow,
        primary = EDSAppColorPrimitives.Mono.white,
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            default = EDSAppColorPrimitives.Teleticket.Mono.c200A20,
            success = EDSAppColorPrimitives.Mint.c200A20,
        ),
        content = ColorSchemeProgressContent(
            default = EDSAppColorPrimitives.Teleticket.Primary.c500,
            success = EDSAppColorPrimitives.Mint.c500,
        ),
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagCategoryBorder(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagCategoryIcon(
                default = EDSAppColorPrimitives.Blue.c400,
            ),
            text = ColorSchemeTagCategoryText(
                default = EDSAppColorPrimitives.Blue.c400,
            ),
        ),
        meta = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            border = ColorSchemeTagMetaBorder(
                default = EDSAppColorPrimitives.Base.transparent,
            ),
            icon = ColorSchemeTagMetaIcon(
                default = EDSAppColorPrimitives.Mono.white,
            ),
            text = ColorSchemeTagMetaText(
                default = EDSAppColorPrimitives.Mono.white,
            ),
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
)
