/*
 * Lays out a section heading row: a weighted text column holding the title and an optional
 * subtitle, followed by either caller-supplied trailing content or, when a click callback is
 * given, a chevron or label action. rememberSectionTitleStyle turns the type into one style
 * bundle, which sets the text styles, line gap, top padding, minimum height and uppercasing used
 * by the column. The action is dispatched on its style to one of two private buttons. Each button
 * finds its colors from its enabled flag and from the pressed state of its own interaction source.
 * Text minimum heights come from each style's line height converted to dp, and three previews
 * render the variants under the theme, including a forced color scheme.
 */
package com.dravirix.moa.android.core.ui.composables.sectiontitle

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dravirix.moa.android.core.ui.composables.background.EDSDSBackground
import com.dravirix.moa.android.core.ui.composables.background.EDSDSBackgroundDefaults
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Per-type floors for the row height; defaultMinSize only sets a minimum, so wrapped titles or
 * long subtitles still grow the row past these values.
 */
private val DefaultPrimaryMinHeight = 60.dp
private val DefaultSecondaryMinHeight = 52.dp
private val ClusterPrimaryMinHeight = 80.dp
/**
 * ActionSize is both sides of the chevron circle and the minimum width and height of the label
 * button; a 20dp icon centered in the 36dp circle leaves 8dp on each side.
 */
private val ActionSize = 36.dp
private val ActionIconSize = 20.dp
/**
 * Applied to the subtitle through TextStyle.copy, so it replaces the subtitle style's own letter
 * spacing while keeping every other attribute.
 */
private val SubtitleLetterSpacing = 0.25.sp

/**
 * Section title block with optional subtitle and trailing action.
 *
 * Supports:
 * - DEFAULT_PRIMARY, DEFAULT_SECONDARY, CLUSTER_PRIMARY type variants
 * - Optional subtitle text
 * - ICON (chevron) and LABEL action styles
 *
 * @param title Title text
 * @param subtitle Optional subtitle text
 * @param onActionClick Callback invoked when the action is tapped
 * @param sectionTitleType Visual variant
 * @param actionStyle Icon (chevron) or LABEL (button label) action style
 * @param actionLabel Label text shown in [EDSAppSectionTitleActionStyle.LABEL]
 * @param actionEnabled Enables/disables the action
 */
@Composable
fun EDSAppSectionTitle(
    title: String,
    subtitle: String? = null,
    onActionClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    sectionTitleType: EDSAppSectionTitleType = EDSAppSectionTitleType.DEFAULT_PRIMARY,
    actionStyle: EDSAppSectionTitleActionStyle = EDSAppSectionTitleActionStyle.ICON,
    actionLabel: String = "Label",
    actionContentDescription: String? = null,
    actionEnabled: Boolean = true,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    val colors = LocalColors.current
    // Rebuilt from composition locals on each recomposition, so a theme change immediately yields
    // new text styles and dimensions.
    val style = rememberSectionTitleStyle(sectionTitleType)

    // Top alignment keeps the action level with the first title line instead of centering it
    // against a multi-line title and subtitle block.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = style.minHeight),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.sm),
        verticalAlignment = Alignment.Top,
    ) {
        // Remembering the lambda hands the semantics modifier the same instance across
        // recompositions; heading() lets accessibility services treat the merged title and
        // subtitle as a heading.
        val headingSemantics: SemanticsPropertyReceiver.() -> Unit = remember {
            {
                heading()
            }
        }
        // weight(1f) gives the text the width left over after the action, so long titles wrap
        // instead of pushing the action off screen; mergeDescendants makes title and subtitle read
        // as one node.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = style.topPadding)
                .semantics(mergeDescendants = true, properties = headingSemantics),
            verticalArrangement = Arrangement.spacedBy(style.verticalTextSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The minimum height reserves one full line even for short glyphs; for example, a
            // 24.sp line height gives 24dp at font scale 1.0 and 31.2dp at 1.3. Only
            // CLUSTER_PRIMARY sets allCaps.
            EDSAppText(
                text = title,
                style = style.titleStyle,
                modifier = Modifier.defaultMinSize(
                    minHeight = style.titleStyle.lineHeightAsDp(),
                ),
                color = colors.content.primary,
                allCaps = style.titleUppercase,
            )

            // With a null subtitle no second text is emitted, and spacedBy adds no gap because it
            // only spaces between existing children.
            subtitle?.let { subtitleText ->
                EDSAppText(
                    text = subtitleText,
                    style = style.subtitleStyle.copy(letterSpacing = SubtitleLetterSpacing),
                    modifier = Modifier.defaultMinSize(
                        minHeight = style.subtitleStyle.lineHeightAsDp(),
                    ),
                    color = colors.content.secondary,
                )
            }
        }

        // Trailing content takes precedence: when it is supplied, onActionClick, actionStyle,
        // actionLabel, actionEnabled and actionContentDescription are all ignored.
        if (trailingContent != null) {
            trailingContent()
        } else {
            // With neither trailing content nor a callback, the row has no trailing element and
            // the text column fills the full width.
            onActionClick?.let { action ->
                EDSAppSectionTitleAction(
                    onActionClick = action,
                    actionEnabled = actionEnabled,
                    actionStyle = actionStyle,
                    actionLabel = actionLabel,
                    actionContentDescription = actionContentDescription,
                )
            }
        }
    }
}

