package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

/**
 * The id of a price category of a timeslot.
 */
@JvmInline
value class TimeslotsPriceCategoryId(val value: String)
