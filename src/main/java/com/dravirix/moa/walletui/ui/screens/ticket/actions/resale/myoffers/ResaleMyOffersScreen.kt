/*
 * Shows the user's resale offers in two tabs, active and past, each with its own paged list of
 * offer tiles, a first-load spinner and an empty-state message. ResaleMyOffersScreen collects the
 * view model's UI state and passes it down to ResaleMyOffersContent, turning every user action
 * back into a view model call. ResaleMyOffersContent picks the selected tab's state, watches
 * scrolling to request further pages, and shows a cancel confirmation dialog while the state asks
 * for one. Each offer is drawn by MyOfferTile, with OfferDetailRows and StatusPill; these only
 * read the offer item and report cancel and edit clicks upward.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.TabState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.infocard.EDSAppInfoCard
import com.dravirix.moa.android.core.ui.composables.infocard.InfoCardType
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.i18n.WalletPluralTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedPluralRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleOfferStatus
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.walletui.R
import com.dravirix.moa.android.core.ui.R as CoreR
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import androidx.compose.ui.platform.testTag
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi


/**
 * Entry composable for the screen; the view model comes from Koin unless a caller passes one, and
 * the navigator is used only to go back and to open offer details.
 */
@Composable
fun ResaleMyOffersScreen(
    navigator: DestinationsNavigator,
    model: ResaleMyOffersViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes everything below.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Read once per composition; the navigation effect is keyed on this value.
    val isOnRootGraph = !LocalAppDisplayInformation.current.isDetailGraphActive()

    EDSAppTheme {
        // All callbacks are view model method references, so the content composable holds no offer
        // state of its own and reacts only to uiState.
        ResaleMyOffersContent(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.page.background.primary)
                .statusBarsPadding(),
            uiState = uiState,
            onNavigateBack = { navigator.navigateUp() },
            onTabSelected = model::onTabSelected,
            onLoadNextPage = model::loadNextPage,
            onCancelOfferClick = model::onCancelOfferClicked,
            onEditOfferClick = model::onEditOfferClicked,
            onDismissCancelDialog = model::onCancelDialogDismissed,
            onConfirmCancelDialog = model::onCancelOfferConfirmed,
            onErrorDismissed = model::onErrorDismissed,
        )

        // Reload the offers every time the screen is resumed.
        LifecycleResumeEffect(Unit) {
            // LifecycleResumeEffect also fires on the first ON_RESUME after the screen enters
            // composition, not only when the user comes back to it.
            model.refreshOffers()
            // The effect block must return an onPauseOrDispose result; there is nothing to undo on
            // pause, so it is left empty.
            onPauseOrDispose {  }
        }

        // When uiState.onShowOfferDetails carries an event, its content is handed to the action as
        // "it"; onConsumed then tells the view model to clear the event, so the same navigation
        // does not repeat on recomposition.
        NavigationEventEffect(
            event = uiState.onShowOfferDetails,
            onConsumed = { model.onShowOfferDetailsConsumed() },
            action = { DialogDestinationNavigator.navigateToOfferDetailsScreen(navigator, it, isOnRootGraph) }
        )
    }
}

/**
 * Stateless body of the screen: every value comes from uiState and every user action leaves
 * through a callback.
 */
