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
private fun Preview_NoBNoAreaAndAThreeOutOfThree() {
    // Only the flags change between these previews. Level, row and seat are on in all four, and
    // stand, table and access are off in all four.
    val data =
        PreviewHelper.getTicketPrintData(
            hasB = false,
            hasBigB = false,
            hasLevel = true,
            hasStand = false,
            hasSector = true,
            hasRow = true,
            hasSeat = true,
            hasTable = false,
            hasAccess = false,
        )
    Surface {
        // LocalAppColorScheme.current is read inside DynamicWalletAppTheme, so it picks up any
        // scheme that theme provides rather than the CompositionLocal default.
        DynamicWalletAppTheme {
            // SeatingInfo is built positionally, so these fields must stay in its constructor
            // order. Swapping two fields of the same type would still compile but show the wrong
            // value in the wrong slot. The same typo colour is passed for both colour parameters.
            SeatView(
                LocalAppColorScheme.current.typo,
                LocalAppColorScheme.current.typo,
                modifier = Modifier.fillMaxWidth(),
                info = SeatingInfo(
                    data.entrance,
                    data.sector,
                    data.area,
                    data.row,
                    data.seat,
                    data.table,
                    data.seatInfo,
                    data.stand,
                    data.access,
                ),
            )
        }
    }
}

@Preview
@Composable
private fun Preview_NoBNoAreaAndATwoOutOfThree() {
    // Differs from the preview above only in hasSector = false.
    val data =
        PreviewHelper.getTicketPrintData(
            hasB = false,
            hasBigB = false,
            hasLevel = true,
            hasStand = false,
            hasSector = false,
            hasRow = true,
            hasSeat = true,
            hasTable = false,
            hasAccess = false,
        )
    Surface {
        DynamicWalletAppTheme {
            SeatView(
                LocalAppColorScheme.current.typo,
                LocalAppColorScheme.current.typo,
                modifier = Modifier.fillMaxWidth(),
                info = SeatingInfo(
                    data.entrance,
                    data.sector,
                    data.area,
                    data.row,
                    data.seat,
                    data.table,
                    data.seatInfo,
                    data.stand,
                    data.access,
                ),
            )
        }
    }
}

@Preview
@Composable
private fun Preview_BOneOutOfFourAndAreaWithAThreeOutOfThree() {
    // Same flags as the first preview except hasB = true.
    val data =
        PreviewHelper.getTicketPrintData(
            hasB = true,
            hasBigB = false,
            hasLevel = true,
            hasStand = false,
            hasSector = true,
            hasRow = true,
            hasSeat = true,
            hasTable = false,
            hasAccess = false,
        )
    Surface {
        DynamicWalletAppTheme {
            SeatView(
                LocalAppColorScheme.current.typo,
                LocalAppColorScheme.current.typo,
                modifier = Modifier.fillMaxWidth(),
                info = SeatingInfo(
                    data.entrance,
                    data.sector,
                    data.area,
                    data.row,
                    data.seat,
                    data.table,
                    data.seatInfo,
                    data.stand,
                    data.access,
                ),
            )
        }
    }
}

@Preview
@Composable
private fun Preview_BTwoOutOfFourAndAreaWithAThreeOutOfThree() {
    // Same as the previous preview plus hasBigB = true, so both B flags are set.
    val data =
        PreviewHelper.getTicketPrintData(
            hasB = true,
            hasBigB = true,
            hasLevel = true,
            hasStand = false,
            hasSector = true,
            hasRow = true,
            hasSeat = true,
            hasTable = false,
            hasAccess = false,
        )
    Surface {
        DynamicWalletAppTheme {
            SeatView(
                LocalAppColorScheme.current.typo,
                LocalAppColorScheme.current.typo,
                modifier = Modifier.fillMaxWidth(),
                info = SeatingInfo(
                    data.entrance,
                    data.sector,
                    data.area,
                    data.row,
                    data.seat,
                    data.table,
                    data.seatInfo,
                    data.stand,
                    data.access,
                ),
            )
        }
    }
}
