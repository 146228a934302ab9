/*
 * Renders a ticket's seating details as one row: a left column holding two stacked groups of
 * labelled values, then an optional trailing arrow. SeatView splits SeatingInfo into a top group
 * (sector, entrance, stand, access) and a bottom group (seat info, area, row, table, seat).
 * TopSection lays out the top group in a flow of at most two items per line. BottomSection lays
 * out its group in two rows. Each section shows only the values that takeIfNotBlank lets through,
 * and counts them to decide whether items share width by weight. Spacers appear only when the
 * content on both sides of them is present, and SeatItemView draws every entry as an upper-cased
 * headline over its value.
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
import java.util.Locale

/**
 * showRight decides whether anything follows the column. When it is true, the
 * roundNextScreenButton toggle chooses between RoundArrowView and a fixed 30dp box holding a 20dp
 * chevron.
 */
@Composable
fun SeatView(
    primaryColor: Color,
    secondaryColor: Color,
    modifier: Modifier = Modifier,
    seatingInfo: SeatingInfo = SeatingInfo.default(),
    showRight: Boolean = true
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column all width left after the trailing arrow, which keeps the
        // arrow pinned to the right edge; with showRight false the column spans the whole row.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on seatingInfo, so the flag is rebuilt only when a SeatingInfo that is not
            // equal to the previous one arrives.
            val seatDataFilled by remember(seatingInfo) {
                derivedStateOf {
                    // These are the same four fields passed to TopSection below, so the flag
                    // follows what that section receives.
                    val hasAnyTopSectionData = hasAnyFilledData(
                        seatingInfo.sector,
                        seatingInfo.entrance,
                        seatingInfo.stand,
                        seatingInfo.access
                    )

                    // These are the five fields passed to BottomSection, which handles its own
                    // inner spacing separately.
                    val hasAnyBottomSectionData = hasAnyFilledData(
                        seatingInfo.area,
                        seatingInfo.seatInfo,
                        seatingInfo.row,
                        seatingInfo.seat,
                        seatingInfo.table
                    )

                    // Both groups must hold data. For example, sector "A" with every bottom field
                    // null or blank gives false, so no gap is left under a lone top section.
                    hasAnyTopSectionData && hasAnyBottomSectionData
                }
            }

            /** Top section on left */
            TopSection(
                sector = seatingInfo.sector,
                entrance = seatingInfo.entrance,
                stand = seatingInfo.stand,
                access = seatingInfo.access,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                modifier = Modifier.fillMaxWidth(),
            )

            /** Spacer between the sections, only when both have data */
            if (seatDataFilled) Spacer(modifier = Modifier.height(LocalAppSizes.current.default))

            /** Bottom section on left */
            BottomSection(
                area = seatingInfo.area,
                row = seatingInfo.row,
                seat = seatingInfo.seat,
                table = seatingInfo.table,
                seatInfo = seatingInfo.seatInfo,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        if(showRight) {
            // The toggle is read from a composition local, so switching it recomposes this branch
            // without any new parameter.
            if(LocalAppUIFeatureToggle.current.roundNextScreenButton) {
                /** Round arrow view on the right side */
                RoundArrowView()
            }else {
                // The start padding separates the chevron from the text column. Its null
                // contentDescription means accessibility services skip the icon.
                Box(
                    modifier = Modifier
                        .padding(start = LocalAppSizes.current.default)
                        .size(30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.CHEVRON_RIGHT),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = LocalAppColorScheme.current.primary,
                    )
                }
            }
        }
    }
}

// True if any of the values is neither null nor blank
private fun hasAnyFilledData(vararg values: String?): Boolean = values.any { it.isNullOrBlank().not() }