@Composable
fun ResaleMyOffersContent(
    modifier: Modifier = Modifier,
    uiState: ResaleMyOffersUiState,
    onNavigateBack: () -> Unit,
    onTabSelected: (ResaleMyOffersTab) -> Unit,
    onLoadNextPage: () -> Unit,
    onCancelOfferClick: (ResaleOfferItemUi) -> Unit,
    onEditOfferClick: (ResaleOfferItemUi) -> Unit,
    onDismissCancelDialog: () -> Unit,
    onConfirmCancelDialog: () -> Unit,
    onErrorDismissed: () -> Unit = {}
) {
    // Both tabs keep separate TabState in uiState; only the selected one drives the list, the
    // pagination check and the body below.
    val activeTab = when (uiState.selectedTab) {
        ResaleMyOffersTab.ACTIVE -> uiState.activeTab
        ResaleMyOffersTab.PAST -> uiState.pastTab
    }
    // A null list is treated by the body as "first page not loaded yet", which is different from
    // an empty list.
    val offers = activeTab.offers

    // Both list states are remembered on every composition, whichever tab is selected, so each tab
    // keeps its own scroll position when the user switches back and forth.
    val activeListState = rememberLazyListState()
    val pastListState = rememberLazyListState()
    // The chosen state is both given to the LazyColumn and used as a key of the pagination effect,
    // so switching tabs restarts that effect on the other list.
    val listState = when (uiState.selectedTab) {
        ResaleMyOffersTab.ACTIVE -> activeListState
        ResaleMyOffersTab.PAST -> pastListState
    }
    // Labels are resolved here and handed to the top bar keyed by tab, so the bar does not resolve
    // strings itself.
    val tabLabels = mapOf(
        ResaleMyOffersTab.ACTIVE to rememberLocalizedTextRes(WalletTextRes.resale_my_offers_tab_active),
        ResaleMyOffersTab.PAST to rememberLocalizedTextRes(WalletTextRes.resale_my_offers_tab_past),
    )

    // Requests the next page once the last loaded offer scrolls into view.
    LaunchedEffect(listState, offers?.size, activeTab.paginationState.hasMorePages, activeTab.paginationState.isLoadingNextPage) {
        // The effect keys make it restart with fresh offers and pagination flags whenever the
        // count or flags change; snapshotFlow emits the current last visible index at once and
        // then only when that index changes.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                if (lastIndex == null) return@collect

                // Example: with 20 offers lastIndex is 19, so a last visible index of 19 counts as
                // the end; the pagination spinner item sits at index 20 and also satisfies the
                // check. An empty or null list is never treated as the end.
                val isEndOfList = !offers.isNullOrEmpty() && lastIndex >= offers.lastIndex
                // The isLoadingNextPage guard stops a second request while one is running; once
                // the flag turns false the effect restarts, and if the end is still visible the
                // first emission asks for the next page again.
                val shouldLoadNextPage = isEndOfList &&
                        activeTab.paginationState.hasMorePages &&
                        !activeTab.paginationState.isLoadingNextPage

                if (shouldLoadNextPage) {
                    onLoadNextPage()
                }
            }
    }

    // innerPadding from the Scaffold accounts for the top bar, and the body applies it in every
    // one of its branches.
    Scaffold(
        modifier = modifier,
        topBar = { resaleMyOffersTopBar(
            state = uiState,
            onNavigateBack = onNavigateBack,
            onTabSelected = onTabSelected,
            tabLabels = tabLabels
        ) },
        containerColor = LocalColors.current.page.background.primary
    ) { innerPadding ->

        ResaleMyOffersContentBody(
            state = activeTab,
            displayOffers = offers.orEmpty(),
            uiState = uiState,
            listState = listState,
            onCancelOfferClick = onCancelOfferClick,
            onEditOfferClick = onEditOfferClick,
            innerPadding = innerPadding
        )
    }

    // The dialog is placed after the Scaffold so it draws above the list; it stays only while
    // offerActionState is AwaitingCancelConfirmation, and both buttons just report back to the
    // view model.
    if (uiState.offerActionState is OfferActionState.AwaitingCancelConfirmation) {
        CancelOfferDialog(
            onDismiss = onDismissCancelDialog,
            onConfirm = onConfirmCancelDialog,
        )
    }
}

// Body of the offers content area: a loading indicator, an empty-state message or the lazy list of offers.
@Composable
private fun ResaleMyOffersContentBody(
    state: TabState,
    displayOffers: List<ResaleOfferItemUi>,
    uiState: ResaleMyOffersUiState,
    listState: LazyListState,
    onCancelOfferClick: (ResaleOfferItemUi) -> Unit,
    onEditOfferClick: (ResaleOfferItemUi) -> Unit,
    innerPadding: PaddingValues
) {
    when {
        // The null check must come first: a null list means loading, and only a non-null list may
        // fall through to the empty-state or list branches.
        state.offers == null -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = LocalColors.current.content.accent
                )
            }
        }

        // An empty list with sdkError set does not match here and falls to the else branch, which
        // draws an empty LazyColumn instead of the no-offers message.
        displayOffers.isEmpty() && uiState.sdkError == null -> {
            NoOffersMessage(
                tab = uiState.selectedTab,
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = LocalDimens.current.page.padding.xxs)
            )
        }

        else -> {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = LocalDimens.current.page.padding.xxs),
                state = listState,
                contentPadding = PaddingValues(
                    top = LocalDimens.current.page.padding.xs,
                    bottom = LocalDimens.current.page.padding.xs
                ),
                verticalArrangement = Arrangement.spacedBy(
                    LocalDimens.current.container.gap.md
                )
            ) {
                // Keys give each tile a stable identity for animateItem; offers without offerId
                // fall back to shortId, event date and status joined by underscores, and
                // LazyColumn requires all keys in one list to be distinct.
                items(
                    items = displayOffers,
                    key = { offer ->
                        offer.offerId ?: "${offer.shortId}_${offer.eventInfo.eventDate}_${offer.status}"
                    }
                ) { offer ->
                    val actionState = uiState.offerActionState
                    // Action buttons appear only on the active tab, and a loading spinner shows
                    // only on the tile whose offerId equals the one held by the Cancelling or
                    // Editing state.
                    MyOfferTile(
                        ui = offer,
                        showActions = uiState.selectedTab == ResaleMyOffersTab.ACTIVE,
                        isCancelLoading = actionState is OfferActionState.Cancelling && actionState.offerId == offer.offerId,
                        isEditLoading = actionState is OfferActionState.Editing && actionState.offerId == offer.offerId,
                        onCancelOfferClick = onCancelOfferClick,
                        onEditOfferClick = onEditOfferClick,
                        modifier = Modifier.animateItem(),
                    )
                }

                // The spinner item is added after all offers, at index displayOffers.size, and its
                // fixed key keeps it from clashing with offer keys.
                if (state.paginationState.isLoadingNextPage) {
                    item(key = "pagination_loading") {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(LocalDimens.current.page.padding.xs),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                color = LocalColors.current.content.accent
                            )
                        }
                    }
                }
            }
        }
    }
}

