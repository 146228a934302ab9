/*
 * Renders the resale offer details step, where a seller sets a total price and a sale start and
 * end, then continues to an offer summary. ResaleOfferDetailsScreen collects the view model's UI
 * state and wires each input to a view model method. It also reacts to one-shot events carried in
 * that state: a summary event navigates onward, and a payout URL opens a web view whose return
 * runs offer validation again. ResaleOfferDetailsContent holds no state of its own: it draws the
 * headline, event card, price section and two date/time rows from the given state and reports
 * every change through callbacks, so previews can drive it with a fixed state.
 * ResaleDateTimeChipRow keeps only local flags for which picker dialog is open.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.chip.EDSAppChip
import com.dravirix.moa.android.core.ui.composables.inputfield.EDSAppInputField
import com.dravirix.moa.android.core.ui.composables.picker.EdsAppTimePickerDialog
import com.dravirix.moa.android.core.ui.composables.picker.EdsDatePickerDialog
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.walletui.i18n.WalletPluralTextRes
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedPluralRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.WebViewLauncherHandler
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleEventCard
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.models.ResaleOfferDetailsUiState
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import java.time.LocalDate
import java.time.LocalTime
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable that binds the view model to the stateless content and turns state events into
 * navigation. The view model comes from Koin by default.
 */
@Composable
internal fun ResaleOfferDetailsScreen(
  navigator: DestinationsNavigator,
  viewModel: ResaleOfferDetailsViewModel = koinViewModel()
) {
  // Collection follows the lifecycle, so updates stop while the screen is not at least started.
  // Because state is a delegated property, lambdas such as closeFlow read the current value when
  // they run, not the value at creation.
  val state by viewModel.uiState.collectAsStateWithLifecycle()
  val appDisplayInfo = LocalAppDisplayInformation.current
  // True when the detail graph is not active. It is handed to the edit close and the summary
  // navigation so they can choose the route for a single-screen layout versus a detail-graph
  // layout.
  val isSingleScreen = !appDisplayInfo.isDetailGraphActive
  // Chooses the close path from the edit mode flag at the moment of the click: in edit mode it
  // closes the edit flow with the layout flag, otherwise it closes the whole resale flow.
  val closeFlow: () -> Unit = {
    if (state.isEditMode) {
      DialogDestinationNavigator.closeEditFlow(navigator, isSingleScreen)
    } else {
      DialogDestinationNavigator.closeResaleFlow(navigator)
    }
  }

  EDSAppTheme {
    // Continue runs validateOffer. dateForPicker and timeForPicker turn epoch millis into the
    // values the picker dialogs start from. formatPrice renders an amount with the state's
    // currency, and every other callback forwards a single user change to the view model.
    ResaleOfferDetailsContent(
      uiState = state,
      modifier = Modifier
        .fillMaxSize()
        .background(LocalColors.current.page.background.primary)
        .statusBarsPadding(),
      onNavigateBack = {
        viewModel.trackBackClicked()
        navigator.navigateUp()
      },
      onCloseDialog = closeFlow,
      onContinue = viewModel::validateOffer,
      onErrorDismissed = viewModel::onErrorDismissed,
      onPriceChanged = viewModel::onPriceChanged,
      onUseOriginalPriceChanged = viewModel::onUseOriginalPriceChanged,
      onStartDatePicked = viewModel::onStartDatePicked,
      onStartTimePicked = viewModel::onStartTimePicked,
      onEndDatePicked = viewModel::onEndDatePicked,
      onEndTimePicked = viewModel::onEndTimePicked,
      onStartsNowChanged = viewModel::onStartsNowChanged,
      onLatestPossibleTimeChanged = viewModel::onLatestPossibleTimeChanged,
      dateForPicker = viewModel::dateForPicker,
      timeForPicker = viewModel::timeForPicker,
      formatPrice = viewModel::formatPrice
    )

    // When onShowOfferSummary holds an event, this navigates with its summary and then calls
    // onShowOfferSummaryConsumed. That way the same event is not handled again when the screen
    // recomposes.
    NavigationEventEffect(
      event = state.onShowOfferSummary,
      onConsumed = viewModel::onShowOfferSummaryConsumed,
      action = { summary ->
        DialogDestinationNavigator.navigateToOfferSummaryScreen(navigator, summary, isSingleScreen)
      }
    )

    // Opens the payout web view when the state carries a URL. On return the offer is validated
    // again; a back press is tracked.
    WebViewLauncherHandler(
      triggerEvent = state.onOpenPayoutDataUrl,
      onConsumed = viewModel::onOpenPayoutDataUrlConsumed,
      headlineRes = WalletTextRes.wallet_info_resale_payout_headline,
      webViewAction = WebViewAction.PAYOUT,
      onWebViewReturned = viewModel::validateOffer,
      onWebViewCancelled = viewModel::trackPayoutMethodBackClicked
    )
  }
}

