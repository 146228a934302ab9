package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

/**
 * Every flag but row and freeArea is set here. This differs from the next preview only in
 * freeArea.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_BThreeOutOfFourAndAreaWithAThreeOutOfThree() {
    // Row is false in every preview in this file, so no preview shows a row value.
    val data = PreviewHelper.getTicketPrintData(
        entrance = true,
        sector = true,
        area = true,
        row = false,
        seat = true,
        standingInGroup = true,
        table = true,
        unnumberedSeating = true,
        freeArea = false
    )
    DynamicWalletAppTheme {
        Surface() {
            // Each preview repeats this field-by-field copy into SeatingInfo, so a change to
            // SeatingInfo's parameters must be made in all four. Both colors read the same typo
            // value, so these previews never show the outer and inner backgrounds apart.
            SeatView(
                modifier = Modifier
                    .fillMaxWidth(),
                seatingInfo = SeatingInfo(
                    entrance = data.entrance, sector = data.sector, area = data.area,
                    row = data.row, seat = data.seat, table = data.table, seatInfo = data.seatInfo,
                    access = data.access, stand = data.stand
                ),
                backgroundColor = localAppColorScheme.current.typo,
                innerBackgroundColor = localAppColorScheme.current.typo
            )
        }
    }
}

/**
 * Same flags as the first preview but with freeArea turned on.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_BFourOutOfFourAndAreaWithAThreeOutOfThree() {
    val data = PreviewHelper.getTicketPrintData(
        entrance = true,
        sector = true,
        area = true,
        row = false,
        seat = true,
        standingInGroup = true,
        table = true,
        unnumberedSeating = true,
        freeArea = true
    )
    DynamicWalletAppTheme {
        Surface() {
            SeatView(
                modifier = Modifier
                    .fillMaxWidth(),
                seatingInfo = SeatingInfo(
                    entrance = data.entrance, sector = data.sector, area = data.area,
                    row = data.row, seat = data.seat, table = data.table, seatInfo = data.seatInfo,
                    access = data.access, stand = data.stand
                ),
                backgroundColor = localAppColorScheme.current.typo,
                innerBackgroundColor = localAppColorScheme.current.typo
            )
        }
    }
}

/**
 * Same as the previous preview except that area is off. This shows the layout with no area value.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_BFourOutOfFourAndNoAreaWithAThreeOutOfThree() {
    val data = PreviewHelper.getTicketPrintData(
        entrance = true,
        sector = true,
        area = false,
        row = false,
        seat = true,
        standingInGroup = true,
        table = true,
        unnumberedSeating = true,
        freeArea = true
    )
    DynamicWalletAppTheme {
        Surface() {
            SeatView(
                modifier = Modifier
                    .fillMaxWidth(),
                seatingInfo = SeatingInfo(
                    entrance = data.entrance, sector = data.sector, area = data.area,
                    row = data.row, seat = data.seat, table = data.table, seatInfo = data.seatInfo,
                    access = data.access, stand = data.stand
                ),
                backgroundColor = localAppColorScheme.current.typo,
                innerBackgroundColor = localAppColorScheme.current.typo
            )
        }
    }
}

/**
 * Only entrance, sector, unnumberedSeating and freeArea are set. Seat, standingInGroup and table
 * are now off as well, which makes this the sparsest case here.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_BFourOnly() {
    val data = PreviewHelper.getTicketPrintData(
        entrance = true,
        sector = true,
        area = false,
        row = false,
        seat = false,
        standingInGroup = false,
        table = false,
        unnumberedSeating = true,
        freeArea = true
    )
    DynamicWalletAppTheme {
        Surface() {
            SeatView(
                modifier = Modifier
                    .fillMaxWidth(),
                seatingInfo = SeatingInfo(
                    entrance = data.entrance, sector = data.sector, area = data.area,
                    row = data.row, seat = data.seat, table = data.table, seatInfo = data.seatInfo,
                    access = data.access, stand = data.stand
                ),
                backgroundColor = localAppColorScheme.current.typo,
                innerBackgroundColor = localAppColorScheme.current.typo
            )
        }
    }
}