// Draws a single resale offer tile: the event banner, the event details, the status, an
// optional info card and the cancel and edit buttons.

private val EventImageBannerHeight = 120.dp

/**
 * The image is centred in the 120 dp banner, so its 84 dp height leaves 18 dp of gradient above
 * and below.
 */
private val EventImageWidth = 126.dp

private val EventImageHeight = 84.dp

/**
 * Draws one offer from its UI model; the three flags come from the caller, so the tile itself
 * holds no state.
 */
@Composable
internal fun MyOfferTile(
    ui: ResaleOfferItemUi,
    showActions: Boolean,
    isCancelLoading: Boolean,
    isEditLoading: Boolean,
    onCancelOfferClick: (ResaleOfferItemUi) -> Unit,
    onEditOfferClick: (ResaleOfferItemUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip and border use the same radius so the stroke follows the rounded corners, and the
    // padding comes after the border so content sits inside the stroke.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(LocalDimens.current.container.radius.lg))
            .border(
                width = LocalDimens.current.container.border.xs,
                color = LocalColors.current.container.border.tertiary,
                shape = RoundedCornerShape(LocalDimens.current.container.radius.lg),
            )
            .padding(LocalDimens.current.container.padding.md),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
    ) {
        // The gradient fills the whole banner and stays visible around the smaller centred image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(EventImageBannerHeight)
                .clip(RoundedCornerShape(LocalDimens.current.container.radius.md))
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            LocalColors.current.container.background.info,
                            LocalColors.current.container.background.accent,
                        ),
                    ),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // ContentScale.Crop fills the fixed 126 by 84 box and cuts off whatever overflows, so
            // images of any aspect ratio give the same tile height.
            DravirixAsyncImage(
                url = ui.eventInfo.eventImageUrl,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(
                        width = EventImageWidth,
                        height = EventImageHeight,
                    )
                    .clip(RoundedCornerShape(LocalDimens.current.container.radius.sm)),
                contentScale = ContentScale.Crop,
                placeholder = CoreR.drawable.img_fallback_square,
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxs),
        ) {
            EDSAppText(
                style = LocalTextStyles.current.title.emphasize.medium,
                text = ui.eventInfo.eventName,
                color = LocalColors.current.content.primary,
            )
            EDSAppText(
                style = LocalTextStyles.current.paragraph.default.medium,
                text = ui.eventInfo.eventDate,
                color = LocalColors.current.content.secondary,
            )
            EDSAppText(
                style = LocalTextStyles.current.paragraph.default.medium,
                text = ui.eventInfo.eventLocation,
                color = LocalColors.current.content.secondary,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            EDSAppText(
                style = LocalTextStyles.current.title.emphasize.small,
                text = rememberLocalizedTextRes(textRes = WalletTextRes.resale_my_offers_offer_details_headline),
                color = LocalColors.current.content.primary,
            )
            StatusPill(status = ui.status)
        }

        // infoBox is optional; null draws nothing, and each non-null type maps to one localized
        // message with its own card type.
        when (ui.infoBox) {
            null -> Unit
            // The card is given an empty title, so only the content text carries the message.
            OfferInfoBoxType.RETURN_TICKETS -> EDSAppInfoCard(
                modifier = Modifier.fillMaxWidth(),
                title = "",
                content = rememberLocalizedTextRes(textRes = WalletTextRes.resale_my_offers_info_return_tickets),
                type = InfoCardType.WARNING,
            )
            OfferInfoBoxType.PAYOUT_COMPLETE -> EDSAppInfoCard(
                modifier = Modifier.fillMaxWidth(),
                title = "",
                content = rememberLocalizedTextRes(textRes = WalletTextRes.resale_my_offers_info_payout_complete),
                type = InfoCardType.SUCCESS,
            )
        }

        OfferDetailRows(ui = ui)

        // The button row appears when at least one action is allowed, and both buttons are drawn
        // even then; e.g. canBeCancelled true and canBeEdited false gives an enabled cancel button
        // next to a disabled edit button.
        if (showActions && (ui.canBeCancelled || ui.canBeEdited)) {
            HorizontalDivider(
                thickness = LocalDimens.current.container.border.xs,
                color = LocalColors.current.container.border.tertiary,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons use weight 1f, so each takes half the row's width after the gap.
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
                    text = rememberLocalizedTextRes(textRes = WalletTextRes.resale_my_offers_cancel_offer),
                    onClick = { onCancelOfferClick(ui) },
                    modifier = Modifier.weight(1f),
                    enabled = ui.canBeCancelled,
                    isLoading = isCancelLoading,
                    size = ButtonSize.MEDIUM,
                )
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    text = rememberLocalizedTextRes(textRes = WalletTextRes.resale_my_offers_edit_offer),
                    onClick = { onEditOfferClick(ui) },
                    modifier = Modifier.weight(1f),
                    enabled = ui.canBeEdited,
                    isLoading = isEditLoading,
                    size = ButtonSize.MEDIUM,
                )
            }
        }
    }
}

