/*
 * Holds reusable composable lambdas for the timeslots screen: a centered themed progress spinner,
 * an empty slot, two back-arrow icons, an event-series loading placeholder, and previews of the
 * data, loading, error and fullscreen-spinner states. Each value is built once by
 * composableLambdaInstance when the object is initialized, and every caller then shares it. The
 * data preview builds series, selection, event, price, fee and checkout state from
 * TimeslotsPreviewDataProvider and passes it to TimeslotsContent with no-op callbacks. Theme
 * colors and spacing are read through LocalColors and LocalSpacing at composition time, so they
 * follow whatever values the surrounding composition provides.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.features.timeslots.timeslots.ui.checkout.TimeslotsCheckoutState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesLoading
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.TimeslotMarketingLabelUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.preview.TimeslotsPreviewDataProvider
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TicketSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import java.time.LocalDate
import java.time.ZoneId
import kotlin.time.toKotlinInstant

/** Composable lambda singletons for the timeslots screen. */
object `ComposableSingletons$TimeslotsScreenKt` {

    /**
     * The full-size Box with Center alignment centers the 80dp spinner in whatever space the
     * caller gives it.
     */
    internal val loadingSpinner: @Composable () -> Unit =
        composableLambdaInstance(1558015883, false, @Composable {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // No progress value is passed, so the indicator is indeterminate; its stroke width
                // is the s8 spacing token, and its track and arc colors come from the current
                // theme.
                CircularProgressIndicator(
                    modifier = Modifier.size(80.dp),
                    color = LocalColors.current.background.accent.themeStrong,
                    strokeWidth = LocalSpacing.current.s8,
                    trackColor = LocalColors.current.content.accent.neutralLight,
                )
            }
        }) as @Composable () -> Unit

    /**
     * Renders nothing; it serves where a composable slot must be filled but nothing should appear.
     */
    internal val emptyContent: @Composable () -> Unit =
        composableLambdaInstance(1333506460, false, @Composable {
        }) as @Composable () -> Unit

    internal val backIcon: @Composable () -> Unit =
        composableLambdaInstance(-1540475652, false, @Composable {
            // A null contentDescription marks the arrow as decorative, so any accessible label has
            // to come from the element that wraps it.
            Icon(
                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                contentDescription = null,
            )
        }) as @Composable () -> Unit

    /**
     * Only the top of innerPadding is applied, so the placeholder clears a top bar but extends to
     * the bottom, start and end edges.
     */
    internal val eventSeriesLoading: @Composable (PaddingValues) -> Unit =
        composableLambdaInstance(211016388, false, @Composable { innerPadding: PaddingValues ->
            TimeslotsEventSeriesLoading(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = innerPadding.calculateTopPadding(),
                    ),
            )
        }) as @Composable (PaddingValues) -> Unit

    /**
     * This is the same arrow as backIcon, but it is a separate lambda instance with its own key.
     */
    internal val secondBackIcon: @Composable () -> Unit =
        composableLambdaInstance(-1526467867, false, @Composable {
            Icon(
                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                contentDescription = null,
            )
        }) as @Composable () -> Unit

    // Full content rendered with dummy data from TimeslotsPreviewDataProvider
    internal val dataContentPreview: @Composable () -> Unit =
        composableLambdaInstance(82545374, false, @Composable {
            // Dummy fee info becomes the series feeInfo below.
            val services = TimeslotsPreviewDataProvider.provideDummyFeeInfo()
            // An empty list gives the preview series no marketing labels.
            val labels = emptyList<TimeslotMarketingLabelUiModel>()
            // The calendar day becomes midnight in the device zone and is then converted from a
            // Java Instant to a Kotlin Instant. For example, in a zone at UTC+1, local midnight
            // becomes 23:00 UTC on the previous day.
            val effectiveFrom = LocalDate.of(2025, 2, 12).atStartOfDay(ZoneId.systemDefault()).toInstant().toKotlinInstant()
            // This is also start of day, so the window closes at the midnight that begins the end
            // day, not at that day's end.
            val effectiveUntil = LocalDate.of(2025, 4, 12).atStartOfDay(ZoneId.systemDefault()).toInstant().toKotlinInstant()
            val availableMonths = TimeslotsPreviewDataProvider.provideDummyAvailableMonths()
            // The same system zone that is used for both effective instants, so the window and
            // timeZoneId agree; the rendered times vary with the machine's zone.
            val defaultZoneId = ZoneId.systemDefault().id
            // Both adChoicesEnabled and contentFeesAvailable are true, so the preview exercises
            // those branches of the series data.
            val eventSeriesState = TimeslotsEventSeriesState.Data(
                id = "123123123213",
                monthWithEvents = availableMonths,
                organizerName = "Jamie Sample",
                posterImageUrl = "https://images.pexels.com/photos/10853621/pexels-photo-10853621.jpeg?auto=compress&cs=tinysrgb&w=1260&h=750&dpr=2",
                feeInfo = services,
                adChoicesEnabled = true,
                effectiveFrom = effectiveFrom,
                effectiveUntil = effectiveUntil,
                timeZoneId = defaultZoneId,
                venueName = "Hamburg | Barclays Arena",
                marketingLabels = labels,
                contentFeesAvailable = true,
            )
            // availableCategories is null, so the preview passes no ticket categories.
            val ticketSelectionState = TicketSelectionState(
                availableCategories = null,
            )
            // The date and promotion are preselected so the preview shows a chosen event rather
            // than an empty selection.
            val eventSelectionState = TimeslotEventSelectionState(
                selectedEventDate = TimeslotsPreviewDataProvider.provideDummySelectedEventDate(),
                eventPromotionState = TimeslotsPreviewDataProvider.provideDummyEventPromotionState(),
            )
            // A preselected timeslot fills the timeslot section of the preview.
            val timeslotSelectionState = TimeslotSelectionState(
                selectedTimeslot = TimeslotsPreviewDataProvider.provideSelectedTimeslot(),
            )
            val kmpEvent = TimeslotsPreviewDataProvider.provideKMPTimeslotEvent()
            val availableTimeslots = TimeslotsPreviewDataProvider.provideDummyTimeslots()
            val specialTimeslots = TimeslotsPreviewDataProvider.provideDummyFlexTicketTimeslots()
            val commissionText = TimeslotsPreviewDataProvider.provideDummyCommissionText()
            val additionalInfo = TimeslotsPreviewDataProvider.provideDummyAdditionalInfo()
            val currencySymbol = TimeslotsPreviewDataProvider.previewCurrencySymbol
            // sessionInfo and limitCountText are null, and tappedTimeslotId is a fixed string.
            // importantInfo contains inline HTML tags, which lets the preview show how markup in
            // that text is handled.
            val eventState = TimeslotEventState.Data(
                event = kmpEvent,
                availableTimeslots = availableTimeslots,
                specialTimeslots = specialTimeslots,
                sessionInfo = null,
                legalText = "placeholder legal text",
                commissionText = commissionText,
                privacyUrl = "https://asd.asdomaspdasd",
                addressInfo = "Testmandant (VA+DL) STG2, Teststr. 1, 12345 Teststadt, Germany",
                shopId = "example venue group id",
                tosUrl = "https://asdsa.com",
                additionalInfo = additionalInfo,
                importantInfo = "Wichtige Hinweise <b>lorem ipsum</b>",
                limitCountText = null,
                currencySymbol = currencySymbol,
                tappedTimeslotId = "consetetur",
            )
            val priceCategoryState = TimeslotsPreviewDataProvider.providePriceCategoryState()
            val orderFeeModel = TimeslotsPreviewDataProvider.provideDummyOrderFeeUiModel()
            // Two tickets are set in checkout state for the preview.
            val checkoutState = TimeslotsCheckoutState(
                ticketCount = 2,
            )
            // Every callback is a no-op, and the two-argument lock callbacks ignore both values.
            // timeslotDetailsModel is null, while showOrderFee and adChoicesAvailable are true, so
            // the fee and ad-choices parts are included.
            TimeslotsContent(
                onAction1 = {},
                onAction2 = {},
                onPurchase = {},
                seriesState = eventSeriesState,
                onMonthSelected = {},
                onTimeslotSelected = {},
                onPromotionSelected = {},
                onCheckoutClicked = {},
                onPriceCategorySelected = {},
                onLockUntilChanged = { _, _ -> },
                onLockExpired = { _, _ -> },
                ticketState = ticketSelectionState,
                eventState = eventSelectionState,
                priceCategoryState = priceCategoryState,
                timeslotState = timeslotSelectionState,
                eventDetailsState = eventState,
                orderFeeModel = orderFeeModel,
                onAddressClicked = {},
                onCommissionClicked = {},
                onPrivacyClicked = {},
                onContactRequested = {},
                onFeeInfoClicked = {},
                onInfoClick = {},
                adChoicesAvailable = true,
                showOrderFee = true,
                checkoutState = checkoutState,
                timeslotDetailsModel = null,
                onCheckoutDismiss = {},
            )
        }) as @Composable () -> Unit

    internal val loadingContentPreview: @Composable () -> Unit =
        composableLambdaInstance(-1342544661, false, @Composable {
            // Fills the preview area with the loading layout, and closing it does nothing.
            TimeslotsEventSeriesLoadingContent(
                modifier = Modifier.fillMaxSize(),
                onClose = {},
            )
        }) as @Composable () -> Unit

    internal val errorContentPreview: @Composable () -> Unit =
        composableLambdaInstance(2114403959, false, @Composable {
            // Shows a fixed error message, and the retry action does nothing.
            TimeslotsErrorContent(
                modifier = Modifier.fillMaxSize(),
                message = "Example error message".asTranslatable(),
                onRetry = {},
            )
        }) as @Composable () -> Unit

    internal val fullscreenLoadingSpinnerPreview: @Composable () -> Unit =
        composableLambdaInstance(-989088927, false, @Composable {
            // Renders the fullscreen spinner with its default arguments.
            FullscreenLoadingSpinner()
        }) as @Composable () -> Unit
}
