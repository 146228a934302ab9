package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType

/**
 * One preview body serves both variants. Setting physicalTicketReturnRequired switches every
 * amount and supplies deliveryCosts, which is null otherwise, so the delivery row appears only in
 * the return variant. A non-null error is passed straight into the UI state.
 */
@Composable
private fun ResaleOfferSummaryPreviewContent(
    error: SDKException? = null,
    physicalTicketReturnRequired: Boolean = false,
) {
    // Terms & Conditions state kept locally so the preview stays interactive
    var termsChecked by rememberSaveable { mutableStateOf(false) }
    // rememberSaveable keeps both flags across recomposition and configuration change. Each flag
    // starts false.
    var termsVisited by rememberSaveable { mutableStateOf(false) }

    // Only the two terms callbacks write back into state; every other action is a no-op, so
    // buttons and links do nothing here.
    ResaleOfferSummaryContent(
        modifier = Modifier.fillMaxSize(),
        uiState = ResaleOfferSummaryUiState(
            eventName = "Die Udo Juergens Story",
            eventLocation = "ZAG Arena",
            eventDate = "Friday, 19.12.2028 - 8:00 pm",
            seatList = listOf(
                "Upper Tribune - Row 12 - Seat 3 - Standard price - John Doe",
                "Upper Tribune - Row 12 - Seat 4 - Standard price - Jane Doe",
                "Upper Tribune - Row 12 - Seat 5 - Standard price - Justin Doe",
            ),
            totalAmount = if (physicalTicketReturnRequired) "202.76 EUR" else "112.65 EUR",
            ticketsPrice = if (physicalTicketReturnRequired) "22.54 EUR" else "11.27 EUR",
            deliveryCosts = if (physicalTicketReturnRequired) "3.95 EUR" else null,
            organizerAmount = if (physicalTicketReturnRequired) "184.17 EUR" else "101.38 EUR",
            payoutDate = "Thu, 05/09/2024  01:50 PM CEST",
            payinDate = "Mon, 12/10/2024  08:00 PM CEST",
            paymentMethodType = ResalePaymentReferenceType.CREDIT_CARD,
            maskedCardNumber = "**** 8036",
            physicalTicketReturnRequired = physicalTicketReturnRequired,
            isTermsChecked = termsChecked,
            isTermsVisited = termsVisited,
            error = error,
        ),
        onToggleTermsAndConditionsCheckBox = { termsChecked = it },
        onTermsAndConditionsVisited = { termsVisited = it },
        onCreateResale = { },
        onEditOfferClick = { },
        onEventInfoClick = { },
        onSeatingMapClick = { },
        onTermsOfUseClick = { },
        onSendRequestClick = { _ -> },
        onGetAuthorizationClick = { _ -> },
        onShowErrorClick = { },
    )
}