/**
 * Builds a new style from the current theme locals on every call. The when is an expression over
 * the enum, so adding a type without a branch fails to compile.
 */
@Composable
private fun rememberSectionTitleStyle(
    type: EDSAppSectionTitleType,
): EDSAppSectionTitleStyle {
    return when (type) {
        // Small emphasized title, xxxs gap between title and subtitle, no top offset and a 60dp
        // floor.
        EDSAppSectionTitleType.DEFAULT_PRIMARY -> EDSAppSectionTitleStyle(
            titleStyle = LocalTextStyles.current.title.emphasize.small,
            subtitleStyle = LocalTextStyles.current.subtitle.default.small,
            titleUppercase = false,
            verticalTextSpacing = LocalDimens.current.container.padding.xxxs,
            topPadding = LocalDimens.current.container.padding.none,
            minHeight = DefaultPrimaryMinHeight,
        )

        // Differs from primary only in a smaller xxSmall title, a wider xxs line gap and a 52dp
        // floor.
        EDSAppSectionTitleType.DEFAULT_SECONDARY -> EDSAppSectionTitleStyle(
            titleStyle = LocalTextStyles.current.title.emphasize.xxSmall,
            subtitleStyle = LocalTextStyles.current.subtitle.default.small,
            titleUppercase = false,
            verticalTextSpacing = LocalDimens.current.container.padding.xxs,
            topPadding = LocalDimens.current.container.padding.none,
            minHeight = DefaultSecondaryMinHeight,
        )

        // Large uppercase display title with a medium subtitle and no gap between them; gap.xs
        // pushes the text down within an 80dp floor.
        EDSAppSectionTitleType.CLUSTER_PRIMARY -> EDSAppSectionTitleStyle(
            titleStyle = LocalTextStyles.current.display.default.large,
            subtitleStyle = LocalTextStyles.current.subtitle.default.medium,
            titleUppercase = true,
            verticalTextSpacing = LocalDimens.current.container.padding.none,
            topPadding = LocalDimens.current.container.gap.xs,
            minHeight = ClusterPrimaryMinHeight,
        )
    }
}

/**
 * Only reached with a non-null callback, because the caller unwraps onActionClick before calling.
 */
@Composable
private fun EDSAppSectionTitleAction(
    onActionClick: () -> Unit,
    actionEnabled: Boolean,
    actionStyle: EDSAppSectionTitleActionStyle,
    actionLabel: String,
    actionContentDescription: String?,
) {
    when (actionStyle) {
        EDSAppSectionTitleActionStyle.ICON -> {
            EDSAppSectionTitleChevronButton(
                onActionClick = onActionClick,
                actionEnabled = actionEnabled,
                actionContentDescription = actionContentDescription,
            )
        }

        EDSAppSectionTitleActionStyle.LABEL -> {
            EDSAppSectionTitleLabelButton(
                actionLabel = actionLabel,
                onActionClick = onActionClick,
                actionEnabled = actionEnabled,
                actionContentDescription = actionContentDescription,
            )
        }

    }
}