/**
 * Stateless body of the screen. The defaults let previews pass only a state. The default
 * formatPrice ignores the currency and uses String.format with the default locale, so 123.92
 * becomes "123.92", or "123,92" under a German locale.
 */
@Composable
internal fun ResaleOfferDetailsContent(
  uiState: ResaleOfferDetailsUiState,
  modifier: Modifier = Modifier,
  onNavigateBack: () -> Unit = {},
  onCloseDialog: () -> Unit = {},
  onContinue: () -> Unit = {},
  onErrorDismissed: () -> Unit = {},
  onPriceChanged: (String) -> Unit = {},
  onUseOriginalPriceChanged: (Boolean) -> Unit = {},
  onStartDatePicked: (LocalDate) -> Unit = {},
  onStartTimePicked: (hour: Int, minute: Int) -> Unit = { _, _ -> },
  onEndDatePicked: (LocalDate) -> Unit = {},
  onEndTimePicked: (hour: Int, minute: Int) -> Unit = { _, _ -> },
  onStartsNowChanged: (Boolean) -> Unit = {},
  onLatestPossibleTimeChanged: (Boolean) -> Unit = {},
  dateForPicker: (Long) -> LocalDate = { LocalDate.now() },
  timeForPicker: (Long) -> LocalTime = { LocalTime.now() },
  formatPrice: (Double, String) -> String = { price, _ ->
    String.format("%.2f", price)
  }
) {
  // Both painters are created once here and shared by the start and end chip rows, rather than
  // being resolved inside each row.
  val calendarIconPainter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.CALENDAR_SHARE)
  val timeIconPainter = rememberVectorPainter(Icons.Default.AccessTime)

  // Arguments are positional, so their order must match the scaffold's parameter list. They are
  // close, modifier, back, the SDK error, a null value, error dismissal, the bottom bar, and then
  // the scrolling content.
  ResaleFlowScaffold(
    onCloseDialog,
    modifier,
    onNavigateBack,
    uiState.sdkError,
    null,
    onErrorDismissed,
    {
      // Bottom area that holds only the continue button, on the page background with small
      // padding.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .background(LocalColors.current.page.background.primary)
          .padding(LocalDimens.current.page.padding.xxs)
      ) {
        EDSAppSquareButton(
          hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
          text = rememberLocalizedTextRes(
            if (uiState.isEditMode) WalletTextRes.resale_edit_details_continue
            else WalletTextRes.resale_create_details_continue
          ),
          modifier = Modifier.fillMaxWidth(),
          onClick = onContinue,
          // Continue needs a valid date order and either the original price or a valid custom price
          enabled = !uiState.dateOrderError && (
            uiState.useOriginalPrice ||
              (uiState.priceError == null && ResaleOfferDetailsViewModel.sanitizePriceInput(uiState.price).toDoubleOrNull() != null)
            ),
          isLoading = uiState.isLoading,
          size = ButtonSize.MEDIUM
        )
      }
    }
  ) { innerPadding ->
    LazyColumn(
      modifier = Modifier
        .fillMaxSize()
        .padding(innerPadding)
        .padding(horizontal = LocalDimens.current.page.padding.xxs),
      contentPadding = PaddingValues(
        top = LocalDimens.current.page.padding.xxs,
        bottom = LocalDimens.current.page.padding.xs
      ),
      verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.lg)
    ) {
      // Every item has a fixed string key, so the LazyColumn keeps item identity and per-item
      // remembered state across recompositions.
      item(key = "headline") {
        // The headline, like the continue label, switches its text resource on edit mode.
        val headlineRes = if (uiState.isEditMode)
          WalletTextRes.resale_edit_headline
        else
          WalletTextRes.resale_create_headline
        EDSAppText(
          style = LocalTextStyles.current.title.emphasize.medium,
          text = rememberLocalizedTextRes(headlineRes),
          color = LocalColors.current.content.primary
        )
      }
      // Shows the event the offer is for, using only display strings and an image URL taken from
      // the state.
      item(key = "eventCard") {
        ResaleEventCard(
          eventName = uiState.eventName,
          eventDate = uiState.eventDate,
          eventLocation = uiState.eventLocation,
          eventImageUrl = uiState.eventImageUrl
        )
      }
      item(key = "offerDetailsHeadline") {
        EDSAppText(
          style = LocalTextStyles.current.title.emphasize.xxSmall,
          text = rememberLocalizedTextRes(WalletTextRes.resale_create_details_price),
          color = LocalColors.current.content.primary
        )
      }
      // Price section: a description, the total price field and the original price checkbox.
      item(key = "setPriceSection") {
        Column(
          verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.sm),
          horizontalAlignment = Alignment.Start
        ) {
          EDSAppText(
            style = LocalTextStyles.current.title.emphasize.xxSmall,
            text = rememberLocalizedTextRes(WalletTextRes.resale_create_details_price),
            color = LocalColors.current.content.primary
          )
          // The description gets three arguments: a plural ticket count, the formatted maximum
          // price and the markup with a percent sign. For example, 3 tickets, a maximum of 123.92
          // EUR and a markup of 10 give the arguments for three tickets, the formatted maximum and
          // "10%".
          val ticketQuantity = uiState.ticketQuantity
          val maxPrice = formatPrice(uiState.maxPrice, uiState.currency)
          val markupPercent = "${uiState.markupPercent}%"
          EDSAppText(
            style = LocalTextStyles.current.paragraph.default.medium,
            text = rememberLocalizedTextRes(
              WalletTextRes.resale_create_details_price_desc,
              listOf(
                rememberLocalizedPluralRes(WalletPluralTextRes.no_of_ticket, ticketQuantity),
                maxPrice,
                markupPercent
              )
            ),
            color = LocalColors.current.content.secondary
          )

          // The min/max text is built on every composition but is shown as the field hint only
          // while priceError is non-null.
          val minFormatted = formatPrice(uiState.minPrice, uiState.currency)
          val maxFormatted = formatPrice(uiState.maxPrice, uiState.currency)
          val helperText = rememberLocalizedTextRes(
            WalletTextRes.resale_create_details_price_min_max,
            listOf(minFormatted, maxFormatted)
          )

          // The field shows the raw text from the state, and every keystroke goes to
          // onPriceChanged. It is disabled while the original price is used, so typed text is kept
          // but ignored by the continue check. A decimal keyboard is requested.
          EDSAppInputField(
            value = uiState.price,
            onValueChanged = onPriceChanged,
            label = rememberLocalizedTextRes(WalletTextRes.resale_create_details_price_total),
            hint = if (uiState.priceError != null) helperText else null,
            trailingContent = {
              EDSAppText(
                style = LocalTextStyles.current.paragraph.default.medium,
                text = uiState.currency,
                color = LocalColors.current.content.primary
              )
            },
            hasError = uiState.priceError != null,
            enabled = !uiState.useOriginalPrice,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
          )

          // Toggles useOriginalPrice. When it is checked, the price field is disabled and the
          // continue check skips price validation.
          EDSAppCheckbox(
            checked = uiState.useOriginalPrice,
            onCheckedChange = onUseOriginalPriceChanged,
            labelText = rememberLocalizedTextRes(WalletTextRes.resale_create_details_price_origin)
          )
        }
      }

      // Sale start section: a title, a description, a date/time row and the "starts now" checkbox.
      item(key = "saleStartsSection") {
        Column(
          verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.sm),
        ) {
          EDSAppText(
            style = LocalTextStyles.current.title.emphasize.xxSmall,
            text = rememberLocalizedTextRes(WalletTextRes.resale_create_details_start),
            color = LocalColors.current.content.primary
          )
          EDSAppText(
            style = LocalTextStyles.current.paragraph.default.medium,
            text = rememberLocalizedTextRes(WalletTextRes.resale_create_details_start_desc),
            color = LocalColors.current.content.secondary
          )
          // Disabled while the sale starts now. The earliest pickable date is the current time,
          // read again on every recomposition. The latest is the maximum end date from the state.
          // Both rows share dateOrderError, so the order message appears under each of them.
          ResaleDateTimeChipRow(
            label = rememberLocalizedTextRes(WalletTextRes.resale_create_details_start_date),
            dateValue = uiState.saleStartDate,
            timeValue = uiState.saleStartTime,
            epochMillis = uiState.saleStartEpochMillis,
            calendarIconPainter = calendarIconPainter,
            timeIconPainter = timeIconPainter,
            onDatePicked = onStartDatePicked,
            onTimePicked = onStartTimePicked,
            dateForPicker = dateForPicker,
            timeForPicker = timeForPicker,
            enabled = !uiState.saleStartsNow,
            hasError = uiState.dateOrderError,
            minDateMillis = System.currentTimeMillis(),
            maxDateMillis = uiState.maxEndDateEpochMillis
          )
          // Toggling "starts now" disables the start chips above, through saleStartsNow.
          EDSAppCheckbox(
            checked = uiState.saleStartsNow,
            onCheckedChange = onStartsNowChanged,
            labelText = rememberLocalizedTextRes(WalletTextRes.resale_create_details_start_now)
          )
        }
      }

      // Sale end section, built the same way as the start section.
      item(key = "saleEndsSection") {
        Column(
          verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.sm),
        ) {
          EDSAppText(
            style = LocalTextStyles.current.title.emphasize.xxSmall,
            text = rememberLocalizedTextRes(WalletTextRes.resale_create_details_end),
            color = LocalColors.current.content.primary
          )
          EDSAppText(
            style = LocalTextStyles.current.paragraph.default.medium,
            text = rememberLocalizedTextRes(WalletTextRes.resale_create_details_end_desc),
            color = LocalColors.current.content.secondary
          )
          // The earliest pickable end date is the sale start, so the date dialog cannot offer an
          // end before the start day. The row is disabled while the latest possible time is
          // selected.
          ResaleDateTimeChipRow(
            label = rememberLocalizedTextRes(WalletTextRes.resale_create_details_end_date),
            dateValue = uiState.saleEndDate,
            timeValue = uiState.saleEndTime,
            epochMillis = uiState.saleEndEpochMillis,
            calendarIconPainter = calendarIconPainter,
            timeIconPainter = timeIconPainter,
            onDatePicked = onEndDatePicked,
            onTimePicked = onEndTimePicked,
            dateForPicker = dateForPicker,
            timeForPicker = timeForPicker,
            enabled = !uiState.latestPossibleTime,
            hasError = uiState.dateOrderError,
            minDateMillis = uiState.saleStartEpochMillis,
            maxDateMillis = uiState.maxEndDateEpochMillis
          )
          // Toggling this disables the end chips above, through latestPossibleTime.
          EDSAppCheckbox(
            checked = uiState.latestPossibleTime,
            onCheckedChange = onLatestPossibleTimeChanged,
            labelText = rememberLocalizedTextRes(WalletTextRes.resale_create_details_end_latest)
          )
        }
      }
    }
  }
}

