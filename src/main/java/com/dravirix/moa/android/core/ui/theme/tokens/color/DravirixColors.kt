package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.ui.graphics.Color

import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives

/**
 * Colors tailored to the Dravirix App theme.
 */

val dravirixLight =
EDSAppColorScheme(
  ColorSchemeAction(
    emphasized =
      ColorSchemeActionEmphasized(
        background =
          ColorSchemeActionEmphasizedBackground(
            selectable =
              ColorSchemeActionEmphasizedBackgroundSelectable(
                disabled = EDSAppColorPrimitives.Base.transparent,
                inactive = EDSAppColorPrimitives.Accent.c50,
                active = EDSAppColorPrimitives.Accent.c100,
                pressed = EDSAppColorPrimitives.Accent.c100,
                hovered = EDSAppColorPrimitives.Accent.c100,
              ),
            selected =
              ColorSchemeActionEmphasizedBackgroundSelected(
                disabled = EDSAppColorPrimitives.Mono.c100,
                inactive = EDSAppColorPrimitives.Accent.c500,
                active = EDSAppColorPrimitives.Accent.c600,
                pressed = EDSAppColorPrimitives.Accent.c600,
                hovered = EDSAppColorPrimitives.Accent.c700,
              ),
          ),
        border =
          ColorSchemeActionEmphasizedBorder(
            selectable =
              ColorSchemeActionEmphasizedBorderSelectable(
                disabled = EDSAppColorPrimitives.Mono.c200,
                inactive = EDSAppColorPrimitives.Accent.c300,
                active = EDSAppColorPrimitives.Accent.c600,
                pressed = EDSAppColorPrimitives.Accent.c600,
                error = EDSAppColorPrimitives.Mono.white,
                hovered = EDSAppColorPrimitives.Accent.c700,
              ),
            selected =
              ColorSchemeActionEmphasizedBorderSelected(
                disabled = EDSAppColorPrimitives.Mono.c200,
                inactive = EDSAppColorPrimitives.Accent.c500,
                active = EDSAppColorPrimitives.Accent.c600,
                pressed = EDSAppColorPrimitives.Accent.c600,
                error = EDSAppColorPrimitives.Mono.white,
                hovered = EDSAppColorPrimitives.Accent.c700,
              ),
          ),
        content =
          ColorSchemeActionEmphasizedContent(
            selectable =
              ColorSchemeActionEmphasizedContentSelectable(
                disabled = EDSAppColorPrimitives.Mono.c300,
                inactive = EDSAppColorPrimitives.Accent.c900,
                active = EDSAppColorPrimitives.Accent.c900,
                pressed = EDSAppColorPrimitives.Accent.c900,
                error = EDSAppColorPrimitives.Mono.white,
                hovered = EDSAppColorPrimitives.Accent.c900,
              ),
            selected =
              ColorSchemeActionEmphasizedContentSelected(
                disabled = EDSAppColorPrimitives.Mono.c300,
                inactive = EDSAppColorPrimitives.Accent.c50,
                active = EDSAppColorPrimitives.Accent.c50,
                pressed = EDSAppColorPrimitives.Accent.c50,
                error = EDSAppColorPrimitives.Mono.white,
                hovered = EDSAppColorPrimitives.Accent.c50,
              ),
          ),
      ),
    subtle =
      ColorSchemeActionSubtle(
        background =
          ColorSchemeActionSubtleBackground(
            inactive =
              ColorSchemeActionSubtleBackgroundInactive(
                disabled = EDSAppColorPrimitives.Base.transparent,
                inactive = EDSAppColorPrimitives.Base.transparent,
                active = EDSAppColorPrimitives.Base.transparent,
                pressed = EDSAppColorPrimitives.Base.transparent,
              ),
            selectable =
              ColorSchemeActionSubtleBackgroundSelectable(
                disabled = EDSAppColorPrimitives.Mono.white,
                inactive = EDSAppColorPrimitives.Mono.white,
                active = EDSAppColorPrimitives.Accent.c50,
                pressed = EDSAppColorPrimitives.Accent.c50,
              ),
            selected =
              ColorSchemeActionSubtleBackgroundSelected(
                disabled = EDSAppColorPrimitives.Accent.c50,
                inactive = EDSAppColorPrimitives.Accent.c50,
                active = EDSAppColorPrimitives.Accent.c50,
                pressed = EDSAppColorPrimitives.Accent.c50,
              ),
          ),
        border =
          ColorSchemeActionSubtleBorder(
            inactive =
              ColorSchemeActionSubtleBorderInactive(
                disabled = EDSAppColorPrimitives.Mono.c200,
                inactive = EDSAppColorPrimitives.Mono.c200,
                active = EDSAppColorPrimitives.Mono.c200,
                pressed = EDSAppColorPrimitives.Mono.c200,
                error = EDSAppColorPrimitives.Mono.c200,
              ),
            selectable =
              ColorSchemeActionSubtleBorderSelectable(
                disabled = EDSAppColorPrimitives.Accent.c500,
                inactive = EDSAppColorPrimitives.Accent.c500,
                active = EDSAppColorPrimitives.Accent.c600,
                pressed = EDSAppColorPrimitives.Mono.white,
                error = EDSAppColorPrimitives.Accent.c700,
              ),
            selected =
              ColorSchemeActionSubtleBorderSelected(
                disabled = EDSAppColorPrimitives.Accent.c500,
                inactive = EDSAppColorPrimitives.Accent.c500,
                active = EDSAppColorPrimitives.Accent.c600,
                pressed = EDSAppColorPrimitives.Mono.white,
                error = EDSAppColorPrimitives.Accent.c700,
              ),
          ),
        content =
          ColorSchemeActionSubtleContent(
            inactive =
              ColorSchemeActionSubtleContentInactive(
                disabled = EDSAppColorPrimitives.Mono.c300,
                inactive = EDSAppColorPrimitives.Mono.c300,
                active = EDSAppColorPrimitives.Mono.c300,
                pressed = EDSAppColorPrimitives.Mono.white,
                error = EDSAppColorPrimitives.Mono.c300,
              ),
            selectable =
              ColorSchemeActionSubtleContentSelectable(
                disabled = EDSAppColorPrimitives.Accent.c900,
                inactive = EDSAppColorPrimitives.Accent.c900,
                active = EDSAppColorPrimitives.Accent.c900,
                pressed = EDSAppColorPrimitives.Mono.white,
                error = EDSAppColorPrimitives.Accent.c900,
              ),
            selected =
              ColorSchemeActionSubtleContentSelected(
                disabled = EDSAppColorPrimitives.Accent.c900,
                inactive = EDSAppColorPrimitives.Accent.c900,
                active = EDSAppColorPrimitives.Accent.c900,
                pressed = EDSAppColorPrimitives.Mono.white,
                error = EDSAppColorPrimitives.Accent.c900,
              ),
          ),
      ),
  ),
  container = ColorSchemeContainer(
    background = ColorSchemeContainerBackground(
      info = EDSAppColorPrimitives.Accent.c50,
      positive = EDSAppColorPrimitives.Mono.c25,
      error = EDSAppColorPrimitives.Red.c100,
      primary = EDSAppColorPrimitives.Mono.c25,
      secondary = EDSAppColorPrimitives.Accent.c100,
      tertiary = EDSAppColorPrimitives.ColdGray.Fog.c100,
      quaternary = EDSAppColorPrimitives.ColdGray.Fog.c10,
      accent = EDSAppColorPrimitives.Magenta.c500,
      overlay = EDSAppColorPrimitives.ColdGray.Fog.c100,
      success = EDSAppColorPrimitives.Green.c50,
      secondaryHover = EDSAppColorPrimitives.ColdGray.Fog.c200,
      warning = EDSAppColorPrimitives.Yellow.c100,
    ),
    border = ColorSchemeContainerBorder(
      info = EDSAppColorPrimitives.Accent.c500,
      negative = EDSAppColorPrimitives.Red.c500,
      positive = EDSAppColorPrimitives.Mono.c200,
      primary = EDSAppColorPrimitives.Accent.c500,
      secondary = EDSAppColorPrimitives.ColdGray.Fog.c600,
      accent = EDSAppColorPrimitives.Magenta.c600,
      tertiary = EDSAppColorPrimitives.ColdGray.Fog.c300,
      hover = EDSAppColorPrimitives.Green.c500,
      overlay = EDSAppColorPrimitives.ColdGray.Fog.c200,
      warning = EDSAppColorPrimitives.Yellow.c500,
    ),
  ),
  content = ColorSchemeContent(
    action = EDSAppColorPrimitives.Accent.c500,
    info = EDSAppColorPrimitives.Mint.c500,
    negative = EDSAppColorPrimitives.Red.c800,
    neutral = EDSAppColorPrimitives.Mono.c300,
    primary = EDSAppColorPrimitives.Accent.c700,
    secondary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
    tertiary = EDSAppColorPrimitives.Mono.black,
    subtle = EDSAppColorPrimitives.ColdGray.Fog.c950,
    promotion = ColorSchemeContentPromotion(
      orange = EDSAppColorPrimitives.Orange.c600,
      yellow = EDSAppColorPrimitives.Yellow.c600,
      white = EDSAppColorPrimitives.Mono.black,
      petrol = EDSAppColorPrimitives.Petrol.c600,
      mint = EDSAppColorPrimitives.Mint.c600,
      red = EDSAppColorPrimitives.Red.c600,
      blue = EDSAppColorPrimitives.Blue.c600,
    ),
    rating = ColorSchemeContentRating(
      color = EDSAppColorPrimitives.Orange.c500,
      empty = EDSAppColorPrimitives.ColdGray.Fog.c200,
    ),
    on = EDSAppColorPrimitives.ColdGray.Fog.c10,
    title = EDSAppColorPrimitives.ColdGray.Fog.c900,
    positive = EDSAppColorPrimitives.Green.c700,
    tag = ColorSchemeContentTag(
      orange = EDSAppColorPrimitives.Orange.c600,
      yellow = EDSAppColorPrimitives.Yellow.c600,
      white = EDSAppColorPrimitives.Mono.black,
      petrol = EDSAppColorPrimitives.Petrol.c600,
      mint = EDSAppColorPrimitives.Mint.c600,
      red = EDSAppColorPrimitives.Red.c600,
      blue = EDSAppColorPrimitives.Blue.c600,
    ),
    warning = EDSAppColorPrimitives.Yellow.c800,
  ),
  focus = ColorSchemeFocus(
    on = EDSAppColorPrimitives.Mono.white,
    primary = EDSAppColorPrimitives.Accent.c500,
    secondary = EDSAppColorPrimitives.Accent.c500A80,
  ),
  glass = ColorSchemeGlass(
    background = ColorSchemeGlassBackground(
      primary = EDSAppColorPrimitives.Mono.blackA25,
    ),
    primary = ColorSchemeGlassPrimary(
      content = ColorSchemeGlassPrimaryContent(
        on = EDSAppColorPrimitives.Mono.white,
      ),
    ),
  ),
  gradient = ColorSchemeGradient(
    corporate = ColorSchemeGradientCorporate(
      start = EDSAppColorPrimitives.Night.c600,
      middle = EDSAppColorPrimitives.Night.c700,
      end = EDSAppColorPrimitives.Night.c400,
    ),
  ),
  icon = ColorSchemeIcon(
    primary = Color(0xFF4DFF00),
  ),
  page = ColorSchemePage(
    background = ColorSchemePageBackground(
      primary = EDSAppColorPrimitives.ColdGray.Fog.c10,
      secondary = EDSAppColorPrimitives.Mono.blackA80,
      tertiary = EDSAppColorPrimitives.Mono.blackA25,
      quaternary = EDSAppColorPrimitives.ColdGray.Fog.c100,
    ),
  ),
  button = ColorSchemeButton(
    accent = ColorSchemeButtonAccent(
      background = ColorSchemeButtonAccentBackground(
        primary = ColorSchemeButtonAccentBackgroundPrimary(
          disabled = EDSAppColorPrimitives.Accent.c500,
          inactive = EDSAppColorPrimitives.Accent.c600,
          active = EDSAppColorPrimitives.Accent.c600,
          error = EDSAppColorPrimitives.ColdGray.Fog.c100,
          hovered = EDSAppColorPrimitives.Accent.c700,
        ),
        secondary = ColorSchemeButtonAccentBackgroundSecondary(
          disabled = EDSAppColorPrimitives.Accent.c50,
          inactive = EDSAppColorPrimitives.Accent.c50,
          active = EDSAppColorPrimitives.Accent.c50,
          error = EDSAppColorPrimitives.Base.transparent,
          hovered = EDSAppColorPrimitives.Accent.c100,
        ),
        tertiary = ColorSchemeButtonAccentBackgroundTertiary(
          disabled = EDSAppColorPrimitives.Base.transparent,
          inactive = EDSAppColorPrimitives.Accent.c50,
          active = EDSAppColorPrimitives.Accent.c50,
          error = EDSAppColorPrimitives.Base.transparent,
          hovered = EDSAppColorPrimitives.Accent.c100,
        ),
      ),
      border = ColorSchemeButtonAccentBorder(
        primary = ColorSchemeButtonAccentBorderPrimary(
          disabled = EDSAppColorPrimitives.Base.transparent,
          inactive = EDSAppColorPrimitives.Base.transparent,
          active = EDSAppColorPrimitives.Base.transparent,
          error = EDSAppColorPrimitives.Base.transparent,
          hovered = EDSAppColorPrimitives.Base.transparent,
        ),
        secondary = ColorSchemeButtonAccentBorderSecondary(
          disabled = EDSAppColorPrimitives.Base.transparent,
          inactive = EDSAppColorPrimitives.Accent.c600,
          active = EDSAppColorPrimitives.Accent.c600,
          error = EDSAppColorPrimitives.ColdGray.Fog.c100,
          hovered = EDSAppColorPrimitives.Accent.c700,
        ),
        tertiary = ColorSchemeButtonAccentBorderTertiary(
          disabled = EDSAppColorPrimitives.Base.transparent,
          inactive = EDSAppColorPrimitives.Base.transparent,
          active = EDSAppColorPrimitives.Base.transparent,
          error = EDSAppColorPrimitives.Base.transparent,
          hovered = EDSAppColorPrimitives.Base.transparent,
        ),
      ),
      content = ColorSchemeButtonAccentContent(
        primary = ColorSchemeButtonAccentContentPrimary(
          disabled = EDSAppColorPrimitives.ColdGray.Fog.c10,
          inactive = EDSAppColorPrimitives.ColdGray.Fog.c10,
          active = EDSAppColorPrimitives.ColdGray.Fog.c10,
          error = EDSAppColorPrimitives.ColdGray.Fog.c400,
          hovered = EDSAppColorPrimitives.ColdGray.Fog.c10,
        ),
        secondary = ColorSchemeButtonAccentContentSecondary(
          disabled = EDSAppColorPrimitives.Accent.c500,
          inactive = EDSAppColorPrimitives.Accent.c600,
          active = EDSAppColorPrimitives.Accent.c600,
          error = EDSAppColorPrimitives.ColdGray.Fog.c400,
          hovered = EDSAppColorPrimitives.Accent.c700,
        ),
        tertiary = ColorSchemeButtonAccentContentTertiary(
          disabled = EDSAppColorPrimitives.Accent.c500,
          inactive = EDSAppColorPrimitives.Accent.c600,
          active = EDSAppColorPrimitives.Accent.c600,
          error = EDSAppColorPrimitives.ColdGray.Fog.c400,
          hovered = EDSAppColorPrimitives.Accent.c700,
        ),
      ),
    ),
    mono = ColorSchemeButtonMono(
      primary = ColorSchemeButtonMonoPrimary(
        background = ColorSchemeButtonMonoPrimaryBackground(
          disabled = EDSAppColorPrimitives.ColdGray.Fog.c100,
          inactive = EDSAppColorPrimitives.ColdGray.Fog.c200,
          active = EDSAppColorPrimitives.ColdGray.Fog.c200,
          error = EDSAppColorPrimitives.ColdGray.Fog.c100,
          hovered = EDSAppColorPrimitives.ColdGray.Fog.c300,
        ),
        border = ColorSchemeButtonMonoPrimaryBorder(
          disabled = EDSAppColorPrimitives.Base.transparent,
          inactive = EDSAppColorPrimitives.Base.transparent,
          active = EDSAppColorPrimitives.Base.transparent,
          error = EDSAppColorPrimitives.Base.transparent,
          hovered = EDSAppColorPrimitives.Base.transparent,
        ),
        content = ColorSchemeButtonMonoPrimaryContent(
          disabled = EDSAppColorPrimitives.ColdGray.Fog.c950,
          inactive = EDSAppColorPrimitives.ColdGray.Fog.c950,
          active = EDSAppColorPrimitives.ColdGray.Fog.c950,
          error = EDSAppColorPrimitives.ColdGray.Fog.c300,
          hovered = EDSAppColorPrimitives.ColdGray.Fog.c950,
        ),
      ),
      tertiary = ColorSchemeButtonMonoTertiary(
        background = ColorSchemeButtonMonoTertiaryBackground(
          disabled = EDSAppColorPrimitives.Base.transparent,
          inactive = EDSAppColorPrimitives.ColdGray.Fog.c100,
          active = EDSAppColorPrimitives.ColdGray.Fog.c100,
          error = EDSAppColorPrimitives.Base.transparent,
          hovered = EDSAppColorPrimitives.ColdGray.Fog.c200,
        ),
        border = ColorSchemeButtonMonoTertiaryBorder(
          disabled = EDSAppColorPrimitives.Base.transparent,
          inactive = EDSAppColorPrimitives.Base.transparent,
          active = EDSAppColorPrimitives.Base.transparent,
          error = EDSAppColorPrimitives.Base.transparent,
          hovered = EDSAppColorPrimitives.Base.transparent,
        ),
        content = ColorSchemeButtonMonoTertiaryContent(
          disabled = EDSAppColorPrimitives.ColdGray.Fog.c950,
          inactive = EDSAppColorPrimitives.ColdGray.Fog.c950,
          active = EDSAppColorPrimitives.ColdGray.Fog.c950,
          error = EDSAppColorPrimitives.ColdGray.Fog.c200,
          hovered = EDSAppColorPrimitives.ColdGray.Fog.c950,
        ),
      ),
    ),
  ),
  cluster = ColorSchemeCluster(
    gradient = ColorSchemeClusterGradient(
      start = EDSAppColorPrimitives.Night.c300,
      middle = EDSAppColorPrimitives.Night.c500,
      end = EDSAppColorPrimitives.Petrol.c300,
      endDepth = EDSAppColorPrimitives.Petrol.c500,
      endDepth2 = EDSAppColorPrimitives.Forest.c300,
      endDepth3 = EDSAppColorPrimitives.Forest.c500,
    ),
  ),
  input = ColorSchemeInput(
    background = ColorSchemeInputBackground(
      disabled = EDSAppColorPrimitives.ColdGray.Fog.c10,
      inactive = EDSAppColorPrimitives.ColdGray.Fog.c10,
      active = EDSAppColorPrimitives.ColdGray.Fog.c10,
      error = EDSAppColorPrimitives.Base.transparent,
    ),
    border = ColorSchemeInputBorder(
      disabled = EDSAppColorPrimitives.ColdGray.Fog.c600,
      inactive = EDSAppColorPrimitives.Red.c500,
      active = EDSAppColorPrimitives.Accent.c500,
      error = EDSAppColorPrimitives.ColdGray.Fog.c200,
    ),
    content = ColorSchemeInputContent(
      disabled = EDSAppColorPrimitives.ColdGray.Fog.c900,
      inactive = EDSAppColorPrimitives.Red.c500,
      active = EDSAppColorPrimitives.ColdGray.Fog.c950,
      error = EDSAppColorPrimitives.ColdGray.Fog.c950,
      placeholder = EDSAppColorPrimitives.ColdGray.Fog.c400,
    ),
  ),
  logo = ColorSchemeLogo(
    primary = EDSAppColorPrimitives.Base.yellow,
    secondary = EDSAppColorPrimitives.Base.blue,
  ),
  progress = ColorSchemeProgress(
    background = ColorSchemeProgressBackground(
      primary = EDSAppColorPrimitives.Accent.c200A20,
      accent = EDSAppColorPrimitives.Mint.c200A20,
    ),
    content = ColorSchemeProgressContent(
      primary = EDSAppColorPrimitives.Accent.c500,
      accent = EDSAppColorPrimitives.Mint.c500,
    ),
  ),
  tag = ColorSchemeTag(
    category = ColorSchemeTagCategory(
      background = ColorSchemeTagCategoryBackground(
        primary = EDSAppColorPrimitives.Base.transparent,
      ),
      border = ColorSchemeTagCategoryBorder(
        primary = EDSAppColorPrimitives.Base.transparent,
      ),
      icon = ColorSchemeTagCategoryIcon(
        primary = EDSAppColorPrimitives.Blue.c700,
      ),
      text = ColorSchemeTagCategoryText(
        primary = EDSAppColorPrimitives.Blue.c700,
      ),
    ),
    meta = ColorSchemeTagMeta(
      background = ColorSchemeTagMetaBackground(
        primary = EDSAppColorPrimitives.Base.transparent,
      ),
      border = ColorSchemeTagMetaBorder(
        primary = EDSAppColorPrimitives.Base.transparent,
      ),
      icon = ColorSchemeTagMetaIcon(
        primary = EDSAppColorPrimitives.ColdGray.Fog.c950,
      ),
      text = ColorSchemeTagMetaText(
        primary = EDSAppColorPrimitives.ColdGray.Fog.c950,
      ),
    ),
    promo = ColorSchemeTagPromo(
      background = ColorSchemeTagPromoBackground(
        disabled = EDSAppColorPrimitives.Mono.c50,
        inactive = EDSAppColorPrimitives.Red.c50,
        active = EDSAppColorPrimitives.Green.c50,
        error = EDSAppColorPrimitives.Orange.c50,
      ),
      border = ColorSchemeTagPromoBorder(
        disabled = EDSAppColorPrimitives.Mono.c200,
        inactive = EDSAppColorPrimitives.Red.c200,
        active = EDSAppColorPrimitives.Green.c200,
        error = EDSAppColorPrimitives.Orange.c200,
      ),
      icon = ColorSchemeTagPromoIcon(
        disabled = EDSAppColorPrimitives.Mono.c700,
        inactive = EDSAppColorPrimitives.Red.c600,
        active = EDSAppColorPrimitives.Green.c600,
        error = EDSAppColorPrimitives.Orange.c700,
      ),
      text = ColorSchemeTagPromoText(
        disabled = EDSAppColorPrimitives.Mono.c600,
        inactive = EDSAppColorPrimitives.Red.c600,
        active = EDSAppColorPrimitives.Green.c600,
        error = EDSAppColorPrimitives.Orange.c700,
      ),
    ),
  ),
)


