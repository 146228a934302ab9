package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTarget

/** Quick tile target for a campaign. */
data class CampaignTarget(val target: ExploreFeedCampaignTarget) : QuickTileTarget
