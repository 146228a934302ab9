/*
 * Shows the souvenir ticket banner and turns a tap into an opened link. A tap tracks
 * GET_SOUVENIR_TICKET and then calls openSouvenirTicket on the view model. While the link is being
 * prepared, the state's isOpenSouvenirTicketLoading puts the button into its loading look. A
 * triggered onOpenSouvenirTicketTriggered carries the link text; EventEffect parses it into a Uri,
 * hands it to onClick, then reports it consumed. SouvenirTicketContent holds only the layout and
 * takes plain values, so it works without a view model.
 */
package com.dravirix.moa.walletui.ui.screens.p24only.souvenirticket

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import org.koin.compose.viewmodel.koinViewModel

/** Whether the souvenir ticket link is being prepared, and the link once it is ready. */
data class SouvenirTicketState(
    val isOpenSouvenirTicketLoading: Boolean = false,
    val onOpenSouvenirTicketTriggered: StateEventWithContent<String> = consumed(),
)

/**
 * The souvenir ticket banner. A tap is tracked and asks for the link with the customer's token;
 * the ready link is handed to onClick, which opens it.
 */
@Composable
fun SouvenirTicketView(
    onClick: (Uri) -> Unit,
    trackingEventKey: (TrackingEventKey) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SouvenirTicketViewModel = koinViewModel(),
) {
    val state by viewModel.souvenirTicketState.collectAsStateWithLifecycle()
    /**
     * EventEffect runs the block only while the event is triggered and then calls onConsumed.
     * Until onOpenSouvenirTicketConsumed resets the event, the block could run again when the view
     * re-enters composition. Uri.parse does not validate the text, so a malformed link reaches
     * onClick unchanged.
     */
    EventEffect(event = state.onOpenSouvenirTicketTriggered, onConsumed = viewModel::onOpenSouvenirTicketConsumed) { url ->
        onClick(Uri.parse(url))
    }
    /**
     * Tracking is reported before the link is requested, so a tap is counted even if getting the
     * link fails later.
     */
    SouvenirTicketContent(
        onSouvenirTicketClick = {
            trackingEventKey(WalletTrackingEventKey.GET_SOUVENIR_TICKET)
            viewModel.openSouvenirTicket()
        },
        isProgressVisible = state.isOpenSouvenirTicketLoading,
        modifier = modifier,
    )
}

/**
 * Stateless layout: a headline, a description and a full-width button, stacked with theme gaps.
 * isProgressVisible only reaches the button's isLoading.
 */
@Composable
internal fun SouvenirTicketContent(
    onSouvenirTicketClick: () -> Unit,
    isProgressVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    WalletCard(modifier = modifier) {
        Column(modifier = Modifier.padding(LocalAppSizes.current.default)) {
            WalletText(
                text = rememberLocalizedTextRes(WalletTextRes.banner_souvenir_headline),
                style = LocalAppTypography.current.bodyMediumBold,
            )
            VerticalSpacer(LocalAppSizes.current.small)
            WalletText(
                text = rememberLocalizedTextRes(WalletTextRes.banner_souvenir_description),
                style = LocalAppTypography.current.bodyMedium,
            )
            // The gap before the button uses the default size, which is wider than the small gap
            // between the two texts.
            VerticalSpacer(LocalAppSizes.current.default)
            WalletPrimaryButton(
                text = rememberLocalizedTextRes(WalletTextRes.banner_souvenir_button),
                onClick = onSouvenirTicketClick,
                isLoading = isProgressVisible,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
