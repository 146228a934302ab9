/*
 * Defines original ticket states by integer code; the codes are not contiguous and jump from 1 to
 * 61 and from 77 to 80.
 */
package com.dravirix.moa.wallet.api.order.models

public enum class OriginalTicketState(public val value: Int) {
    UNKNOWN(-1),
    NOT_BOOKED(0),
    BOOKED(1),
    NOT_CANCELED_NO_CANCELLATION_ALLOWED(61),
    NOT_CANCELED_LOW_DEMAND(62),
    NOT_CANCELED_HIGH_DEMAND(63),
    APPROVAL_REQUESTED(64),
    SENT_FOR_APPROVAL(65),
    CANCELED_IN_TDL(66),
    CANCELED_SENT_TO_ORGANIZER(67),
    NOT_CANCELED_ORGANIZER_SHOULD_REFUND(68),
    RETURNED_TO_CUSTOMER(69),
    IN_OWN_INVENTORY(70),
    WRITE_OFF_REQUESTED(71),
    WRITTEN_OFF(72),
    RESOLD(73),
    INVENTORY_DIFFERENCE_WRITE_OFF(74),
    CANCELED_RESALE_SYSTEM(75),
    CANCELED_REPERSONALISED(76),
    SWAPPED(77),
    RESERVED(80),
    CANCELED(99);

    public companion object {
        /**
         * A null code yields null, but a non-null code with no match, such as 78, falls back to
         * UNKNOWN, unlike BookingType.from.
         */
        public fun from(value: Int?): OriginalTicketState? =
            value?.let { entries.find { it.value == value } ?: UNKNOWN }
    }
}
