/*
 * Links for an order's e-tickets; each one is nullable when absent.
 */
package com.dravirix.moa.wallet.api.order.models

data class OrderETicketsUrls(
    val googleWalletUrl: String?,
    val eTicketHtmlUrl: String?,
    val eTicketBarcodeUrl: String?,
)
