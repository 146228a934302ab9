/*
 * Adapts a callback into a (String) -> Unit click handler that logs, then forwards the event id
 * unchanged.
 */
package com.dravirix.moa.walletui.ui.screens.overview

import com.dravirix.moa.walletui.ui.utils.Log
import com.ramcosta.composedestinations.generated.destinations.DetailPaneEventDetailScreenDestination

internal class EventDetailClickAction(private val onShowEventDetailScreen: (String) -> Unit) : ((String) -> Unit) {
    override fun invoke(tdlEventId: String) {
        // The route string is built only for this debug log line; nothing here navigates.
        Log.d("OverviewScreen", "--> onEventClicked : route : ${DetailPaneEventDetailScreenDestination.route}/$tdlEventId ")
        onShowEventDetailScreen.invoke(tdlEventId)
    }
}
