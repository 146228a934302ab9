package com.dravirix.moa.walletui.ui.screens.bottommodal

import com.dravirix.moa.walletui.ui.navigation.SafeNavigator
import com.ramcosta.composedestinations.generated.destinations.RootInfoBottomSheetScreenDestination

/** Opens the info bottom sheet with a title and its text. */
object InfoBottomSheetNavigator {
    fun show(navigator: SafeNavigator, title: String, content: String) {
        navigator.navigate(RootInfoBottomSheetScreenDestination(headerText = title, bodyText = content))
    }
}
