/*
 * Shows a labelled, tappable card with the field's current date and a calendar icon, an error line
 * below it, and a Material 3 date picker dialog that opens when the card is tapped. The one local
 * state is `showDialog`: tapping the card sets it, and both dismissing and confirming clear it.
 * The date travels as a `LocalDate` in the field. For display it is turned into the start of that
 * day in UTC and formatted. On confirm, the picker's UTC milliseconds are turned back into epoch
 * days, then into a `LocalDate`, and sent through `onValueUpdated`.
 */
package com.dravirix.moa.walletui.ui.screens.subviews.personalization.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

/**
 * `localDateParams` gives the current value, which may be null, the error message, and the update
 * callback. The composable holds no copy of the date; it always reads and writes through this
 * field.
 */
@Composable
fun FormDatePickerField(
    localDateParams: PersonalizationFormField.SingleField<LocalDate>,
    label: WalletTextRes,
    modifier: Modifier = Modifier,
) {
    // Kept with `remember`, so it lasts across recompositions but not when the composition is
    // rebuilt after activity recreation.
    var showDialog by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        WalletText(
            rememberLocalizedTextRes(label),
            style = LocalAppTypography.current.bodySmall
        )
        VerticalSpacer(LocalAppSizes.current.mini)
        // The minimum height matches a standard Material text field, so the card lines up with the
        // other form inputs even when the date text is empty.
        WalletCard(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = TextFieldDefaults.MinHeight),
            onClick = { showDialog = true }
        ) {
            val dateFormatter = rememberDateFormatter()
            // Null when the field has no value. The instant is midnight UTC, and UTC is also
            // passed as the zone id, so the formatter is given the same zone the instant was built
            // in. Only the start date is supplied, with no end date or entrance times.
            val field =
                localDateParams.value?.atStartOfDayIn(timeZone = TimeZone.UTC)?.let { instant ->
                    dateFormatter.formatEventDate(
                        entityStartDate = instant,
                        entityEndDate = null,
                        entityTimeZoneId = TimeZone.UTC.id,
                        startEntranceTime = null,
                        endEntranceTime = null,
                        showEventDate = true,
                    )
                }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(LocalAppSizes.current.small),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An empty value leaves blank text, so the card shows only the icon.
                WalletText(
                    text = field ?: "",
                    color = LocalAppColorScheme.current.typo,
                )
                // Passing a null content description marks the icon as decorative for
                // accessibility services.
                Icon(
                    painter =
                        rememberIconResourceMapper().painterResourceFromEnum(
                            icon = IconResourceEnum.CALENDAR_SHARE,
                        ),
                    contentDescription = null,
                    tint = LocalAppColorScheme.current.typo,
                )
            }
        }
        // Gets the field's error message as is; this composable does not check it or change it.
        FormErrorText(
            errorMessage = localDateParams.errorMessage,
            modifier = Modifier.fillMaxWidth(),
        )

        // The picker state is created inside this branch. It leaves the composition when the
        // dialog closes, so each opening starts fresh from the field's saved value, and a choice
        // that was dismissed is not kept.
        if (showDialog) {
            // Epoch days are turned into UTC milliseconds, as the picker expects. For example,
            // 1970-01-03 is epoch day 2, and 2 × 86,400,000 gives 172,800,000 ms.
            val datePickerInitiallySelectedDate =
                localDateParams.value?.toEpochDays()?.let {
                    it.toLong() * 24 * 3600 * 1000
                }
            // A null initial value opens the picker with no day selected.
            val datePickerState =
                rememberDatePickerState(
                    initialSelectedDateMillis = datePickerInitiallySelectedDate,
                )
            // Dismissing closes the dialog without touching the field. No dismiss button is given,
            // so the confirm button is the only button in the dialog.
            DatePickerDialog(
                onDismissRequest = { showDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        // Pushes the currently selected day (UTC millis -> epoch days) to the field
                        datePickerState.selectedDateMillis
                            ?.div(1000)
                            ?.div(3600 * 24)
                            ?.toInt()
                            ?.let {
                                // This reverses the earlier conversion. 172,800,000 ms divided by
                                // 1000 gives 172,800 seconds, and divided by 86,400 gives day 2,
                                // which is 1970-01-03. Integer division drops any time within the
                                // day. If no day is selected, the chain yields null, the field is
                                // left unchanged, and the dialog still closes.
                                LocalDate.fromEpochDays(it.toInt())
                            }?.let { localDate ->
                                localDateParams.onValueUpdated(localDate)
                            }
                        showDialog = false
                    }) {
                        // Uses the platform's built-in, localized OK label.
                        WalletText(
                            text = stringResource(android.R.string.ok),
                            color = LocalAppColorScheme.current.accent,
                        )
                    }
                },
                shape = LocalAppShapes.current.medium,
                colors =
                    DatePickerDefaults.colors(
                        containerColor = LocalAppColorScheme.current.background,
                    ),
            ) {
                // Turning off the mode toggle keeps the picker in calendar mode, so the user
                // cannot switch to typing the date in.
                DatePicker(
                    state = datePickerState,
                    colors =
                        DatePickerDefaults.colors(
                            containerColor = LocalAppColorScheme.current.background,
                            titleContentColor = LocalAppColorScheme.current.typo,
                            headlineContentColor = LocalAppColorScheme.current.typo,
                            weekdayContentColor = LocalAppColorScheme.current.tabIndicator,
                            subheadContentColor = LocalAppColorScheme.current.typo,
                            navigationContentColor = LocalAppColorScheme.current.accent,
                            yearContentColor = LocalAppColorScheme.current.typo,
                            disabledYearContentColor = LocalAppColorScheme.current.typo,
                            currentYearContentColor = LocalAppColorScheme.current.typo,
                            selectedYearContentColor = LocalAppColorScheme.current.typo,
                            disabledSelectedYearContentColor = LocalAppColorScheme.current.typo,
                            selectedYearContainerColor = LocalAppColorScheme.current.typo,
                            disabledSelectedYearContainerColor = LocalAppColorScheme.current.typo,
                            dayContentColor = LocalAppColorScheme.current.typo,
                            disabledDayContentColor = LocalAppColorScheme.current.typo,
                            selectedDayContentColor = LocalAppColorScheme.current.background,
                            disabledSelectedDayContentColor = LocalAppColorScheme.current.typo,
                            selectedDayContainerColor = LocalAppColorScheme.current.primary,
                            disabledSelectedDayContainerColor = LocalAppColorScheme.current.typo,
                            todayContentColor = LocalAppColorScheme.current.tabIndicator,
                            todayDateBorderColor = LocalAppColorScheme.current.tabIndicator,
                            dayInSelectionRangeContentColor = LocalAppColorScheme.current.accent,
                            dayInSelectionRangeContainerColor = LocalAppColorScheme.current.accent,
                            dividerColor = LocalAppColorScheme.current.typo,
                            dateTextFieldColors = null,
                        ),
                    showModeToggle = false,
                )
            }
        }
    }
}

@Composable
@Preview
private fun Preview_FormDatePickerField_Dravirix() {
    DynamicWalletAppTheme(isMOA = true) {
    }
}

@Composable
@Preview
private fun Preview_FormDatePickerField_Wallet() {
    DynamicWalletAppTheme {
    }
}