/**
 * Lays out four label and value pairs as two rows of two columns: id beside time left, then total
 * price beside ticket count.
 */
@Composable
private fun OfferDetailRows(ui: ResaleOfferItemUi) {
    val idLabel = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_offer_id_label)
    val expiresLabel = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_time_left_label)
    val ticketsLabel = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_ticket_count_label)
    val totalLabel = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_total_price_label)

    // Days becomes a localized plural string built from display.count, Dash becomes a single en
    // dash, and a missing value leaves the cell blank.
    val expiresValue = when (val display = ui.timeLeftDisplay) {
        is TimeLeftDisplay.Days -> rememberLocalizedPluralRes(
            WalletPluralTextRes.resale_plural_days,
            display.count
        )
        is TimeLeftDisplay.Dash -> "–"
        null -> ""
    }
    val totalValue = ui.formattedTotalPrice
    val sectionSpacing = LocalDimens.current.container.gap.md

    Column(verticalArrangement = Arrangement.spacedBy(sectionSpacing)) {
        // The id cell prefers shortId, then offerId, and is blank when both are null.
        DetailRow(idLabel, ui.shortId ?: ui.offerId ?: "", expiresLabel, expiresValue)
        // The total price is shown as already formatted in the model; a null ticketCount leaves
        // its cell blank rather than showing zero.
        DetailRow(totalLabel, totalValue, ticketsLabel, ui.ticketCount?.toString() ?: "")
    }
}

/**
 * Draws one row of two label and value columns.
 */
@Composable
private fun DetailRow(
    leftLabel: String,
    leftValue: String,
    rightLabel: String,
    rightValue: String,
) {
    val sectionSpacing = LocalDimens.current.container.gap.md
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(sectionSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Equal weights give both columns half the width, so values in the two rows line up column
        // by column.
        DetailColumn(modifier = Modifier.weight(1f), label = leftLabel, value = leftValue)
        DetailColumn(modifier = Modifier.weight(1f), label = rightLabel, value = rightValue)
    }
}

/**
 * Stacks a small secondary-coloured label above its emphasized value, both aligned to the start
 * edge.
 */
@Composable
private fun DetailColumn(modifier: Modifier, label: String, value: String) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        EDSAppText(
            text = label,
            style = LocalTextStyles.current.label.default.small,
            color = LocalColors.current.content.secondary,
        )
        EDSAppText(
            text = value,
            style = LocalTextStyles.current.title.emphasize.xxSmall,
            color = LocalColors.current.content.primary,
        )
    }
}

