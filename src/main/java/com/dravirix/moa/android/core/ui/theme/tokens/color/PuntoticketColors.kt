package com.dravirix.moa.android.core.ui.theme.tokens.color

import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives

/**
 * Light scheme. Every slot names a member of EDSAppColorPrimitives, and nothing is blended or
 * computed in this file. A shade change therefore belongs in the primitives and reaches every
 * scheme that names that member. A remap belongs here and must be repeated in each scheme that
 * should share it.
 */
public val puntoticketLight: EDSAppColorScheme = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c100,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c100,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c100
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Mono.c100,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c700
                )
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c200,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c300,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c700
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Mono.c200,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c700
                )
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c300,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c900,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c900,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c900,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c900
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Mono.c300,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c50
                )
            )
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    active = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c50
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c50
                )
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    active = EDSAppColorPrimitives.Mono.c200,
                    hover = EDSAppColorPrimitives.Mono.c200,
                    default = EDSAppColorPrimitives.Mono.c200,
                    disabled = EDSAppColorPrimitives.Mono.c200,
                    focus = EDSAppColorPrimitives.Mono.c200
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c700
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c700
                )
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    active = EDSAppColorPrimitives.Mono.c300,
                    hover = EDSAppColorPrimitives.Mono.c300,
                    default = EDSAppColorPrimitives.Mono.c300,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Mono.c300
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c900,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c900,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c900,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c900
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c900,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c900,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c900,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c900
                )
            )
        )
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
            primary = EDSAppColorPrimitives.Mono.c25,
            error = EDSAppColorPrimitives.Red.c100,
            success = EDSAppColorPrimitives.Mono.c25,
            debug = EDSAppColorPrimitives.Puntoticket.Primary.c100,
            neutral = EDSAppColorPrimitives.ColdGray.Fog.c100,
            neutralSubtle = EDSAppColorPrimitives.ColdGray.Fog.c10,
            promotion = EDSAppColorPrimitives.Magenta.c500,
            tertiary = EDSAppColorPrimitives.ColdGray.Fog.c100,
            selected = EDSAppColorPrimitives.Green.c50,
            component = EDSAppColorPrimitives.ColdGray.Fog.c200,
            categoryLabel = EDSAppColorPrimitives.Yellow.c100
        ),
        border = ColorSchemeContainerBorder(
            default = EDSAppColorPrimitives.Puntoticket.Primary.c500,
            primary = EDSAppColorPrimitives.Red.c500,
            error = EDSAppColorPrimitives.Mono.c200,
            success = EDSAppColorPrimitives.Puntoticket.Primary.c500,
            neutral = EDSAppColorPrimitives.ColdGray.Fog.c600,
            neutralSubtle = EDSAppColorPrimitives.Magenta.c600,
            promotion = EDSAppColorPrimitives.ColdGray.Fog.c300,
            tertiary = EDSAppColorPrimitives.Green.c500,
            selected = EDSAppColorPrimitives.ColdGray.Fog.c200,
            category = EDSAppColorPrimitives.Yellow.c500
        )
    ),
    content = ColorSchemeContent(
        primary = EDSAppColorPrimitives.Puntoticket.Primary.c500,
        neutral = EDSAppColorPrimitives.Mint.c500,
        inverse = EDSAppColorPrimitives.Red.c800,
        admission = EDSAppColorPrimitives.Mono.c300,
        quantity = EDSAppColorPrimitives.Puntoticket.Primary.c700,
        quota = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        quotaBadge = EDSAppColorPrimitives.Mono.black,
        panel = EDSAppColorPrimitives.ColdGray.Fog.c950,
        promotion = ColorSchemeContentPromotion(
            business = EDSAppColorPrimitives.Orange.c600,
            hot = EDSAppColorPrimitives.Yellow.c600,
            info = EDSAppColorPrimitives.Mono.black,
            new = EDSAppColorPrimitives.Petrol.c600,
            neutral = EDSAppColorPrimitives.Mint.c600,
            success = EDSAppColorPrimitives.Red.c600,
            warning = EDSAppColorPrimitives.Blue.c600
        ),
        rating = ColorSchemeContentRating(
            default = EDSAppColorPrimitives.Orange.c500,
            disabled = EDSAppColorPrimitives.ColdGray.Fog.c200
        ),
        secondary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        selected = EDSAppColorPrimitives.ColdGray.Fog.c900,
        shipping = EDSAppColorPrimitives.Green.c700,
        tag = ColorSchemeContentTag(
            business = EDSAppColorPrimitives.Orange.c600,
            hot = EDSAppColorPrimitives.Yellow.c600,
            info = EDSAppColorPrimitives.Mono.black,
            new = EDSAppColorPrimitives.Petrol.c600,
            neutral = EDSAppColorPrimitives.Mint.c600,
            success = EDSAppColorPrimitives.Red.c600,
            warning = EDSAppColorPrimitives.Blue.c600
        ),
        tertiary = EDSAppColorPrimitives.Yellow.c800
    ),
    focus = ColorSchemeFocus(
        default = EDSAppColorPrimitives.Mono.white,
        error = EDSAppColorPrimitives.Puntoticket.Primary.c500,
        primary = EDSAppColorPrimitives.Puntoticket.Primary.c500A80
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            default = EDSAppColorPrimitives.Mono.blackA25
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                default = EDSAppColorPrimitives.Mono.white
            )
        )
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            fifty = EDSAppColorPrimitives.Puntoticket.Gradient.fifty,
            hundred = EDSAppColorPrimitives.Puntoticket.Gradient.hundred,
            zero = EDSAppColorPrimitives.Puntoticket.Gradient.zero
        )
    ),
    icon = ColorSchemeIcon(
        default = EDSAppColorPrimitives.UNDEFINED
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            default = EDSAppColorPrimitives.ColdGray.Fog.c10,
            offcanvas = EDSAppColorPrimitives.Mono.blackA80,
            scrim = EDSAppColorPrimitives.Mono.blackA25,
            primary = EDSAppColorPrimitives.ColdGray.Fog.c100
        )
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c700
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c100
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c100
                )
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c700
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                )
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    active = EDSAppColorPrimitives.Puntoticket.Mono.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Mono.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Mono.c50,
                    disabled = EDSAppColorPrimitives.Puntoticket.Mono.c300,
                    focus = EDSAppColorPrimitives.Puntoticket.Mono.c50
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Puntoticket.Mono.c300,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c700
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c600,
                    disabled = EDSAppColorPrimitives.Puntoticket.Mono.c300,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c700
                )
            )
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    active = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    hover = EDSAppColorPrimitives.ColdGray.Fog.c200,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    disabled = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    focus = EDSAppColorPrimitives.ColdGray.Fog.c300
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    active = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    hover = EDSAppColorPrimitives.Mono.black,
                    default = EDSAppColorPrimitives.Mono.black,
                    disabled = EDSAppColorPrimitives.ColdGray.Fog.c300,
                    focus = EDSAppColorPrimitives.Mono.black
                )
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    default = EDSAppColorPrimitives.ColdGray.Fog.c100,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.ColdGray.Fog.c200
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    active = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    hover = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    default = EDSAppColorPrimitives.ColdGray.Fog.c950,
                    disabled = EDSAppColorPrimitives.ColdGray.Fog.c200,
                    focus = EDSAppColorPrimitives.ColdGray.Fog.c950
                )
            )
        )
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            event1Start = EDSAppColorPrimitives.Night.c300,
            event1End = EDSAppColorPrimitives.Night.c500,
            event2Start = EDSAppColorPrimitives.Forest.c300,
            event2End = EDSAppColorPrimitives.Forest.c500,
            event3Start = EDSAppColorPrimitives.Forest.c300,
            event3End = EDSAppColorPrimitives.Forest.c500
        )
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            focus = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            error = EDSAppColorPrimitives.Base.transparent
        ),
        border = ColorSchemeInputBorder(
            default = EDSAppColorPrimitives.ColdGray.Fog.c600,
            error = EDSAppColorPrimitives.Red.c500,
            focus = EDSAppColorPrimitives.Puntoticket.Primary.c500,
            disabled = EDSAppColorPrimitives.ColdGray.Fog.c200
        ),
        content = ColorSchemeInputContent(
            default = EDSAppColorPrimitives.ColdGray.Fog.c900,
            error = EDSAppColorPrimitives.Red.c500,
            disabled = EDSAppColorPrimitives.ColdGray.Fog.c950,
            top = EDSAppColorPrimitives.ColdGray.Fog.c950,
            placeholder = EDSAppColorPrimitives.ColdGray.Fog.c400
        )
    ),
    logo = ColorSchemeLogo(
        tictailor = EDSAppColorPrimitives.Base.yellow,
        move = EDSAppColorPrimitives.Base.blue
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            primary = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
            secondary = EDSAppColorPrimitives.Mint.c200A20
        ),
        content = ColorSchemeProgressContent(
            primary = EDSAppColorPrimitives.Puntoticket.Primary.c500,
            secondary = EDSAppColorPrimitives.Mint.c500
        )
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            border = ColorSchemeTagCategoryBorder(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            icon = ColorSchemeTagCategoryIcon(
                default = EDSAppColorPrimitives.Blue.c700
            ),
            text = ColorSchemeTagCategoryText(
                default = EDSAppColorPrimitives.Blue.c700
            )
        ),
        meta_ = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            border = ColorSchemeTagMetaBorder(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            icon = ColorSchemeTagMetaIcon(
                default = EDSAppColorPrimitives.ColdGray.Fog.c950
            ),
            text = ColorSchemeTagMetaText(
                default = EDSAppColorPrimitives.ColdGray.Fog.c950
            )
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                business = EDSAppColorPrimitives.Mono.c50,
                hot = EDSAppColorPrimitives.Red.c50,
                info = EDSAppColorPrimitives.Green.c50,
                new = EDSAppColorPrimitives.Orange.c50
            ),
            border = ColorSchemeTagPromoBorder(
                business = EDSAppColorPrimitives.Mono.c200,
                hot = EDSAppColorPrimitives.Red.c200,
                info = EDSAppColorPrimitives.Green.c200,
                new = EDSAppColorPrimitives.Orange.c200
            ),
            icon = ColorSchemeTagPromoIcon(
                business = EDSAppColorPrimitives.Mono.c700,
                hot = EDSAppColorPrimitives.Red.c600,
                info = EDSAppColorPrimitives.Green.c600,
                new = EDSAppColorPrimitives.Orange.c700
            ),
            text = ColorSchemeTagPromoText(
                business = EDSAppColorPrimitives.Mono.c600,
                hot = EDSAppColorPrimitives.Red.c600,
                info = EDSAppColorPrimitives.Green.c600,
                new = EDSAppColorPrimitives.Orange.c700
            )
        )
    )
)

