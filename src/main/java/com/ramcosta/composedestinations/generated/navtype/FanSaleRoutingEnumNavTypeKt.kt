package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

/**
 * Stores FanSaleRouting by its constant name.
 */
internal val fanSaleRoutingEnumNavType: DestinationsEnumNavType<FanSaleRouting> = DestinationsEnumNavType(FanSaleRouting::class.java)
