package com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedArtist

/** Items tracked as teasers (select_item / view_item_list): event series, events and artists. */
sealed interface ExploreFeedTeaserItem {
    val teaserId: String
    val teaserName: String
    val artist: ExploreFeedArtist?
}
