/*
 * Holds one day's length in milliseconds as a shared constant.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Duration conversion gives 86,400,000 (24 × 60 × 60 × 1000).
 */
internal val DAY_IN_MILLIS = 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds
