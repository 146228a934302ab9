/*
 * Renders the timeslot booking screen for one event series from a single view-model UI state. The
 * top-level composable collects that state with lifecycle awareness and refreshes the basket on
 * each resume. It turns one-time feedback events into snackbars, then switches between loading,
 * error and data layouts. In the data layout, a LazyColumn with a collapsing header sits under a
 * transparent top bar, and a bottom section is overlaid at the bottom edge. Heights measured with
 * onGloballyPositioned (top bar, header, bottom section) are written into shared state, which
 * drives the toolbar and title fades, the snackbar offset and a trailing spacer. User actions
 * travel upward as lambdas into view-model calls, and dialogs and a screen-blocking spinner are
 * drawn over the content while flags in the state ask for them.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.TranslationKey
import com.dravirix.moa.android.core.connect.l10n.Translator
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.dialog.DialogType
import com.dravirix.moa.android.core.ui.composables.dialog.EDSAppDialogView
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEventEffect
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.TimeslotsPromotionUnavailableForEventDialog
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.PromotionUnavailableForEventDialogState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsSubtractionDeniedDialog
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.dispatchinfo.TimeslotsDispatchInfoDialog
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.features.timeslots.ui.composables.error.ErrorBoxView
import com.dravirix.moa.android.features.timeslots.ui.theme.ColorPrimitives
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import com.dravirix.moa.android.features.timeslots.timeslots.ui.checkout.TimeslotsCheckoutState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotSeriesEventUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.PromotionCode
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.TimeslotEventPromotionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TicketSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotPriceCategoryUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotReductionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsPriceCategoryId
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotUiModel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import com.dravirix.moa.android.features.timeslots.R
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesHeader
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeHintUiModel
import kotlinx.datetime.LocalTime
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.EventDateCalendarPicker
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import com.dravirix.moa.android.core.ui.composables.loading.EDSAppLoadingCircleView
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.core.api.error.CommonErrorMessage
import androidx.compose.animation.AnimatedVisibility
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeInfoUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.TimeslotsPromotionSelection
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.TimeslotEventPromotionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsTicketSelection
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.TimeslotInfoView
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotsSelection
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme

/**
 * Upper width bound for the date picker section and the event content item; because the LazyColumn
 * centres its items horizontally, those sections sit centred on wide screens, while full-width
 * items such as the header span the whole list.
 */
private val CONTENT_MAX_WIDTH = 600.dp

/**
 * Entry point for one event series. The view model is scoped by the key eventSeriesId +
 * initialEventId, so each pair of ids gets its own instance; a null initialEventId is concatenated
 * as the text "null", e.g. "s1" + null gives the key "s1null". The same two ids reach the view
 * model through parametersOf, in that order.
 */
@Composable
fun TimeslotsScreen(
    onNavigateBack: () -> Unit,
    eventSeriesId: String,
    initialEventId: String?,
    viewModel: TimeslotsViewModel = koinViewModel(key = eventSeriesId + initialEventId) { parametersOf(eventSeriesId, initialEventId) },
    translator: Translator = koinInject()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes on return; every read of currentState below comes from this one value per
    // recomposition.
    val currentState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered once and passed down to TimeslotsContent, so the three effects below and the
    // Scaffold's snackbar host share one host; a showSnackbar call made while another snackbar is
    // visible waits its turn.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the view model, so it restarts only when a different instance arrives. On every
    // resume, including the first, the basket count is refreshed and hideLoadingSpinner is called;
    // onPauseOrDispose is required by the API and has nothing to undo here.
    LifecycleResumeEffect(viewModel) {
        viewModel.updateBasketCount()
        viewModel.hideLoadingSpinner()
        onPauseOrDispose {}
    }
    // showSnackbar suspends until the snackbar is dismissed or times out, so onConsumed runs only
    // after the hint has been on screen; if the effect's coroutine is cancelled first, onConsumed
    // is not reached.
    OneTimeEventEffect(
        event = currentState.ticketSelectionState.priceCategoryFeedbackEvent,
    ) {
        snackbarHostState.showSnackbar(
            message = translator.convert(TextRes.Timeslots.TICKET_SELECTION_MAX_TICKET_LIMIT_HIT_HINT.asTranslatable())
        )
        it.onConsumed()
    }
    // Same order as above for a failed promotion activation: the snackbar is shown first, and only
    // then is the event consumed.
    OneTimeEventEffect(event = currentState.eventSelectionState.eventPromotionState.promotionActivationError) {
        snackbarHostState.showSnackbar(
            message = translator.convert(TextRes.PromoInline.ACTIVATION_ERROR.asTranslatable())
        )
        it.onConsumed()
    }
    // Success feedback for activating a promotion, consumed only after its snackbar has finished.
    OneTimeEventEffect(event = currentState.eventSelectionState.eventPromotionState.promotionActivationSuccess) {
        snackbarHostState.showSnackbar(
            message = translator.convert(TextRes.PromoInline.ACTIVATION_SUCCESS.asTranslatable())
        )
        it.onConsumed()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The state is bound to a local name so the is-branches can smart-cast it and read
        // errorText or pass the Data instance on.
        when (val eventSeriesState = currentState.eventSeriesState) {
            // Loading uses the shared unavailable scaffold, so the user can still navigate back
            // while the series loads.
            TimeslotsEventSeriesState.Loading -> {
                TimeslotsEventSeriesLoadingContent(
                    onNavigateBack = onNavigateBack,
                    modifier = Modifier.fillMaxSize()
                )
            }

            is TimeslotsEventSeriesState.Error -> {
                // errorText is already a Translatable and is passed to ErrorBoxView as it is,
                // without translating it here.
                TimeslotsErrorContent(
                    errorMessage = eventSeriesState.errorText,
                    onNavigateBack = onNavigateBack
                )
            }

            is TimeslotsEventSeriesState.Data -> {
                // Every callback here only forwards to the view model; value-class ids are
                // unwrapped with .value on the way, e.g. onCategorySelected passes it.id.value and
                // the basket callbacks pass priceCategoryId.value plus the reduction model. The
                // banner's onClick asks the view model to open the event series screen for the
                // same eventSeriesId this screen was created with.
                TimeslotsContent(
                    onNavigateBack = onNavigateBack,
                    onShowBasket = { viewModel.showBasket() },
                    onProceedToCheckout = {
                        viewModel.proceedToCheckout(it.value)
                    },
                    eventSeriesData = eventSeriesState,
                    onTimeslotEventDateSelected = {
                        viewModel.selectEvent(it)
                    },
                    onTimeslotSelected = {
                        viewModel.selectTimeslot(it)
                    },
                    onPromotionSelected = {
                        viewModel.selectPromotion(it)
                    },
                    onActivatePromotion = {
                        viewModel.activatePromotionForSelectedEvent(it)
                    },
                    onCategorySelected = {
                        viewModel.selectPriceCategory(it.id.value)
                    },
                    onSubtractTicketFromBasket = { priceCategoryId, ticketAmount ->
                        viewModel.subtractTicketFromBasket(
                            priceCategoryId.value,
                            ticketAmount
                        )
                    },
                    onAddTicketToBasket = { priceCategoryId, ticketAmount ->
                        viewModel.addTicketToBasket(
                            priceCategoryId.value,
                            ticketAmount
                        )
                    },
                    ticketSelectionState = currentState.ticketSelectionState,
                    eventSelectionState = currentState.eventSelectionState,
                    priceCategoryState = currentState.priceCategoryState,
                    timeslotSelectionState = currentState.timeslotSelectionState,
                    eventState = currentState.eventState,
                    orderFeeUiModel = currentState.orderFeeUiModel,
                    onShowEventSeriesInfo = { viewModel.showEventSeriesMoreInfo() },
                    onShowVenueInfo = { viewModel.showVenueInfo(it) },
                    onShowTicketSelectionInfo = { viewModel.showTicketSelectionInfo(it) },
                    onShowDispatchInfo = { viewModel.showDispatchInfo() },
                    onShowEventInfo = { viewModel.showEventInfo() },
                    onShowFeeTable = { viewModel.showFeeTable(it) },
                    showDispatchInfoButton = currentState.eventInfoState.dispatchInfoParams.infoAvailable,
                    showEventInfoButton = currentState.eventInfoState.showEventInfoButton,
                    checkoutState = currentState.checkoutState,
                    snackbarHostState = snackbarHostState,
                    onClick = { viewModel.goToEventSeriesScreen(eventSeriesId) }
                )
                // The dialogs below are composed only in the Data branch and only while their flag
                // in currentState is set; each onDismissRequest calls a view-model hide method,
                // and the dialog stays until the state clears its flag.
                if (currentState.eventInfoState.dispatchInfoParams.isDialogVisible) {
                    TimeslotsDispatchInfoDialog(
                        dispatchInfos = currentState.eventInfoState.dispatchInfoParams.deliveryInfo,
                        onDismissRequest = {
                            viewModel.hideDispatchInfo()
                        }
                    )
                }
                // Read into a local so the is-check on the next line can smart-cast it to Show and
                // read promotionTitle.
                val promotionUnavailableForEventDialogState =
                    currentState.eventSelectionState.eventPromotionState.showPromotionUnavailableForEventDialog
                if (promotionUnavailableForEventDialogState is PromotionUnavailableForEventDialogState.Show) {
                    TimeslotsPromotionUnavailableForEventDialog(
                        onDismissRequest = {
                            viewModel.hidePromotionUnavailableForEventDialog()
                        },
                        unApplicablePromotionName = promotionUnavailableForEventDialogState.promotionTitle
                    )
                }
                if (currentState.ticketSelectionState.warnAboutSubtractionDenied) {
                    TimeslotsSubtractionDeniedDialog(onDismissRequest = { viewModel.hideSubtractionDeniedDialog() })
                }
                // A non-null checkout errorText opens an error dialog whose headline comes from a
                // fixed translation key and whose description is errorText itself; null means no
                // dialog.
                currentState.checkoutState.errorText?.let {
                    EDSAppDialogView(
                        onDismissRequest = {
                            viewModel.hideCheckoutErrorDialog()
                        },
                        title = TranslationKey("ux_servererror_headline_error").asTranslatable(),
                        description = it,
                        dialogType = DialogType.ERROR,
                    )
                }
            }
        }
        // Placed after the when inside the same Box, so the overlay is drawn above whichever
        // branch is showing, loading and error included. BackHandler is composed only while the
        // spinner is, so a back press then hides the spinner instead of leaving the screen;
        // otherwise back reaches the normal handler.
        if (currentState.showScreenBlockingLoadingSpinner) {
            BackHandler { viewModel.hideLoadingSpinner() }
            FullscreenLoadingSpinner()
        }
    }
}

/**
 * Full-size overlay: a surface tinted with the semi-transparent black primitive, holding a
 * progress indicator centred in the inverse text colour.
 */
@Composable
internal fun FullscreenLoadingSpinner() {
    Surface(color = ColorPrimitives.Mono.blackAlpha75) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
            CircularProgressIndicator(color = LocalColors.current.custom.tokens.textInverse)
        }
    }
}

/**
 * Minimal scaffold for the loading and error states: a TopAppBar with an empty title, a back
 * button wired to onNavigateBack and theme toolbar colours. The title colour is transparent, and
 * the container and scrolled colours are the same, so the bar keeps one look when content scrolls
 * under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeslotsContentUnavailableScaffold(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    topBar = {
        TopAppBar(
            title = { },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarColors(
                navigationIconContentColor = LocalColors.current.custom.tokens.toolbarContent,
                containerColor = LocalColors.current.custom.tokens.toolbarBackground,
                scrolledContainerColor = LocalColors.current.custom.tokens.toolbarBackground,
                actionIconContentColor = LocalColors.current.custom.tokens.toolbarContent,
                titleContentColor = Color.Transparent,
            ),
        )
    },
    modifier = modifier,
    content = content,
)

/**
 * Loading layout: the spinner is first padded by the scaffold's inner padding, which keeps it
 * below the top bar, and then by the s20 spacing.
 */
@Composable
internal fun TimeslotsEventSeriesLoadingContent(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) =
    TimeslotsContentUnavailableScaffold(onNavigateBack = onNavigateBack, modifier = modifier) {
        Box(modifier = Modifier.padding(it)) {
            CircularProgressIndicator(
                modifier = Modifier.padding(LocalSpacing.current.s20),
                color = LocalColors.current.custom.tokens.textPrimary,
            )
        }
    }

/**
 * Error layout: only the top of the error box takes the scaffold padding plus s16, start and end
 * use s16 alone, and the bottom gets no padding.
 */
@Composable
internal fun TimeslotsErrorContent(
    errorMessage: Translatable,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) =
    TimeslotsContentUnavailableScaffold(onNavigateBack = onNavigateBack, modifier = modifier) { innerPadding ->
        ErrorBoxView(
            message = errorMessage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = innerPadding.calculateTopPadding() + LocalSpacing.current.s16,
                    start = LocalSpacing.current.s16,
                    end = LocalSpacing.current.s16,
                ),
        )
    }

/**
 * Data layout of the screen. It measures three heights, the top bar and header in pixels and the
 * bottom section in Dp. From them it fades the toolbar and title as the header scrolls away, keeps
 * snackbars above the bottom section and sizes the list's trailing spacer. The snackbarHostState
 * default creates a local host only when a caller passes none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TimeslotsContent(
    onNavigateBack: () -> Unit,
    onShowBasket: () -> Unit,
    onProceedToCheckout: (TimeslotsPriceCategoryId) -> Unit,
    eventSeriesData: TimeslotsEventSeriesState.Data,
    onTimeslotEventDateSelected: (TimeslotSeriesEventUiModel) -> Unit,
    onTimeslotSelected: (TimeslotUiModel) -> Unit,
    onPromotionSelected: (TimeslotEventPromotionUiModel?) -> Unit,
    onActivatePromotion: (PromotionCode) -> Unit,
    onCategorySelected: (TimeslotPriceCategoryUiModel) -> Unit,
    onSubtractTicketFromBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    ticketSelectionState: TicketSelectionState,
    eventSelectionState: TimeslotEventSelectionState,
    priceCategoryState: PriceCategoryState,
    timeslotSelectionState: TimeslotSelectionState,
    eventState: TimeslotEventState,
    orderFeeUiModel: TimeslotsOrderFeeUiModel?,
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
    // Height of the navigation bar inset. The bottom section already covers it, so the snackbar
    // host subtracts it from the bottom section height: a 120.dp section over a 48.dp inset lifts
    // snackbars by 72.dp, and before the section is measured 0.dp − 48.dp is clamped to 0.dp.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Top bar height in pixels, written by the TopAppBar's onGloballyPositioned; it shares its
    // unit with the header height and the list scroll offset, so the alpha formulas below can mix
    // them directly.
    var topBarHeight by remember { mutableIntStateOf(0) }
    // Kept as a MutableState object, not only a delegated var, so the same state can be handed to
    // TimeslotsLazyContent, whose bottom spacer reads it; the var on the next line writes to it
    // from the bottom section's height callback.
    val bottomSectionHeightState = remember { mutableStateOf(0.dp) }
    var bottomSectionHeight by bottomSectionHeightState
    // Same pattern for the header: TimeslotsHeaderItem writes this MutableIntState from its own
    // onGloballyPositioned, and the alpha derivations below read it through headerHeight.
    val headerHeightState = remember { mutableIntStateOf(0) }
    var headerHeight by headerHeightState
    // Shared by the LazyColumn, both alpha derivations and the header, which receives it as its
    // outer list state.
    val listState = rememberLazyListState()

    // Fades the toolbar background in over the last quarter of the header's scroll distance.
    val toolbarBackgroundAlpha by remember {
        // derivedStateOf recomputes when the scroll index, the offset or a measured height
        // changes, and notifies readers only when the alpha differs. Worked example: a header of
        // 800 px and a top bar of 200 px give collapseDistance 600 and start 450; an offset of 525
        // yields (525 − 450) / (600 − 450) = 0.5. Before any height is measured both are 0, so
        // offset 0 already meets offset >= collapseDistance and the alpha is 1.
        derivedStateOf {
            // Once the header, item 0, has scrolled fully out of view, the toolbar stays fully
            // opaque.
            if (listState.firstVisibleItemIndex == 0) {
                val offset = listState.firstVisibleItemScrollOffset.toFloat()
                val collapseDistance = (headerHeight - topBarHeight).toFloat()
                val start = 0.75f * collapseDistance
                when {
                    offset < start -> 0f
                    offset >= collapseDistance -> 1f
                    else -> ((offset - start) / (collapseDistance - start)).coerceIn(0f, 1f)
                }
            } else {
                1f
            }
        }
    }

    // Fades the title in over the last three quarters of the header's scroll distance.
    val titleAlpha by remember {
        // Same formula with start at a quarter of the distance, so the title appears before the
        // background: with collapseDistance 600, start is 150 and an offset of 375 gives (375 −
        // 150) / 450 = 0.5, while the background alpha at that offset is still 0 because 375 <
        // 450.
        derivedStateOf {
            if (listState.firstVisibleItemIndex == 0) {
                val offset = listState.firstVisibleItemScrollOffset.toFloat()
                val collapseDistance = (headerHeight - topBarHeight).toFloat()
                val start = 0.25f * collapseDistance
                when {
                    offset < start -> 0f
                    offset >= collapseDistance -> 1f
                    else -> ((offset - start) / (collapseDistance - start)).coerceIn(0f, 1f)
                }
            } else {
                1f
            }
        }
    }

    // Light content over the event image while the toolbar is not fully opaque.
    val toolbarContentColor = if (eventSeriesData.teaserImage != null && toolbarBackgroundAlpha < 1f) {
        // The light colour is chosen only when the series has a teaser image; without one the
        // toolbar content colour is used at every scroll position.
        LocalColors.current.content.container.staticLight
    } else {
        LocalColors.current.custom.tokens.toolbarContent
    }
    // Both colours animate toward their targets, so the switch between light and themed content
    // and sudden jumps in background alpha are smoothed rather than snapping.
    val animatedToolbarContentColor by animateColorAsState(toolbarContentColor)
    val animatedToolbarBackgroundColor by animateColorAsState(
        LocalColors.current.custom.tokens.toolbarBackground.copy(alpha = toolbarBackgroundAlpha)
    )

    Box(modifier = Modifier.fillMaxSize()) {
        // The Scaffold's container is transparent, and TimeslotsLazyContent does not apply the top
        // padding to its LazyColumn, so the list, header image included, scrolls under the top
        // bar; only the header item uses that padding, as contentTopPadding.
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
                            // Unlike the unavailable scaffold, this back arrow is auto-mirrored,
                            // so it flips in right-to-left layouts.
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
            TimeslotsLazyContent(
                innerPadding = paddingValues,
                listState = listState,
                data = eventSeriesData,
                headerColorState = rememberUpdatedState(animatedToolbarContentColor),
                onHeaderAction = onShowEventSeriesInfo,
                onBannerAction = onClick,
                eventSelectionState = eventSelectionState,
                onEventDateSelected = onTimeslotEventDateSelected,
                eventState = eventState,
                ticketSelectionState = ticketSelectionState,
                timeslotSelectionState = timeslotSelectionState,
                priceCategoryState = priceCategoryState,
                onTimeslotSelected = onTimeslotSelected,
                onPromotionSelected = onPromotionSelected,
                onActivatePromotion = { code -> code?.let(onActivatePromotion) },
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
                expandProgress = rememberUpdatedState(titleAlpha),
                headerHeightState = headerHeightState,
                spacerHeightState = bottomSectionHeightState,
            )
        }
        // Placed after the Scaffold in the Box, so it is drawn over the list at the bottom edge.
        // Its height callback writes bottomSectionHeight, which feeds both the snackbar offset and
        // the list's trailing spacer, so the last list content can be scrolled clear of this
        // section.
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

private fun readTabIndex(state: MutableIntState) = state.intValue
private fun readPageIndex(state: MutableIntState) = state.intValue
private fun readInsetDp(state: MutableState<Dp>) = state.value.value
private fun writeInsetDp(state: MutableState<Dp>, value: Float) { state.value = Dp(value) }

/**
 * Snackbar host whose bottom padding is the stored inset reduced by [insetDp], never below zero.
 */
@Composable
private fun snackbarHostWithInset(
    snackbarHostState: SnackbarHostState,
    insetDp: Float,
    bottomBarHeightPx: MutableState<Dp>,
) {
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier
            .padding(bottom = (readInsetDp(bottomBarHeightPx) - insetDp).dp.coerceAtLeast(0.dp)),
    )
}

/**
 * The alpha is wrapped in rememberUpdatedState so EventNameText receives a State whose value
 * follows the latest titleAlpha without creating a new state object on each recomposition.
 */
@Composable
private fun TimeslotsTopBarTitle(data: TimeslotsEventSeriesState.Data, alpha: Float) =
    EventNameText(data, rememberUpdatedState(alpha))

/**
 * Fills the TopAppBar actions row with the basket button; the RowScope receiver is passed on as an
 * ordinary argument.
 */
@Composable
private fun RowScope.TimeslotsTopBarActions(onShowBasket: () -> Unit, checkoutState: TimeslotsCheckoutState) =
    BasketAction(checkoutState, onShowBasket, this)

/** The snackbars sit above the bottom section, which already covers the navigation bar inset. */
@Composable
private fun TimeslotsSnackbarHost(snackbarHostState: SnackbarHostState, bottomPadding: Dp, bottomSectionHeight: Dp) =
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier.padding(bottom = (bottomSectionHeight - bottomPadding).coerceAtLeast(0.dp)),
    )

// ---------------------------------------------------------------------------
// Shared toolbar widgets
// ---------------------------------------------------------------------------

@Composable
private fun EventNameText(data: TimeslotsEventSeriesState.Data, alphaState: State<Float>) {
    // A null eventSeriesName renders as an empty string; the text is cut to one line and faded by
    // alphaState, so at alpha 0 it is invisible but still laid out in the top bar.
    DravirixText(
        text = data.eventSeriesName.orEmpty(),
        style = LocalTypographies.current.heading.xSmall,
        color = LocalColors.current.custom.tokens.toolbarContent,
        maxLines = 1,
        modifier = Modifier.alpha(alphaState.value)
    )
}

/**
 * Basket button: a 48.dp icon button whose inner Box stacks the cart icon, centred, and an
 * optional count badge at the top-end corner.
 */
@Composable
private fun BasketAction(
    state: TimeslotsCheckoutState,
    onBasketClick: () -> Unit,
    scope: RowScope
) {
    Row {
        IconButton(
            onClick = onBasketClick,
            Modifier.size(48.dp)
        ) {
            Box(Modifier.fillMaxSize(), Alignment.TopStart) {
                Icon(
                    painterResource(R.drawable.ic_shopping_cart),
                    null,
                    Modifier.align(Alignment.Center)
                )
                // The badge is only shown while the basket holds items
                (state.basketCount)
                    .takeIf { it > 0 }
                    ?.let {
                        // The badge is moved 4.dp toward the start and 8.dp down from the Box's
                        // top-end corner, with accent theme colours for its container and text.
                        Badge(
                            Modifier
                                .align(Alignment.TopEnd)
                                .offset(x = (-4).dp, y = 8.dp),
                            containerColor = LocalColors.current.content.accent.themeDefault,
                            contentColor = LocalColors.current.content.accent.themeDefaultLight
                        ) {
                            DravirixText(
                                text = it.toString(),
                                style = LocalTypographies.current.label.xSmall,
                            )
                        }
                    }
            }
        }
    }
}


// Scrollable content of the timeslots screen: header, non-timeslot banner,
// date calendar, timeslot selection and bottom spacer.
@Composable
private fun TimeslotsLazyContent(
    listState: LazyListState,
    data: TimeslotsEventSeriesState.Data,
    headerColorState: State<Color>,
    onHeaderAction: () -> Unit,
    onBannerAction: () -> Unit,
    eventSelectionState: TimeslotEventSelectionState,
    onEventDateSelected: (TimeslotSeriesEventUiModel) -> Unit,
    eventState: TimeslotEventState,
    ticketSelectionState: TicketSelectionState,
    timeslotSelectionState: TimeslotSelectionState,
    priceCategoryState: PriceCategoryState,
    onTimeslotSelected: (TimeslotUiModel) -> Unit,
    onPromotionSelected: (TimeslotEventPromotionUiModel?) -> Unit,
    onActivatePromotion: (PromotionCode?) -> Unit,
    onCategorySelected: (TimeslotPriceCategoryUiModel) -> Unit,
    onSubtractTicketFromBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    onShowVenueInfo: (String) -> Unit,
    onShowTicketSelectionInfo: (String) -> Unit,
    onShowDispatchInfo: () -> Unit,
    onShowEventInfo: () -> Unit,
    showDispatchInfoButton: Boolean,
    showEventInfoButton: Boolean,
    onShowFeeTable: (String) -> Unit,
    expandProgress: State<Float>,
    headerHeightState: MutableIntState,
    spacerHeightState: MutableState<Dp>,
    innerPadding: PaddingValues,
) {
    // Five items in a fixed order, each with a string key so Compose can keep their identity and
    // scroll position across recompositions. The toolbar alpha logic in TimeslotsContent depends
    // on the header being item 0.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Must stay the first item, because firstVisibleItemIndex == 0 is how TimeslotsContent
        // tells that the header is still at least partly visible.
        item(key = "TimeslotsHeader") {
            TimeslotsHeaderItem(
                data = data,
                innerPadding = innerPadding,
                onHeaderAction = onHeaderAction,
                listState = listState,
                expandProgress = expandProgress,
                headerHeightState = headerHeightState,
                headerColorState = headerColorState,
            )
        }

        // The item is emitted even when the series has no non-timeslot events and then draws
        // nothing, so the items after it keep the same index in both cases.
        item(key = "MixedEventsBanner") {
            if (data.containsNonTimeslotEvents) {
                NonTimeslotEventsBanner(
                    modifier =
                        Modifier.padding(
                            horizontal = LocalSpacing.current.s16,
                            vertical = LocalSpacing.current.s16,
                        ),
                    title = rememberLocalizedTextRes(TextRes.NonTimeslotEvents.BANNER_TITLE),
                    description = rememberLocalizedTextRes(TextRes.NonTimeslotEvents.BANNER_DESCRIPTION),
                    cta = rememberLocalizedTextRes(TextRes.NonTimeslotEvents.BANNER_CTA),
                    onClick = onBannerAction,
                )
            }
        }

        // isFeeHintVisible is false only when the fee hint is COMMISSION; a null feeInfo or
        // feeHint compares unequal to COMMISSION, so in that case the hint is visible.
        item(key = "TimeslotsSection") {
            TimeslotsSection(
                res = TextRes.Timeslots.DATE_SELECTION_TITLE,
                modifier = Modifier.widthIn(max = CONTENT_MAX_WIDTH),
            ) {
                EventDateCalendarPicker(
                    modifier = Modifier.fillMaxWidth(),
                    eventSeriesId = data.id,
                    timeZone = data.timeZoneId,
                    selectedEvent = eventSelectionState.selectedEventDate,
                    onEventDateSelected = { onEventDateSelected(it) },
                    timeSlotEvents = data.monthsWithAvailableTimeslotEvents,
                    isFeeHintVisible = data.feeInfo?.feeHint != FeeHintUiModel.COMMISSION,
                )
            }
        }

        // Holds the per-event content, which changes with eventState through the AnimatedContent
        // in TimeslotsContentItem.
        item("Timeslot Selection") {
            TimeslotsContentItem(
                eventState = eventState,
                eventSelectionState = eventSelectionState,
                seriesData = data,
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
            )
        }

        // Its height equals the bottom section's measured height, so the list can scroll its last
        // content above the overlaid bottom section, with the page background filling the gap;
        // before the first measurement it is 0.dp.
        item("bottomSpacer") {
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(spacerHeightState.value)
                        .background(LocalColors.current.background.page.main),
            )
        }
    }
}

/**
 * Wraps the series header and reports its measured pixel height into headerHeightState for the
 * toolbar alpha calculations in TimeslotsContent.
 */
@Composable
private fun TimeslotsHeaderItem(
    data: TimeslotsEventSeriesState.Data,
    innerPadding: PaddingValues,
    onHeaderAction: () -> Unit,
    listState: LazyListState,
    expandProgress: State<Float>,
    headerHeightState: MutableIntState,
    headerColorState: State<Color>,
) {
    // Inverse of the title fade: titleAlpha 0 gives 1 and titleAlpha 0.5 gives 0.5, so the
    // header's content alpha falls while the toolbar title appears. Derived from the State passed
    // in, it triggers recomposition only when the result changes.
    val collapseProgress by
        remember {
            derivedStateOf { 1f - expandProgress.value }
        }
    // wrapContentHeight lets the header take its natural height, which is then measured;
    // contentTopPadding passes the scaffold's top padding, so the header's content starts below
    // the top bar while the header itself begins under it.
    TimeslotsEventSeriesHeader(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned { coordinates ->
                    headerHeightState.intValue = coordinates.size.height
                },
        headerImageUrl = data.teaserImage,
        contentColor = headerColorState.value,
        eventMarketingLabels = data.marketingLabels,
        title = data.eventSeriesName.orEmpty(),
        location = data.locationName,
        fromDate = data.firstDate,
        toDate = data.lastDate,
        timeZoneId = data.timeZoneId,
        showMoreInfoButton = data.termsAvailable,
        onShowEventSeriesInfo = onHeaderAction,
        outerLazyListState = listState,
        contentTopPadding = innerPadding.calculateTopPadding(),
        contentColorAlpha = collapseProgress,
    )
}


// Content of the lazy event item, animating between the idle, error, loading and data states of the event.
@Composable
private fun LazyItemScope.TimeslotsContentItem(
    eventState: TimeslotEventState,
    eventSelectionState: TimeslotEventSelectionState,
    seriesData: TimeslotsEventSeriesState.Data,
    ticketSelectionState: TicketSelectionState,
    timeslotSelectionState: TimeslotSelectionState,
    priceCategoryState: PriceCategoryState,
    onTimeslotSelected: (TimeslotUiModel) -> Unit,
    onPromotionSelected: (TimeslotEventPromotionUiModel?) -> Unit,
    onActivatePromotion: (PromotionCode?) -> Unit,
    onCategorySelected: (TimeslotPriceCategoryUiModel) -> Unit,
    onSubtractTicketFromBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    onShowVenueInfo: (String) -> Unit,
    onShowTicketSelectionInfo: (String) -> Unit,
    onShowDispatchInfo: () -> Unit,
    onShowEventInfo: () -> Unit,
    showDispatchInfoButton: Boolean,
    showEventInfoButton: Boolean,
    onShowFeeTable: (String) -> Unit,
) {
    // The target is the whole eventState, so the content animates whenever a new eventState is
    // unequal to the previous one, not only on moves between Idle, Error, Loading and Data; the
    // width is capped at CONTENT_MAX_WIDTH.
    AnimatedContent(
        modifier = Modifier.widthIn(
            max = CONTENT_MAX_WIDTH
        ),
        targetState = eventState
    ) { state ->
        when (state) {
            // While Idle, only an empty full-width box is drawn.
            TimeslotEventState.Idle -> {
                Box(modifier = Modifier.fillMaxWidth())
            }

            // Shows the generic UNKNOWN message rather than text carried by the state, followed by
            // an s12 spacer on the alternate page background.
            TimeslotEventState.Error -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = LocalColors.current.background.page.alternate)
                ) {
                    ErrorBoxView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = LocalSpacing.current.s16
                            ),
                        message = CommonErrorMessage.UNKNOWN.asTranslatable()
                    )
                    Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
                }
            }

            // A centred spinner framed by two s12 spacers on the alternate page background.
            TimeslotEventState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = LocalColors.current.background.page.alternate),
                    contentAlignment = Alignment.Center
                ) {
                    Column {
                        VerticalSpacer(height = LocalSpacing.current.s12)
                        EDSAppLoadingCircleView(
                            modifier = Modifier.fillMaxWidth()
                        )
                        VerticalSpacer(height = LocalSpacing.current.s12)
                    }
                }
            }

            is TimeslotEventState.Data -> {
                val contentItemModifier = Modifier.fillMaxWidth()

                // Only this branch passes on the smart-cast Data state; the promotion state comes
                // from the selection state and the fee info from the series data, not from the
                // event.
                TimeslotsEventContent(
                    ticketSelectionState = ticketSelectionState,
                    eventState = state,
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
                    eventPromotionState = eventSelectionState.eventPromotionState,
                    feeInfo = seriesData.feeInfo,
                    onShowFeeTable = onShowFeeTable,
                    modifier = contentItemModifier,
                )
            }
        }
    }
}

