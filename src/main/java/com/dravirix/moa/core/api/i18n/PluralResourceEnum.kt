package com.dravirix.moa.core.api.i18n

/**
 * Keys of the quantity texts; the host app maps each to its plural string. Names are used as
 * written, like those of TextResourceEnum.
 */
enum class PluralResourceEnum {
    no_of_ticket,
    no_of_item,
    no_of_reservation,
    no_of_extra,
    no_of_voucher,
}
