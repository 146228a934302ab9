package com.dravirix.moa.walletui.ui.screens.overview

import com.dravirix.moa.walletui.i18n.WalletTextRes

/** The overview's tabs: upcoming and past events. */
enum class MainTabIdentifier(val titleTextRes: WalletTextRes) {
    FUTURE(WalletTextRes.tabs_future),
    PAST(WalletTextRes.tabs_past),
}

/** One overview tab: its title and which events it lists. */
data class TabInfo(
    val titleRes: WalletTextRes,
    val identifier: MainTabIdentifier,
) {
    val titleTextRes: WalletTextRes get() = titleRes
}
