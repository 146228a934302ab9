package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.walletui.common.takeIfNotBlank
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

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
    val hasTopData = remember { derivedStateOf { hasAnyFilledData(area, seatInfo) } }
    val hasBottomData = remember { derivedStateOf { hasAnyFilledData(row, table, seat) } }

    // Counts only the entries that will actually render, so the weight choice below matches them.
    // For example, seatInfo "Block A" with a blank area gives 1.
    val distinctTopItemsCount = remember(seatInfo, area) {
        listOfNotNull(seatInfo?.takeIfNotBlank(), area?.takeIfNotBlank()).size
    }

    // Same count for the bottom row. For example, row "12", a null table and seat "7" give 2.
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
                // With two entries, both get the same weight 1F modifier. A lone entry keeps a
                // plain Modifier.
                Modifier.weight(1F)
            } else {
                Modifier
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // SeatInfo is placed before area. Each entry appears only when takeIfNotBlank
                // yields a value.
                seatInfo?.takeIfNotBlank()?.let { validSeatInfo ->
                    SeatItemView(
                        label = rememberLocalizedTextRes(WalletTextRes.seatinfo_info),
                        value = validSeatInfo,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        modifier = areaItemModifier
                    )
                }
                area?.takeIfNotBlank()?.let { validArea ->
                    SeatItemView(
                        label = rememberLocalizedTextRes(WalletTextRes.seatinfo_area),
                        value = validArea,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        modifier = areaItemModifier
                    )
                }
            }
        }

        // Spacer between sections
        if (hasTopData.value && hasBottomData.value) {
            // The gap appears only when both rows render, so a single row has no stray space above
            // or below it.
            Spacer(modifier = Modifier
                .height(LocalAppSizes.current.default)
            )
        }

        // Bottom section: row, table, seat
        if (hasBottomData.value) {
            // Weight is taken from the enclosing column scope
            val itemModifier = if (distinctBottomItemsCount > 1) {
                // Only a count above 1 adds the weight. A single entry gets a plain Modifier.
                Modifier.weight(1F)
            } else {
                Modifier
            }
            // Unlike the top row, entries here are separated by the default app size gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalAppSizes.current.default),
                verticalAlignment = Alignment.Top
            ) {

                // Left-to-right order is row, table, seat. Missing entries are skipped without
                // leaving an empty slot.
                row?.takeIfNotBlank()?.let { validRow ->
                    SeatItemView(
                        label = rememberLocalizedTextRes(WalletTextRes.seatinfo_row),
                        value = validRow,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        modifier = itemModifier
                    )
                }

                table?.takeIfNotBlank()?.let { validTable ->
                    SeatItemView(
                        label = rememberLocalizedTextRes(WalletTextRes.seatinfo_table),
                        value = validTable,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        modifier = itemModifier
                    )
                }

                seat?.takeIfNotBlank()?.let { validSeat ->
                    SeatItemView(
                        label = rememberLocalizedTextRes(WalletTextRes.seatinfo_seat),
                        value = validSeat,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        modifier = itemModifier
                    )
                }
            }
        }
    }
}
