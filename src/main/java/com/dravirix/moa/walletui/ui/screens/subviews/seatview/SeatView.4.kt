package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

@Preview
@Composable
private fun Preview_OnlySector() {
    // Sector is the only location flag turned on.
    val testData = PreviewHelper.getTicketPrintData(
        withHeaderImage = false,
        withSector = true,
        withArea = false,
        withRow = false,
        withSeat = false,
        withoutDetails = false,
        withInvalidTicketColor = false,
        withAlsoKnownAs = false,
        withSeatSettings = false
    )
    DynamicWalletAppTheme {
        Surface() {
            // isEditMode is passed explicitly only in this preview.
            SeatView(
                backgroundColor = LocalAppColorScheme.current.typo,
                mainColor = LocalAppColorScheme.current.typo,
                modifier = Modifier.fillMaxWidth(),
                seatInfo = SeatingInfo.fromPrintData(testData),
                isEditMode = false
            )
        }
    }
}

@Preview
@Composable
private fun Preview_OnlyAreaNoBAndNoA() {
    // Area is the only location flag turned on.
    val testData = PreviewHelper.getTicketPrintData(
        withHeaderImage = false,
        withSector = false,
        withArea = true,
        withRow = false,
        withSeat = false,
        withoutDetails = false,
        withInvalidTicketColor = false,
        withAlsoKnownAs = false,
        withSeatSettings = false
    )
    DynamicWalletAppTheme {
        Surface() {
            // isEditMode is left out, so SeatView's default applies.
            SeatView(
                backgroundColor = LocalAppColorScheme.current.typo,
                mainColor = LocalAppColorScheme.current.typo,
                modifier = Modifier.fillMaxWidth(),
                seatInfo = SeatingInfo.fromPrintData(testData)
            )
        }
    }
}
@Preview
@Composable
private fun Preview_NoAreaNoBAndNoA() {
    // Every location flag is off, so SeatView gets only what the helper returns without sector,
    // area, row or seat.
    val testData = PreviewHelper.getTicketPrintData(
        withHeaderImage = false,
        withSector = false,
        withArea = false,
        withRow = false,
        withSeat = false,
        withoutDetails = false,
        withInvalidTicketColor = false,
        withAlsoKnownAs = false,
        withSeatSettings = false
    )
    
    // Surface wraps the theme here, the reverse of the first two previews, so Surface does not
    // pick up anything DynamicWalletAppTheme provides.
    Surface {
        DynamicWalletAppTheme {
            // SeatingInfo is built field by field instead of through fromPrintData; the print
            // data's seatInfo goes into seatType.
            SeatView(
                backgroundColor = LocalAppColorScheme.current.typo,
                mainColor = LocalAppColorScheme.current.typo,
                modifier = Modifier.fillMaxWidth(),
                seatInfo = SeatingInfo(
                    entrance = testData.entrance,
                    sector = testData.sector,
                    area = testData.area,
                    row = testData.row,
                    seat = testData.seat,
                    table = testData.table,
                    seatType = testData.seatInfo,
                    stand = testData.stand,
                    access = testData.access,
                )
            )
        }
    }
}
@Preview
@Composable
private fun Preview_AreaAndOneOutOfThree() {
    // Only area and seat are requested; sector and row stay off.
    val testData = PreviewHelper.getTicketPrintData(
        withHeaderImage = false,
        withSector = false,
        withArea = true,
        withRow = false,
        withSeat = true,
        withoutDetails = false,
        withInvalidTicketColor = false,
        withAlsoKnownAs = false,
        withSeatSettings = false
    )
    
    Surface {
        DynamicWalletAppTheme {
            SeatView(
                backgroundColor = LocalAppColorScheme.current.typo,
                mainColor = LocalAppColorScheme.current.typo,
                modifier = Modifier.fillMaxWidth(),
                seatInfo = SeatingInfo(
                    entrance = testData.entrance,
                    sector = testData.sector,
                    area = testData.area,
                    row = testData.row,
                    seat = testData.seat,
                    table = testData.table,
                    seatType = testData.seatInfo,
                    stand = testData.stand,
                    access = testData.access,
                )
            )
        }
    }
}