/**
 * A label with a date chip and a time chip. Tapping a chip sets a local flag that shows the
 * matching picker dialog. Both dialogs start from epochMillis, turned into date and time values by
 * the supplied converters, and report picks straight to the callbacks.
 */
@Composable
private fun ResaleDateTimeChipRow(
  label: String,
  dateValue: String,
  timeValue: String,
  epochMillis: Long,
  calendarIconPainter: Painter,
  timeIconPainter: Painter,
  onDatePicked: (LocalDate) -> Unit,
  onTimePicked: (hour: Int, minute: Int) -> Unit,
  dateForPicker: (Long) -> LocalDate,
  timeForPicker: (Long) -> LocalTime,
  enabled: Boolean = true,
  hasError: Boolean = false,
  minDateMillis: Long? = null,
  maxDateMillis: Long? = null
) {
  // The dialog flags are remembered for each row instance, so the start and end rows open their
  // pickers independently and the flags survive recomposition.
  val showDatePicker = remember { mutableStateOf(false) }
  val showTimePicker = remember { mutableStateOf(false) }

  // The label and chips sit in one row, with the optional error text below them.
  Column(verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxs)) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(space = LocalDimens.current.container.gap.xs),
      verticalAlignment = Alignment.CenterVertically
    ) {
      EDSAppText(
        style = LocalTextStyles.current.label.emphasize.medium,
        text = label,
        color = LocalColors.current.content.primary
      )
      // The chip shows the already formatted date string from the state. epochMillis is used only
      // to seed the dialog.
      EDSAppChip(
        text = dateValue,
        onClick = { showDatePicker.value = true },
        leadingIcon = {
          Icon(
            painter = calendarIconPainter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = LocalContentColor.current
          )
        },
        enabled = enabled
      )

      // The time chip mirrors the date chip but opens the time dialog.
      EDSAppChip(
        text = timeValue,
        onClick = { showTimePicker.value = true },
        leadingIcon = {
          Icon(
            painter = timeIconPainter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = LocalContentColor.current
          )
        },
        enabled = enabled
      )
    }
    // The same localized message is shown for any date order error. The row does not decide what
    // the error is; it only receives the flag.
    if (hasError) {
      EDSAppText(
        style = LocalTextStyles.current.label.default.small,
        text = rememberLocalizedTextRes(WalletTextRes.resale_create_details_date_order_error),
        color = LocalColors.current.input.content.error
      )
    }
  }
  // The dialog is composed only while the flag is set. Dismissing it clears the flag, and picked
  // dates go straight to onDatePicked together with the min and max limits.
  if (showDatePicker.value) {
    EdsDatePickerDialog(
      initialDate = dateForPicker(epochMillis),
      onDismiss = { showDatePicker.value = false },
      onDatePicked = onDatePicked,
      minDateMillis = minDateMillis,
      maxDateMillis = maxDateMillis
    )
  }
  if (showTimePicker.value) {
    // Only the hour and minute of the converted time seed the dialog, so seconds in epochMillis
    // are dropped. A pick is passed on as an hour and minute pair.
    val pickedTime = timeForPicker(epochMillis)
    EdsAppTimePickerDialog(
      initialHour = pickedTime.hour,
      initialMinute = pickedTime.minute,
      onDismiss = { showTimePicker.value = false },
      onTimePicked = onTimePicked
    )
  }
}

