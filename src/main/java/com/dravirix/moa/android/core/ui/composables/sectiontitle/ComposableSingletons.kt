/*
 * Provides three ready-made composable lambdas that render sample EDSAppSectionTitle instances
 * with placeholder text and empty click actions. The two list lambdas each stack three titles in a
 * full-width Column. That Column takes its background, padding and gap from the LocalColors and
 * LocalDimens theme tokens, read through .current at composition time. The third lambda renders
 * one bare title with no container.
 */
package com.dravirix.moa.android.core.ui.composables.sectiontitle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/**
 * Object for caching `@Composable` lambda expressions used in [EDSAppSectionTitle] compose preview
 *
 * This object contains lambdas that are used to generate previews in the Compose description of [EDSAppSectionTitle].
 */
internal object ComposableSingletons {
    /**
     * Shows the ICON action style. No label argument is passed here, because this style displays
     * an icon rather than text.
     */
    val iconActionTitles: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalColors.current.page.background.primary)
                .padding(LocalDimens.current.container.padding.md),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.lg),
        ) {
            // The three calls differ only in style and run DEFAULT_PRIMARY, DEFAULT_SECONDARY,
            // CLUSTER_PRIMARY; labelActionTitles repeats the same order.
            EDSAppSectionTitle(
                title = "Label",
                subtitle = "Subline Text",
                clickAction = {},
                style = EDSAppSectionTitleType.DEFAULT_PRIMARY,
                actionStyle = EDSAppSectionTitleActionStyle.ICON,
            )
            EDSAppSectionTitle(
                title = "Label",
                subtitle = "Subline Text",
                clickAction = {},
                style = EDSAppSectionTitleType.DEFAULT_SECONDARY,
                actionStyle = EDSAppSectionTitleActionStyle.ICON,
            )
            EDSAppSectionTitle(
                title = "Label",
                subtitle = "Subline Text",
                clickAction = {},
                style = EDSAppSectionTitleType.CLUSTER_PRIMARY,
                actionStyle = EDSAppSectionTitleActionStyle.ICON,
            )
        }
    }

    /**
     * Mirrors iconActionTitles with the LABEL action style. Each call also passes label, which
     * supplies the text shown as the action.
     */
    val labelActionTitles: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalColors.current.page.background.primary)
                .padding(LocalDimens.current.container.padding.md),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.lg),
        ) {
            // The label text is the same placeholder "Label" as the title, so the two strings
            // cannot be told apart in the rendered output.
            EDSAppSectionTitle(
                title = "Label",
                subtitle = "Subline Text",
                clickAction = {},
                style = EDSAppSectionTitleType.DEFAULT_PRIMARY,
                actionStyle = EDSAppSectionTitleActionStyle.LABEL,
                label = "Label",
            )
            EDSAppSectionTitle(
                title = "Label",
                subtitle = "Subline Text",
                clickAction = {},
                style = EDSAppSectionTitleType.DEFAULT_SECONDARY,
                actionStyle = EDSAppSectionTitleActionStyle.LABEL,
                label = "Label",
            )
            EDSAppSectionTitle(
                title = "Label",
                subtitle = "Subline Text",
                clickAction = {},
                style = EDSAppSectionTitleType.CLUSTER_PRIMARY,
                actionStyle = EDSAppSectionTitleActionStyle.LABEL,
                label = "Label",
            )
        }
    }

    /**
     * Has no Column wrapper, so no theme background, padding or spacing is applied, and the title
     * sits directly on whatever surface hosts it.
     */
    val clusterPrimaryLabelTitle: @Composable () -> Unit = {
        EDSAppSectionTitle(
            title = "Label",
            subtitle = "Subline Text",
            clickAction = {},
            style = EDSAppSectionTitleType.CLUSTER_PRIMARY,
            actionStyle = EDSAppSectionTitleActionStyle.LABEL,
            label = "Label",
        )
    }
}
