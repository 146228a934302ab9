package com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models

/**
 * A promotion code as the user typed it.
 */
@JvmInline
value class PromotionCode(val raw: String)
