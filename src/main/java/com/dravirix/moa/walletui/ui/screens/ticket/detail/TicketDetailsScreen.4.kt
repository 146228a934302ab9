package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.android.core.connect.formatting.time.AndroidTimeFormatter
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.AdditionalInfoView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.AdmissionInfoSection
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatView
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.utils.resolveAdmissionData

// Draws the ticket item holding the admission info, the seat view and the additional seat info.
@Composable
private fun ticketDetailScreenItem(
    backgroundColor: Color,
    primaryColor: Color,
    secondaryColor: Color,
    info: TicketWithActionsAndInfo,
    data: TicketPrintData,
    event: LiveEvent?,
    formatter: AndroidTimeFormatter
) {
    Column(
        modifier = Modifier.background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(LocalAppSizes.current.default)
        // The cached admission data is keyed only on info, so it is recomputed when info changes
        // but not when only event or formatter change. A null result leaves the admission section
        // out entirely.
        remember(info) {
            info.ticket.resolveAdmissionData(event, formatter)
        }?.let { admissionData ->
            AdmissionInfoSection(
                modifier = Modifier.padding(horizontal = LocalAppSizes.current.default),
                data = admissionData,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor
            )
        }

        // The seat view is always drawn, even when the admission section above is skipped.
        SeatView(
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            modifier = Modifier.padding(LocalAppSizes.current.default),
            seatingInfo = info.seatingInfo,
            false
        )
        // The additional info view is drawn only when the print data carries additionalSeatInfo,
        // so a null value adds no padding or empty block.
        data.additionalSeatInfo?.let { additionalSeatInfo ->
            AdditionalInfoView(
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                additionalInfoText = additionalSeatInfo,
                modifier = Modifier.padding(
                    horizontal = LocalAppSizes.current.default,
                    vertical = LocalAppSizes.current.small
                )
            )
        }
    }
}
