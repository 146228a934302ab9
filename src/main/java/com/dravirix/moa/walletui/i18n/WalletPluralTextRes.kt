/*
 * Lists the keys for wallet texts whose wording depends on a count.
 */
package com.dravirix.moa.walletui.i18n

enum class WalletPluralTextRes {
    no_of_ticket,
    no_of_item,
    no_of_reservation,
    no_of_extra,
    no_of_voucher,
    no_of_days,
    resale_plural_days
}