/**
 * Disabled is checked before pressed in both color choices, so an inactive button never shows
 * pressed colors.
 */
@Composable
private fun EDSAppSectionTitleChevronButton(
    onActionClick: () -> Unit,
    actionEnabled: Boolean,
    actionContentDescription: String?,
) {
    val colors = LocalColors.current
    // The same remembered source is passed to clickable and observed here, so a press recolors the
    // background and tint for as long as it lasts.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val backgroundColor = when {
        !actionEnabled-> colors.action.subtle.background.inactive.default
        isPressed -> colors.action.subtle.background.selectable.pressed
        else -> colors.action.subtle.background.selectable.default
    }

    val iconTint = when {
        !actionEnabled -> colors.action.subtle.content.inactive.default
        isPressed -> colors.action.subtle.content.selectable.pressed
        else -> colors.action.subtle.content.selectable.default
    }

    // clip comes first so the background and the click indication drawn by later modifiers stay
    // inside the theme's full shape; enabled = false stops clicks and leaves the inactive colors
    // showing.
    Box(
        modifier = Modifier
            .clip(LocalShapes.current.full)
            .size(ActionSize)
            .background(color = backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = actionEnabled,
                onClick = onActionClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The drop-down icon is rotated a quarter turn counter-clockwise and tinted with the state
        // color chosen above.
        EDSAppIcon(
            modifier = Modifier
                .size(ActionIconSize)
                .rotate(-90f),
            icon = LocalIcons.current.action.dropDown,
            contentDescription = actionContentDescription,
            tint = iconTint,
        )
    }
}

/**
 * Follows the same disabled-then-pressed color order as the chevron, using mono primary button
 * tokens for background and label.
 */
@Composable
private fun EDSAppSectionTitleLabelButton(
    actionLabel: String,
    onActionClick: () -> Unit,
    actionEnabled: Boolean,
    actionContentDescription: String?,
) {
    val colors = LocalColors.current
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val backgroundColor = when {
        !actionEnabled -> colors.button.mono.primary.background.inactive
        isPressed -> colors.button.mono.primary.background.pressed
        else -> colors.button.mono.primary.background.default
    }

    val labelColor = when {
        !actionEnabled -> colors.button.mono.primary.content.inactive
        isPressed -> colors.button.mono.primary.content.pressed
        else -> colors.button.mono.primary.content.default
    }
    // Keyed on the description so the lambda is rebuilt only when it changes; when it is null, no
    // content description is set and the label text stays the spoken content.
    val contentDescriptionSemantics: SemanticsPropertyReceiver.() -> Unit = remember(actionContentDescription) {
        {
            actionContentDescription?.let { contentDescription = it }
        }
    }

    // The minimum size guarantees at least a 36x36dp target for short labels. Padding comes after
    // clickable, so it lies inside the tappable area and insets the label from the shape's edge.
    Box(
        modifier = Modifier
            .defaultMinSize(minWidth = ActionSize, minHeight = ActionSize)
            .clip(LocalShapes.current.full)
            .background(color = backgroundColor)
            .semantics(properties = contentDescriptionSemantics)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = actionEnabled,
                onClick = onActionClick,
            )
            .padding(
                horizontal = LocalDimens.current.container.padding.xxs,
                vertical = LocalDimens.current.container.padding.xxs,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The label gets no defaultMinSize; the surrounding Box's minimum size and padding set the
        // button's footprint.
        EDSAppText(
            text = actionLabel,
            style = LocalTextStyles.current.label.emphasize.medium,
            color = labelColor,
        )
    }
}

/**
 * Converts the style's line height through the current density. An unspecified line height gives
 * 0dp, so the caller's defaultMinSize then imposes no floor.
 */
@Composable
private fun TextStyle.lineHeightAsDp(): Dp {
    return if (lineHeight != TextUnit.Unspecified) {
        with(LocalDensity.current) { lineHeight.toDp() }
    } else {
        0.dp
    }
}

/**
 * Shows each type with a subtitle and the default ICON action on a primary level-1 background.
 */
