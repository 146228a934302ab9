package com.dravirix.moa.walletui.ui.screens.subviews.seatview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.walletui.common.takeIfNotBlank
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import java.util.Locale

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
    // Counts with the same blank filter the items below use, so the weight choice matches what is
    // actually shown; recomputed only when one of the four values changes.
    val countOfElementsNotBlank = remember(sector, entrance, stand, access) {
        listOfNotNull(
            sector?.takeIfNotBlank(),
            entrance?.takeIfNotBlank(),
            stand?.takeIfNotBlank(),
            access?.takeIfNotBlank(),
        ).size
    }
    // At most two items per row, so two weighted items split a row equally. With three values,
    // sector and entrance fill the first row and stand is alone in the second.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.spacedBy(space = LocalAppSizes.current.default),
        maxItemsInEachRow = 2,
    ) {
        // Items share the row width only when more than one is shown
        val itemModifier = if (countOfElementsNotBlank > 1) Modifier.weight(0.25F) else Modifier
        // Items keep a fixed order of sector, entrance, stand, access; blank or null ones are
        // skipped and later ones move up.
        sector?.takeIfNotBlank()?.let { value ->
            SeatItemView(
                modifier = itemModifier,
                headline = rememberLocalizedTextRes(key = WalletTextRes.seatinfo_sector),
                text = value,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
            )
        }

        entrance?.takeIfNotBlank()?.let { value ->
            SeatItemView(
                modifier = itemModifier,
                headline = rememberLocalizedTextRes(key = WalletTextRes.seatinfo_entrance),
                text = value,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
            )
        }

        stand?.takeIfNotBlank()?.let { value ->
            SeatItemView(
                modifier = itemModifier,
                headline = rememberLocalizedTextRes(key = WalletTextRes.seatinfo_stand),
                text = value,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
            )
        }

        access?.takeIfNotBlank()?.let { value ->
            SeatItemView(
                modifier = itemModifier,
                headline = rememberLocalizedTextRes(key = WalletTextRes.seatinfo_access),
                text = value,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
            )
        }
    }
}

/**
 * Null or blank headline or text is left out, so both missing gives an empty column. Both colours
 * default to the same theme colour.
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
            // Uppercased with a fixed locale so the result does not change with the device
            // language.
            WalletText(
                text = it.uppercase(Locale.ENGLISH),
                textStyle = LocalAppTypography.current.bodySmall,
                textColor = secondaryColor,
            )
        }
        text?.takeIfNotBlank()?.let {
            WalletText(
                text = it,
                textStyle = LocalAppTypography.current.bodyMediumBold,
                textColor = primaryColor,
            )
        }
    }
}
