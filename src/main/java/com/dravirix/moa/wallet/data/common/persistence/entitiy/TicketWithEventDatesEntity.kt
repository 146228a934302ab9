/*
 * Pairs a ticket entity with nullable init and ecs start dates, end dates and time zone strings.
 */
package com.dravirix.moa.wallet.data.common.persistence.entitiy

data class TicketWithEventDatesEntity(
    val ticketEntity: TicketEntity,
    val initStartDate: String?,
    val initEndDate: String?,
    val ecsStartDate: String?,
    val ecsEndDate: String?,
    val initTimeZone: String?,
    val ecsTimezone: String?
)
