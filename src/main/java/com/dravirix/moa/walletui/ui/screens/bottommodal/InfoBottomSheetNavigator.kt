package com.dravirix.moa.walletui.ui.screens.bottommodal

import com.ramcosta.composedestinations.generated.destinations.RootInfoBottomSheetScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Opens the info bottom sheet with a title and its text. */
object InfoBottomSheetNavigator {
    fun show(navigator: DestinationsNavigator, title: String, content: String) {
        navigator.navigate(RootInfoBottomSheetScreenDestination(headerText = title, bodyText = content))
    }
}
