package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.dravirix.moa.android.core.connect.formatting.time.AndroidTimeFormatter
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketGroupWithPassDetails
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketWithPassDescription
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ArtistInfoView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ArtistPlaylistView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.DetailEventInfoView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.FanSaleView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ServiceNewsView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.VenueInfoView
import com.dravirix.moa.walletui.ui.screens.p24only.DetailEventInfoP24View
import com.dravirix.moa.walletui.ui.screens.p24only.FAQButtonView
import com.dravirix.moa.walletui.ui.screens.p24only.SeatMapInfoView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.MessageHubInfoListView
import com.dravirix.moa.walletui.ui.screens.p24only.souvenirticket.SouvenirTicketView
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider
import java.util.Locale

// Part of the event detail screen's list builder. It adds the event header, ticket groups,
// seat map, fan sale, FAQ, venue, artist and sponsor items to the lazy column.
private fun LazyListScope.addEventDetailItems(
    event: LiveEvent?,
    isMoa: Boolean,
    model: CatalogDetailModel?,
    showCancel: Boolean,
    messages: List<MessageHubInfo>,
    ticketGroups: List<TicketGroupWithPassDetails>,
    showSouvenir: Boolean,
    routing: FanSaleRouting?,
    artistModel: ArtistDetailModel?,
    spacerHeight: Dp,
    onEventClick: (LiveEvent) -> Unit,
    eventSpacing: Float,
    locale: Locale,
    seatColor: Color,
    seatHighlightColor: Color,
    onServiceNewsClick: (String) -> Unit,
    onCancelTicketClick: () -> Unit,
    onMessageHubClick: (MessageHubInfo) -> Unit,
    ticketTitle: String,
    onTicketAction: (Ticket, LiveEvent) -> Unit,
    onTicketDetailAction: (Ticket, TicketActionType) -> Unit,
    showTicketDetails: Boolean,
    formatter: AndroidTimeFormatter,
    onSouvenirAction: (String) -> Unit,
    onFaqClick: (String) -> Unit,
    fanSaleAvailable: Boolean,
    onFanSaleClick: () -> Unit,
    venueModel: VenueDetailModel?,
    onVenueClick: (VenueUIModel) -> Unit,
    onArtistClick: () -> Unit,
    onPlaylistAction: (List<Track>, String) -> Unit,
    playlistTitle: String,
    onArtistNewsAction: (news: ArtistDetailModel, action: (String) -> Unit, newsTitle: String) -> Unit,
    isSponsorBannerEnabled: Boolean
) {
    // Exactly one of this spacer and the event header is added, so the top of the list keeps its
    // height when there is no event or it has no name.
    if (event?.name == null) {
        item(key = "EventNameSpacer") {
            VerticalSpacer(spacerHeight)
        }
    }

    if (event != null && event.name != null) {
        // Copied into a local val so the item lambda holds the smart-cast, non-null event.
        val eventModel = event
        item(key = "DetailEventView") {
            detailEventView(onEventClick, spacerHeight, eventModel, eventSpacing, locale, seatColor, seatHighlightColor, this)
        }
    }

    if (isMoa && model != null) {
        val serviceNews = model.serviceNews
        if (serviceNews != null) {
            item(key = "ServiceNewsView") {
                ServiceNewsView(
                    onServiceNewsClick, serviceNews, Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                        .padding(top = LocalAppSizes.current.big)
                )
            }
        }
    }

    if (isMoa && showCancel) {
        item(key = "TicketCancellationButtonView") {
            WalletPrimaryButton(
                text = rememberLocalizedTextRes(WalletTextRes.selection_cancel_ticket_send_button),
                onClick = { onCancelTicketClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
                    .padding(top = LocalAppSizes.current.default)
            )
        }
    }

    if (messages.isNotEmpty()) {
        item(key = "MessageHubShortsGroup") {
            MessageHubInfoListView(messages, onMessageHubClick, Modifier
                .fillMaxWidth()
                .animateItem())
        }
    }

    ticketGroups.forEachIndexed { index, ticketGroup ->
        val header = ticketGroup.detailSubHeader
        // takeIf gives null for every non-active group, so this pass adds nothing for them. An
        // active group with an empty list gets no header and no ticket items.
        val ticketList: List<TicketWithPassDescription>? =
            ticketGroup.ticketList.takeIf { ticketGroup.groupType == TicketGroupingType.active }
        if (!ticketList.isNullOrEmpty()) {
            item(key = "ActiveTicketsHeaderTopSpacer_${ticketGroup.groupType}") {
                ActiveTicketsHeaderTopSpacer()
            }
            // The same key pattern is used in the second pass. Keys stay apart only because that
            // pass skips active groups. Two groups with the same groupType would produce duplicate
            // keys, which a lazy list does not accept, so groupType must be unique within
            // ticketGroups.
            item(key = "groupHeaderView_${ticketGroup.groupType}") {
                GroupHeaderView(ticketGroup, header, index)
            }
            item(key = "ActiveTicketsHeaderBottomSpacer_${ticketGroup.groupType}") {
                ActiveTicketsHeaderBottomSpacer()
            }
        }

        if (ticketList != null) {
            // Adding the item index keeps keys distinct when one tdlTicketId appears twice in a
            // group, e.g. id "A" at positions 0 and 1 gives "A_0" and "A_1". The same id at the
            // same position in another group would still clash.
            itemsIndexed(
                items = ticketList,
                key = { itemIndex, ticket ->
                    "${ticket.ticket.tdlTicketId}_$itemIndex"
                }
            ) { index, ticket ->
                TicketItem(
                    ticketList,
                    event,
                    ticketTitle,
                    onTicketAction,
                    onTicketDetailAction,
                    showTicketDetails,
                    formatter,
                    index,
                    ticket
                )
            }
        }
    }

    // An empty URL counts as no seat map. The flag is kept because the inactive group spacing
    // below depends on it too.
    val showSeatMap = !isMoa && event?.seatMapUrl?.isNotEmpty() == true

    if (showSeatMap) {
        // Read again so the null check gives a non-null String for the item lambda. When
        // showSeatMap is true, this value is never null.
        val seatMapUrl = event?.seatMapUrl
        if (seatMapUrl != null) {
            item(key = "SeatMapTopSpacer") {
                SeatMapTopSpacer()
            }

            item(key = "SeatMapInfoSection") {
                SeatMapInfoView(
                    imagePath = seatMapUrl,
                    backgroundColor = seatColor,
                    cellHighlightColor = seatHighlightColor,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                )
            }

            item(key = "SeatMapBottomSpacer") {
                SeatMapBottomSpacer()
            }
        }
    }

    // Second pass over the same groups, this time keeping only non-active ones. Because it runs
    // after the seat map block, the list always shows active tickets, then the seat map, then the
    // other groups.
    ticketGroups.forEachIndexed { index, ticketGroup ->
        val header = ticketGroup.detailSubHeader
        val ticketList: List<TicketWithPassDescription>? =
            ticketGroup.ticketList.takeIf { ticketGroup.groupType != TicketGroupingType.active }
        if (!ticketList.isNullOrEmpty()) {
            item(key = "InActiveTicketsHeaderTopSpacer_${ticketGroup.groupType}") {
                // A smaller gap follows the seat map, because it already ends with its own bottom
                // spacer. Without the seat map, the larger gap separates these groups from the
                // active ones.
                VerticalSpacer(
                    if (showSeatMap) LocalAppSizes.current.default else LocalAppSizes.current.huge
                )
            }
            item(key = "groupHeaderView_${ticketGroup.groupType}") {
                GroupHeaderView(ticketGroup, header, index)
            }
            item(key = "InActiveTicketsHeaderBottomSpacer_${ticketGroup.groupType}") {
                InActiveTicketsHeaderBottomSpacer()
            }
        }

        if (ticketList != null) {
            itemsIndexed(
                items = ticketList,
                key = { itemIndex, ticket ->
                    "${ticket.ticket.tdlTicketId}_$itemIndex"
                }
            ) { index, ticket ->
                TicketItem(
                    ticketList,
                    event,
                    ticketTitle,
                    onTicketAction,
                    onTicketDetailAction,
                    showTicketDetails,
                    index = index,
                    ticket = ticket
                )
            }
        }
    }

    if (!isMoa && showSouvenir) {
        item(key = "SouvenirTopSpacer") {
            SouvenirTopSpacer()
        }

        item(key = "SouvenirTicketView") {
            SouvenirTicketView(
                onSouvenirAction, onFaqClick, modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
            )
        }
    }

    // The fan sale block needs a routing, availability and ticket details shown all at once.
    // Missing any of them hides both the spacer and the view.
    if (routing != null && fanSaleAvailable && showTicketDetails) {
        item(key = "FanSaleTopSpacer") {
            FanSaleTopSpacer()
        }

        item(key = "FanSaleView") {
            // Any routing other than RESALE, including a fan sale routing, gets the fan sale
            // title, text and button label.
            val isResale = routing == FanSaleRouting.RESALE
            FanSaleView(
                title = rememberLocalizedTextRes(if (isResale) WalletTextRes.detail_resale_title else WalletTextRes.detail_fansale_title),
                description = rememberLocalizedTextRes(if (isResale) WalletTextRes.detail_resale_text else WalletTextRes.detail_fansale_text),
                actionLabel = rememberLocalizedTextRes(if (isResale) WalletTextRes.detail_resale_button_text else WalletTextRes.detail_fansale_button_text),
                onClick = { onFanSaleClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
            )
        }
    }

    if (!isMoa) {
        item(key = "FAQSectionTopSpacer") {
            FAQSectionTopSpacer()
        }

        item(key = "FAQSection") {
            FAQButtonView(
                onFaqClick, Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default)
            )
        }
    }

    if (event != null) {
        val eventVenue = event.venue
        if (eventVenue != null) {
            // When no venue detail model is supplied, a minimal one is built from the event's own
            // venue id and name. The venue section then still shows, with the other fields left
            // null.
            val venue = venueModel ?: VenueDetailModel(
                id = eventVenue.id, name = eventVenue.name, description = null,
                city = null, zipCode = null, attachmentList = null, imageBaseUrl = null,
                website = null
            )
            item(key = "MOAVenueInfoTopSpacer") {
                MOAVenueInfoTopSpacer()
            }
            item(key = "MOAVenueInfoView") {
                VenueInfoView(venue, eventVenue, onVenueClick, Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default))
            }
        }
    }

    if (isMoa && artistModel != null) {
        item(key = "ArtistInfo") {
            VerticalSpacer(LocalAppSizes.current.big)
            WalletText(
                rememberLocalizedTextRes(WalletTextRes.detail_event_title),
                Modifier.padding(horizontal = LocalAppSizes.current.default),
                LocalAppColorScheme.current.typo,
                LocalAppTypography.current.h1,
                TextAlign.Center
            )
            VerticalSpacer(LocalAppSizes.current.big)
            ArtistInfoView(artistModel, onArtistClick, Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppSizes.current.default)
                .padding(top = LocalAppSizes.current.default))
        }
    }

    if (model != null) {
        val show = model.seriesText
        if (show != null) {
            // Falls back to the event name when the event has no artist or the artist has no name.
            // The result is null only when both are missing.
            val artistName = event?.artist?.name ?: event?.name
            item(key = "DetailEventInfoView") {
                // Both branches show the same series text and name. They differ only in the view
                // used and the size of the top padding.
                if (isMoa) {
                    DetailEventInfoView(
                        show, artistName, Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalAppSizes.current.default)
                            .padding(top = LocalAppSizes.current.big)
                    )
                } else {
                    DetailEventInfoP24View(
                        show, artistName, Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalAppSizes.current.default)
                            .padding(top = LocalAppSizes.current.xl)
                    )
                }
            }
        }
    }

    // The last item differs by branch: the Moa layout ends with a bottom spacer, the other layout
    // ends with the sponsors view.
    if (isMoa) {
        if (artistModel != null) {
            // A missing iTunes artist, null tracks or an empty track list all hide the playlist.
            if (artistModel.iTunesArtist?.tracks?.isNotEmpty() == true) {
                item(key = "ArtistPlaylistView") {
                    ArtistPlaylistView(
                        artistModel, onPlaylistAction, playlistTitle,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalAppSizes.current.default)
                            .padding(top = LocalAppSizes.current.big)
                    )
                }
            }

            if (artistModel.news?.isNotEmpty() == true) {
                item(key = "ArtistNewsView") {
                    artistNewsItem(artistModel, onArtistNewsAction, this)
                }
            }
        }

        item(key = "BottomSpacer") {
            BottomSpacer()
        }
    } else {
        // The sponsor banner comes from P24InfoProvider, based on isSponsorBannerEnabled. The FAQ
        // click handler is passed to this view as well.
        item(key = "SponsorsView") {
            VerticalSpacer(LocalAppSizes.current.sponsorsVSpacing)
            SponsorsView(
                P24InfoProvider.getSponsorBanner(isSponsorBannerEnabled),
                onFaqClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
