/*
 * Chooses between two FanSale routes carried in FanSaleNavArgs.routing.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

enum class FanSaleRouting {
    FANSALE_WEB,
    RESALE,
}
