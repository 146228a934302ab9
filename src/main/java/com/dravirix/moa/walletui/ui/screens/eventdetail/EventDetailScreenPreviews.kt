/*
 * Compose previews of the event detail content in three looks: the MOA variant, the P24 theme and
 * DynamicWalletAppTheme with isMOA false. Each preview builds its data from PreviewHelper fixtures
 * and takes two colours from the dummy event with rememberColorsFromEvent. It hands everything to
 * the content composable under a theme. The MOA preview calls isMOA_EventDetailContent; the other
 * two call EventDetailContent with empty callbacks. The P24 preview splits the work: its outer
 * function gathers data and picks the theme, and Preview_EventDetailContentP24Lambda0 draws the
 * Surface and the content. No state is shared between previews; each composes on its own.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.formatting.time.AndroidTimeFormatter
import com.dravirix.moa.android.core.ui.formatting.time.rememberTimeFormatter
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNews
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ITunesTrack
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.ticket.models.DetailSubHeader
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedPluralRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedSDKException
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.sideeffects.ScopedLaunchedEffect
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DeviceDependentDialogStyle
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.navigation.SafeNavigator
import com.dravirix.moa.walletui.ui.navigation.localAppDisplayInformation
import com.dravirix.moa.walletui.ui.rememberAttributedTitle
import com.dravirix.moa.walletui.ui.screens.bottommodal.InfoBottomSheetNavigator
import com.dravirix.moa.walletui.ui.screens.dialog.error.ErrorDialog
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.EventLoadingState
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketGroupWithPassDetails
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketWithPassDescription
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueInfoClickData
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ArtistInfoView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ArtistNewsView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ArtistPlaylistView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.DetailEventInfoView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.DetailEventView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.FanSaleView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ServiceNewsView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.VenueInfoView
import com.dravirix.moa.walletui.ui.screens.p24only.DetailEventInfoP24View
import com.dravirix.moa.walletui.ui.screens.p24only.FAQButtonView
import com.dravirix.moa.walletui.ui.screens.p24only.SeatMapInfoView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.MessageHubInfoListView
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.p24only.souvenirticket.SouvenirTicketView
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.dravirix.moa.walletui.ui.theme.localAppTypography
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.p24.P24WalletAppTheme
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketTabScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.valentinilk.shimmer.shimmer
import de.palm.composestateevents.NavigationEventEffect
import java.util.Locale
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

// Previews of EventDetailScreen.kt; left out of the build: the PreviewHelper fixtures they use are not there.

@Suppress("LongMethod")
@Preview
@Composable
fun Preview_isMOA_EventDetailContent() {
    // The same dummy event fixture is used by every preview here that shows content, so their
    // colours and headers start from the same data.
    val event = PreviewHelper.getPreviewDummyEvent()
    // Destructuring takes the first two components of the result: the first is used as the accent
    // colour and the second as the background, the same order the P24 previews use for fgColor and
    // bgColor.
    val (colorAccent, colorBackground) = rememberColorsFromEvent(event)

    // Each group holds one ticket, matching its header count of 1.
    val ticketGroups =
        listOf(
            TicketGroupWithPassDetails(
                ticketGroupType = TicketGroupingType.active,
                detailTicketGroupHeader =
                    DetailSubHeader(
                        header = TextResourceEnum.detail_ticketgroup_active,
                        count = 1,
                        subheader = TextResourceEnum.detail_ticketgroup_subtitle,
                    ),
                ticketsWithPassDescription =
                    listOf(
                        TicketWithPassDescription(
                            ticket =
                                PreviewHelper.getTicketWithPass(
                                    id = "_ticket_id_1_",
                                ),
                            passDescription = PreviewHelper.getTicketInfoBasic(),
                        ),
                    ),
            ),
            TicketGroupWithPassDetails(
                ticketGroupType = TicketGroupingType.sold,
                detailTicketGroupHeader =
                    DetailSubHeader(
                        header = TextResourceEnum.detail_ticketgroup_sold,
                        count = 1,
                        subheader = TextResourceEnum.detail_ticketgroup_subtitle,
                    ),
                ticketsWithPassDescription =
                    listOf(
                        TicketWithPassDescription(
                            ticket =
                                PreviewHelper.getTicketWithPass(
                                    id = "_ticket_id_2_",
                                ),
                            passDescription = PreviewHelper.getTicketInfoBasic(),
                        ),
                    ),
            ),
        )
    // Message hub fixtures come from a getter function here, while the P24 preview reads a
    // property of the same fixture set.
    val messageHubMessages = PreviewHelper.getMessageHubMessages()
    val artistDetailModel = PreviewHelper.getArtistDetailModel()
    // This preview passes false to getVenueDetailModel, while both P24 previews call it with no
    // argument, so the venue fixture can differ between them.
    val venueDetailModel = PreviewHelper.getVenueDetailModel(false)
    // Catalog details are the last of the four fixture groups every content preview loads:
    // messages, artist, venue and catalog.
    val catalogDetailModel = PreviewHelper.getCatalogDetailModel()

    // isMOA = true is what sets this theme call apart from the one in
    // Preview_EventDetailContentP24Dark, which passes false.
    DynamicWalletAppTheme(
        isMOA = true,
    ) {
        // Unlike EventDetailContent, this content gets no callbacks, list state or locale, and its
        // two colours are bundled into one AppColorsTheme instead of separate fgColor and bgColor
        // arguments.
        isMOA_EventDetailContent(
            eventData = event,
            ticketGroups = ticketGroups,
            appColors = AppColorsTheme(colorAccent, colorBackground),
            messageHubMessages = messageHubMessages,
            artistDetailModel = artistDetailModel,
            venueDetailModel = venueDetailModel,
            catalogDetailModel = catalogDetailModel,
        )
    }
}

/**
 * The group puts this preview next to the other event detail previews in the preview pane; the
 * name given here, trailing space included, is what the pane shows.
 */
