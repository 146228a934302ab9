package com.dravirix.moa.wallet.api.liveevent.models.event

/**
 * Event status as stored in eventSQL.eventStatus (the ECS status values); unknown values map to
 * [unknown].
 */
enum class EventStatus(val value: String) {
    unknown("unknown"),
    canceled("canceled"),
    available("available"),
    undeliverable("undeliverable"),
    soldOut("sold_out"),
    noAmount("no_amount"),
    beforeOnsale("before_onsale"),
    afterOnsale("after_onsale"),
    onlyForClubMember("only_for_club_member"),
    postponed("postponed");

    companion object {
        fun from(value: String?): EventStatus = entries.firstOrNull { it.value == value } ?: unknown
    }
}
