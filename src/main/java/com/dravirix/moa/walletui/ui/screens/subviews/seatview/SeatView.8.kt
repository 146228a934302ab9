package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

// Builds a full-width seat view from the seating fields of the given ticket print data.
@Composable
fun Preview_BFourOnly(
    data: TicketPrintData,
) = DynamicWalletAppTheme {
    // Surface draws the Material surface colour behind the view, so the seat view is not rendered
    // over a transparent background.
    Surface {
        // This builds SeatingInfo by copying the nine seating fields of the ticket data one to
        // one, so a field added to SeatingInfo has to be added here too. Unlike the previews
        // below, it takes its strings from the caller and carries no @ScreenshotTest mark.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = data.entrance,
                sector = data.sector,
                area = data.area,
                row = data.row,
                seat = data.seat,
                table = data.table,
                seatInfo = data.seatInfo,
                stand = data.stand,
                access = data.access,
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

/**
 * Each preview below renders the same full-width SeatView with fixed strings. They differ only in
 * which of the nine fields are filled and which of them are long enough to wrap.
 */
@ScreenshotTest
@Composable
fun Preview_LongSector_WithBottomFields() = DynamicWalletAppTheme {
    // Both colours are read from LocalAppColorScheme inside the theme content, so they take the
    // scheme DynamicWalletAppTheme provides. Text and accent get the same typo colour here, so
    // accent and text cannot be told apart in these images.
    Surface {
        // The sector is long while row and seat are short two-digit values, so the long sector has
        // to wrap with row and seat also filled.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "",
                sector = "Upper tier sector with an exceptionally long name that needs to wrap",
                area = "",
                row = "12",
                seat = "34",
                table = "",
                seatInfo = "",
                stand = "",
                access = "",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_LongSectorAndEntrance_WithBottomFields() = DynamicWalletAppTheme {
    Surface {
        // This adds a long entrance to the previous case, so two long top fields are set together.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "Main entrance on the north side next to the parking area",
                sector = "Upper tier sector with an exceptionally long name that needs to wrap",
                area = "",
                row = "12",
                seat = "34",
                table = "",
                seatInfo = "",
                stand = "",
                access = "",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_AllTopFieldsLong_WithBottomFields() = DynamicWalletAppTheme {
    Surface {
        // Stand and access are long as well. Area, table and seatInfo stay empty.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "Main entrance on the north side next to the parking area",
                sector = "Upper tier sector with an exceptionally long name that needs to wrap",
                area = "",
                row = "12",
                seat = "34",
                table = "",
                seatInfo = "",
                stand = "East stand covering the entire length of the long side",
                access = "Access through the stairway behind the food court",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_LongArea_WithRowSeat() = DynamicWalletAppTheme {
    Surface {
        // Only the area is long, next to short row and seat values. Entrance and sector are empty.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "",
                sector = "",
                area = "Seated area on the lower level with an exceptionally long name",
                row = "12",
                seat = "34",
                table = "",
                seatInfo = "",
                stand = "",
                access = "",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_LongSeatInfo_WithAreaAndRowSeat() = DynamicWalletAppTheme {
    Surface {
        // A long seatInfo sits next to a short area and short row and seat values.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "",
                sector = "",
                area = "Lower level",
                row = "12",
                seat = "34",
                table = "",
                seatInfo = "Restricted view because of a pillar in front of the seat, please note",
                stand = "",
                access = "",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_AllFieldsLong() = DynamicWalletAppTheme {
    Surface {
        // Every field is long here, including row, seat and table, which the other previews leave
        // as short numbers or empty.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "Main entrance on the north side next to the parking area",
                sector = "Upper tier sector with an exceptionally long name that needs to wrap",
                area = "Seated area on the lower level with an exceptionally long name",
                row = "Row number twelve in the back",
                seat = "Seat number thirty four",
                table = "Table number seven near the stage",
                seatInfo = "Restricted view because of a pillar in front of the seat, please note",
                stand = "East stand covering the entire length of the long side",
                access = "Access through the stairway behind the food court",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_LongArea_NoTopSection() = DynamicWalletAppTheme {
    Surface {
        // The area is the only filled field, so row, seat and table are all empty strings.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "",
                sector = "",
                area = "Seated area on the lower level with an exceptionally long name",
                row = "",
                seat = "",
                table = "",
                seatInfo = "",
                stand = "",
                access = "",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_LongSeatInfoOnly() = DynamicWalletAppTheme {
    Surface {
        // SeatInfo is the only filled field.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "",
                sector = "",
                area = "",
                row = "",
                seat = "",
                table = "",
                seatInfo = "Restricted view because of a pillar in front of the seat, please note",
                stand = "",
                access = "",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_LongSectorOnly_NoBottomFields() = DynamicWalletAppTheme {
    Surface {
        // A long sector is the only filled field.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "",
                sector = "Upper tier sector with an exceptionally long name that needs to wrap",
                area = "",
                row = "",
                seat = "",
                table = "",
                seatInfo = "",
                stand = "",
                access = "",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_LongSectorAndEntrance_NoBottomFields() = DynamicWalletAppTheme {
    Surface {
        // Long sector and entrance are set and every other field is empty.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "Main entrance on the north side next to the parking area",
                sector = "Upper tier sector with an exceptionally long name that needs to wrap",
                area = "",
                row = "",
                seat = "",
                table = "",
                seatInfo = "",
                stand = "",
                access = "",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_LongBottomFields() = DynamicWalletAppTheme {
    Surface {
        // Only row, seat and table are filled, and all three are long.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "",
                sector = "",
                area = "",
                row = "Row number twelve in the back",
                seat = "Seat number thirty four",
                table = "Table number seven near the stage",
                seatInfo = "",
                stand = "",
                access = "",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}

@ScreenshotTest
@Composable
fun Preview_OnlySeatInBottomRow() = DynamicWalletAppTheme {
    Surface {
        // Seat is the only non-empty field, so row and table are empty beside it.
        SeatView(
            modifier = Modifier.fillMaxWidth(),
            info = SeatingInfo(
                entrance = "",
                sector = "",
                area = "",
                row = "",
                seat = "34",
                table = "",
                seatInfo = "",
                stand = "",
                access = "",
            ),
            textColor = LocalAppColorScheme.current.typo,
            accentColor = LocalAppColorScheme.current.typo,
        )
    }
}
