/*
 * Draws a card with an optional title and an optional body, whose border and fill are chosen by an
 * InfoCardType. EDSAppInfoCard gets an InfoCardColors pair from the private
 * determineInfoCardColors mapper and passes it into a Material 3 Card. The text color comes from
 * the theme's primary content token for every type. Shapes, spacing, colors and text styles are
 * all read from composition locals, and the preview wraps the card in EDSAppTheme.
 */
package com.dravirix.moa.android.core.ui.composables.infocard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.composables.text.html.HtmlTextView
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppColorPrimitives
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Info Card, for use with important information for the user.
 */
@Composable
fun EDSAppInfoCard(
    title: String,
    content: String,
    modifier: Modifier = Modifier,
    type: InfoCardType = InfoCardType.DEFAULT,
) {
    val backgroundColor = determineInfoCardColors(type)
    // Only the fill and the border change with the type, so text keeps the same color on every
    // type.
    Card(
        modifier = modifier,
        shape = LocalShapes.current.sm,
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor.backgroundColor,
            contentColor = LocalColors.current.content.primary,
        ),
        border = BorderStroke(
            LocalDimens.current.container.border.xs,
            backgroundColor.borderColor,
        ),
    ) {
        // The spacing adds up: with both texts, the arrangement puts an xxxs gap on each side of
        // the spacer, so title and body sit three xxxs apart.
        Column(
            modifier = Modifier.padding(LocalDimens.current.container.padding.xs),
            verticalArrangement = Arrangement.spacedBy(
                LocalDimens.current.container.gap.xxxs,
                Alignment.Top,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty string hides its part; if both title and content are empty, the card draws
            // only its border and padding.
            if (title.isNotEmpty()) {
                EDSAppText(
                    style = LocalTextStyles.current.paragraph.emphasize.small,
                    text = title,
                )
            }
            // The spacer is added only when both parts are shown, so a lone title or a lone body
            // gets no extra space.
            if (title.isNotEmpty() && content.isNotEmpty()) {
                VerticalSpacer(LocalDimens.current.container.gap.xxxs)
            }
            // The body goes to HtmlTextView, while the title goes to EDSAppText.
            if (content.isNotEmpty()) {
                HtmlTextView(
                    text = content,
                    style = LocalTextStyles.current.paragraph.default.small,
                )
            }
        }
    }
}

/**
 * Determines the colors for the info card based on the provided info card type.
 *
 * @param type The type of the info card.
 * @return The colors for the info card.
 */
@Composable
private fun determineInfoCardColors(type: InfoCardType): InfoCardColors =
    when (type) {
        // This is an expression when over an enum with no else branch, so a new InfoCardType value
        // will not compile until it gets a branch here. DEFAULT has a transparent fill, and its
        // border uses the primary container background token rather than a border token.
        InfoCardType.DEFAULT -> {
            InfoCardColors(
                borderColor = LocalColors.current.container.background.primary,
                backgroundColor = EDSAppColorPrimitives.Base.transparent,
            )
        }
        // INVERTED and each later type pair the border and background tokens of the same name.
        InfoCardType.INVERTED -> {
            InfoCardColors(
                borderColor = LocalColors.current.container.border.secondary,
                backgroundColor = LocalColors.current.container.background.secondary,
            )
        }
        InfoCardType.INFO -> {
            InfoCardColors(
                borderColor = LocalColors.current.container.border.info,
                backgroundColor = LocalColors.current.container.background.info,
            )
        }
        InfoCardType.WARNING -> {
            InfoCardColors(
                borderColor = LocalColors.current.container.border.warning,
                backgroundColor = LocalColors.current.container.background.warning,
            )
        }
        InfoCardType.DANGER -> {
            InfoCardColors(
                borderColor = LocalColors.current.container.border.danger,
                backgroundColor = LocalColors.current.container.background.danger,
            )
        }
        InfoCardType.SUCCESS -> {
            InfoCardColors(
                borderColor = LocalColors.current.container.border.success,
                backgroundColor = LocalColors.current.container.background.success,
            )
        }
    }

/**
 * One preview is rendered for each value that InfoCardTypePreviewProvider yields.
 */
@Preview
@Composable
private fun InfoCardPreview(
    @PreviewParameter(InfoCardTypePreviewProvider::class) type: InfoCardType,
) {
    EDSAppTheme {
        Column(
            modifier = Modifier.padding(LocalDimens.current.container.padding.md),
            verticalArrangement =
                Arrangement.spacedBy(
                    LocalDimens.current.container.gap.md,
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is the enum constant's name, so WARNING gives the title "WARNING" and the
            // body "This is a WARNING info card."
            EDSAppInfoCard(
                title = type.name,
                content = "This is a ${type.name} info card.",
                type = type,
            )
        }
    }
}
