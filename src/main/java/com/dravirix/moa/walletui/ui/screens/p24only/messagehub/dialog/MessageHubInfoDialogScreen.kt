/*
 * Renders the message hub messages in full on a dialog-style screen: a toolbar whose close button
 * pops the back stack, a progress box while a refresh runs, and a lazy list of messages. All data
 * comes from the view model's uiState, which combines the watched messages, the refresh flag and
 * the UI locale; the screen only draws it.
 */
package com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.html.WalletHtmlTextView
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.dialog.DialogToolBar
import com.dravirix.moa.walletui.ui.screens.subviews.ProgressBox
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.compose.viewmodel.koinViewModel

/** The message hub's messages in full, the opened one first. */
@Composable
fun MessageHubInfoDialogScreen(
    navigator: DestinationsNavigator,
    viewModel: MessageHubInfoDialogScreenViewModel = koinViewModel(),
) {
    // Collection follows the lifecycle, so updates stop while the screen is below the started
    // state; the first frame uses the state flow's current value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize()) {
        DialogToolBar(
            onDismiss = { navigator.popBackStack() },
            title = rememberLocalizedTextRes(WalletTextRes.news_overview_headline),
            showClose = true,
        )
        // The progress box sits above the list instead of replacing it, so messages already loaded
        // stay visible during a refresh.
        if (uiState.isRefreshing) {
            ProgressBox()
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Items are keyed by message id, so ids must be unique within the list, because
            // LazyColumn throws on duplicate keys.
            items(uiState.messages, key = { it.id }) { message ->
                Column(modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default)) {
                    // The HTML body is shown below the headline, with the summary used when body
                    // is null; with neither, only the headline and the spacer remain.
                    WalletText(text = message.headline, style = LocalAppTypography.current.h2)
                    VerticalSpacer(LocalAppSizes.current.small)
                    (message.body ?: message.summary)?.let { WalletHtmlTextView(text = it) }
                }
            }
        }
    }
}