/**
 * Dark scheme. Across its interactive groups the brand ramp runs towards lighter shades as
 * interaction grows. Example: button.accent.background.primary is active c500, default and hover
 * c400, focus c300, and action.emphasized.background.selected uses the same steps. The light
 * scheme runs the other way, c500, c600, c700.
 */
public val puntoticketDark: EDSAppColorScheme = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    hover = EDSAppColorPrimitives.Mono.c900,
                    default = EDSAppColorPrimitives.Mono.c900,
                    focus = EDSAppColorPrimitives.Mono.c800
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Mono.c900,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                )
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500A80,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                )
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c50
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c50
                )
            )
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    active = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    default = EDSAppColorPrimitives.Mono.c900,
                    focus = EDSAppColorPrimitives.Mono.c900
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    active = EDSAppColorPrimitives.Mono.c900,
                    hover = EDSAppColorPrimitives.Mono.c900,
                    default = EDSAppColorPrimitives.Mono.c900,
                    focus = EDSAppColorPrimitives.Mono.c900
                )
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    active = EDSAppColorPrimitives.Mono.c800,
                    hover = EDSAppColorPrimitives.Mono.c800,
                    default = EDSAppColorPrimitives.Mono.c800,
                    disabled = EDSAppColorPrimitives.Mono.c200,
                    focus = EDSAppColorPrimitives.Mono.c800
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                )
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    active = EDSAppColorPrimitives.Mono.c700,
                    hover = EDSAppColorPrimitives.Mono.c700,
                    default = EDSAppColorPrimitives.Mono.c700,
                    disabled = EDSAppColorPrimitives.Mono.c700,
                    focus = EDSAppColorPrimitives.Mono.c700
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c50
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c50
                )
            )
        )
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            primary = EDSAppColorPrimitives.Mono.c800,
            error = EDSAppColorPrimitives.Red.c800,
            success = EDSAppColorPrimitives.Mono.c800,
            debug = EDSAppColorPrimitives.Blue.c800,
            neutral = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            neutralSubtle = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            promotion = EDSAppColorPrimitives.Magenta.c700,
            tertiary = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            selected = EDSAppColorPrimitives.Green.c800,
            component = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            categoryLabel = EDSAppColorPrimitives.Yellow.c800
        ),
        border = ColorSchemeContainerBorder(
            default = EDSAppColorPrimitives.Puntoticket.Primary.c300,
            primary = EDSAppColorPrimitives.Red.c500,
            error = EDSAppColorPrimitives.Mono.c800,
            success = EDSAppColorPrimitives.Puntoticket.Primary.c500,
            neutral = EDSAppColorPrimitives.ColdGray.Graphite.c400,
            neutralSubtle = EDSAppColorPrimitives.Magenta.c600,
            promotion = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            tertiary = EDSAppColorPrimitives.Green.c500,
            selected = EDSAppColorPrimitives.ColdGray.Graphite.c600,
            category = EDSAppColorPrimitives.Yellow.c500
        )
    ),
    content = ColorSchemeContent(
        primary = EDSAppColorPrimitives.Puntoticket.Primary.c175,
        neutral = EDSAppColorPrimitives.Mint.c500,
        inverse = EDSAppColorPrimitives.Red.c300,
        admission = EDSAppColorPrimitives.Mono.c700,
        quantity = EDSAppColorPrimitives.Puntoticket.Primary.c200,
        quota = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        quotaBadge = EDSAppColorPrimitives.Mono.white,
        panel = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        promotion = ColorSchemeContentPromotion(
            business = EDSAppColorPrimitives.Orange.c400,
            hot = EDSAppColorPrimitives.Yellow.c400,
            info = EDSAppColorPrimitives.Mono.white,
            new = EDSAppColorPrimitives.Petrol.c400,
            neutral = EDSAppColorPrimitives.Mint.c400,
            success = EDSAppColorPrimitives.Red.c400,
            warning = EDSAppColorPrimitives.Blue.c400
        ),
        rating = ColorSchemeContentRating(
            default = EDSAppColorPrimitives.Orange.c500,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700
        ),
        secondary = EDSAppColorPrimitives.ColdGray.Fog.c10,
        selected = EDSAppColorPrimitives.ColdGray.Graphite.c200,
        shipping = EDSAppColorPrimitives.Green.c300,
        tag = ColorSchemeContentTag(
            business = EDSAppColorPrimitives.Orange.c400,
            hot = EDSAppColorPrimitives.Yellow.c400,
            info = EDSAppColorPrimitives.Mono.white,
            new = EDSAppColorPrimitives.Petrol.c400,
            neutral = EDSAppColorPrimitives.Mint.c400,
            success = EDSAppColorPrimitives.Red.c400,
            warning = EDSAppColorPrimitives.Blue.c400
        ),
        tertiary = EDSAppColorPrimitives.Yellow.c500
    ),
    focus = ColorSchemeFocus(
        default = EDSAppColorPrimitives.Mono.black,
        error = EDSAppColorPrimitives.Puntoticket.Primary.c500,
        primary = EDSAppColorPrimitives.Puntoticket.Primary.c500A80
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            default = EDSAppColorPrimitives.Mono.blackA25
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                default = EDSAppColorPrimitives.Mono.white
            )
        )
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            fifty = EDSAppColorPrimitives.Puntoticket.Gradient.fifty,
            hundred = EDSAppColorPrimitives.Puntoticket.Gradient.hundred,
            zero = EDSAppColorPrimitives.Puntoticket.Gradient.zero
        )
    ),
    icon = ColorSchemeIcon(
        default = EDSAppColorPrimitives.UNDEFINED
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            offcanvas = EDSAppColorPrimitives.Mono.blackA80,
            scrim = EDSAppColorPrimitives.Mono.blackA25,
            primary = EDSAppColorPrimitives.ColdGray.Graphite.c900
        )
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c200A20
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c200A20
                )
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                )
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    active = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    default = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Puntoticket.Mono.c500,
                    focus = EDSAppColorPrimitives.Mono.white
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    active = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    default = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Puntoticket.Mono.c500,
                    focus = EDSAppColorPrimitives.Mono.white
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    active = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    default = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Puntoticket.Mono.c500,
                    focus = EDSAppColorPrimitives.Mono.white
                )
            )
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    active = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    focus = EDSAppColorPrimitives.ColdGray.Graphite.c500
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    active = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    focus = EDSAppColorPrimitives.ColdGray.Graphite.c10
                )
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c800,
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c800,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.ColdGray.Graphite.c700
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    active = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c10,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    focus = EDSAppColorPrimitives.ColdGray.Graphite.c10
                )
            )
        )
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            event1Start = EDSAppColorPrimitives.Night.c700,
            event1End = EDSAppColorPrimitives.Night.c500,
            event2Start = EDSAppColorPrimitives.Petrol.c700,
            event2End = EDSAppColorPrimitives.Petrol.c500,
            event3Start = EDSAppColorPrimitives.Forest.c700,
            event3End = EDSAppColorPrimitives.Forest.c500
        )
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            focus = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            error = EDSAppColorPrimitives.Base.transparent
        ),
        border = ColorSchemeInputBorder(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            error = EDSAppColorPrimitives.Red.c500,
            focus = EDSAppColorPrimitives.Puntoticket.Primary.c500,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700
        ),
        content = ColorSchemeInputContent(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c200,
            error = EDSAppColorPrimitives.Red.c300,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            top = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            placeholder = EDSAppColorPrimitives.ColdGray.Graphite.c600
        )
    ),
    logo = ColorSchemeLogo(
        tictailor = EDSAppColorPrimitives.Mono.white,
        move = EDSAppColorPrimitives.Mono.white
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            primary = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
            secondary = EDSAppColorPrimitives.Mint.c200A20
        ),
        content = ColorSchemeProgressContent(
            primary = EDSAppColorPrimitives.Puntoticket.Primary.c500,
            secondary = EDSAppColorPrimitives.Mint.c500
        )
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            border = ColorSchemeTagCategoryBorder(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            icon = ColorSchemeTagCategoryIcon(
                default = EDSAppColorPrimitives.Blue.c400
            ),
            text = ColorSchemeTagCategoryText(
                default = EDSAppColorPrimitives.Blue.c400
            )
        ),
        meta_ = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            border = ColorSchemeTagMetaBorder(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            icon = ColorSchemeTagMetaIcon(
                default = EDSAppColorPrimitives.ColdGray.Graphite.c10
            ),
            text = ColorSchemeTagMetaText(
                default = EDSAppColorPrimitives.ColdGray.Graphite.c10
            )
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                business = EDSAppColorPrimitives.Mono.c900,
                hot = EDSAppColorPrimitives.Red.c900,
                info = EDSAppColorPrimitives.Green.c900,
                new = EDSAppColorPrimitives.Orange.c900
            ),
            border = ColorSchemeTagPromoBorder(
                business = EDSAppColorPrimitives.Mono.c700,
                hot = EDSAppColorPrimitives.Red.c700,
                info = EDSAppColorPrimitives.Green.c700,
                new = EDSAppColorPrimitives.Orange.c700
            ),
            icon = ColorSchemeTagPromoIcon(
                business = EDSAppColorPrimitives.Mono.c300,
                hot = EDSAppColorPrimitives.Red.c300,
                info = EDSAppColorPrimitives.Green.c300,
                new = EDSAppColorPrimitives.Orange.c300
            ),
            text = ColorSchemeTagPromoText(
                business = EDSAppColorPrimitives.Mono.c300,
                hot = EDSAppColorPrimitives.Red.c300,
                info = EDSAppColorPrimitives.Green.c300,
                new = EDSAppColorPrimitives.Orange.c300
            )
        )
    )
)

