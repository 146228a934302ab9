package com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state

/**
 * The teaser of a promotion with the link to its terms.
 */
data class TimeslotPromotionInfoUiModel(
    val headline: String?,
    val teaser: String?,
    val termsLink: String?,
)
