/*
 * Turns orders into labelled info blocks for display and passes order queries through to the
 * injected repository. Watching orders and finding one by id hand the call straight to
 * OrderRepository, while getOrderInfo builds a headline with rows for order date, order id and
 * ticket quantity. The repository is the only state the class holds.
 */
package com.dravirix.moa.wallet.domain.order

import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.order.OrderService
import com.dravirix.moa.wallet.api.order.models.Order
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoElement
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoWrapper

import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime

/**
 * class which implements the operations for orders
 */
internal class OrderServiceImpl(
    private val orderRepository: OrderRepository,
) : OrderService {

    /**
     * The repository's flow is returned untouched, so when and what it emits is decided there.
     */
    override fun watchOrdersForEvent(tdlEventId: String): Flow<List<Order>> {
        return orderRepository.watchOrdersForEvent(tdlEventId)
    }

    override fun getOrderInfo(order: Order?): TicketInfoWrapper? {
        // Stays null only when no order is given; any non-null order yields three rows.
        var ticketInfoWrapper: TicketInfoWrapper? = null
        if (order != null) {
            val ticketInfoList: MutableList<TicketInfoElement> = mutableListOf()
            // The date is taken in the device's current time zone, so the same instant can show
            // different days on different devices; a null orderDate still adds a row with null
            // info.
            ticketInfoList.add(
                TicketInfoElement(
                    textResourceEnum = TextResourceEnum.ticket_orderinfo_date,
                    info = order.orderDate?.toLocalDateTime(
                        TimeZone.currentSystemDefault()
                    )?.date?.format(LocalDate.Formats.ISO)
                )
            )
            ticketInfoList.add(
                TicketInfoElement(
                    textResourceEnum = TextResourceEnum.ticket_orderinfo_number,
                    info = order.orderId
                )
            )
            // A quantity of 3 is shown as the text "3".
            ticketInfoList.add(
                TicketInfoElement(
                    textResourceEnum = TextResourceEnum.ticket_orderinfo_noOfTickets,
                    info = order.ticketQuantity.toString()
                )
            )
            if (ticketInfoList.isNotEmpty()) {
                ticketInfoWrapper = TicketInfoWrapper(
                    headlineTextResourceEnum = TextResourceEnum.ticket_orderinfo_headline,
                    infoList = ticketInfoList
                )
            }
        }
        return ticketInfoWrapper
    }

    /**
     * A null id is passed on unchanged, leaving its handling to the repository.
     */
    override suspend fun findOrderById(orderId: String?): Order? =
        orderRepository.findOrderById(orderId)
}
