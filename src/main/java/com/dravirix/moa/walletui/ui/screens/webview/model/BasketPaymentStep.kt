package com.dravirix.moa.walletui.ui.screens.webview.model

/**
 * Basket pages the shop reports through RootChangeNotification. The page type string the shop
 * sends is not in this code base; the constant's name stands in for it.
 */
enum class BasketPaymentStep(val pageType: String) {
    ORDER_CONFIRMATION("ORDER_CONFIRMATION"),
}
