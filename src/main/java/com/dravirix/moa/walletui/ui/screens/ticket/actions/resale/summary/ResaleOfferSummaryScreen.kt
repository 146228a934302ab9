package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun ResaleOfferSummaryScreen(
    navigator: DestinationsNavigator,
    model: ResaleOfferSummaryViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED; the State itself is passed down, so
    // reads happen inside the content.
    val state = model.uiState.collectAsStateWithLifecycle()
    // The top bar is only shown outside the detail graph
    val topBarVisible = !LocalAppDisplayInformation.current.isDetailGraphActive()
    val context: Context = LocalContext.current
    // Resolved here in composable scope so the content receives ready-to-show condition text.
    val conditionCreate = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_condition)

    EDSAppTheme {
        ResaleOfferSummaryScreenContent(model, navigator, state, topBarVisible, context, conditionCreate)
    }
}