/**
 * This scheme is a separate literal tree that matches puntoticketDark in almost every slot, so
 * editing a value in puntoticketDark does not change it here. These are the slots where it
 * differs, given as Encore value versus dark value.
 */
public val puntoticketEncore: EDSAppColorScheme = EDSAppColorScheme(
    action = ColorSchemeAction(
        emphasized = ColorSchemeActionEmphasized(
            background = ColorSchemeActionEmphasizedBackground(
                selectable = ColorSchemeActionEmphasizedBackgroundSelectable(
                    inactive = EDSAppColorPrimitives.Base.transparent,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    hover = EDSAppColorPrimitives.Mono.c900,
                    default = EDSAppColorPrimitives.Mono.c900,
                    focus = EDSAppColorPrimitives.Mono.c800
                ),
                selected = ColorSchemeActionEmphasizedBackgroundSelected(
                    inactive = EDSAppColorPrimitives.Mono.c900,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                )
            ),
            border = ColorSchemeActionEmphasizedBorder(
                selectable = ColorSchemeActionEmphasizedBorderSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500A80,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                ),
                selected = ColorSchemeActionEmphasizedBorderSelected(
                    inactive = EDSAppColorPrimitives.Slate.c50A10,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                )
            ),
            content = ColorSchemeActionEmphasizedContent(
                selectable = ColorSchemeActionEmphasizedContentSelectable(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    active = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    default = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Mono.white
                ),
                selected = ColorSchemeActionEmphasizedContentSelected(
                    inactive = EDSAppColorPrimitives.Mono.c800,
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c50
                )
            )
        ),
        subtle = ColorSchemeActionSubtle(
            background = ColorSchemeActionSubtleBackground(
                inactive = ColorSchemeActionSubtleBackgroundInactive(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                selectable = ColorSchemeActionSubtleBackgroundSelectable(
                    active = EDSAppColorPrimitives.Mono.black,
                    hover = EDSAppColorPrimitives.Mono.black,
                    default = EDSAppColorPrimitives.Mono.c900,
                    focus = EDSAppColorPrimitives.Mono.c900
                ),
                selected = ColorSchemeActionSubtleBackgroundSelected(
                    active = EDSAppColorPrimitives.Mono.c900,
                    hover = EDSAppColorPrimitives.Mono.c900,
                    default = EDSAppColorPrimitives.Mono.c900,
                    focus = EDSAppColorPrimitives.Mono.c900
                )
            ),
            border = ColorSchemeActionSubtleBorder(
                inactive = ColorSchemeActionSubtleBorderInactive(
                    active = EDSAppColorPrimitives.Mono.c800,
                    hover = EDSAppColorPrimitives.Mono.c800,
                    default = EDSAppColorPrimitives.Mono.c800,
                    disabled = EDSAppColorPrimitives.Mono.c200,
                    focus = EDSAppColorPrimitives.Mono.c800
                ),
                selectable = ColorSchemeActionSubtleBorderSelectable(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                ),
                selected = ColorSchemeActionSubtleBorderSelected(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                )
            ),
            content = ColorSchemeActionSubtleContent(
                inactive = ColorSchemeActionSubtleContentInactive(
                    active = EDSAppColorPrimitives.Mono.c700,
                    hover = EDSAppColorPrimitives.Mono.c700,
                    default = EDSAppColorPrimitives.Mono.c700,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Mono.c700
                ),
                selectable = ColorSchemeActionSubtleContentSelectable(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c50
                ),
                selected = ColorSchemeActionSubtleContentSelected(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c50,
                    disabled = EDSAppColorPrimitives.Mono.white,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c50
                )
            )
        )
    ),
    container = ColorSchemeContainer(
        background = ColorSchemeContainerBackground(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            primary = EDSAppColorPrimitives.Mono.white,
            error = EDSAppColorPrimitives.Red.c800,
            success = EDSAppColorPrimitives.Mono.c800,
            debug = EDSAppColorPrimitives.Blue.c800,
            neutral = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            neutralSubtle = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            promotion = EDSAppColorPrimitives.Magenta.c500,
            tertiary = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            selected = EDSAppColorPrimitives.Green.c800,
            component = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            categoryLabel = EDSAppColorPrimitives.Yellow.c800
        ),
        border = ColorSchemeContainerBorder(
            default = EDSAppColorPrimitives.Mono.white,
            primary = EDSAppColorPrimitives.Red.c500,
            error = EDSAppColorPrimitives.Mono.c800,
            success = EDSAppColorPrimitives.Puntoticket.Primary.c500,
            neutral = EDSAppColorPrimitives.ColdGray.Graphite.c400,
            neutralSubtle = EDSAppColorPrimitives.Magenta.c600,
            promotion = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            tertiary = EDSAppColorPrimitives.Green.c500,
            selected = EDSAppColorPrimitives.ColdGray.Graphite.c600,
            category = EDSAppColorPrimitives.Yellow.c500
        )
    ),
    content = ColorSchemeContent(
        primary = EDSAppColorPrimitives.Puntoticket.Primary.c175,
        neutral = EDSAppColorPrimitives.Mint.c500,
        inverse = EDSAppColorPrimitives.Red.c300,
        admission = EDSAppColorPrimitives.Mono.c700,
        quantity = EDSAppColorPrimitives.Puntoticket.Primary.c175,
        quota = EDSAppColorPrimitives.Slate.c50,
        quotaBadge = EDSAppColorPrimitives.Mono.white,
        panel = EDSAppColorPrimitives.Mono.white,
        promotion = ColorSchemeContentPromotion(
            business = EDSAppColorPrimitives.Orange.c400,
            hot = EDSAppColorPrimitives.Yellow.c400,
            info = EDSAppColorPrimitives.Mono.white,
            new = EDSAppColorPrimitives.Petrol.c400,
            neutral = EDSAppColorPrimitives.Mint.c400,
            success = EDSAppColorPrimitives.Red.c400,
            warning = EDSAppColorPrimitives.Blue.c400
        ),
        rating = ColorSchemeContentRating(
            default = EDSAppColorPrimitives.Orange.c500,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700
        ),
        secondary = EDSAppColorPrimitives.ColdGray.Fog.c10,
        selected = EDSAppColorPrimitives.Slate.c200,
        shipping = EDSAppColorPrimitives.Green.c300,
        tag = ColorSchemeContentTag(
            business = EDSAppColorPrimitives.Orange.c400,
            hot = EDSAppColorPrimitives.Yellow.c400,
            info = EDSAppColorPrimitives.Mono.white,
            new = EDSAppColorPrimitives.Petrol.c400,
            neutral = EDSAppColorPrimitives.Mint.c400,
            success = EDSAppColorPrimitives.Red.c400,
            warning = EDSAppColorPrimitives.Blue.c400
        ),
        tertiary = EDSAppColorPrimitives.Yellow.c500
    ),
    focus = ColorSchemeFocus(
        default = EDSAppColorPrimitives.Mono.black,
        error = EDSAppColorPrimitives.Puntoticket.Primary.c300,
        primary = EDSAppColorPrimitives.Puntoticket.Primary.c500A80
    ),
    glass = ColorSchemeGlass(
        background = ColorSchemeGlassBackground(
            default = EDSAppColorPrimitives.Mono.blackA25
        ),
        primary = ColorSchemeGlassPrimary(
            content = ColorSchemeGlassPrimaryContent(
                default = EDSAppColorPrimitives.Mono.white
            )
        )
    ),
    gradient = ColorSchemeGradient(
        corporate = ColorSchemeGradientCorporate(
            fifty = EDSAppColorPrimitives.Puntoticket.Gradient.fifty,
            hundred = EDSAppColorPrimitives.Puntoticket.Gradient.hundred,
            zero = EDSAppColorPrimitives.Puntoticket.Gradient.zero
        )
    ),
    icon = ColorSchemeIcon(
        default = EDSAppColorPrimitives.UNDEFINED
    ),
    page = ColorSchemePage(
        background = ColorSchemePageBackground(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c900,
            offcanvas = EDSAppColorPrimitives.Mono.blackA80,
            scrim = EDSAppColorPrimitives.Mono.blackA25,
            primary = EDSAppColorPrimitives.ColdGray.Graphite.c900
        )
    ),
    button = ColorSchemeButton(
        accent = ColorSchemeButtonAccent(
            background = ColorSchemeButtonAccentBackground(
                primary = ColorSchemeButtonAccentBackgroundPrimary(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c500,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                ),
                secondary = ColorSchemeButtonAccentBackgroundSecondary(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c200A20
                ),
                tertiary = ColorSchemeButtonAccentBackgroundTertiary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c200A20
                )
            ),
            border = ColorSchemeButtonAccentBorder(
                primary = ColorSchemeButtonAccentBorderPrimary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                secondary = ColorSchemeButtonAccentBorderSecondary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c400,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c300
                ),
                tertiary = ColorSchemeButtonAccentBorderTertiary(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                )
            ),
            content = ColorSchemeButtonAccentContent(
                primary = ColorSchemeButtonAccentContentPrimary(
                    active = EDSAppColorPrimitives.Puntoticket.Mono.c900,
                    hover = EDSAppColorPrimitives.Mono.white,
                    default = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Puntoticket.Mono.c500,
                    focus = EDSAppColorPrimitives.Mono.white
                ),
                secondary = ColorSchemeButtonAccentContentSecondary(
                    active = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    default = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.Puntoticket.Mono.c500,
                    focus = EDSAppColorPrimitives.Mono.white
                ),
                tertiary = ColorSchemeButtonAccentContentTertiary(
                    active = EDSAppColorPrimitives.Puntoticket.Primary.c200,
                    hover = EDSAppColorPrimitives.Puntoticket.Primary.c200,
                    default = EDSAppColorPrimitives.Puntoticket.Primary.c200,
                    disabled = EDSAppColorPrimitives.Puntoticket.Mono.c500,
                    focus = EDSAppColorPrimitives.Puntoticket.Primary.c200
                )
            )
        ),
        mono = ColorSchemeButtonMono(
            primary = ColorSchemeButtonMonoPrimary(
                background = ColorSchemeButtonMonoPrimaryBackground(
                    active = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
                    focus = EDSAppColorPrimitives.ColdGray.Graphite.c500
                ),
                border = ColorSchemeButtonMonoPrimaryBorder(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                content = ColorSchemeButtonMonoPrimaryContent(
                    active = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    default = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    focus = EDSAppColorPrimitives.Mono.white
                )
            ),
            tertiary = ColorSchemeButtonMonoTertiary(
                background = ColorSchemeButtonMonoTertiaryBackground(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.ColdGray.Graphite.c800,
                    default = EDSAppColorPrimitives.ColdGray.Graphite.c800,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.ColdGray.Graphite.c700
                ),
                border = ColorSchemeButtonMonoTertiaryBorder(
                    active = EDSAppColorPrimitives.Base.transparent,
                    hover = EDSAppColorPrimitives.Base.transparent,
                    default = EDSAppColorPrimitives.Base.transparent,
                    disabled = EDSAppColorPrimitives.Base.transparent,
                    focus = EDSAppColorPrimitives.Base.transparent
                ),
                content = ColorSchemeButtonMonoTertiaryContent(
                    active = EDSAppColorPrimitives.Mono.white,
                    hover = EDSAppColorPrimitives.Mono.white,
                    default = EDSAppColorPrimitives.Mono.white,
                    disabled = EDSAppColorPrimitives.ColdGray.Graphite.c600,
                    focus = EDSAppColorPrimitives.Mono.white
                )
            )
        )
    ),
    cluster = ColorSchemeCluster(
        gradient = ColorSchemeClusterGradient(
            event1Start = EDSAppColorPrimitives.Night.c700,
            event1End = EDSAppColorPrimitives.Night.c500,
            event2Start = EDSAppColorPrimitives.Petrol.c700,
            event2End = EDSAppColorPrimitives.Petrol.c500,
            event3Start = EDSAppColorPrimitives.Forest.c700,
            event3End = EDSAppColorPrimitives.Forest.c500
        )
    ),
    input = ColorSchemeInput(
        background = ColorSchemeInputBackground(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            focus = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c800
        ),
        border = ColorSchemeInputBorder(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            error = EDSAppColorPrimitives.Red.c500,
            focus = EDSAppColorPrimitives.Puntoticket.Primary.c500,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700
        ),
        content = ColorSchemeInputContent(
            default = EDSAppColorPrimitives.ColdGray.Graphite.c200,
            error = EDSAppColorPrimitives.Red.c300,
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            top = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            placeholder = EDSAppColorPrimitives.ColdGray.Graphite.c600
        )
    ),
    logo = ColorSchemeLogo(
        tictailor = EDSAppColorPrimitives.Mono.white,
        move = EDSAppColorPrimitives.Mono.white
    ),
    progress = ColorSchemeProgress(
        background = ColorSchemeProgressBackground(
            primary = EDSAppColorPrimitives.Puntoticket.Primary.c200A20,
            secondary = EDSAppColorPrimitives.Mint.c200A20
        ),
        content = ColorSchemeProgressContent(
            primary = EDSAppColorPrimitives.Puntoticket.Primary.c500,
            secondary = EDSAppColorPrimitives.Mint.c500
        )
    ),
    tag = ColorSchemeTag(
        category = ColorSchemeTagCategory(
            background = ColorSchemeTagCategoryBackground(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            border = ColorSchemeTagCategoryBorder(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            icon = ColorSchemeTagCategoryIcon(
                default = EDSAppColorPrimitives.Blue.c400
            ),
            text = ColorSchemeTagCategoryText(
                default = EDSAppColorPrimitives.Blue.c400
            )
        ),
        meta_ = ColorSchemeTagMeta(
            background = ColorSchemeTagMetaBackground(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            border = ColorSchemeTagMetaBorder(
                default = EDSAppColorPrimitives.Base.transparent
            ),
            icon = ColorSchemeTagMetaIcon(
                default = EDSAppColorPrimitives.ColdGray.Graphite.c10
            ),
            text = ColorSchemeTagMetaText(
                default = EDSAppColorPrimitives.ColdGray.Graphite.c10
            )
        ),
        promo = ColorSchemeTagPromo(
            background = ColorSchemeTagPromoBackground(
                business = EDSAppColorPrimitives.Mono.c900,
                hot = EDSAppColorPrimitives.Red.c900,
                info = EDSAppColorPrimitives.Green.c900,
                new = EDSAppColorPrimitives.Orange.c900
            ),
            border = ColorSchemeTagPromoBorder(
                business = EDSAppColorPrimitives.Mono.c700,
                hot = EDSAppColorPrimitives.Red.c700,
                info = EDSAppColorPrimitives.Green.c700,
                new = EDSAppColorPrimitives.Orange.c700
            ),
            icon = ColorSchemeTagPromoIcon(
                business = EDSAppColorPrimitives.Mono.c300,
                hot = EDSAppColorPrimitives.Red.c300,
                info = EDSAppColorPrimitives.Green.c300,
                new = EDSAppColorPrimitives.Orange.c300
            ),
            text = ColorSchemeTagPromoText(
                business = EDSAppColorPrimitives.Mono.c300,
                hot = EDSAppColorPrimitives.Red.c300,
                info = EDSAppColorPrimitives.Green.c300,
                new = EDSAppColorPrimitives.Orange.c300
            )
        )
    )
)
