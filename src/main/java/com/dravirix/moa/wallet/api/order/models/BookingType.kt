/*
 * Defines booking types, each tied to an integer code used for lookup.
 */
package com.dravirix.moa.wallet.api.order.models

public enum class BookingType(public val value: Int) {
    UNDEFINED(0),
    BEST_SEAT(1),
    SEAT_MAP(2),
    RESALE(3),
    REPERSONALIZATION(4),
    EXTERNAL_RESERVATION(5),
    AFTERSALES(6);

    public companion object {
        /**
         * A null code or an unmatched one, such as 9, returns null.
         */
        public fun from(value: Int?): BookingType? = value?.let { entries.find { it.value == value } }
    }
}
