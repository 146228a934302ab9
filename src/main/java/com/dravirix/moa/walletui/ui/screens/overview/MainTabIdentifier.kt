package com.dravirix.moa.walletui.ui.screens.overview

import com.dravirix.moa.walletui.i18n.WalletTextRes

/** The overview's tabs: upcoming and past events. */
enum class MainTabIdentifier(
    val titleTextRes: WalletTextRes,
    val descriptionTextRes: WalletTextRes,
) {
    FUTURE(WalletTextRes.tabs_future, WalletTextRes.overview_info_description_upcoming),
    PAST(WalletTextRes.tabs_past, WalletTextRes.overview_info_description_past);

    /** Shown on a tab without events; the tab's description is the only text there is for it. */
    val noContentTextRes: WalletTextRes get() = descriptionTextRes
}

/** One overview tab: its title and which events it lists. */
data class TabInfo(
    val titleRes: WalletTextRes,
    val identifier: MainTabIdentifier,
) {
    val titleTextRes: WalletTextRes get() = titleRes
}
