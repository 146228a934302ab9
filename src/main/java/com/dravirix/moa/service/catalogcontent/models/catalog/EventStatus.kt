/*
 * Event states, each paired with its lowercase string form.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

enum class EventStatus(val value: String) {
    UNKNOWN("unknown"),
    CANCELED("canceled"),
    AVAILABLE("available"),
    UNDELIVERABLE("undeliverable"),
    SOLD_OUT("sold_out"),
    NO_AMOUNT("no_amount"),
    BEFORE_ONSALE("before_onsale"),
    AFTER_ONSALE("after_onsale"),
    ONLY_FOR_CLUB_MEMBER("only_for_club_member"),
    POSTPONED("postponed");

    /**
     * Lookup is exact and case-sensitive: from("sold_out") gives SOLD_OUT, while from("SOLD_OUT")
     * finds nothing.
     */
    companion object {
        /** Throws NoSuchElementException for a value that is not listed. */
        fun from(value: String): EventStatus = entries.first { it.value == value }
    }
}
