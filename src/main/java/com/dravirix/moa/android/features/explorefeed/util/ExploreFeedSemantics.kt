package com.dravirix.moa.android.features.explorefeed.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

/**
 * Tags a feed cell for UI tests with its swim group layout and card style, e.g.
 * "LIGHT_CAMPAIGN_INAPP_BANNER".
 */
fun Modifier.addExploreFeedSemantics(
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    cardStyle: String,
): Modifier = testTag("${swimGroupType.name}_$cardStyle")
