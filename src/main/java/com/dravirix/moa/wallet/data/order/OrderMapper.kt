/*
 * Maps a stored order row to the domain Order, parsing its ISO date text into an Instant and
 * converting the ticket count to Int.
 */
package com.dravirix.moa.wallet.data.order

import com.dravirix.moa.core.data.common.persistence.wallet.orderticket.ISODateTimeConverter
import com.dravirix.moa.core.data.wallet.OrderSQL
import com.dravirix.moa.wallet.api.order.models.Order
import com.dravirix.moa.wallet.api.order.models.OrderPaymentState

internal fun OrderSQL.toDomainModel(): Order{

    val isoParsedDateTime = ISODateTimeConverter.parseISODateTimeToInstant(orderDate)
    // A payment state that is null, or that matches no entry's value, maps to null instead of
    // failing.
    return Order(
        orderId = orderNumber,
        orderDate = isoParsedDateTime,
        ticketQuantity = ticketsNumber.toInt(),
        orderPrice = priceFormatted,
        fanSaleUrlPathSeatBase = fansaleUrlPathSeatBase,
        paymentState = paymentState?.let {  state -> OrderPaymentState.entries.firstOrNull { it.value == state }}
    )
}