// Bottom section of the seat view: lays out the seat info and area entries in one row,
// and the row, table and seat entries in a second row.
@Composable
private fun BottomSection(
    area: String?,
    row: String?,
    seat: String?,
    table: String?,
    seatInfo: String?,
    primaryColor: Color,
    secondaryColor: Color,
    modifier: Modifier = Modifier
) {
    // Each flag is keyed on exactly the strings it reads. Together they gate the two rows and the
    // spacer between them.
    val hasTopData = remember(area, seatInfo) { derivedStateOf { hasAnyFilledData(area, seatInfo) } }
    val hasBottomData = remember(row, table, seat) { derivedStateOf { hasAnyFilledData(row, table, seat) } }

    // Yields 0 to 2. For example, seatInfo "VIP" with area blank gives 1, so the single item keeps
    // its natural width instead of a weight.
    val distinctTopItemsCount = remember(seatInfo, area) {
        listOfNotNull(seatInfo?.takeIfNotBlank(), area?.takeIfNotBlank()).size
    }

    // Yields 0 to 3, and only a count above 1 switches the bottom items to equal weights.
    val distinctBottomItemsCount = remember(row, table, seat) {
        listOfNotNull(
            row?.takeIfNotBlank(),
            table?.takeIfNotBlank(),
            seat?.takeIfNotBlank()
        ).size
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top section: area and seatInfo
        if (hasTopData.value) {
            // Weight is taken from the enclosing column scope
            val areaItemModifier = if (distinctTopItemsCount > 1) {
                // With both seat info and area present, equal weights split the row in half
                // between them.
                Modifier.weight(1F)
            } else {
                Modifier
            }
            // Unlike the bottom row, no gap is inserted between items here. Seat info is placed
            // before area, which is the reverse of the parameter order.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                seatInfo?.takeIfNotBlank()?.let { validSeatInfo ->
                    SeatItemView(
                        headline = rememberLocalizedTextRes(WalletTextRes.seatinfo_info),
                        text = validSeatInfo,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        modifier = areaItemModifier
                    )
                }
                area?.takeIfNotBlank()?.let { validArea ->
                    SeatItemView(
                        headline = rememberLocalizedTextRes(WalletTextRes.seatinfo_area),
                        text = validArea,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        modifier = areaItemModifier
                    )
                }
            }
        }

        // Spacer between sections
        if (hasTopData.value && hasBottomData.value) {
            // This uses the same default size as the gap SeatView places between the top and
            // bottom sections.
            Spacer(modifier = Modifier
                .height(LocalAppSizes.current.default)
            )
        }

        // Bottom section: row, table, seat
        if (hasBottomData.value) {
            // Weight is taken from the enclosing column scope
            val itemModifier = if (distinctBottomItemsCount > 1) {
                // Equal weights divide the width left after the spacedBy gaps. Row, table and seat
                // each get a third, while row and seat alone get half each.
                Modifier.weight(1F)
            } else {
                Modifier
            }
            // spacedBy adds the default gap only between neighbouring items, never before the
            // first or after the last one.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalAppSizes.current.default),
                verticalAlignment = Alignment.Top
            ) {

                // Items are shown in the order row, table, seat, and any null or blank value is
                // dropped without leaving a slot.
                row?.takeIfNotBlank()?.let { validRow ->
                    SeatItemView(
                        headline = rememberLocalizedTextRes(WalletTextRes.seatinfo_row),
                        text = validRow,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        modifier = itemModifier
                    )
                }

                // Table sits between row and seat even though it is the last of the three
                // parameters.
                table?.takeIfNotBlank()?.let { validTable ->
                    SeatItemView(
                        headline = rememberLocalizedTextRes(WalletTextRes.seatinfo_table),
                        text = validTable,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        modifier = itemModifier
                    )
                }

                // When seat is the only value present, it keeps its natural width because the
                // count is 1.
                seat?.takeIfNotBlank()?.let { validSeat ->
                    SeatItemView(
                        headline = rememberLocalizedTextRes(WalletTextRes.seatinfo_seat),
                        text = validSeat,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        modifier = itemModifier
                    )
                }
            }
        }
    }
}

// TopSection and SeatItemView composables that lay out the seat details.
@Suppress("CUSTOM_LINT_KOTLIN_GenericUI_MissingSuppressionCheck", "CUSTOM_LINT_COMPOSE_UnstableModifier_WrongPlacement")
@Composable
private fun TopSection(
    sector: String?,
    entrance: String?,
    stand: String?,
    access: String?,
    primaryColor: Color,
    secondaryColor: Color,
    modifier: Modifier = Modifier,
) {
    // Counts the top values that will actually be shown, from 0 to 4. It is keyed on all four, so
    // any change recounts them.
    val countOfElementsNotBlank = remember(sector, entrance, stand, access) {
        listOfNotNull(
            sector?.takeIfNotBlank(),
            entrance?.takeIfNotBlank(),
            stand?.takeIfNotBlank(),
            access?.takeIfNotBlank(),
        ).size
    }
    // maxItemsInEachRow = 2 wraps after every second shown item. Four values form a 2x2 grid, and
    // three give a full first line and one item on the second. Lines are separated by the default
    // size.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.spacedBy(space = LocalAppSizes.current.default),
        maxItemsInEachRow = 2,
    ) {
        // Items share the row width only when more than one is shown
        val itemModifier = if (countOfElementsNotBlank > 1) Modifier.weight(0.25F) else Modifier
        // All items carry the same weight, so 0.25F acts only as a ratio. Items on one line split
        // that line evenly, and a lone weighted item on the last line stretches across it.
        sector?.takeIfNotBlank()?.let { value ->
            SeatItemView(
                modifier = itemModifier,
                headline = rememberLocalizedTextRes(textRes = WalletTextRes.seatinfo_sector),
                text = value,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
            )
        }

        // Entrance follows sector, so with both present they share the first line.
        entrance?.takeIfNotBlank()?.let { value ->
            SeatItemView(
                modifier = itemModifier,
                headline = rememberLocalizedTextRes(textRes = WalletTextRes.seatinfo_entrance),
                text = value,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
            )
        }

        stand?.takeIfNotBlank()?.let { value ->
            SeatItemView(
                modifier = itemModifier,
                headline = rememberLocalizedTextRes(textRes = WalletTextRes.seatinfo_stand),
                text = value,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
            )
        }

        access?.takeIfNotBlank()?.let { value ->
            SeatItemView(
                modifier = itemModifier,
                headline = rememberLocalizedTextRes(textRes = WalletTextRes.seatinfo_access),
                text = value,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
            )
        }
    }
}

/**
 * Public item used by both sections. Either line is drawn only when it is not blank, so null or
 * blank headline and text together yield an empty column. Both colours default to the scheme's
 * typo colour.
 */
@Composable
fun SeatItemView(
    headline: String?,
    text: String?,
    modifier: Modifier = Modifier,
    primaryColor: Color = LocalAppColorScheme.current.typo,
    secondaryColor: Color = LocalAppColorScheme.current.typo,
) {
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        headline?.takeIfNotBlank()?.let {
            // Locale.ENGLISH makes the upper-casing independent of the device locale; under a
            // Turkish locale, "i" would otherwise become a dotted capital.
            WalletText(
                text = it.uppercase(Locale.ENGLISH),
                style = LocalAppTypography.current.bodySmall,
                color = secondaryColor,
            )
        }
        text?.takeIfNotBlank()?.let {
            // The value is shown unchanged in the bold body style with primaryColor, while the
            // headline above uses the smaller style and secondaryColor.
            WalletText(
                text = it,
                style = LocalAppTypography.current.bodyMediumBold,
                color = primaryColor,
            )
        }
    }
}

