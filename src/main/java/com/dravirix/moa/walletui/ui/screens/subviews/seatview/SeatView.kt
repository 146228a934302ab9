package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.screens.subviews.RoundArrowView
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle

/**
 * Shows seat details in two stacked sections, with an optional next-screen indicator on the right
 * when showRight is true.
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
        // Weight 1f gives the text column all width left after the right-side indicator, so the
        // indicator keeps its size.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on seatingInfo, so the flag is recomputed only when a seatingInfo that is not
            // equal to the previous one is passed in.
            val seatDataFilled by remember(seatingInfo) {
                derivedStateOf {
                    val hasAnyTopSectionData = hasAnyFilledData(
                        seatingInfo.sector,
                        seatingInfo.entrance,
                        seatingInfo.stand,
                        seatingInfo.access
                    )

                    // Table and seatInfo also count as bottom data, not just row and seat.
                    val hasAnyBottomSectionData = hasAnyFilledData(
                        seatingInfo.area,
                        seatingInfo.seatInfo,
                        seatingInfo.row,
                        seatingInfo.seat,
                        seatingInfo.table
                    )

                    // The spacer needs data in both sections. For example, sector "A" with every
                    // bottom field null or blank gives false, so no gap is drawn. Whitespace-only
                    // values count as empty.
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
            // The round arrow replaces the chevron. Only one indicator is drawn.
            if(LocalAppUIFeatureToggle.current.roundNextScreenButton) {
                /** Round arrow view on the right side */
                RoundArrowView()
            }else {
                // A 30dp box around the 20dp icon leaves a 5dp margin on each side.
                Box(
                    modifier = Modifier
                        .padding(start = LocalAppSizes.current.default)
                        .size(30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // With no content description, accessibility services get no label for this
                    // icon.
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
