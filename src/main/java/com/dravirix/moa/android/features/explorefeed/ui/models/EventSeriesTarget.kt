package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventSeriesTarget

/** Quick tile target for an event series. */
data class EventSeriesTarget(val target: ExploreFeedEventSeriesTarget) : QuickTileTarget
