/*
 * Two tab identifiers, ACTIVE and PAST, with no attached data or behavior.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models

enum class ResaleMyOffersTab {
    ACTIVE, PAST
}