// Picks the label and colours for a resale offer status, then draws them as a bordered pill.
@Composable
private fun StatusPill(status: ResaleOfferStatus) {
    // The when is an expression with no else branch, so it must cover every status; adding a
    // status means adding its style here.
    val style = when (status) {
        ResaleOfferStatus.ACTIVE -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_active),
            backgroundColor = LocalColors.current.container.background.info,
            borderColor = LocalColors.current.container.border.info,
            textColor = LocalColors.current.content.info,
        )

        // Scheduled offers share the active colours and differ only in their label.
        ResaleOfferStatus.SCHEDULED -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_scheduled),
            backgroundColor = LocalColors.current.container.background.info,
            borderColor = LocalColors.current.container.border.info,
            textColor = LocalColors.current.content.info,
        )

        ResaleOfferStatus.CANCELLED -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_cancelled),
            backgroundColor = LocalColors.current.container.background.danger,
            borderColor = LocalColors.current.container.border.danger,
            textColor = LocalColors.current.content.danger,
        )

        ResaleOfferStatus.BLOCKED -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_blocked),
            backgroundColor = LocalColors.current.container.background.warning,
            borderColor = LocalColors.current.container.border.warning,
            textColor = LocalColors.current.content.warning,
        )

        ResaleOfferStatus.SOLD -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_sold),
            backgroundColor = LocalColors.current.container.background.success,
            borderColor = LocalColors.current.container.border.success,
            textColor = LocalColors.current.content.success,
        )

        // Expired uses the neutral tertiary container colours with primary text instead of a
        // semantic colour.
        ResaleOfferStatus.EXPIRED -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_expired),
            backgroundColor = LocalColors.current.container.background.tertiary,
            borderColor = LocalColors.current.container.border.tertiary,
            textColor = LocalColors.current.content.primary,
        )
    }

    // Clip and border share the full radius to give a pill shape; horizontal and vertical padding
    // are set separately to keep the pill low and wide.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(LocalDimens.current.container.radius.full))
            .border(
                width = LocalDimens.current.container.border.xs,
                color = style.borderColor,
                shape = RoundedCornerShape(LocalDimens.current.container.radius.full),
            )
            .background(style.backgroundColor)
            .padding(horizontal = LocalDimens.current.container.padding.md)
            .padding(vertical = LocalDimens.current.container.padding.xxxs),
        contentAlignment = Alignment.TopStart,
    ) {
        EDSAppText(
            text = style.label,
            style = LocalTextStyles.current.label.default.medium,
            color = style.textColor,
        )
    }
}

/**
 * Empty-state view for one tab: an illustration, then a title, a message and a hint chosen by the
 * tab.
 */
@Composable
private fun NoOffersMessage(
    tab: ResaleMyOffersTab,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Content is top-aligned in the full-size box and pushed down by the xl padding instead of
        // being centred vertically.
        Column(

            modifier = Modifier.padding(top=LocalDimens.current.container.padding.xl),
            verticalArrangement = Arrangement.spacedBy(space = LocalDimens.current.container.gap.md),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No offers illustration
            Image(
                painter = painterResource(
                    id = R.drawable.no_offers_illustration
                ),
                contentDescription = null,
            )

            // Title
            val title = when (tab) {
                ResaleMyOffersTab.ACTIVE -> "No active resale offers"
                ResaleMyOffersTab.PAST -> "No past resale offers"
            }
            EDSAppText(
                style = LocalTextStyles.current.title.emphasize.xSmall,
                text = title,
                color = LocalColors.current.content.primary,
                textAlign = TextAlign.Center
            )

            // Message
            val message = when (tab) {
                ResaleMyOffersTab.ACTIVE -> "You don't have any active resale offers.\nWhen you list tickets for resale, they will appear here."
                ResaleMyOffersTab.PAST -> "You don't have any past resale offers."
            }
            EDSAppText(
                style = LocalTextStyles.current.paragraph.default.medium,
                text = message,
                color = LocalColors.current.content.secondary,
                textAlign = TextAlign.Center
            )

            // Hint
            val hint = when (tab) {
                // Each tab's hint points the user to the other tab.
                ResaleMyOffersTab.ACTIVE -> "Check past offers to see your previous resale listings."
                ResaleMyOffersTab.PAST -> "Check active offers to see your current resale listings."
            }
            EDSAppText(
                style = LocalTextStyles.current.paragraph.default.small,
                text = hint,
                color = LocalColors.current.content.secondary,
                textAlign = TextAlign.Center
            )
        }
    }
}
