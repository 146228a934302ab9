package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventTarget

/** Quick tile target for an event. */
data class EventTarget(val target: ExploreFeedEventTarget) : QuickTileTarget
