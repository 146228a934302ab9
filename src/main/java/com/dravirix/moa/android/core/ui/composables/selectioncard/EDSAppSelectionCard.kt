/*
 * Draws a tappable square image card with an optional label underneath, and shows whether it is
 * selected. The outer column handles clicks and accessibility, and dims the whole card when it is
 * disabled. Inside it, an outer outlined card draws the selection border. A square inner card
 * frames the asynchronously loaded image. When the card is selected, a checkmark badge sits over
 * the bottom-end corner. All sizes, colors and text styles come from the LocalDimens, LocalColors
 * and LocalTextStyles composition locals, which the previews supply by wrapping the card in
 * EDSAppTheme.
 */
package com.dravirix.moa.android.core.ui.composables.selectioncard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Alpha applied to the whole column, label included, when enabled is false; 0.1 leaves the card
 * faint but still visible.
 */
private const val DISABLED_OPACITY_ALPHA = .1f

/**
 * The caller owns the selection state: tapping only calls onClick, so the caller must flip
 * isSelected for the border and checkmark to change. A null label removes the text row entirely,
 * and labelMaxLines is unlimited by default.
 */
@Composable
fun EDSAppSelectionCard(
    label: String?,
    imageUrl: String?,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    labelMaxLines: Int = Int.MAX_VALUE,
    cacheImageToMemory: Boolean = true,
    clickLabel: String? = null,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, then the dimming, click handling and semantics. With
    // enabled false, clickable ignores taps, and the alpha still dims everything drawn inside the
    // column.
    Column(
        modifier = modifier
            .then(if (enabled) Modifier else Modifier.alpha(DISABLED_OPACITY_ALPHA))
            .clickable(
                enabled = enabled,
                onClickLabel = clickLabel,
                role = Role.Button,
                onClick = onClick,
            )
            .semantics(mergeDescendants = true) {
                // mergeDescendants folds the image and label into this single node, so assistive
                // tools read the label together with the selected state.
                this.selected = isSelected
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The stroke width stays the same in both states and only its color switches to
        // transparent when unselected. The fill and content colors are transparent so only the
        // inner card and image show.
        OutlinedCard(
            shape = RoundedCornerShape(LocalDimens.current.container.radius.md),
            colors = CardDefaults.outlinedCardColors(
                containerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                contentColor = Color.Transparent,
                disabledContentColor = Color.Transparent,
            ),
            border = BorderStroke(
                width = LocalDimens.current.container.border.s,
                color = if (isSelected) {
                    LocalColors.current.action.emphasized.border.selected.default
                } else {
                    Color.Transparent
                },
            ),
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // The xxxs padding keeps the inner card inside the outer selection border.
                // aspectRatio(1f, false) takes the width first, so a 111dp-wide card yields a
                // square 111dp minus twice the padding on each side.
                OutlinedCard(
                    modifier = Modifier
                        .padding(all = LocalDimens.current.container.padding.xxxs)
                        .aspectRatio(1f, false),
                    shape = RoundedCornerShape(LocalDimens.current.container.radius.sm),
                    colors = CardDefaults.outlinedCardColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.Transparent,
                    ),
                    border = BorderStroke(
                        width = LocalDimens.current.container.border.xs,
                        color = LocalColors.current.container.border.tertiary,
                    ),
                ) {
                    // The image fills the inner card but is inset by SelectionBorderInset so it
                    // does not cover the tertiary border. It is clipped to the same small radius
                    // as the card.
                    DravirixAsyncImage(
                        url = imageUrl,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(SelectionBorderInset)
                            .clip(RoundedCornerShape(LocalDimens.current.container.radius.sm)),
                        placeholder = R.drawable.img_fallback_square,
                        cacheImageToMemory = cacheImageToMemory,
                    )
                }

                // The Box takes the inner card's size, so BottomEnd places the 32dp badge, padded
                // by xxs, in the image's bottom-right corner.
                if (isSelected) CheckmarkIcon(
                    modifier = Modifier
                        .size(CheckMarkOuterContainerSize)
                        .padding(LocalDimens.current.container.padding.xxs)
                        .align(Alignment.BottomEnd),
                )
            }
        }

        // The horizontal xxxs padding lines the text up with the inner card's inset, and the top
        // gap separates it from the image.
        label?.let {
            EDSAppText(
                style = LocalTextStyles.current.label.emphasize.small,
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalDimens.current.container.padding.xxxs,
                    )
                    .padding(
                        top = LocalDimens.current.container.gap.xxs,
                    ),
                maxLines = labelMaxLines,
                color = LocalColors.current.content.primary,
            )
        }
    }
}

/**
 * Centers a 20dp badge with a 10dp check inside whatever box the caller sizes. The icon has no
 * contentDescription because the parent's semantics already expose the selected state.
 */
@Composable
private fun CheckmarkIcon(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The border is drawn before size and background are applied, so it frames the badge. Both
        // the border and the background use the full radius token.
        Box(
            modifier = Modifier
                .border(
                    width = LocalDimens.current.container.border.xs,
                    color = LocalColors.current.action.emphasized.border.selected.inverted,
                    shape = RoundedCornerShape(LocalDimens.current.container.radius.full),
                )
                .size(CheckMarkIconContainerSize)
                .background(
                    color = LocalColors.current.action.emphasized.background.selected.default,
                    shape = (RoundedCornerShape(LocalDimens.current.container.radius.full)),
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(CheckMarkIconContainerIconSize),
                tint = LocalColors.current.action.emphasized.content.selected.inverted,
            )
        }
    }
}

/**
 * Space between the inner card's border and the image edge.
 */
private val SelectionBorderInset = 1.dp

private val CheckMarkOuterContainerSize = 32.dp

private val CheckMarkIconContainerSize = 20.dp
private val CheckMarkIconContainerIconSize = 10.dp

/**
 * Fixed width applied by every preview below; unlike the other sizes it is not private.
 */
val PreviewCardWidth = 111.dp

/**
 * The three previews cover the unselected, selected and disabled states with the same label and
 * image.
 */
@Preview(name = "Unselected")
@Composable
private fun Preview_EDSApp_SelectionCard_unselected() {
    EDSAppTheme {
        EDSAppSelectionCard(
            label = "Label",
            imageUrl = "https://media.example/images/artist.jpg",
            onClick = {},
            isSelected = false,
            modifier = Modifier.width(PreviewCardWidth),
        )
    }
}

@Preview(name = "Selected")
@Composable
private fun Preview_EDSApp_SelectionCard_selected() {
    EDSAppTheme {
        EDSAppSelectionCard(
            label = "Label",
            imageUrl = "https://media.example/images/artist.jpg",
            onClick = {},
            isSelected = true,
            modifier = Modifier.width(PreviewCardWidth),
        )
    }
}

@Preview(name = "Disabled")
@Composable
private fun Preview_EDSApp_SelectionCard_disabled() {
    // Sets enabled false together with isSelected true, so the disabled preview shows the dimmed
    // border and checkmark as well.
    EDSAppTheme {
        EDSAppSelectionCard(
            label = "Label",
            imageUrl = "https://media.example/images/artist.jpg",
            onClick = {},
            enabled = false,
            isSelected = true,
            modifier = Modifier.width(PreviewCardWidth),
        )
    }
}
