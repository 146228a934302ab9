package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.features.timeslots.timeslots.ui.checkout.TimeslotsCheckoutState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotSeriesEventUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.PromotionCode
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.TimeslotEventPromotionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TicketSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotPriceCategoryUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotReductionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsPriceCategoryId
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotUiModel
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TimeslotsContent(
    onNavigateBack: () -> Unit,
    onShowBasket: () -> Unit,
    onProceedToCheckout: (TimeslotsPriceCategoryId) -> Unit,
    eventSeriesData: TimeslotsEventSeriesState.Data,
    onTimeslotEventDateSelected: (TimeslotSeriesEventUiModel) -> Unit,
    onTimeslotSelected: (TimeslotUiModel) -> Unit,
    onPromotionSelected: (TimeslotEventPromotionUiModel) -> Unit,
    onActivatePromotion: (PromotionCode) -> Unit,
    onCategorySelected: (TimeslotPriceCategoryUiModel) -> Unit,
    onSubtractTicketFromBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    ticketSelectionState: TicketSelectionState,
    eventSelectionState: TimeslotEventSelectionState,
    priceCategoryState: PriceCategoryState,
    timeslotSelectionState: TimeslotSelectionState,
    eventState: TimeslotEventState,
    orderFeeUiModel: TimeslotsOrderFeeUiModel,
    onShowEventSeriesInfo: () -> Unit,
    onShowVenueInfo: (String) -> Unit,
    onShowTicketSelectionInfo: (String) -> Unit,
    onShowDispatchInfo: () -> Unit,
    onShowEventInfo: () -> Unit,
    onShowFeeTable: (String) -> Unit,
    showDispatchInfoButton: Boolean,
    showEventInfoButton: Boolean,
    checkoutState: TimeslotsCheckoutState,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onClick: () -> Unit,
) {
    // The navigation bar inset is handed to the snackbar host together with the bottom section
    // height.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Kept as state so the derived alphas recompute once the top bar is measured. Stored in pixels
    // to match the list's scroll offset.
    var topBarHeight by remember { mutableIntStateOf(0) }
    // Measured from the overlaid bottom section and passed to both the list content and the
    // snackbar host so they can allow for it.
    var bottomSectionHeight by remember { mutableStateOf(0.dp) }
    // Reported by the header through onHeaderHeightChanged and compared in pixels against
    // firstVisibleItemScrollOffset.
    var headerHeight by remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()

    // Fades the toolbar background in over the last quarter of the header's scroll distance.
    val toolbarBackgroundAlpha by remember {
        // derivedStateOf recomputes on scroll or size changes but only triggers recomposition when
        // the resulting alpha changes. Outside the fade range every scroll step yields the same
        // value.
        derivedStateOf {
            if (listState.firstVisibleItemIndex == 0) {
                val offset = listState.firstVisibleItemScrollOffset.toFloat()
                // Heights are in pixels and start at 0 until measured. With both at 0 the distance
                // is 0 and an offset of 0 gives full opacity. A header shorter than the top bar
                // also always yields 1f.
                val collapseDistance = (headerHeight - topBarHeight).toFloat()
                val start = 0.75f * collapseDistance
                when {
                    offset < start -> 0f
                    // Only reached when start <= offset < collapseDistance, which needs a positive
                    // distance, so the divisor is never zero. For example, header 800 and top bar
                    // 200 give a distance of 600 and a start of 450, so an offset of 525 gives
                    // (525 - 450) / 150 = 0.5.
                    offset >= collapseDistance -> 1f
                    else -> ((offset - start) / (collapseDistance - start)).coerceIn(0f, 1f)
                }
            } else {
                // Once the header item is no longer the first visible item, the toolbar stays
                // fully opaque.
                1f
            }
        }
    }

    // Fades the title in over the last three quarters of the header's scroll distance.
    val titleAlpha by remember {
        derivedStateOf {
            if (listState.firstVisibleItemIndex == 0) {
                val offset = listState.firstVisibleItemScrollOffset.toFloat()
                val collapseDistance = (headerHeight - topBarHeight).toFloat()
                val start = 0.25f * collapseDistance
                when {
                    offset < start -> 0f
                    // With the same 600px distance the start is 150, so an offset of 375 gives
                    // (375 - 150) / 450 = 0.5. The title is half visible while the background is
                    // still transparent.
                    offset >= collapseDistance -> 1f
                    else -> ((offset - start) / (collapseDistance - start)).coerceIn(0f, 1f)
                }
            } else {
                // The title stays fully visible while the header item is scrolled past.
                1f
            }
        }
    }

    // Light content over the event image while the toolbar is not fully opaque.
    val toolbarContentColor = if (eventSeriesData.eventImageUrl != null && toolbarBackgroundAlpha < 1f) {
        // Without an event image, the token colour is always used regardless of scroll position.
        LocalColors.current.content.container.staticLight
    } else {
        LocalColors.current.custom.tokens.toolbarContent
    }
    // Colour changes are animated, so the bar's content and background lag slightly behind the
    // scroll-driven alpha.
    val animatedToolbarContentColor by animateColorAsState(toolbarContentColor)
    val animatedToolbarBackgroundColor by animateColorAsState(
        LocalColors.current.custom.tokens.toolbarBackground.copy(alpha = toolbarBackgroundAlpha)
    )

    // The Box lets the bottom section overlay the Scaffold rather than take part in its layout.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize().align(Alignment.TopCenter),
            topBar = {
                TopAppBar(
                    title = { TimeslotsTopBarTitle(eventSeriesData, titleAlpha) },
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        topBarHeight = coordinates.size.height
                    },
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = { TimeslotsTopBarActions(onShowBasket, checkoutState) },
                    colors = TopAppBarColors(
                        containerColor = animatedToolbarBackgroundColor,
                        scrolledContainerColor = animatedToolbarBackgroundColor,
                        navigationIconContentColor = animatedToolbarContentColor,
                        titleContentColor = Color.Transparent,
                        actionIconContentColor = animatedToolbarContentColor,
                    ),
                )
            },
            snackbarHost = {
                TimeslotsSnackbarHost(snackbarHostState, bottomPadding, bottomSectionHeight)
            },
            containerColor = Color.Transparent,
        ) { paddingValues ->
            TimeslotsScaffoldContent(
                paddingValues = paddingValues,
                listState = listState,
                eventSeriesData = eventSeriesData,
                toolbarContentColor = animatedToolbarContentColor,
                onShowEventSeriesInfo = onShowEventSeriesInfo,
                onClick = onClick,
                eventSelectionState = eventSelectionState,
                onTimeslotEventDateSelected = onTimeslotEventDateSelected,
                eventState = eventState,
                ticketSelectionState = ticketSelectionState,
                timeslotSelectionState = timeslotSelectionState,
                priceCategoryState = priceCategoryState,
                onTimeslotSelected = onTimeslotSelected,
                onPromotionSelected = onPromotionSelected,
                onActivatePromotion = onActivatePromotion,
                onCategorySelected = onCategorySelected,
                onSubtractTicketFromBasket = onSubtractTicketFromBasket,
                onAddTicketToBasket = onAddTicketToBasket,
                onShowVenueInfo = onShowVenueInfo,
                onShowTicketSelectionInfo = onShowTicketSelectionInfo,
                onShowDispatchInfo = onShowDispatchInfo,
                onShowEventInfo = onShowEventInfo,
                showDispatchInfoButton = showDispatchInfoButton,
                showEventInfoButton = showEventInfoButton,
                onShowFeeTable = onShowFeeTable,
                titleAlpha = titleAlpha,
                onHeaderHeightChanged = { headerHeight = it },
                bottomSectionHeight = bottomSectionHeight,
            )
        }
        // Declared after the Scaffold so it draws above the list. Its height comes back through
        // the callback into bottomSectionHeight.
        TimeslotsBottomSection(
            eventSelectionState,
            eventState,
            timeslotSelectionState,
            priceCategoryState,
            orderFeeUiModel,
            checkoutState,
            onProceedToCheckout,
            { height -> bottomSectionHeight = height },
            Modifier.fillMaxWidth().align(Alignment.BottomCenter),
        )
    }
}
