/*
 * Shows a themed bottom sheet whose header and body text come from the nav args, and pops itself
 * off the navigator's back stack when its close action fires.
 */
package com.dravirix.moa.walletui.ui.screens.bottommodal

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.composables.bottomsheet.EDSBottomSheet
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun InfoBottomSheetScreen(navigator: DestinationsNavigator, navArgs: InfoBottomSheetNavArgs) {
    EDSAppTheme {
        EDSBottomSheet(
            headerText = navArgs.headerText,
            onCloseClick = { navigator.popBackStack() }
        ) {
            // The body text fills the sheet's content slot and uses the theme's medium default
            // paragraph style.
            EDSAppText(
                text = navArgs.bodyText,
                style = LocalTextStyles.current.paragraph.default.medium
            )
        }
    }
}