@Preview(name = "P24EventDetailContent ", group = "EventDetailScreen")
@Composable
fun Preview_EventDetailContentP24() {

    // Every preview fetches a fresh dummy event rather than sharing one, so a change to the
    // fixture shows up in all of them.
    val event = PreviewHelper.getPreviewDummyEvent()
    // The two colours come from the same event that is passed to the content, so the preview's
    // colours match its data. rememberColorsFromEvent is called here, inside a composable.
    val (color1, color2) = rememberColorsFromEvent(event)

    // There is one active group and one sold group, each holding a single ticket with its own id,
    // so the preview renders both group types side by side.
    val ticketGroups = listOf(
        TicketGroupWithPassDetails(
            ticketGroupType = TicketGroupingType.active,
            detailTicketGroupHeader = DetailSubHeader(
                TextResourceEnum.detail_ticketgroup_active,
                count = 1,
                subheader = TextResourceEnum.detail_ticketgroup_subtitle
            ),
            ticketsWithPassDescription = listOf(
                TicketWithPassDescription(
                    PreviewHelper.getTicketWithPass("_ticket_id_1_"),
                    PreviewHelper.ticketInfoBasic
                )
            )
        ),
        TicketGroupWithPassDetails(
            ticketGroupType = TicketGroupingType.sold,
            detailTicketGroupHeader = DetailSubHeader(
                TextResourceEnum.detail_ticketgroup_sold,
                count = 1,
                subheader = TextResourceEnum.detail_ticketgroup_subtitle
            ),
            ticketsWithPassDescription = listOf(
                TicketWithPassDescription(
                    PreviewHelper.getTicketWithPass("_ticket_id_2_"),
                    PreviewHelper.ticketInfoBasic
                )
            )
        ),
    )

    // This preview reads fixtures as properties, while the other previews call getter functions
    // such as getMessageHubMessages, so renaming a fixture has to cover both forms.
    val messageHubMesssages = PreviewHelper.messageHubMessages
    // The artist fixture is read once and passed down unchanged to artistInfo.
    val artistDetail = PreviewHelper.artistDetailModel
    // Called with no argument, unlike the MOA preview, which passes false.
    val venueDetail = PreviewHelper.getVenueDetailModel()
    // The catalog fixture ends up as catalogInfo in EventDetailContent.
    val catalogDetail = PreviewHelper.catalogDetailModel

    // The P24 theme wraps the content so that the Surface and the screen pick up its colours and
    // typography rather than the Material defaults.
    P24WalletAppTheme {
        // Arguments are positional and must follow the parameter order of
        // Preview_EventDetailContentP24Lambda0. color1 and color2 are both Color, so swapping them
        // would still compile and would invert foreground and background.
        Preview_EventDetailContentP24Lambda0(
            color1,
            color2,
            messageHubMesssages,
            ticketGroups,
            event,
            artistDetail,
            venueDetail,
            catalogDetail
        )
    }
}

/**
 * All data is built by the caller and passed in, which keeps this function to the Surface and the
 * single EventDetailContent call.
 */
@Composable
private fun Preview_EventDetailContentP24Lambda0(
    color1: Color,
    color2: Color,
    messageHubMesssages: List<MessageHubMessage>,
    ticketGroups: List<TicketGroupWithPassDetails>,
    event: LiveEvent,
    artistDetail: ArtistDetailModel,
    venueDetail: VenueDetailModel,
    catalogDetail: CatalogDetailModel,
) {
    // rememberLazyListState inside the content call gives each composition a fresh scroll state
    // starting at the top, so the preview always opens on the first item.
    Surface {
        // Every callback here is an empty lambda, so taps and scrolls in an interactive preview
        // change nothing. The fixed values pin the content to a single state: playedTrackId is null and
        // isLoggedIn and isEventCancellationForRefundAllowed are both true.
        EventDetailContent(
            lazyListState = rememberLazyListState(),
            contentTransparency = 1f,
            toolbarHeight = 0.dp,
            tdlEventId = "proin",
            fgColor = color1,
            bgColor = color2,
            appLocale = PreviewHelper.appLocale,
            onTicketClicked = { _, _ -> },
            onTicketTransferClicked = { _, _ -> },
            messagePreviewList = messageHubMesssages,
            onNavigateToMessageHub = { },
            isLoggedIn = true,
            onTrackEvent = { },
            groupedTicketList = ticketGroups,
            event = event,
            artistInfo = artistDetail,
            venueInfo = venueDetail,
            catalogInfo = catalogDetail,
            fanSaleRouting = FanSaleRouting.FANSALE_WEB,
            isEventCancellationForRefundAllowed = true,
            onShowFanSale = { },
            onVenueInfoClicked = { },
            onArtistInfoClicked = { },
            onITunesClicked = { _, _ -> },
            playedTrackId = null,
            onNewsClicked = { _, _, _ -> },
            onFirstItemHeightUpdated = { _ -> },
            onShowTicketCancellationSelectionForEvent = { },
            onShowServiceNews = { },
            onShowWebView = { _ -> }
        )
    }
}

