/*
 * Fee hint kinds; the mapper matches them by exact name.
 */
package com.dravirix.moa.shared.features.timeslots.api.models.eventseries.feeinfo

enum class FeeHint {
    WITHOUT,
    COMMISSION,
    PRICE_HINT,
}
