/*
 * Renders the bottom bar of the timeslots screen: a primary action button, a row of three step
 * indicators, and an optional order-fee line beneath them. The bar keeps no state of its own, so
 * every label, flag and the click handler arrive as parameters from the caller and are drawn as
 * given. Colours and spacing come from the theme's LocalColors and LocalSpacing. The fee colours
 * are the exception and are picked by the system dark-mode setting. ProcessIndicator chooses each
 * step's icon from its fulfilled state and the system theme, and the previews show the main
 * combinations.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.bottomsection

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.R
import com.dravirix.moa.android.features.timeslots.timeslots.ui.TimeslotsOrderFeeUiModel
import com.dravirix.moa.android.features.timeslots.ui.composables.button.DravirixPrimaryButton
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

/**
 * Caps the inner column's width. On wide screens the content stops at 600dp and is centred by the
 * outer column's CenterHorizontally, while the divider above still spans the full width.
 */
private val CONTENT_MAX_WIDTH = 600.dp
/**
 * Fee text colours are fixed values chosen by isSystemInDarkTheme rather than taken from
 * LocalColors, so they follow the system setting and not the theme palette.
 */
private val OrderFeeTextColorLightMode = Color(0xFF7F7676)
private val OrderFeeTextColorDarkMode = Color(0xFFFFFFFF)

/**
 * Stateless bottom bar: the caller owns selection, loading and enabled state. enabled also decides
 * whether the cart icon is shown, and isLoading is passed to the button on its own, so a disabled
 * button can still show loading.
 */
@Composable
fun TimeslotsBottomButton(
    isDateSelected: Boolean,
    dateIndicatorLabel: String,
    isTimeSelected: Boolean,
    timeIndicatorLabel: String,
    isTicketSelected: Boolean,
    ticketIndicatorLabel: String,
    buttonText: String,
    orderFeeUiModel: TimeslotsOrderFeeUiModel?,
    enabled: Boolean,
    onClick: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    val ui = LocalColors.current

    Surface(modifier = modifier, color = ui.background.page.main) {
        val spacing = LocalSpacing.current
        // navigationBarsPadding sits on the column inside the Surface, so the Surface background
        // still fills behind the system navigation bar while the content stays above it.
        Column(
            modifier = Modifier.navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The divider is outside the width-capped column, so it runs edge to edge.
            HorizontalDivider(color = ui.border.accent.neutralDefault)
            Spacer(Modifier.height(spacing.s8))
            Column(
                modifier = Modifier.widthIn(max = CONTENT_MAX_WIDTH),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The cart icon is supplied only when enabled is true, so a disabled button is
                // drawn without an icon.
                DravirixPrimaryButton(
                    text = buttonText,
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = spacing.s8),
                    icon = if (enabled) painterResource(R.drawable.ic_shopping_cart) else null,
                    enabled = enabled,
                    isLoading = isLoading
                )
                Spacer(Modifier.height(spacing.s8))
                // SpaceAround spreads the three indicators evenly, with half-size gaps at both
                // edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = spacing.s8),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Indicators always appear in the order date, time, ticket, each filled or
                    // outstanding on its own flag.
                    ProcessIndicator(
                        isFullFilled = isDateSelected,
                        label = dateIndicatorLabel
                    )
                    ProcessIndicator(
                        isFullFilled = isTimeSelected,
                        label = timeIndicatorLabel
                    )
                    ProcessIndicator(
                        isFullFilled = isTicketSelected,
                        label = ticketIndicatorLabel
                    )
                }
                // The fee block, including its leading spacer, is emitted only for a non-null
                // model, so no extra gap appears without a fee. For example, totalFee "€ 2,30"
                // becomes the argument of the FEE_TOTAL text, and totalFeeAmount is not read here.
                if (orderFeeUiModel != null) {
                    Spacer(Modifier.height(spacing.s8))
                    val feesLabel = rememberLocalizedTextRes(
                            textRes = TextRes.Timeslots.FEE_TOTAL,
                            orderFeeUiModel.totalFee,
                        )

                    // This style is fixed at 11sp in the Roboto variable font instead of coming
                    // from LocalTypographies, so theme typography changes do not affect the fee
                    // line.
                    DravirixText(
                        style = TextStyle(
                            fontSize = 11.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.roboto_variable_font)),
                        ),
                        text = feesLabel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacing.s8),
                        color = when (isSystemInDarkTheme()) {
                            // In dark mode the fee text is white. In light mode it uses the grey
                            // light-mode constant.
                            true -> OrderFeeTextColorDarkMode
                            false -> OrderFeeTextColorLightMode
                        },
                        textAlign = TextAlign.Center
                    )
                }
                // Closing bottom margin of s12, larger than the s8 gaps between the other
                // elements.
                Spacer(Modifier.size(spacing.s12))
            }
        }
    }
}