/**
 * Light theme preview of the content with a fixed sample state.
 */
@Preview
@Composable
private fun Preview_ResaleOfferDetails_Light() {
  ResaleOfferDetailsPreviewContainer(forceEncoreColors = false)
}

/**
 * Preview meant for the dark variant. It uses the same container call as the light preview.
 */
@Preview
@Composable
private fun Preview_ResaleOfferDetails_Dark() {
  ResaleOfferDetailsPreviewContainer(forceEncoreColors = false)
}

/**
 * Preview with the alternate theme colors turned on.
 */
@Preview
@Composable
private fun Preview_ResaleOfferDetails_Encore() {
  ResaleOfferDetailsPreviewContainer(forceEncoreColors = true)
}

/**
 * Passes an SDK error, so the preview shows how the scaffold presents sdkError.
 */
@Preview
@Composable
private fun Preview_ResaleOfferDetails_Error() {
  ResaleOfferDetailsPreviewContainer(forceEncoreColors = false, error = GeneralError.Unknown())
}

/**
 * Builds a fixed sample state and renders the content with default no-op callbacks, so no view
 * model or navigation is needed.
 */
@Composable
private fun ResaleOfferDetailsPreviewContainer(
  forceEncoreColors: Boolean,
  error: SDKException? = null
) {
  // Only display fields are set here; every other state field keeps the UI state's defaults.
  // Price, limits and currency are chosen so the price field is valid in the preview.
  val previewState = ResaleOfferDetailsUiState(
    eventName = "Die Udo Jürgens Story",
    eventDate = "Friday, 19.12.2028 - 8:00 pm",
    eventLocation = "ZAG Arena",
    ticketQuantity = 3,
    minPrice = 0.0,
    maxPrice = 123.92,
    currency = "EUR",
    markupPercent = 10,
    price = "112.65",
    saleStartDate = "07/11/2025",
    saleStartTime = "11:30",
    saleEndDate = "08/12/2025",
    saleEndTime = "21:00",
    sdkError = error
  )

  // forceEncoreColors is passed to the theme as encoreTheme, which selects the alternate colors in
  // the third preview.
  EDSAppTheme(encoreTheme = forceEncoreColors) {
    ResaleOfferDetailsContent(
      uiState = previewState,
      modifier = Modifier.fillMaxSize()
    )
  }
}
