package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

/**
 * Only area is passed; every other SeatingInfo field keeps its default, so this captures the
 * layout with a lone area value.
 */
@ScreenshotTest
@Composable
fun Preview_OnlyAreaInTopRow() {
    DynamicWalletAppTheme {
        Surface {
            SeatView(
                modifier = Modifier.fillMaxWidth(),
                seatingInfo = SeatingInfo(area = "Area")
            )
        }
    }
}
/**
 * Only seat is passed, so this captures the layout with a lone seat value and no other fields.
 */
@ScreenshotTest
@Composable
fun Preview_OnlySeatWithTopSection() {
    DynamicWalletAppTheme {
        Surface {
            SeatView(
                modifier = Modifier.fillMaxWidth(),
                seatingInfo = SeatingInfo(seat = "Seat")
            )
        }
    }
}

@Composable
private fun Preview_Block() {
    // The flags decide which fields the helper fills: entrance, area, seat and table are on, the
    // other five are off.
    val ticketPrintData = PreviewHelper.getTicketPrintData(
        isEntranceEnabled = true,
        isSectorEnabled = false,
        isAreaEnabled = true,
        isRowEnabled = false,
        isSeatEnabled = true,
        isTableEnabled = true,
        isSeatInfoEnabled = false,
        isStandEnabled = false,
        isAccessEnabled = false,
    )

    DynamicWalletAppTheme {
        Surface {
            // LocalAppColorScheme is read inside DynamicWalletAppTheme, so any scheme that theme
            // provides applies here.
            SeatView(
                modifier = Modifier.fillMaxWidth(),
                seatingInfo = SeatingInfo(
                    entrance = ticketPrintData.entrance,
                    sector = ticketPrintData.sector,
                    area = ticketPrintData.area,
                    row = ticketPrintData.row,
                    seat = ticketPrintData.seat,
                    table = ticketPrintData.table,
                    seatInfo = ticketPrintData.seatInfo,
                    stand = ticketPrintData.stand,
                    access = ticketPrintData.access
                ),
                dynamicColorSwitchTicketBackground = LocalAppColorScheme.current.typo,
                dynamicColorSwitchTicketText = LocalAppColorScheme.current.typo,
                showSwitchTicket = false
            )
        }
    }
}
