/*
 * Renders the seat view composable with many combinations of seating fields, both as IDE previews
 * and as functions marked with the project's ScreenshotTest annotation. The earlier previews ask
 * PreviewHelper.getTicketPrintData for sample TicketPrintData through boolean flags. They then
 * turn that data into a SeatingInfo, either with SeatingInfo.fromPrintData or by copying the nine
 * seating fields one by one. The later screenshot cases build SeatingInfo directly from literal
 * strings, using empty strings for unset fields and long sentences to force wrapping. Each
 * function wraps SeatView in DynamicWalletAppTheme and a Surface, and where colours are passed
 * they are read from the app colour scheme inside that theme; the functions share no state, so
 * they can be rendered in any order.
 */
package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.walletui.common.takeIfNotBlank
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.subviews.RoundArrowView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

// Previews of SeatView.kt, written against earlier versions of the models; left out of the build.

@Preview
@Composable
private fun Preview_OnlySector() {
    // Asks the helper for sample data with only the sector flag set. Header image, details,
    // invalid-ticket colour, alias and seat settings are all switched off, so sector is the sole
    // seating field requested.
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
    // The theme is the outer wrapper here and the Surface sits inside it; several previews further
    // down swap this nesting.
    DynamicWalletAppTheme {
        Surface() {
            // Both colour arguments receive the same typo colour, so this preview does not tell
            // the two colour roles apart. isEditMode = false is passed explicitly here, while the
            // next preview omits it.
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
    // Only the area flag is on, so the data carries an area while sector, row and seat are
    // requested off.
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
            // Goes through SeatingInfo.fromPrintData, the same conversion the first preview uses,
            // instead of copying fields by hand.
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
    // Every content flag is off, which gives the view the sparsest print data these flags can
    // request.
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
    
    // Surface wraps the theme here instead of the other way round. SeatView and the colour reads
    // still sit inside the theme's content lambda, so they resolve against whatever the theme
    // provides.
    Surface {
        DynamicWalletAppTheme {
            // The SeatingInfo is built field by field. The print data's seatInfo is passed as the
            // seatType argument, so those two names carry one value.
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
    // Area and seat are the two flags turned on, with sector and row off, so a seat is requested
    // without its row.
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
            // Uses the same field-by-field copy as the previous preview; only the helper flags
            // above differ between the two.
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

// Preview composables that build sample ticket data and render the seat view
// inside the app theme.
@Preview(showBackground = true)
@Composable
private fun Preview_NoBAreaAndAThreeOutOfThreeMOA() {
    // Uses a different set of helper flags. Entrance, info, sector and age classification are on,
    // while barcode, access, attendee count, stand and table are off.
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
        // The theme receives true as its positional first argument, unlike the plain call in most
        // previews here.
        DynamicWalletAppTheme(true) {
            // SeatingInfo is built positionally in the order entrance, sector, area, row, seat,
            // table, seatInfo, stand, access, which matches the named calls elsewhere. Because
            // these arguments are matched by position only, reordering the constructor's
            // parameters would swap values here without changing this call.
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
    // These flags match the preview after it exactly. The two previews differ only in the true
    // passed to the theme, so comparing them isolates that argument.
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
    // Entrance is the only seating flag turned on; info, sector, stand, table and access are all
    // off.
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
    // Same flags as the previous preview but with sector also on, giving entrance plus sector.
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

@Preview
@Composable
private fun Preview_NoBNoAreaAndAThreeOutOfThree() {
    // This call uses the helper's hasB, hasBigB and hasLevel flags. Both B flags are off, while
    // level, sector, row and seat are on.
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
        DynamicWalletAppTheme {
            // The two typo colours fill SeatView's first two parameters by position, whatever
            // those are named, ahead of the named modifier and info arguments.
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
private fun Preview_NoBNoAreaNoSectorAndATwoOutOfThree() {
    // Identical to the previous flags except that sector is off, leaving level, row and seat.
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
    // Turns hasB on over the previous three-field case while keeping hasBigB off.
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
    // Both hasB and hasBigB are on; this is the only change from the preceding preview.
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

@Preview(showBackground = true)
@Composable
private fun Preview_BThreeOutOfFourAndAreaWithAThreeOutOfThree() {
    // Uses a third flag set for the helper. Entrance, sector, area, seat, standing in group, table
    // and unnumbered seating are on, while row and free area are off.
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
            // Colours come from localAppColorScheme.current and go to backgroundColor and
            // innerBackgroundColor, with both set to the same typo value.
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

@Preview(showBackground = true)
@Composable
private fun Preview_BFourOutOfFourAndAreaWithAThreeOutOfThree() {
    // Differs from the previous preview only in having freeArea turned on.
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

@Preview(showBackground = true)
@Composable
private fun Preview_BFourOutOfFourAndNoAreaWithAThreeOutOfThree() {
    // Same flags as the previous preview but with area switched off.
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

@Preview(showBackground = true)
@Composable
private fun Preview_BFourOnly() {
    // Keeps only entrance, sector, unnumbered seating and free area on. Area, row, seat, standing
    // in group and table are dropped.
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

// Builds a full-width seat view from the seating fields of the given ticket print data.
@Composable
fun Preview_BFourOnly(
    data: TicketPrintData,
) = DynamicWalletAppTheme {
    // Takes its data from the caller instead of the helper, so any TicketPrintData can be shown
    // through the same wrapper. The function is public and shares its name with the private
    // no-argument preview above; Kotlin resolves the two as overloads by their parameter lists.
    Surface {
        // Passes the print data's seatInfo through under the seatInfo name. The textColor and
        // accentColor parameters both receive the typo colour.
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
 * Empty strings are used for the fields a case leaves unset. Row "12" and seat "34" stay short, so
 * the sector is the only text long enough to wrap.
 */
@ScreenshotTest
@Composable
fun Preview_LongSector_WithBottomFields() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Adds a long entrance to the long sector, keeping the same short row and seat.
 */
@ScreenshotTest
@Composable
fun Preview_LongSectorAndEntrance_WithBottomFields() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Sets long entrance, sector, stand and access together. Row and seat stay short, and area, table
 * and seatInfo are empty.
 */
@ScreenshotTest
@Composable
fun Preview_AllTopFieldsLong_WithBottomFields() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Puts the long text in area instead of sector, with the same short row and seat.
 */
@ScreenshotTest
@Composable
fun Preview_LongArea_WithRowSeat() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Here seatInfo carries the long text, while area is the short "Lower level" and row and seat stay
 * short.
 */
@ScreenshotTest
@Composable
fun Preview_LongSeatInfo_WithAreaAndRowSeat() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Fills every one of the nine fields with a long string, the most text any case in this file
 * passes to the view.
 */
@ScreenshotTest
@Composable
fun Preview_AllFieldsLong() = DynamicWalletAppTheme {
    Surface {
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

/**
 * The long area is the only non-empty field, so row and seat are empty as well.
 */
@ScreenshotTest
@Composable
fun Preview_LongArea_NoTopSection() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Only seatInfo is non-empty.
 */
@ScreenshotTest
@Composable
fun Preview_LongSeatInfoOnly() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Only sector is non-empty; compare this with the first screenshot case, which adds row and seat
 * to the same sector text.
 */
@ScreenshotTest
@Composable
fun Preview_LongSectorOnly_NoBottomFields() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Long entrance and long sector are set, and all other fields are empty.
 */
@ScreenshotTest
@Composable
fun Preview_LongSectorAndEntrance_NoBottomFields() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Long row, seat and table are set, with everything else empty.
 */
@ScreenshotTest
@Composable
fun Preview_LongBottomFields() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Only seat is set, to the short value "34".
 */
@ScreenshotTest
@Composable
fun Preview_OnlySeatInBottomRow() = DynamicWalletAppTheme {
    Surface {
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

/**
 * Builds SeatingInfo from area alone and leaves the other eight fields to the constructor's
 * defaults. This call passes no colour arguments and uses the seatingInfo parameter name.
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
 * Uses the same pattern as the previous case, with only seat set.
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
    // Entrance, area, seat and table flags are on, while sector, row, seat info, stand and access
    // are off.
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
            // Copies the fields by name and sets both dynamic switch-ticket colours to the typo
            // colour. It also passes showSwitchTicket = false.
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
