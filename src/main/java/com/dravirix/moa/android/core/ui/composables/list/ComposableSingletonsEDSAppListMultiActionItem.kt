/*
 * Supplies ready-made composable lambdas that fill the slots of EDSAppListMultiActionItem, and
 * whole sample items built from them. Small slot lambdas (controls, icons, text, an image box, an
 * avatar and a promotion tag) are each passed into one of five item previews as leadingContent,
 * trailingContent or tagContent. The previews cover ONE_LINE, TWO_LINE and THREE_LINE_PLUS, with
 * the last used three times: with a thumbnail, with an avatar and no trailing slot, and with a tag
 * inside a bordered column. Colors, text styles and dimensions are read from LocalColors,
 * LocalTextStyles and LocalDimens when a lambda is composed, so they follow whichever theme is in
 * effect there. Every callback is an empty lambda or null and every checked value is a literal, so
 * the controls stay in their given state.
 */
package com.dravirix.moa.android.core.ui.composables.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.chip.EDSAppChip
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.composables.switch_.EDSAppSwitch
import com.dravirix.moa.android.core.ui.composables.tag.EDSAppTagPromotion
import com.dravirix.moa.android.core.ui.composables.tag.EDSAppTagPromotionColorVariant
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

// Preview content slots for EDSAppListMultiActionItem.

internal val previewSwitch: @Composable () -> Unit = {
    EDSAppSwitch(
        checked = false,
        onCheckedChange = { }
    )
}

/**
 * rememberVectorPainter is itself composable, so the painter is created inside the lambda body and
 * kept across recompositions rather than built when the property is initialized.
 */
internal val previewChevronIcon: @Composable () -> Unit = {
    EDSAppIcon(
        painter = rememberVectorPainter(Icons.Default.ChevronRight),
        tint = LocalColors.current.content.secondary
    )
}

/**
 * Pairs a leading switch with a trailing chevron and passes showDivider = false, while still
 * giving an overline to the one-line condition.
 */
internal val oneLineItemPreview: @Composable () -> Unit = {
    EDSAppListMultiActionItem(
        headline = "List item",
        overline = "Overline",
        showDivider = false,
        condition = EDSAppListItemCondition.ONE_LINE,
        leadingContent = previewSwitch,
        trailingContent = previewChevronIcon
    )
}

internal val previewCheckbox: @Composable () -> Unit = {
    EDSAppCheckbox(
        checked = true,
        onCheckedChange = { }
    )
}

/**
 * The chip is enabled through disabled = false, and its click does nothing.
 */
internal val previewChip: @Composable () -> Unit = {
    EDSAppChip(
        label = "Label",
        onClick = { },
        disabled = false
    )
}

/**
 * This is the only preview that passes trailingText, and it leaves showDivider unset, so the
 * component's own default decides the divider here.
 */
internal val twoLineItemPreview: @Composable () -> Unit = {
    EDSAppListMultiActionItem(
        headline = "List item",
        overline = "Overline",
        trailingText = "100+",
        condition = EDSAppListItemCondition.TWO_LINE,
        leadingContent = previewCheckbox,
        trailingContent = previewChip
    )
}

/**
 * Builds a 56 dp square with 8 dp corners; clip comes before background, so the fill is cut to the
 * rounded shape rather than drawn as a full square.
 */
internal val previewImageThumbnail: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(56.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(LocalColors.current.container.background.secondary),
        contentAlignment = Alignment.Center
    ) {
        // The Box's contentAlignment centers this icon inside the thumbnail.
        EDSAppIcon(
            painter = rememberVectorPainter(Icons.Default.Image),
            tint = LocalColors.current.content.secondary
        )
    }
}

/**
 * Fills the trailing slot with accent-colored text instead of a control.
 */
internal val previewFollowText: @Composable () -> Unit = {
    EDSAppText(
        style = LocalTextStyles.current.label.default.large,
        text = "Follow",
        color = LocalColors.current.content.accent
    )
}

/**
 * Uses a supporting line long enough to need THREE_LINE_PLUS, with the thumbnail on the leading
 * side and the text on the trailing side.
 */
internal val threeLinePlusItemPreview: @Composable () -> Unit = {
    EDSAppListMultiActionItem(
        headline = "List item",
        overline = "Overline",
        supportingText = "Supporting line text lorem ipsum dolor sit " +
            "amet, consectetur.",
        condition = EDSAppListItemCondition.THREE_LINE_PLUS,
        leadingContent = previewImageThumbnail,
        trailingContent = previewFollowText
    )
}

/**
 * Builds a 40 dp circle by clipping before the background, then centers a single letter in it.
 */
internal val previewAvatar: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(LocalColors.current.container.background.secondary),
        contentAlignment = Alignment.Center
    ) {
        // The primary content color keeps the letter distinct from the secondary container fill
        // behind it.
        EDSAppText(
            style = LocalTextStyles.current.label.default.large,
            text = "A",
            color = LocalColors.current.content.primary
        )
    }
}

/**
 * Keeps the THREE_LINE_PLUS condition but omits the overline and trailingContent, so only the
 * leading avatar slot is filled.
 */
internal val avatarItemPreview: @Composable () -> Unit = {
    EDSAppListMultiActionItem(
        headline = "List item",
        supportingText = "Supporting line text lorem ipsum dolor sit " +
            "amet, consectetur.",
        showDivider = false,
        condition = EDSAppListItemCondition.THREE_LINE_PLUS,
        leadingContent = previewAvatar
    )
}

/**
 * Passes enabled = false together with a null onCheckedChange, so this checkbox has no change
 * callback at all.
 */
internal val previewDisabledCheckbox: @Composable () -> Unit = {
    EDSAppCheckbox(
        checked = false,
        onCheckedChange = null,
        enabled = false
    )
}

/**
 * Uses the BLACK color variant with a fixed message as the tag content.
 */
internal val previewResaleTag: @Composable () -> Unit = {
    EDSAppTagPromotion(
        colorVariant = EDSAppTagPromotionColorVariant.BLACK,
        content = "This ticket cannot be resold."
    )
}

/**
 * Border width, border color and corner radius all come from theme tokens, so the frame around the
 * item follows LocalDimens and LocalColors.
 */
internal val taggedItemPreview: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = LocalDimens.current.container.border.xs,
                color = LocalColors.current.container.border.tertiary,
                shape = RoundedCornerShape(LocalDimens.current.container.radius.lg)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is the only preview that fills tagContent and passes selected = false explicitly,
        // and it leaves the trailing slot empty.
        EDSAppListMultiActionItem(
            headline = "List item",
            overline = "Overline",
            supportingText = "John Doe",
            selected = false,
            showDivider = false,
            condition = EDSAppListItemCondition.THREE_LINE_PLUS,
            leadingContent = previewDisabledCheckbox,
            tagContent = previewResaleTag
        )
    }
}