/**
 * One step of the progress row: an icon followed by its label, vertically centred.
 */
@Composable
private fun ProcessIndicator(
    isFullFilled: Boolean,
    label: String,
    modifier: Modifier = Modifier,
) {
    val isDarkTheme = isSystemInDarkTheme()
    // A fulfilled step always shows the check icon whatever the theme. An outstanding step uses
    // the dark or light drawable, for example false in dark mode gives
    // ic_timeslots_progress_outstanding_dark.
    val progressIndicatorRessource =
        when (isFullFilled) {
            true -> R.drawable.ic_timeslots_progress_check

            false -> {
                when (isDarkTheme) {
                    true -> R.drawable.ic_timeslots_progress_outstanding_dark

                    false -> R.drawable.ic_timeslots_progress_outstanding_light
                }
            }
        }
    val ui = LocalColors.current
    val typ = LocalTypographies.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keyed by the drawable so the icon is recreated when its state changes
        key(progressIndicatorRessource) {
            // A null contentDescription makes the icon decorative, so accessibility services read
            // only the label next to it.
            Icon(painter = painterResource(progressIndicatorRessource), contentDescription = null)
        }
        // Fixed s4 gap between icon and label.
        Spacer(
            modifier = Modifier.size(
                LocalSpacing.current.s4
            )
        )
        // Label text uses the theme's small label style and the page's alternateModerate content
        // colour.
        DravirixText(style = typ.label.small, text = label, color = ui.content.page.alternateModerate)
    }
}

/**
 * Preview with every step fulfilled, a fee shown, and an enabled, non-loading button.
 */
@Preview
@Composable
private fun Preview_TimeslotsBottomButton_Enabled() {
    DravirixAppDesignTheme {
        TimeslotsBottomButton(
            isDateSelected = true,
            isTimeSelected = true,
            isTicketSelected = true,
            dateIndicatorLabel = "March, 31",
            timeIndicatorLabel = "2 p.m.",
            ticketIndicatorLabel = "2 tickets",
            orderFeeUiModel = TimeslotsOrderFeeUiModel(
                totalFeeAmount = 2.3,
                totalFee = "€ 2,30",
            ),
            buttonText = "Search",
            enabled = true,
            onClick = {},
            isLoading = false
        )
    }
}

/**
 * Same state as the Enabled preview, with only the button text changed.
 */
@Preview()
@Composable
private fun Preview_TimeslotsBottomButton_OrderFee() {
    DravirixAppDesignTheme {
        TimeslotsBottomButton(
            isDateSelected = true,
            isTimeSelected = true,
            isTicketSelected = true,
            dateIndicatorLabel = "March, 31",
            timeIndicatorLabel = "2 p.m.",
            ticketIndicatorLabel = "2 tickets",
            orderFeeUiModel = TimeslotsOrderFeeUiModel(
                totalFeeAmount = 2.3,
                totalFee = "€ 2,30",
            ),
            buttonText = "Go to the cash register",
            enabled = true,
            onClick = {},
            isLoading = false
        )
    }
}

/**
 * Preview with all steps outstanding, no fee line, and a disabled button that is also loading.
 */
@Preview()
@Composable
private fun Preview_TimeslotsBottomButton_Disabled() {
    DravirixAppDesignTheme {
        TimeslotsBottomButton(
            isDateSelected = false,
            isTimeSelected = false,
            isTicketSelected = false,
            dateIndicatorLabel = "Today",
            timeIndicatorLabel = "2 p.m. - 4 p.m.",
            ticketIndicatorLabel = "1 ticket",
            orderFeeUiModel = null,
            buttonText = "Go to the cash register",
            enabled = false,
            onClick = {},
            isLoading = true
        )
    }
}

/**
 * Preview with all steps fulfilled but the button disabled and loading, and no fee line shown.
 */
@Preview()
@Composable
private fun Preview_TimeslotsBottomButton_Loading() {
    DravirixAppDesignTheme {
        TimeslotsBottomButton(
            isDateSelected = true,
            isTimeSelected = true,
            isTicketSelected = true,
            dateIndicatorLabel = "Today",
            timeIndicatorLabel = "2 p.m. - 4 p.m.",
            ticketIndicatorLabel = "1 ticket",
            orderFeeUiModel = null,
            buttonText = "Go to the cash register",
            enabled = false,
            onClick = {},
            isLoading = true,
        )
    }
}
