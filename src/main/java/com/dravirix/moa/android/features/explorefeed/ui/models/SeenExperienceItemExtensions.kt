/*
 * JvmName sets the Java class holding these functions to SeenExperienceItemKt.
 */
@file:JvmName("SeenExperienceItemKt")

package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem

/**
 * Unwraps the UI model, so index 3 yields (domainItem, 3).
 */
fun SeenExperienceItem.indexedItem(): Pair<ExploreFeedExperienceItem, Int> = experienceItem.domainItem to index
