package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

// Preview composables that build sample ticket data and render the seat view
// inside the app theme.
@Preview(showBackground = true)
@Composable
private fun Preview_NoBAreaAndAThreeOutOfThreeMOA() {
    // Only the has-flags differ between these previews. Each preview builds its own sample so a
    // change to one case leaves the others as they are.
    val data = PreviewHelper.getTicketPrintData(
        showBarcode = false,
        hasAccess = false,
        hasAgeClassification = true,
        hasNumberAttendees = false,
        hasEntrance = true,
        hasInfo = true,
        hasSector = true,
        hasStand = false,
        hasTable = false
    )

    Surface {
        // The true argument is the only difference between this group of previews and the two that
        // call the theme with no argument. It lets both theme variants be compared on the same
        // data.
        DynamicWalletAppTheme(true) {
            // LocalAppColorScheme.current resolves to the nearest provider above this call, so
            // reading it inside the theme block picks up any scheme the theme supplies. Both label
            // colors are the same value here, so the preview does not show primary and secondary
            // apart.
            SeatView(
                modifier = Modifier.fillMaxWidth(),
                seatingInfo = SeatingInfo(data.entrance, data.sector, data.area, data.row, data.seat, data.table, data.seatInfo, data.stand, data.access),
                areaLabelPrimaryColor = LocalAppColorScheme.current.typo,
                areaLabelSecondaryColor = LocalAppColorScheme.current.typo
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_NoBNoAreaAndAOneOutOfThreeMOA() {
    val data = PreviewHelper.getTicketPrintData(
        showBarcode = false,
        hasAccess = false,
        hasAgeClassification = false,
        hasNumberAttendees = false,
        hasEntrance = true,
        hasInfo = false,
        hasSector = false,
        hasStand = false,
        hasTable = false
    )

    Surface {
        // This uses the same flags as Preview_NoBNoAreaAndAOneOutOfThree and differs only in the
        // theme argument.
        DynamicWalletAppTheme(true) {
            SeatView(
                modifier = Modifier.fillMaxWidth(),
                seatingInfo = SeatingInfo(data.entrance, data.sector, data.area, data.row, data.seat, data.table, data.seatInfo, data.stand, data.access),
                areaLabelPrimaryColor = LocalAppColorScheme.current.typo,
                areaLabelSecondaryColor = LocalAppColorScheme.current.typo
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_NoBNoAreaAndAOneOutOfThree() {
    val data = PreviewHelper.getTicketPrintData(
        showBarcode = false,
        hasAccess = false,
        hasAgeClassification = false,
        hasNumberAttendees = false,
        hasEntrance = true,
        hasInfo = false,
        hasSector = false,
        hasStand = false,
        hasTable = false
    )

    Surface {
        DynamicWalletAppTheme {
            SeatView(
                modifier = Modifier.fillMaxWidth(),
                seatingInfo = SeatingInfo(data.entrance, data.sector, data.area, data.row, data.seat, data.table, data.seatInfo, data.stand, data.access),
                areaLabelPrimaryColor = LocalAppColorScheme.current.typo,
                areaLabelSecondaryColor = LocalAppColorScheme.current.typo
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_NoBNoAreaAndATwoOutOfThree() {
    // This differs from the one-of-three case only in hasSector = true.
    val data = PreviewHelper.getTicketPrintData(
        showBarcode = false,
        hasAccess = false,
        hasAgeClassification = false,
        hasNumberAttendees = false,
        hasEntrance = true,
        hasInfo = false,
        hasSector = true,
        hasStand = false,
        hasTable = false
    )

    Surface {
        DynamicWalletAppTheme {
            SeatView(
                modifier = Modifier.fillMaxWidth(),
                seatingInfo = SeatingInfo(data.entrance, data.sector, data.area, data.row, data.seat, data.table, data.seatInfo, data.stand, data.access),
                areaLabelPrimaryColor = LocalAppColorScheme.current.typo,
                areaLabelSecondaryColor = LocalAppColorScheme.current.typo
            )
        }
    }
}
