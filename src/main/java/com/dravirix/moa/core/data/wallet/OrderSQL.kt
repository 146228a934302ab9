/*
 * Row holder for an order: number, date, ticket count, and an optional seat path, formatted price,
 * financial state and payment state.
 */
package com.dravirix.moa.core.data.wallet

public data class OrderSQL(
  public val orderNumber: String,
  public val orderDate: String,
  public val ticketsNumber: Long,
  public val fansaleUrlPathSeatBase: String?,
  public val priceFormatted: String?,
  public val financialState: Long?,
  public val paymentState: String?,
)