@Preview("Section Title - Icon Action")
@Composable
private fun Preview_EDSAppSectionTitle_IconVariants() {
    EDSAppTheme {
        EDSDSBackground(backgroundType = EDSDSBackgroundDefaults.PRIMARY_LEVEL_1) {
            Column(
                modifier = Modifier.padding(bottom = LocalDimens.current.page.padding.xxs),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
            ) {
                EDSAppSectionTitle(
                    title = "Section Title Default Primary",
                    subtitle = "Subtitle text",
                    onActionClick = {},
                )
                EDSAppSectionTitle(
                    title = "Section Title Default Secondary",
                    subtitle = "Subtitle text",
                    onActionClick = {},
                    sectionTitleType = EDSAppSectionTitleType.DEFAULT_SECONDARY,
                )
                EDSAppSectionTitle(
                    title = "Section Title Cluster Primary",
                    subtitle = "Subtitle text",
                    onActionClick = {},
                    sectionTitleType = EDSAppSectionTitleType.CLUSTER_PRIMARY,
                )
            }
        }
    }
}

/**
 * Shows LABEL actions, including a long wrapping cluster title and a disabled action that uses the
 * inactive colors.
 */
@Preview("Section Title - Label Action")
@Composable
private fun Preview_EDSAppSectionTitle_LabelVariants() {
    EDSAppTheme {
        EDSDSBackground(backgroundType = EDSDSBackgroundDefaults.SECONDARY_LEVEL_1) {
            Column(
                modifier = Modifier.padding(bottom = LocalDimens.current.page.padding.xxs),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
            ) {
                EDSAppSectionTitle(
                    title = "Section Title",
                    subtitle = "Subtitle text",
                    sectionTitleType = EDSAppSectionTitleType.DEFAULT_PRIMARY,
                    onActionClick = {},
                    actionStyle = EDSAppSectionTitleActionStyle.LABEL,
                    actionLabel = "LABEL",
                )
                // The long title and subtitle test wrapping: the weighted column keeps the label
                // button visible while the text grows beyond the 80dp floor.
                EDSAppSectionTitle(
                    title = "Hero Section Title Lorem Ipsum Dolor Sit Amet Consectetur",
                    subtitle = "Subtitle text: Lorem Ipsum Dolor Sit Amet Etiam accumsan, sem nec posuere placerat",
                    sectionTitleType = EDSAppSectionTitleType.CLUSTER_PRIMARY,
                    onActionClick = {},
                    actionStyle = EDSAppSectionTitleActionStyle.LABEL,
                    actionLabel = "LABEL",
                )
                // Action LABEL Enabled false
                EDSAppSectionTitle(
                    title = "Hero Section Title",
                    subtitle = "Hero subtitle text",
                    sectionTitleType = EDSAppSectionTitleType.CLUSTER_PRIMARY,
                    onActionClick = {},
                    actionStyle = EDSAppSectionTitleActionStyle.LABEL,
                    actionLabel = "LABEL",
                    actionEnabled = false,
                )
            }
        }
    }
}

/**
 * Forces an alternate color scheme and tags the background with testTag, so tests can find this
 * preview's root by that tag.
 */
@Preview("Section Title - Encore")
@Composable
private fun Preview_EDSAppSectionTitle_Encore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        EDSDSBackground(
            backgroundType = EDSDSBackgroundDefaults.SECONDARY_LEVEL_1,
            modifier = Modifier.testTag("encore"),
        ) {
            Column(
                modifier = Modifier.padding(bottom = LocalDimens.current.page.padding.xxs),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
            ) {
                EDSAppSectionTitle(
                    title = "Section Title Default Primary",
                    subtitle = "Subtitle text",
                    onActionClick = {},
                )
                EDSAppSectionTitle(
                    title = "Section Title Default Secondary",
                    subtitle = "Subtitle text",
                    onActionClick = {},
                    sectionTitleType = EDSAppSectionTitleType.DEFAULT_SECONDARY,
                )
                EDSAppSectionTitle(
                    title = "Section Title Cluster Primary",
                    subtitle = "Subtitle text",
                    sectionTitleType = EDSAppSectionTitleType.CLUSTER_PRIMARY,
                    onActionClick = {},
                    actionStyle = EDSAppSectionTitleActionStyle.LABEL,
                    actionLabel = "LABEL",
                )
            }
        }
    }
}