// Preview of the loading state of the event detail screen
@Composable
private fun Preview_Loading() {
    // Wrapped in the app theme so the preview renders with its styling.
    DynamicWalletAppTheme {
        // EventLoadingContent takes no arguments, so the loading preview needs no fixtures, only
        // the theme around it.
        EventLoadingContent()
    }
}

/**
 * Uses the same fixtures and arguments as Preview_EventDetailContentP24. A change to the
 * EventDetailContent signature must be made in both previews.
 */
@Composable
fun Preview_EventDetailContentP24Dark() {
    // Same event fixture as the P24 preview, so the two render the same data and differ only in
    // theme and two inputs.
    val event = PreviewHelper.getPreviewDummyEvent()
    // color1 becomes fgColor and color2 becomes bgColor in the call below, as in the P24 preview.
    val (color1, color2) = rememberColorsFromEvent(event)
    // Same two-group layout as the other preview: an active group and a sold group, each with a
    // count of 1.
    val formattedTickets = listOf(
        TicketGroupWithPassDetails(
            ticketGroupType = TicketGroupingType.active,
            detailTicketGroupHeader = DetailSubHeader(
                header = TextResourceEnum.detail_ticketgroup_active,
                count = 1,
                subheader = TextResourceEnum.detail_ticketgroup_subtitle
            ),
            ticketsWithPassDescription = listOf(
                TicketWithPassDescription(
                    PreviewHelper.getTicketWithPass("_ticket_id_1_"),
                    PreviewHelper.getTicketInfoBasic()
                )
            )
        ),
        TicketGroupWithPassDetails(
            ticketGroupType = TicketGroupingType.sold,
            detailTicketGroupHeader = DetailSubHeader(
                header = TextResourceEnum.detail_ticketgroup_sold,
                count = 1,
                subheader = TextResourceEnum.detail_ticketgroup_subtitle
            ),
            ticketsWithPassDescription = listOf(
                TicketWithPassDescription(
                    PreviewHelper.getTicketWithPass("_ticket_id_2_"),
                    PreviewHelper.getTicketInfoBasic()
                )
            )
        )
    )
    // Each fixture is fetched through a getter function here, where the P24 preview reads
    // properties.
    val messageHubMessages = PreviewHelper.getMessageHubMessages()
    val artistDetailModel = PreviewHelper.getArtistDetailModel()
    // Called without an argument, matching the P24 preview rather than the MOA one.
    val venueDetailModel = PreviewHelper.getVenueDetailModel()
    val catalogDetailModel = PreviewHelper.getCatalogDetailModel()
    // isMOA = false selects the non-MOA side of DynamicWalletAppTheme; the loading preview leaves
    // the parameter at its default.
    DynamicWalletAppTheme(isMOA = false) {
        // Against the P24 preview, this call sets fanSaleRouting to null instead of FANSALE_WEB
        // and isEventCancellationForRefundAllowed to false instead of true. The two previews
        // therefore show the content with opposite values of these inputs.
        Surface {
            // Arguments mirror the other preview one for one, with contentTransparency = 1f and
            // toolbarHeight = 0.dp.
            EventDetailContent(
                lazyListState = rememberLazyListState(),
                contentTransparency = 1f,
                toolbarHeight = 0.dp,
                tdlEventId = "proin",
                fgColor = color1,
                bgColor = color2,
                appLocale = PreviewHelper.getAppLocale(),
                onTicketClicked = { _, _ -> },
                onTicketTransferClicked = { _, _ -> },
                messagePreviewList = messageHubMessages,
                onNavigateToMessageHub = {},
                isLoggedIn = true,
                onTrackEvent = {},
                groupedTicketList = formattedTickets,
                event = event,
                artistInfo = artistDetailModel,
                venueInfo = venueDetailModel,
                catalogInfo = catalogDetailModel,
                fanSaleRouting = null,
                isEventCancellationForRefundAllowed = false,
                onShowFanSale = { },
                onVenueInfoClicked = { },
                onArtistInfoClicked = { },
                onITunesClicked = { _, _ -> },
                playedTrackId = null,
                onNewsClicked = { _, _, _ -> },
                onFirstItemHeightUpdated = {},
                onShowTicketCancellationSelectionForEvent = { },
                onShowServiceNews = { },
                onShowWebView = { },
            )
        }
    }
}
