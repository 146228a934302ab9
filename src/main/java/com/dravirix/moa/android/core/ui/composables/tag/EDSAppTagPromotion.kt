/*
 * Draws a small rounded promo tag with a 1dp border. The private colors() extension picks
 * background, border and content colors from the promo tag tokens for the chosen variant. An
 * optional 16dp icon and an optional group of emphasized and regular text sit inside one outer
 * Row, and each is added only when its argument is non-null. With no icon and no labels, the tag
 * still draws its fill, border and padding around nothing. The screenshot previews at the end
 * cover each color variant, plus one case with an icon and both labels.
 */
package com.dravirix.moa.android.core.ui.composables.tag

import com.dravirix.moa.android.core.ui.R
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * EDSAppTagPromotion
 *
 * A promotional tag with optional icon, emphasized text and regular text.
 *
 * @param modifier Modifier for the root element
 * @param colorVariant Color variant for the tag (RED, ORANGE, GREEN, BLACK)
 * @param icon Optional icon displayed at the start
 * @param boldLabel Optional emphasized text
 * @param label Optional text content
 */
@Composable
fun EDSAppTagPromotion(
    modifier: Modifier = Modifier,
    colorVariant: EDSAppTagPromotionColorVariant = EDSAppTagPromotionColorVariant.RED,
    icon: Painter? = null,
    boldLabel: String? = null,
    label: String? = null,
) {
    // colors() is a composable extension because it reads LocalColors.current, so it has to be
    // called here inside composition rather than from plain code.
    val colors = colorVariant.colors()
    val dimensions = LocalDimens.current
    // The same shape goes to both background and border, so the fill and the outline follow one
    // corner radius.
    val shape = RoundedCornerShape(dimensions.container.radius.sm)

    // The caller's modifier comes first, then background and border, then padding, so the fill and
    // outline cover the padded area. The negative spacedBy pulls the icon group and the text group
    // 2dp closer than their own horizontal padding would place them.
    Row(
        modifier = modifier
            .background(color = colors.background, shape = shape)
            .border(
                width = 1.dp,
                color = colors.border,
                shape = shape,
            )
            .padding(
                horizontal = dimensions.container.padding.xxxs,
                vertical = dimensions.container.padding.xxxxs,
            ),
        horizontalArrangement = Arrangement.spacedBy(-2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon gets its own Row with xxxxs horizontal padding, which is kept apart from the
        // xxxs padding of the text group.
        if (icon != null) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(
                    horizontal = dimensions.container.padding.xxxxs,
                ),
            ) {
                // The tint uses the same content color as the text, so the icon and the labels
                // always match within a variant.
                EDSAppIcon(
                    icon = icon,
                    tint = colors.content,
                    modifier = Modifier.size(16.dp),
                )
            }
        }

        // The text group is composed only if at least one label is non-null. For example, an icon
        // with both labels null renders just the icon group, with no extra text padding.
        if (boldLabel != null || label != null) {
            Row(
                horizontalArrangement =
                    Arrangement.spacedBy(
                        dimensions.container.gap.xxxxs,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(
                    horizontal = dimensions.container.padding.xxxs,
                ),
            ) {
                // The bold label always comes before the regular one. The xxxxs gap appears only
                // when both are present, because spacedBy spaces between children only.
                if (boldLabel != null) {
                    EDSAppText(
                        text = boldLabel,
                        style = LocalTextStyles.current.label.emphasize.small,
                        color = colors.content,
                    )
                }

                if (label != null) {
                    EDSAppText(
                        text = label,
                        style = LocalTextStyles.current.label.default.small,
                        color = colors.content,
                    )
                }
            }
        }
    }
}

/**
 * Each variant maps to one numbered token style, and background, border and text all come from
 * that same style. RED uses styleOne, ORANGE styleTwo, GREEN styleThree and BLACK styleFour. The
 * when is used as an expression with no else branch, so a new variant will not compile until it
 * gets a branch here.
 */
@Composable
private fun EDSAppTagPromotionColorVariant.colors(): EDSAppTagPromotionColors {
    val promotionColors = LocalColors.current.tag.promo

    return when (this) {
        EDSAppTagPromotionColorVariant.RED -> {
            EDSAppTagPromotionColors(
                background = promotionColors.background.styleOne,
                border = promotionColors.border.styleOne,
                content = promotionColors.text.styleOne,
            )
        }
        EDSAppTagPromotionColorVariant.ORANGE -> {
            EDSAppTagPromotionColors(
                background = promotionColors.background.styleTwo,
                border = promotionColors.border.styleTwo,
                content = promotionColors.text.styleTwo,
            )
        }
        EDSAppTagPromotionColorVariant.GREEN -> {
            EDSAppTagPromotionColors(
                background = promotionColors.background.styleThree,
                border = promotionColors.border.styleThree,
                content = promotionColors.text.styleThree,
            )
        }
        EDSAppTagPromotionColorVariant.BLACK -> {
            EDSAppTagPromotionColors(
                background = promotionColors.background.styleFour,
                border = promotionColors.border.styleFour,
                content = promotionColors.text.styleFour,
            )
        }
    }
}

/**
 * The four color previews differ only in variant and label text, and each renders the tag inside
 * EDSAppTheme.
 */
@ScreenshotTest
@Composable
internal fun Preview_EDSAppTagPromotion_Red() {
    EDSAppTheme {
        EDSAppTagPromotion(
            colorVariant = EDSAppTagPromotionColorVariant.RED,
            label = "RED",
        )
    }
}

@ScreenshotTest
@Composable
internal fun Preview_EDSAppTagPromotion_Orange() {
    EDSAppTheme {
        EDSAppTagPromotion(
            colorVariant = EDSAppTagPromotionColorVariant.ORANGE,
            label = "ORANGE",
        )
    }
}

@ScreenshotTest
@Composable
internal fun Preview_EDSAppTagPromotion_Green() {
    EDSAppTheme {
        EDSAppTagPromotion(
            colorVariant = EDSAppTagPromotionColorVariant.GREEN,
            label = "GREEN",
        )
    }
}

@ScreenshotTest
@Composable
internal fun Preview_EDSAppTagPromotion_Black() {
    EDSAppTheme {
        EDSAppTagPromotion(
            colorVariant = EDSAppTagPromotionColorVariant.BLACK,
            label = "BLACK",
        )
    }
}

@ScreenshotTest
@Composable
internal fun Preview_EDSAppTagPromotion_WithIcon() {
    // painterResource is itself composable, so the icon is loaded inline in the argument list
    // during composition.
    EDSAppTheme {
        EDSAppTagPromotion(
            colorVariant = EDSAppTagPromotionColorVariant.RED,
            boldLabel = "Limited:",
            label = "Offer",
            icon = painterResource(R.drawable.ic_rating_star),
        )
    }
}