// Lays out the promotion, timeslot, ticket and info sections of the timeslots
// event screen in one column.
@Composable
private fun TimeslotsEventContent(
    ticketSelectionState: TicketSelectionState,
    eventState: TimeslotEventState.Data,
    timeslotSelectionState: TimeslotSelectionState,
    priceCategoryState: PriceCategoryState,
    onTimeslotSelected: (TimeslotUiModel) -> Unit,
    onPromotionSelected: (TimeslotEventPromotionUiModel?) -> Unit,
    onActivatePromotion: (PromotionCode?) -> Unit,
    onCategorySelected: (TimeslotPriceCategoryUiModel) -> Unit,
    onSubtractTicketFromBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    onShowVenueInfo: (url: String) -> Unit,
    onShowTicketSelectionInfo: (url: String) -> Unit,
    onShowDispatchInfo: () -> Unit,
    onShowEventInfo: () -> Unit,
    showDispatchInfoButton: Boolean,
    showEventInfoButton: Boolean,
    eventPromotionState: TimeslotEventPromotionState,
    feeInfo: FeeInfoUiModel?,
    onShowFeeTable: (legalText: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Four stacked sections: promotions and ticket selection appear and disappear with
    // AnimatedVisibility, while timeslot selection and the info block are unconditional.
    Column(modifier) {
        // Promotions section.
        AnimatedVisibility(visible = eventState.promotions.takeIf { it.isNotEmpty() } != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalColors.current.background.page.alternate)
            ) {
                // The emptiness check is repeated here, so the section body composes only while
                // the list is non-empty. The first component of activatedPromotion supplies the id
                // passed as the selected code; it is null when nothing is activated.
                eventState.promotions.takeIf { it.isNotEmpty() }?.let { promotions ->
                    TimeslotsSection(
                        res = TextRes.PromoInline.HEADLINE,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        TimeslotsPromotionSelection(
                            selectedPromotion = eventPromotionState.selectedEventPromotion,
                            promotions = promotions,
                            selectedPromotionCode = eventPromotionState.activatedPromotion?.first?.id,
                            onActivatePromotion = onActivatePromotion,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = LocalSpacing.current.s16,
                                ),
                            onSelectPromotion = onPromotionSelected,
                            isActivatingPromotion = eventPromotionState.isActivating,
                            hasError = eventPromotionState.promotionError,
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .height(LocalSpacing.current.s12)
                            .background(LocalColors.current.background.page.alternate)
                    )
                }
            }
        }
        // The timeslot section uses an s12 top gap instead of TimeslotsSection's default s36.
        val topPadding = LocalSpacing.current.s12
        // Timeslot selection section.
        TimeslotsSection(
            res = TextRes.Timeslots.TIMESLOT_SELECTION_TITLE,
            modifier = Modifier.fillMaxWidth(),
            topPadding = topPadding
        ) {
            // The selected id comes from timeslotSelectionState rather than from eventState;
            // regular and flex timeslots are passed as separate lists.
            TimeslotsSelection(
                onTimeslotSelected = { onTimeslotSelected(it) },
                selectedTimeslotId = timeslotSelectionState.selectedTimeslot?.id,
                timeslots = eventState.timeslots,
                flexTimeslots = eventState.flexTimeslots,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalSpacing.current.s16,
                    )
            )
        }

        // Ticket selection section.
        AnimatedVisibility(
            visible = timeslotSelectionState.selectedTimeslot != null
        ) {
            // Shown only while a timeslot is selected; when the selection is cleared, the same
            // condition hides it again with an exit animation.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalColors.current.background.page.alternate)
            ) {
                Spacer(
                    modifier = Modifier
                        .height(LocalSpacing.current.s12)
                        .background(LocalColors.current.background.page.alternate)
                )
                TimeslotsSection(
                    res = TextRes.Timeslots.TICKET_SELECTION_TITLE,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The stored selection is a raw id and is wrapped back into
                    // TimeslotsPriceCategoryId here; null stays null.
                    TimeslotsTicketSelection(
                        ticketCategories = priceCategoryState.priceCategories,
                        selectedTimeslotTicketCategoryId = ticketSelectionState.selectedPriceCategoryId
                            ?.let { TimeslotsPriceCategoryId(it) },
                        onCategorySelected = onCategorySelected,
                        onSubtractTicketFromBasket = onSubtractTicketFromBasket,
                        onAddTicketToBasket = onAddTicketToBasket,
                        feeInfo = feeInfo,
                        onShowFeeTable = onShowFeeTable,
                        commissionText = eventState.commissionText,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(LocalSpacing.current.s24)
                        .background(LocalColors.current.background.page.alternate)
                )
            }

        }
        // Info section
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalColors.current.background.page.alternate)
        ) {
            // Legal, commission, promoter and link data all come from the event's Data state,
            // while the dispatch and event info buttons depend on the two flags passed down from
            // TimeslotsScreen.
            TimeslotInfoView(
                modifier = Modifier.fillMaxWidth(),
                onShowVenueInfoClicked = onShowVenueInfo,
                onShowTicketSelectionInfoClicked = onShowTicketSelectionInfo,
                onShowDispatchInfoClicked = onShowDispatchInfo,
                onShowEventInfoClicked = onShowEventInfo,
                eventLegalText = eventState.legalText,
                eventCommissionText = eventState.commissionText,
                feeHint = feeInfo?.feeHint,
                eventPromoterText = eventState.promoterText,
                venueGroupId = eventState.venueId,
                ticketInfoUrl = eventState.ticketInfoUrl,
                importantInfo = eventState.importantInfo,
                additionalInfo = eventState.additionalInfo,
                showDispatchInfoButton = showDispatchInfoButton,
                showEventInfoButton = showEventInfoButton,
            )
        }
    }
}

/**
 * Common section layout on the alternate page background: a top gap (s36 unless overridden), a
 * heading localised from res with s16 horizontal padding, an s24 gap, then the caller's content
 * with no extra padding.
 */
@Composable
private fun TimeslotsSection(
    res: TextRes,
    modifier: Modifier = Modifier,
    topPadding: Dp = LocalSpacing.current.s36,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.background(color = LocalColors.current.background.page.alternate),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(topPadding))
        DravirixText(
            text = rememberLocalizedTextRes(res),
            style = LocalTypographies.current.heading.xSmall,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.s16),
            color = LocalColors.current.content.page.mainDefault
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.s24))
        content()
    }
}

/**
 * Preview of the screen-blocking overlay inside the app design theme.
 */
@Preview
@Composable
private fun Preview_FullscreenLoadingSpinner() = DravirixAppDesignTheme {
    FullscreenLoadingSpinner()
}
