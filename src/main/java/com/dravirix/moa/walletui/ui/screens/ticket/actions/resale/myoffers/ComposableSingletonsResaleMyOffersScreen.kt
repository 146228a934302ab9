/*
 * Provides composable lambdas for the resale "my offers" screen: two reusable pieces (a list
 * divider and a loading footer) and several previews. Each preview builds a fixed
 * ResaleMyOffersUiState or ResaleOfferItemUi and renders it through ResaleMyOffersContent or
 * MyOfferTile. Every callback those composables take is given a no-op lambda, so taps in a preview
 * change nothing. The lambdas read theme values from LocalDimens, LocalColors and LocalTextStyles,
 * so they need to run inside a composition that provides those locals.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleOfferStatus
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.TabState

/**
 * The vals of a Kotlin object are initialised once, on first access, so each lambda here is a
 * single shared instance that is reused by every caller.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsResaleMyOffersScreen {
    /**
     * Thickness and colour are read from the theme locals each time the lambda composes, so the
     * divider follows whichever theme is active, not the theme at creation time.
     */
    internal val offerDivider: @Composable (() -> Unit) = {
        HorizontalDivider(
            thickness = LocalDimens.current.container.border.xs,
            color = LocalColors.current.container.border.secondary,
        )
    }

    /**
     * The LazyItemScope receiver matches the content type of a lazy list item, so this lambda can
     * be passed straight to item { } as a footer row.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val loadingMoreItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalDimens.current.page.padding.xs),
            contentAlignment = Alignment.Center,
        ) {
            // The indeterminate spinner sits in a full-width Box with Center alignment, so it is
            // centred across the whole row rather than left-aligned.
            CircularProgressIndicator()
        }
    }

    /**
     * Only tabs is set here, so selectedTab, pastTabs and every other field keep their
     * ResaleMyOffersUiState defaults. The single ACTIVE offer has canCancel and canViewQr both
     * true and TimeLeftDisplay.Days(2). The fourth ResaleEventInfoUi argument is passed by
     * position as null.
     */
    internal val singleActiveOfferPreview: @Composable (() -> Unit) = {
        ResaleMyOffersContent(
            controller =
                ResaleMyOffersUiState(
                    tabs =
                        TabState(
                            offers =
                                listOf(
                                    ResaleOfferItemUi(
                                        id = "7f0eb0dc-c567-4f3d-baf2-bf3d4f8a63ec",
                                        orderId = "5094676",
                                        status = ResaleOfferStatus.ACTIVE,
                                        quantity = 3,
                                        price = "225,30 EUR",
                                        canCancel = true,
                                        canViewQr = true,
                                        resaleEventInfo =
                                            ResaleEventInfoUi(
                                                eventName = "Die Udo Juergens Story Stadion Tour 2026",
                                                eventDate = "Friday, 08.11.2026 - 8:00 PM",
                                                eventLocation = "Hamburg, Volksparkstadion",
                                                null,
                                            ),
                                        timeLeftDisplay = TimeLeftDisplay.Days(2),
                                        eventTimeZone = "Europe/Berlin",
                                    ),
                                ),
                        ),
                ),
            onBackClick = {},
            onTabSelected = {},
            onRefresh = {},
            onCancelOffer = {},
            onViewTickets = {},
            onLoadMoreActive = {},
            onLoadMorePast = {},
        )
    }

    /**
     * Renders one MyOfferTile directly rather than the full screen. The offer is SOLD, with
     * canCancel and canViewQr false, TimeLeftDisplay.Dash and infoBoxType RETURN_TICKETS.
     * isRefreshing, isFirst and isLast are all false.
     */
    internal val returnTicketsInfoBoxPreview: @Composable (() -> Unit) = {
        MyOfferTile(
            offer =
                ResaleOfferItemUi(
                    id = "return-pending",
                    orderId = "5094676",
                    status = ResaleOfferStatus.SOLD,
                    quantity = 3,
                    price = "€ 225.30",
                    canCancel = false,
                    canViewQr = false,
                    resaleEventInfo =
                        ResaleEventInfoUi(
                            eventName = "Die Udo Jürgens Story",
                            eventDate = "Friday, 08.11.2026 - 8:00 PM",
                            eventLocation = "Karlsruhe, Konzerthaus Karlsruhe",
                            null,
                        ),
                    timeLeftDisplay = TimeLeftDisplay.Dash,
                    eventTimeZone = "Europe/Berlin",
                    infoBoxType = OfferInfoBoxType.RETURN_TICKETS,
                ),
            isRefreshing = false,
            isFirst = false,
            isLast = false,
            onRetract = {},
            onCancel = {},
        )
    }

    /**
     * Matches returnTicketsInfoBoxPreview except for id, orderId and infoBoxType PAYOUT_COMPLETE, so the two
     * differ only in which info box is drawn.
     */
    internal val payoutCompleteInfoBoxPreview: @Composable (() -> Unit) = {
        MyOfferTile(
            offer =
                ResaleOfferItemUi(
                    id = "payout-complete",
                    orderId = "5094677",
                    status = ResaleOfferStatus.SOLD,
                    quantity = 3,
                    price = "€ 225.30",
                    canCancel = false,
                    canViewQr = false,
                    resaleEventInfo =
                        ResaleEventInfoUi(
                            eventName = "Die Udo Jürgens Story",
                            eventDate = "Friday, 08.11.2026 - 8:00 PM",
                            eventLocation = "Karlsruhe, Konzerthaus Karlsruhe",
                            null,
                        ),
                    timeLeftDisplay = TimeLeftDisplay.Dash,
                    eventTimeZone = "Europe/Berlin",
                    infoBoxType = OfferInfoBoxType.PAYOUT_COMPLETE,
                ),
            isRefreshing = false,
            isFirst = false,
            isLast = false,
            onRetract = {},
            onCancel = {},
        )
    }

    /**
     * Selects the ACTIVE tab and gives the tabs field an empty offer list. Paging callbacks are
     * no-ops, so no further load can add items.
     */
    internal val noActiveOffersPreview: @Composable (() -> Unit) = {
        ResaleMyOffersContent(
            controller =
                ResaleMyOffersUiState(
                    selectedTab = ResaleMyOffersTab.ACTIVE,
                    tabs = TabState(offers = emptyList()),
                ),
            onBackClick = {},
            onTabSelected = {},
            onRefresh = {},
            onCancelOffer = {},
            onViewTickets = {},
            onLoadMoreActive = {},
            onLoadMorePast = {},
        )
    }

    /**
     * Mirrors the empty ACTIVE preview for the PAST tab. The empty list goes into pastTabs, not
     * tabs, so tabs keeps its default while PAST is selected.
     */
    internal val noPastOffersPreview: @Composable (() -> Unit) = {
        ResaleMyOffersContent(
            controller =
                ResaleMyOffersUiState(
                    selectedTab = ResaleMyOffersTab.PAST,
                    pastTabs = TabState(offers = emptyList()),
                ),
            onBackClick = {},
            onTabSelected = {},
            onRefresh = {},
            onCancelOffer = {},
            onViewTickets = {},
            onLoadMoreActive = {},
            onLoadMorePast = {},
        )
    }

    /**
     * The Column paints the page background colour itself, so pills and labels keep their intended
     * contrast even without an outer Surface. Rows are 16dp from the edge and 12dp apart.
     */
    internal val statusPillsPreview: @Composable (() -> Unit) = {
        // Every status pill shown next to its status name.
        val colors = LocalColors.current
        Column(
            modifier =
                Modifier
                    .background(colors.page.background.primary)
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // entries yields the enum constants in declaration order, so each status gets exactly
            // one row. A newly added constant appears here without any change to this preview.
            ResaleOfferStatus.entries.forEach { status ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The pill and its label share a Row centred vertically with 12dp between
                    // them, so each pill lines up with its own name.
                    StatusPill(status)
                    // The small default label style is read from LocalTextStyles on each row, so
                    // it follows the current theme's typography.
                    val labelStyleDefaultSmall: TextStyle = LocalTextStyles.current.label.default.small
                    // The label is the raw enum constant name, such as ACTIVE or SOLD, not
                    // localised text, so each pill can be matched to its constant at a glance.
                    EDSAppText(
                        style = labelStyleDefaultSmall,
                        text = status.name,
                        color = LocalColors.current.content.secondary,
                    )
                }
            }
        }
    }
}
