package com.dravirix.moa.walletui.ui.screens.bottommodal

import com.ramcosta.composedestinations.generated.destinations.DetailPaneInfoBottomSheetScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootInfoBottomSheetScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Opens the info bottom sheet with a title and its text, in the graph of the caller's navigator. */
object InfoBottomSheetNavigator {
    fun show(navigator: DestinationsNavigator, title: String, content: String, isOnRootGraph: Boolean = false) {
        if (isOnRootGraph) {
            navigator.navigate(RootInfoBottomSheetScreenDestination(headerText = title, bodyText = content))
        } else {
            navigator.navigate(DetailPaneInfoBottomSheetScreenDestination(headerText = title, bodyText = content))
        }
    }
}
