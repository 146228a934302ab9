package com.dravirix.moa.wallet.api.liveevent.models.event

/**
 * What kind of product an event stands for in the wallet, from its main and sub type.
 */
enum class LiveEventMainAndSubTypeMapping {
    TICKET,
    RESERVATION,
    EXTRA,
    VOUCHER,
    ITEM,
}