val dravirixDark =
  EDSAppColorScheme(
    ColorSchemeAction(
      emphasized =
        ColorSchemeActionEmphasized(
          background =
            ColorSchemeActionEmphasizedBackground(
              selectable =
                ColorSchemeActionEmphasizedBackgroundSelectable(
                  disabled = EDSAppColorPrimitives.Base.transparent,
                  inactive = EDSAppColorPrimitives.Accent.c50A10,
                  active = EDSAppColorPrimitives.Mono.c900,
                  pressed = EDSAppColorPrimitives.Mono.c900,
                  hovered = EDSAppColorPrimitives.Mono.c800,
                ),
              selected =
                ColorSchemeActionEmphasizedBackgroundSelected(
                  disabled = EDSAppColorPrimitives.Mono.c900,
                  inactive = EDSAppColorPrimitives.Accent.c500,
                  active = EDSAppColorPrimitives.Accent.c400,
                  pressed = EDSAppColorPrimitives.Accent.c400,
                  hovered = EDSAppColorPrimitives.Accent.c300,
                ),
            ),
          border =
            ColorSchemeActionEmphasizedBorder(
              selectable =
                ColorSchemeActionEmphasizedBorderSelectable(
                  disabled = EDSAppColorPrimitives.Mono.c800,
                  inactive = EDSAppColorPrimitives.Accent.c500A80,
                  active = EDSAppColorPrimitives.Accent.c400,
                  pressed = EDSAppColorPrimitives.Accent.c400,
                  error = EDSAppColorPrimitives.Mono.white,
                  hovered = EDSAppColorPrimitives.Accent.c300,
                ),
              selected =
                ColorSchemeActionEmphasizedBorderSelected(
                  disabled = EDSAppColorPrimitives.Mono.c800,
                  inactive = EDSAppColorPrimitives.Accent.c500,
                  active = EDSAppColorPrimitives.Accent.c400,
                  pressed = EDSAppColorPrimitives.Accent.c400,
                  error = EDSAppColorPrimitives.Mono.white,
                  hovered = EDSAppColorPrimitives.Accent.c300,
                ),
            ),
          content =
            ColorSchemeActionEmphasizedContent(
              selectable =
                ColorSchemeActionEmphasizedContentSelectable(
                  disabled = EDSAppColorPrimitives.Mono.c800,
                  inactive = EDSAppColorPrimitives.Accent.c50,
                  active = EDSAppColorPrimitives.Accent.c50,
                  pressed = EDSAppColorPrimitives.Accent.c50,
                  error = EDSAppColorPrimitives.Mono.white,
                  hovered = EDSAppColorPrimitives.Accent.c50,
                ),
              selected =
                ColorSchemeActionEmphasizedContentSelected(
                  disabled = EDSAppColorPrimitives.Mono.c800,
                  inactive = EDSAppColorPrimitives.Accent.c50,
                  active = EDSAppColorPrimitives.Accent.c50,
                  pressed = EDSAppColorPrimitives.Accent.c50,
                  error = EDSAppColorPrimitives.Mono.white,
                  hovered = EDSAppColorPrimitives.Accent.c50,
                ),
            ),
        ),
      subtle =
        ColorSchemeActionSubtle(
          background =
            ColorSchemeActionSubtleBackground(
              inactive =
                ColorSchemeActionSubtleBackgroundInactive(
                  disabled = EDSAppColorPrimitives.Base.transparent,
                  inactive = EDSAppColorPrimitives.Base.transparent,
                  active = EDSAppColorPrimitives.Base.transparent,
                  pressed = EDSAppColorPrimitives.Base.transparent,
                ),
              selectable =
                ColorSchemeActionSubtleBackgroundSelectable(
                  disabled = EDSAppColorPrimitives.Mono.black,
                  inactive = EDSAppColorPrimitives.Mono.black,
                  active = EDSAppColorPrimitives.Mono.c900,
                  pressed = EDSAppColorPrimitives.Mono.c900,
                ),
              selected =
                ColorSchemeActionSubtleBackgroundSelected(
                  disabled = EDSAppColorPrimitives.Mono.c900,
                  inactive = EDSAppColorPrimitives.Mono.c900,
                  active = EDSAppColorPrimitives.Mono.c900,
                  pressed = EDSAppColorPrimitives.Mono.c900,
                ),
            ),
          border =
            ColorSchemeActionSubtleBorder(
              inactive =
                ColorSchemeActionSubtleBorderInactive(
                  disabled = EDSAppColorPrimitives.Mono.c800,
                  inactive = EDSAppColorPrimitives.Mono.c800,
                  active = EDSAppColorPrimitives.Mono.c800,
                  pressed = EDSAppColorPrimitives.Mono.c200,
                  error = EDSAppColorPrimitives.Mono.c800,
                ),
              selectable =
                ColorSchemeActionSubtleBorderSelectable(
                  disabled = EDSAppColorPrimitives.Accent.c500,
                  inactive = EDSAppColorPrimitives.Accent.c500,
                  active = EDSAppColorPrimitives.Accent.c400,
                  pressed = EDSAppColorPrimitives.Mono.white,
                  error = EDSAppColorPrimitives.Accent.c300,
                ),
              selected =
                ColorSchemeActionSubtleBorderSelected(
                  disabled = EDSAppColorPrimitives.Accent.c500,
                  inactive = EDSAppColorPrimitives.Accent.c500,
                  active = EDSAppColorPrimitives.Accent.c400,
                  pressed = EDSAppColorPrimitives.Mono.white,
                  error = EDSAppColorPrimitives.Accent.c300,
                ),
            ),
          content =
            ColorSchemeActionSubtleContent(
              inactive =
                ColorSchemeActionSubtleContentInactive(
                  disabled = EDSAppColorPrimitives.Mono.c700,
                  inactive = EDSAppColorPrimitives.Mono.c700,
                  active = EDSAppColorPrimitives.Mono.c700,
                  pressed = EDSAppColorPrimitives.Mono.c700,
                  error = EDSAppColorPrimitives.Mono.c700,
                ),
              selectable =
                ColorSchemeActionSubtleContentSelectable(
                  disabled = EDSAppColorPrimitives.Accent.c50,
                  inactive = EDSAppColorPrimitives.Accent.c50,
                  active = EDSAppColorPrimitives.Accent.c50,
                  pressed = EDSAppColorPrimitives.Mono.white,
                  error = EDSAppColorPrimitives.Accent.c50,
                ),
              selected =
                ColorSchemeActionSubtleContentSelected(
                  disabled = EDSAppColorPrimitives.Accent.c50,
                  inactive = EDSAppColorPrimitives.Accent.c50,
                  active = EDSAppColorPrimitives.Accent.c50,
                  pressed = EDSAppColorPrimitives.Mono.white,
                  error = EDSAppColorPrimitives.Accent.c50,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
      background = ColorSchemeContainerBackground(
        info = EDSAppColorPrimitives.ColdGray.Graphite.c700,
        positive = EDSAppColorPrimitives.Mono.c800,
        error = EDSAppColorPrimitives.Red.c800,
        primary = EDSAppColorPrimitives.Mono.c800,
        secondary = EDSAppColorPrimitives.Blue.c800,
        tertiary = EDSAppColorPrimitives.ColdGray.Graphite.c900,
        quaternary = EDSAppColorPrimitives.ColdGray.Graphite.c800,
        accent = EDSAppColorPrimitives.Magenta.c700,
        secondaryHover = EDSAppColorPrimitives.ColdGray.Graphite.c700,
        overlay = EDSAppColorPrimitives.ColdGray.Graphite.c700,
        success = EDSAppColorPrimitives.Green.c800,
        warning = EDSAppColorPrimitives.Yellow.c800,
      ),
      border = ColorSchemeContainerBorder(
        info = EDSAppColorPrimitives.Accent.c300,
        negative = EDSAppColorPrimitives.Red.c500,
        positive = EDSAppColorPrimitives.Mono.c800,
        primary = EDSAppColorPrimitives.Accent.c500,
        secondary = EDSAppColorPrimitives.ColdGray.Graphite.c400,
        accent = EDSAppColorPrimitives.Magenta.c600,
        tertiary = EDSAppColorPrimitives.ColdGray.Graphite.c500,
        hover = EDSAppColorPrimitives.Green.c500,
        overlay = EDSAppColorPrimitives.ColdGray.Graphite.c600,
        warning = EDSAppColorPrimitives.Yellow.c500,
      ),
    ),
    content = ColorSchemeContent(
      action = EDSAppColorPrimitives.Accent.c300,
      info = EDSAppColorPrimitives.Mint.c500,
      negative = EDSAppColorPrimitives.Red.c300,
      neutral = EDSAppColorPrimitives.Mono.c700,
      primary = EDSAppColorPrimitives.Accent.c200,
      secondary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
      tertiary = EDSAppColorPrimitives.Mono.white,
      subtle = EDSAppColorPrimitives.ColdGray.Graphite.c10,
      promotion = ColorSchemeContentPromotion(
        orange = EDSAppColorPrimitives.Orange.c400,
        yellow = EDSAppColorPrimitives.Yellow.c400,
        white = EDSAppColorPrimitives.Mono.white,
        petrol = EDSAppColorPrimitives.Petrol.c400,
        mint = EDSAppColorPrimitives.Mint.c400,
        red = EDSAppColorPrimitives.Red.c400,
        blue = EDSAppColorPrimitives.Blue.c400,
      ),
      rating = ColorSchemeContentRating(
        color = EDSAppColorPrimitives.Orange.c500,
        empty = EDSAppColorPrimitives.ColdGray.Graphite.c700,
      ),
      on = EDSAppColorPrimitives.ColdGray.Fog.c10,
      title = EDSAppColorPrimitives.ColdGray.Graphite.c200,
      positive = EDSAppColorPrimitives.Green.c300,
      tag = ColorSchemeContentTag(
        orange = EDSAppColorPrimitives.Orange.c400,
        yellow = EDSAppColorPrimitives.Yellow.c400,
        white = EDSAppColorPrimitives.Mono.white,
        petrol = EDSAppColorPrimitives.Petrol.c400,
        mint = EDSAppColorPrimitives.Mint.c400,
        red = EDSAppColorPrimitives.Red.c400,
        blue = EDSAppColorPrimitives.Blue.c400,
      ),
      warning = EDSAppColorPrimitives.Yellow.c500,
    ),
    focus = ColorSchemeFocus(
      on = EDSAppColorPrimitives.Mono.black,
      primary = EDSAppColorPrimitives.Accent.c500,
      secondary = EDSAppColorPrimitives.Accent.c500A80,
    ),
    glass = ColorSchemeGlass(
      background = ColorSchemeGlassBackground(
        primary = EDSAppColorPrimitives.Mono.blackA25,
      ),
      primary = ColorSchemeGlassPrimary(
        content = ColorSchemeGlassPrimaryContent(
          on = EDSAppColorPrimitives.Mono.white,
        ),
      ),
    ),
    gradient = ColorSchemeGradient(
      corporate = ColorSchemeGradientCorporate(
        start = EDSAppColorPrimitives.Night.c600,
        middle = EDSAppColorPrimitives.Night.c700,
        end = EDSAppColorPrimitives.Night.c400,
      ),
    ),
    icon = ColorSchemeIcon(
      primary = Color(0xFF4DFF00),
    ),
    page = ColorSchemePage(
      background = ColorSchemePageBackground(
        primary = EDSAppColorPrimitives.ColdGray.Graphite.c900,
        secondary = EDSAppColorPrimitives.Mono.blackA80,
        tertiary = EDSAppColorPrimitives.Mono.blackA25,
        quaternary = EDSAppColorPrimitives.ColdGray.Graphite.c900,
      ),
    ),
    button = ColorSchemeButton(
      accent = ColorSchemeButtonAccent(
        background = ColorSchemeButtonAccentBackground(
          primary = ColorSchemeButtonAccentBackgroundPrimary(
            disabled = EDSAppColorPrimitives.Accent.c500,
            inactive = EDSAppColorPrimitives.Accent.c400,
            active = EDSAppColorPrimitives.Accent.c400,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            hovered = EDSAppColorPrimitives.Accent.c300,
          ),
          secondary = ColorSchemeButtonAccentBackgroundSecondary(
            disabled = EDSAppColorPrimitives.Accent.c50A10,
            inactive = EDSAppColorPrimitives.Accent.c50A10,
            active = EDSAppColorPrimitives.Accent.c50A10,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Accent.c200A20,
          ),
          tertiary = ColorSchemeButtonAccentBackgroundTertiary(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Accent.c50A10,
            active = EDSAppColorPrimitives.Accent.c50A10,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Accent.c200A20,
          ),
        ),
        border = ColorSchemeButtonAccentBorder(
          primary = ColorSchemeButtonAccentBorderPrimary(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Base.transparent,
            active = EDSAppColorPrimitives.Base.transparent,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Base.transparent,
          ),
          secondary = ColorSchemeButtonAccentBorderSecondary(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Accent.c400,
            active = EDSAppColorPrimitives.Accent.c400,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            hovered = EDSAppColorPrimitives.Accent.c300,
          ),
          tertiary = ColorSchemeButtonAccentBorderTertiary(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Base.transparent,
            active = EDSAppColorPrimitives.Base.transparent,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Base.transparent,
          ),
        ),
        content = ColorSchemeButtonAccentContent(
          primary = ColorSchemeButtonAccentContentPrimary(
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            active = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            hovered = EDSAppColorPrimitives.ColdGray.Graphite.c10,
          ),
          secondary = ColorSchemeButtonAccentContentSecondary(
            disabled = EDSAppColorPrimitives.Accent.c400,
            inactive = EDSAppColorPrimitives.Accent.c300,
            active = EDSAppColorPrimitives.Accent.c300,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            hovered = EDSAppColorPrimitives.Accent.c200,
          ),
          tertiary = ColorSchemeButtonAccentContentTertiary(
            disabled = EDSAppColorPrimitives.Accent.c400,
            inactive = EDSAppColorPrimitives.Accent.c300,
            active = EDSAppColorPrimitives.Accent.c300,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c500,
            hovered = EDSAppColorPrimitives.Accent.c200,
          ),
        ),
      ),
      mono = ColorSchemeButtonMono(
        primary = ColorSchemeButtonMonoPrimary(
          background = ColorSchemeButtonMonoPrimaryBackground(
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            inactive = EDSAppColorPrimitives.ColdGray.Graphite.c600,
            active = EDSAppColorPrimitives.ColdGray.Graphite.c600,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c700,
            hovered = EDSAppColorPrimitives.ColdGray.Graphite.c500,
          ),
          border = ColorSchemeButtonMonoPrimaryBorder(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Base.transparent,
            active = EDSAppColorPrimitives.Base.transparent,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Base.transparent,
          ),
          content = ColorSchemeButtonMonoPrimaryContent(
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            active = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c600,
            hovered = EDSAppColorPrimitives.ColdGray.Graphite.c10,
          ),
        ),
        tertiary = ColorSchemeButtonMonoTertiary(
          background = ColorSchemeButtonMonoTertiaryBackground(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            active = EDSAppColorPrimitives.ColdGray.Graphite.c800,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.ColdGray.Graphite.c700,
          ),
          border = ColorSchemeButtonMonoTertiaryBorder(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Base.transparent,
            active = EDSAppColorPrimitives.Base.transparent,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Base.transparent,
          ),
          content = ColorSchemeButtonMonoTertiaryContent(
            disabled = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            inactive = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            active = EDSAppColorPrimitives.ColdGray.Graphite.c10,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c600,
            hovered = EDSAppColorPrimitives.ColdGray.Graphite.c10,
          ),
        ),
      ),
    ),
    cluster = ColorSchemeCluster(
      gradient = ColorSchemeClusterGradient(
        start = EDSAppColorPrimitives.Night.c700,
        middle = EDSAppColorPrimitives.Night.c500,
        end = EDSAppColorPrimitives.Petrol.c700,
        endDepth = EDSAppColorPrimitives.Petrol.c500,
        endDepth2 = EDSAppColorPrimitives.Forest.c700,
        endDepth3 = EDSAppColorPrimitives.Forest.c500,
      ),
    ),
    input = ColorSchemeInput(
      background = ColorSchemeInputBackground(
        disabled = EDSAppColorPrimitives.ColdGray.Graphite.c800,
        inactive = EDSAppColorPrimitives.ColdGray.Graphite.c800,
        active = EDSAppColorPrimitives.ColdGray.Graphite.c800,
        error = EDSAppColorPrimitives.Base.transparent,
      ),
      border = ColorSchemeInputBorder(
        disabled = EDSAppColorPrimitives.ColdGray.Graphite.c500,
        inactive = EDSAppColorPrimitives.Red.c500,
        active = EDSAppColorPrimitives.Accent.c500,
        error = EDSAppColorPrimitives.ColdGray.Graphite.c700,
      ),
      content = ColorSchemeInputContent(
        disabled = EDSAppColorPrimitives.ColdGray.Graphite.c200,
        inactive = EDSAppColorPrimitives.Red.c300,
        active = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        error = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        placeholder = EDSAppColorPrimitives.ColdGray.Graphite.c600,
      ),
    ),
    logo = ColorSchemeLogo(
      primary = EDSAppColorPrimitives.Base.yellow,
      secondary = EDSAppColorPrimitives.Mono.white,
    ),
    progress = ColorSchemeProgress(
      background = ColorSchemeProgressBackground(
        primary = EDSAppColorPrimitives.Accent.c200A20,
        accent = EDSAppColorPrimitives.Mint.c200A20,
      ),
      content = ColorSchemeProgressContent(
        primary = EDSAppColorPrimitives.Accent.c500,
        accent = EDSAppColorPrimitives.Mint.c500,
      ),
    ),
    tag = ColorSchemeTag(
      category = ColorSchemeTagCategory(
        background = ColorSchemeTagCategoryBackground(
          primary = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeTagCategoryBorder(
          primary = EDSAppColorPrimitives.Base.transparent,
        ),
        icon = ColorSchemeTagCategoryIcon(
          primary = EDSAppColorPrimitives.Blue.c400,
        ),
        text = ColorSchemeTagCategoryText(
          primary = EDSAppColorPrimitives.Blue.c400,
        ),
      ),
      meta = ColorSchemeTagMeta(
        background = ColorSchemeTagMetaBackground(
          primary = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeTagMetaBorder(
          primary = EDSAppColorPrimitives.Base.transparent,
        ),
        icon = ColorSchemeTagMetaIcon(
          primary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        ),
        text = ColorSchemeTagMetaText(
          primary = EDSAppColorPrimitives.ColdGray.Graphite.c10,
        ),
      ),
      promo = ColorSchemeTagPromo(
        background = ColorSchemeTagPromoBackground(
          disabled = EDSAppColorPrimitives.Mono.c900,
          inactive = EDSAppColorPrimitives.Red.c900,
          active = EDSAppColorPrimitives.Green.c900,
          error = EDSAppColorPrimitives.Orange.c900,
        ),
        border = ColorSchemeTagPromoBorder(
          disabled = EDSAppColorPrimitives.Mono.c700,
          inactive = EDSAppColorPrimitives.Red.c700,
          active = EDSAppColorPrimitives.Green.c700,
          error = EDSAppColorPrimitives.Orange.c700,
        ),
        icon = ColorSchemeTagPromoIcon(
          disabled = EDSAppColorPrimitives.Mono.c300,
          inactive = EDSAppColorPrimitives.Red.c300,
          active = EDSAppColorPrimitives.Green.c300,
          error = EDSAppColorPrimitives.Orange.c300,
        ),
        text = ColorSchemeTagPromoText(
          disabled = EDSAppColorPrimitives.Mono.c300,
          inactive = EDSAppColorPrimitives.Red.c300,
          active = EDSAppColorPrimitives.Green.c300,
          error = EDSAppColorPrimitives.Orange.c300,
        ),
      ),
    ),
  )

val dravirixEncore =
  EDSAppColorScheme(
    ColorSchemeAction(
      emphasized =
        ColorSchemeActionEmphasized(
          background =
            ColorSchemeActionEmphasizedBackground(
              selectable =
                ColorSchemeActionEmphasizedBackgroundSelectable(
                  disabled = EDSAppColorPrimitives.Base.transparent,
                  inactive = EDSAppColorPrimitives.Slate.c200A20,
                  active = EDSAppColorPrimitives.Slate.c700,
                  pressed = EDSAppColorPrimitives.Slate.c700,
                  hovered = EDSAppColorPrimitives.Slate.c600,
                ),
              selected =
                ColorSchemeActionEmphasizedBackgroundSelected(
                  disabled = EDSAppColorPrimitives.Slate.c50A10,
                  inactive = EDSAppColorPrimitives.Accent.c500,
                  active = EDSAppColorPrimitives.Accent.c400,
                  pressed = EDSAppColorPrimitives.Accent.c400,
                  hovered = EDSAppColorPrimitives.Accent.c300,
                ),
            ),
          border =
            ColorSchemeActionEmphasizedBorder(
              selectable =
                ColorSchemeActionEmphasizedBorderSelectable(
                  disabled = EDSAppColorPrimitives.Slate.c50A10,
                  inactive = EDSAppColorPrimitives.Slate.c200A20,
                  active = EDSAppColorPrimitives.Accent.c400,
                  pressed = EDSAppColorPrimitives.Accent.c400,
                  error = EDSAppColorPrimitives.Mono.white,
                  hovered = EDSAppColorPrimitives.Accent.c300,
                ),
              selected =
                ColorSchemeActionEmphasizedBorderSelected(
                  disabled = EDSAppColorPrimitives.Slate.c50A10,
                  inactive = EDSAppColorPrimitives.Accent.c500,
                  active = EDSAppColorPrimitives.Accent.c400,
                  pressed = EDSAppColorPrimitives.Accent.c400,
                  error = EDSAppColorPrimitives.Mono.white,
                  hovered = EDSAppColorPrimitives.Accent.c300,
                ),
            ),
          content =
            ColorSchemeActionEmphasizedContent(
              selectable =
                ColorSchemeActionEmphasizedContentSelectable(
                  disabled = EDSAppColorPrimitives.Slate.c200A20,
                  inactive = EDSAppColorPrimitives.Mono.white,
                  active = EDSAppColorPrimitives.Mono.white,
                  pressed = EDSAppColorPrimitives.Mono.white,
                  error = EDSAppColorPrimitives.Mono.white,
                  hovered = EDSAppColorPrimitives.Mono.white,
                ),
              selected =
                ColorSchemeActionEmphasizedContentSelected(
                  disabled = EDSAppColorPrimitives.Slate.c200A20,
                  inactive = EDSAppColorPrimitives.Accent.c50,
                  active = EDSAppColorPrimitives.Accent.c50,
                  pressed = EDSAppColorPrimitives.Accent.c50,
                  error = EDSAppColorPrimitives.Mono.white,
                  hovered = EDSAppColorPrimitives.Accent.c50,
                ),
            ),
        ),
      subtle =
        ColorSchemeActionSubtle(
          background =
            ColorSchemeActionSubtleBackground(
              inactive =
                ColorSchemeActionSubtleBackgroundInactive(
                  disabled = EDSAppColorPrimitives.Base.transparent,
                  inactive = EDSAppColorPrimitives.Base.transparent,
                  active = EDSAppColorPrimitives.Base.transparent,
                  pressed = EDSAppColorPrimitives.Base.transparent,
                ),
              selectable =
                ColorSchemeActionSubtleBackgroundSelectable(
                  disabled = EDSAppColorPrimitives.Slate.c50A10,
                  inactive = EDSAppColorPrimitives.Slate.c50A10,
                  active = EDSAppColorPrimitives.Slate.c700,
                  pressed = EDSAppColorPrimitives.Slate.c700,
                ),
              selected =
                ColorSchemeActionSubtleBackgroundSelected(
                  disabled = EDSAppColorPrimitives.Slate.c700,
                  inactive = EDSAppColorPrimitives.Slate.c700,
                  active = EDSAppColorPrimitives.Slate.c700,
                  pressed = EDSAppColorPrimitives.Slate.c700,
                ),
            ),
          border =
            ColorSchemeActionSubtleBorder(
              inactive =
                ColorSchemeActionSubtleBorderInactive(
                  disabled = EDSAppColorPrimitives.Slate.c700,
                  inactive = EDSAppColorPrimitives.Slate.c700,
                  active = EDSAppColorPrimitives.Slate.c700,
                  pressed = EDSAppColorPrimitives.Slate.c200,
                  error = EDSAppColorPrimitives.Slate.c700,
                ),
              selectable =
                ColorSchemeActionSubtleBorderSelectable(
                  disabled = EDSAppColorPrimitives.Accent.c500,
                  inactive = EDSAppColorPrimitives.Accent.c500,
                  active = EDSAppColorPrimitives.Accent.c400,
                  pressed = EDSAppColorPrimitives.Mono.white,
                  error = EDSAppColorPrimitives.Accent.c300,
                ),
              selected =
                ColorSchemeActionSubtleBorderSelected(
                  disabled = EDSAppColorPrimitives.Accent.c500,
                  inactive = EDSAppColorPrimitives.Accent.c500,
                  active = EDSAppColorPrimitives.Accent.c400,
                  pressed = EDSAppColorPrimitives.Mono.white,
                  error = EDSAppColorPrimitives.Accent.c300,
                ),
            ),
          content =
            ColorSchemeActionSubtleContent(
              inactive =
                ColorSchemeActionSubtleContentInactive(
                  disabled = EDSAppColorPrimitives.Slate.c500,
                  inactive = EDSAppColorPrimitives.Accent.c200,
                  active = EDSAppColorPrimitives.Accent.c200,
                  pressed = EDSAppColorPrimitives.Mono.white,
                  error = EDSAppColorPrimitives.Accent.c300,
                ),
              selectable =
                ColorSchemeActionSubtleContentSelectable(
                  disabled = EDSAppColorPrimitives.Slate.c50,
                  inactive = EDSAppColorPrimitives.Slate.c50,
                  active = EDSAppColorPrimitives.Slate.c50,
                  pressed = EDSAppColorPrimitives.Mono.white,
                  error = EDSAppColorPrimitives.Slate.c50,
                ),
              selected =
                ColorSchemeActionSubtleContentSelected(
                  disabled = EDSAppColorPrimitives.Slate.c50,
                  inactive = EDSAppColorPrimitives.Slate.c50,
                  active = EDSAppColorPrimitives.Slate.c50,
                  pressed = EDSAppColorPrimitives.Mono.white,
                  error = EDSAppColorPrimitives.Slate.c50,
                ),
            ),
        ),
    ),
    container = ColorSchemeContainer(
      background = ColorSchemeContainerBackground(
        info = EDSAppColorPrimitives.Base.transparent,
        positive = EDSAppColorPrimitives.Mono.white,
        error = EDSAppColorPrimitives.Red.c800,
        primary = EDSAppColorPrimitives.Slate.c50A10,
        secondary = EDSAppColorPrimitives.Blue.c800,
        tertiary = EDSAppColorPrimitives.ColdGray.Graphite.c900,
        quaternary = EDSAppColorPrimitives.Slate.c50A10,
        accent = EDSAppColorPrimitives.Magenta.c500,
        secondaryHover = EDSAppColorPrimitives.Slate.c50A10,
        overlay = EDSAppColorPrimitives.Slate.c50A10,
        success = EDSAppColorPrimitives.Green.c800,
        warning = EDSAppColorPrimitives.Yellow.c800,
      ),
      border = ColorSchemeContainerBorder(
        info = EDSAppColorPrimitives.Accent.c300,
        negative = EDSAppColorPrimitives.Red.c500,
        positive = EDSAppColorPrimitives.Slate.c700,
        primary = EDSAppColorPrimitives.Accent.c500,
        secondary = EDSAppColorPrimitives.Slate.c200,
        accent = EDSAppColorPrimitives.Magenta.c600,
        tertiary = EDSAppColorPrimitives.Slate.c700,
        hover = EDSAppColorPrimitives.Green.c500,
        overlay = EDSAppColorPrimitives.Slate.c50A10,
        warning = EDSAppColorPrimitives.Yellow.c500,
      ),
    ),
    content = ColorSchemeContent(
      action = EDSAppColorPrimitives.Accent.c300,
      info = EDSAppColorPrimitives.Mint.c500,
      negative = EDSAppColorPrimitives.Red.c300,
      neutral = EDSAppColorPrimitives.Slate.c500,
      primary = EDSAppColorPrimitives.Accent.c200,
      secondary = EDSAppColorPrimitives.Slate.c50,
      tertiary = EDSAppColorPrimitives.Mono.white,
      subtle = EDSAppColorPrimitives.Mono.white,
      promotion = ColorSchemeContentPromotion(
        orange = EDSAppColorPrimitives.Orange.c400,
        yellow = EDSAppColorPrimitives.Yellow.c400,
        white = EDSAppColorPrimitives.Mono.white,
        petrol = EDSAppColorPrimitives.Petrol.c400,
        mint = EDSAppColorPrimitives.Mint.c400,
        red = EDSAppColorPrimitives.Red.c400,
        blue = EDSAppColorPrimitives.Blue.c400,
      ),
      rating = ColorSchemeContentRating(
        color = EDSAppColorPrimitives.Orange.c500,
        empty = EDSAppColorPrimitives.Slate.c200A20,
      ),
      on = EDSAppColorPrimitives.ColdGray.Fog.c10,
      title = EDSAppColorPrimitives.Slate.c200,
      positive = EDSAppColorPrimitives.Green.c300,
      tag = ColorSchemeContentTag(
        orange = EDSAppColorPrimitives.Orange.c400,
        yellow = EDSAppColorPrimitives.Yellow.c400,
        white = EDSAppColorPrimitives.Mono.white,
        petrol = EDSAppColorPrimitives.Petrol.c400,
        mint = EDSAppColorPrimitives.Mint.c400,
        red = EDSAppColorPrimitives.Red.c400,
        blue = EDSAppColorPrimitives.Blue.c400,
      ),
      warning = EDSAppColorPrimitives.Yellow.c500,
    ),
    focus = ColorSchemeFocus(
      on = EDSAppColorPrimitives.Slate.c900,
      primary = EDSAppColorPrimitives.Accent.c500,
      secondary = EDSAppColorPrimitives.Accent.c500A80,
    ),
    glass = ColorSchemeGlass(
      background = ColorSchemeGlassBackground(
        primary = EDSAppColorPrimitives.Mono.blackA25,
      ),
      primary = ColorSchemeGlassPrimary(
        content = ColorSchemeGlassPrimaryContent(
          on = EDSAppColorPrimitives.Mono.white,
        ),
      ),
    ),
    gradient = ColorSchemeGradient(
      corporate = ColorSchemeGradientCorporate(
        start = EDSAppColorPrimitives.Night.c600,
        middle = EDSAppColorPrimitives.Night.c700,
        end = EDSAppColorPrimitives.Night.c400,
      ),
    ),
    icon = ColorSchemeIcon(
      primary = Color(0xFF4DFF00),
    ),
    page = ColorSchemePage(
      background = ColorSchemePageBackground(
        primary = EDSAppColorPrimitives.ColdGray.Graphite.c900,
        secondary = EDSAppColorPrimitives.Mono.blackA80,
        tertiary = EDSAppColorPrimitives.Mono.blackA25,
        quaternary = EDSAppColorPrimitives.ColdGray.Graphite.c900,
      ),
    ),
    button = ColorSchemeButton(
      accent = ColorSchemeButtonAccent(
        background = ColorSchemeButtonAccentBackground(
          primary = ColorSchemeButtonAccentBackgroundPrimary(
            disabled = EDSAppColorPrimitives.Mono.white,
            inactive = EDSAppColorPrimitives.Slate.c100,
            active = EDSAppColorPrimitives.Slate.c100,
            error = EDSAppColorPrimitives.Slate.c50A10,
            hovered = EDSAppColorPrimitives.Slate.c200,
          ),
          secondary = ColorSchemeButtonAccentBackgroundSecondary(
            disabled = EDSAppColorPrimitives.Slate.c50A10,
            inactive = EDSAppColorPrimitives.Slate.c50A10,
            active = EDSAppColorPrimitives.Slate.c50A10,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Slate.c200A20,
          ),
          tertiary = ColorSchemeButtonAccentBackgroundTertiary(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Slate.c50A10,
            active = EDSAppColorPrimitives.Slate.c50A10,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Slate.c200A20,
          ),
        ),
        border = ColorSchemeButtonAccentBorder(
          primary = ColorSchemeButtonAccentBorderPrimary(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Base.transparent,
            active = EDSAppColorPrimitives.Base.transparent,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Base.transparent,
          ),
          secondary = ColorSchemeButtonAccentBorderSecondary(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Slate.c100,
            active = EDSAppColorPrimitives.Slate.c100,
            error = EDSAppColorPrimitives.Slate.c50A10,
            hovered = EDSAppColorPrimitives.Slate.c200,
          ),
          tertiary = ColorSchemeButtonAccentBorderTertiary(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Base.transparent,
            active = EDSAppColorPrimitives.Base.transparent,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Base.transparent,
          ),
        ),
        content = ColorSchemeButtonAccentContent(
          primary = ColorSchemeButtonAccentContentPrimary(
            disabled = EDSAppColorPrimitives.Slate.c900,
            inactive = EDSAppColorPrimitives.Slate.c900,
            active = EDSAppColorPrimitives.Slate.c900,
            error = EDSAppColorPrimitives.Slate.c500,
            hovered = EDSAppColorPrimitives.Slate.c900,
          ),
          secondary = ColorSchemeButtonAccentContentSecondary(
            disabled = EDSAppColorPrimitives.Mono.white,
            inactive = EDSAppColorPrimitives.Slate.c100,
            active = EDSAppColorPrimitives.Slate.c100,
            error = EDSAppColorPrimitives.Slate.c700,
            hovered = EDSAppColorPrimitives.Slate.c200,
          ),
          tertiary = ColorSchemeButtonAccentContentTertiary(
            disabled = EDSAppColorPrimitives.Mono.white,
            inactive = EDSAppColorPrimitives.Slate.c200,
            active = EDSAppColorPrimitives.Slate.c200,
            error = EDSAppColorPrimitives.Slate.c700,
            hovered = EDSAppColorPrimitives.Slate.c100,
          ),
        ),
      ),
      mono = ColorSchemeButtonMono(
        primary = ColorSchemeButtonMonoPrimary(
          background = ColorSchemeButtonMonoPrimaryBackground(
            disabled = EDSAppColorPrimitives.Slate.c50A10,
            inactive = EDSAppColorPrimitives.Slate.c200A20,
            active = EDSAppColorPrimitives.Slate.c200A20,
            error = EDSAppColorPrimitives.Slate.c50A10,
            hovered = EDSAppColorPrimitives.Slate.c50A10,
          ),
          border = ColorSchemeButtonMonoPrimaryBorder(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Base.transparent,
            active = EDSAppColorPrimitives.Base.transparent,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Base.transparent,
          ),
          content = ColorSchemeButtonMonoPrimaryContent(
            disabled = EDSAppColorPrimitives.Mono.white,
            inactive = EDSAppColorPrimitives.Mono.white,
            active = EDSAppColorPrimitives.Mono.white,
            error = EDSAppColorPrimitives.Slate.c600,
            hovered = EDSAppColorPrimitives.Mono.white,
          ),
        ),
        tertiary = ColorSchemeButtonMonoTertiary(
          background = ColorSchemeButtonMonoTertiaryBackground(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Slate.c50A10,
            active = EDSAppColorPrimitives.Slate.c50A10,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Slate.c200A20,
          ),
          border = ColorSchemeButtonMonoTertiaryBorder(
            disabled = EDSAppColorPrimitives.Base.transparent,
            inactive = EDSAppColorPrimitives.Base.transparent,
            active = EDSAppColorPrimitives.Base.transparent,
            error = EDSAppColorPrimitives.Base.transparent,
            hovered = EDSAppColorPrimitives.Base.transparent,
          ),
          content = ColorSchemeButtonMonoTertiaryContent(
            disabled = EDSAppColorPrimitives.Mono.white,
            inactive = EDSAppColorPrimitives.Mono.white,
            active = EDSAppColorPrimitives.Mono.white,
            error = EDSAppColorPrimitives.ColdGray.Graphite.c600,
            hovered = EDSAppColorPrimitives.Mono.white,
          ),
        ),
      ),
    ),
    cluster = ColorSchemeCluster(
      gradient = ColorSchemeClusterGradient(
        start = EDSAppColorPrimitives.Night.c600,
        middle = EDSAppColorPrimitives.Night.c400,
        end = EDSAppColorPrimitives.Petrol.c700,
        endDepth = EDSAppColorPrimitives.Petrol.c500,
        endDepth2 = EDSAppColorPrimitives.Forest.c700,
        endDepth3 = EDSAppColorPrimitives.Forest.c500,
      ),
    ),
    input = ColorSchemeInput(
      background = ColorSchemeInputBackground(
        disabled = EDSAppColorPrimitives.Slate.c50A10,
        inactive = EDSAppColorPrimitives.Slate.c50A10,
        active = EDSAppColorPrimitives.Slate.c50A10,
        error = EDSAppColorPrimitives.Slate.c50A10,
      ),
      border = ColorSchemeInputBorder(
        disabled = EDSAppColorPrimitives.Slate.c200A20,
        inactive = EDSAppColorPrimitives.Red.c500,
        active = EDSAppColorPrimitives.Accent.c500,
        error = EDSAppColorPrimitives.Slate.c50A10,
      ),
      content = ColorSchemeInputContent(
        disabled = EDSAppColorPrimitives.Slate.c200,
        inactive = EDSAppColorPrimitives.Red.c300,
        active = EDSAppColorPrimitives.Mono.white,
        error = EDSAppColorPrimitives.Mono.white,
        placeholder = EDSAppColorPrimitives.Slate.c500,
      ),
    ),
    logo = ColorSchemeLogo(
      primary = EDSAppColorPrimitives.Base.yellow,
      secondary = EDSAppColorPrimitives.Mono.white,
    ),
    progress = ColorSchemeProgress(
      background = ColorSchemeProgressBackground(
        primary = EDSAppColorPrimitives.Accent.c200A20,
        accent = EDSAppColorPrimitives.Mint.c200A20,
      ),
      content = ColorSchemeProgressContent(
        primary = EDSAppColorPrimitives.Accent.c500,
        accent = EDSAppColorPrimitives.Mint.c500,
      ),
    ),
    tag = ColorSchemeTag(
      category = ColorSchemeTagCategory(
        background = ColorSchemeTagCategoryBackground(
          primary = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeTagCategoryBorder(
          primary = EDSAppColorPrimitives.Base.transparent,
        ),
        icon = ColorSchemeTagCategoryIcon(
          primary = EDSAppColorPrimitives.Blue.c400,
        ),
        text = ColorSchemeTagCategoryText(
          primary = EDSAppColorPrimitives.Blue.c400,
        ),
      ),
      meta = ColorSchemeTagMeta(
        background = ColorSchemeTagMetaBackground(
          primary = EDSAppColorPrimitives.Base.transparent,
        ),
        border = ColorSchemeTagMetaBorder(
          primary = EDSAppColorPrimitives.Base.transparent,
        ),
        icon = ColorSchemeTagMetaIcon(
          primary = EDSAppColorPrimitives.Mono.white,
        ),
        text = ColorSchemeTagMetaText(
          primary = EDSAppColorPrimitives.Mono.white,
        ),
      ),
      promo = ColorSchemeTagPromo(
        background = ColorSchemeTagPromoBackground(
          disabled = EDSAppColorPrimitives.Mono.c900,
          inactive = EDSAppColorPrimitives.Red.c900,
          active = EDSAppColorPrimitives.Green.c900,
          error = EDSAppColorPrimitives.Orange.c900,
        ),
        border = ColorSchemeTagPromoBorder(
          disabled = EDSAppColorPrimitives.Mono.c700,
          inactive = EDSAppColorPrimitives.Red.c700,
          active = EDSAppColorPrimitives.Green.c700,
          error = EDSAppColorPrimitives.Orange.c700,
        ),
        icon = ColorSchemeTagPromoIcon(
          disabled = EDSAppColorPrimitives.Mono.c300,
          inactive = EDSAppColorPrimitives.Red.c300,
          active = EDSAppColorPrimitives.Green.c300,
          error = EDSAppColorPrimitives.Orange.c300,
        ),
        text = ColorSchemeTagPromoText(
          disabled = EDSAppColorPrimitives.Mono.c300,
          inactive = EDSAppColorPrimitives.Red.c300,
          active = EDSAppColorPrimitives.Green.c300,
          error = EDSAppColorPrimitives.Orange.c300,
        ),
      ),
    ),
  )
