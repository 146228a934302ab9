package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNews
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.DetailSubHeader
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedPluralRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketGroupWithPassDetails
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.ArtistNewsView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.DetailEventView
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import java.util.Locale

@Composable
private fun LazyItemScope.detailEventItem(
    onHeightChange: (Int) -> Unit,
    eventHeaderHeight: Dp,
    event: LiveEvent,
    headerImageApalLetter: Dp,
    currentDeviceLocale: Locale,
    countdownTarget: Long,
    pixelFromCountdownTargetTo: Long,
) {
    // In split mode the view gets a header height of 0.dp instead of eventHeaderHeight, so any
    // header spacing it reserves collapses to nothing there.
    val isSplitMode: Boolean = LocalAppDisplayInformation.current.isSplitMode
    DetailEventView(
        headerImageApalLetter,
        if (isSplitMode)
            0.dp
        else
            eventHeaderHeight,
        event,
        currentDeviceLocale,
        countdownTarget,
        pixelFromCountdownTargetTo,
        Modifier.onGloballyPositioned {
            // The size is in pixels, not Dp, and this can fire on every layout pass, so the
            // receiver may get the same height repeatedly.
            onHeightChange(it.size.height)
        },
    )
}

@Composable
private fun LazyItemScope.artistNewsItem(
    artistModelModel: ArtistDetailModel,
    onNewsClick: (Int, String, ArtistNews) -> Unit,
) {
    // The view reports only the id and the news item. The artist's id is added here so the caller
    // gets all three.
    ArtistNewsView(
        artistModelModel,
        onNewsClick = {
            id, news ->
            onNewsClick(id, artistModelModel.artistId, news)
        },
        Modifier.fillMaxWidth()
            .padding(horizontal = LocalAppSizes.current.default)
            .padding(top = LocalAppSizes.current.xl)
    )
}

@Composable
private fun GroupHeaderView(
    groupWithPassDetails: TicketGroupWithPassDetails,
    detailSubHeader: DetailSubHeader,
    index: Int,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = LocalAppSizes.current.default)) {
        // Only the title takes weight(1f), so a long title shrinks or wraps while the count keeps
        // its natural width at the end of the row.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            WalletText(
                text = rememberLocalizedTextRes(detailSubHeader.title),
                modifier = Modifier.weight(1f),
                style = LocalAppTypography.current.specialTitle,
                color = LocalAppColorScheme.current.typoHeader
            )
            // The plural form is picked by the group's ticket count. With no subHeader the row
            // shows just the title.
            detailSubHeader.subHeader?.let {
                WalletText(
                    text = rememberLocalizedPluralRes(it, groupWithPassDetails.ticketList.size),
                    modifier = Modifier.padding(start = LocalAppSizes.current.default),
                    style = LocalAppTypography.current.bodyMedium,
                )
            }
        }
        // The shared subtitle appears only under the first group, not under every group.
        if (index == 0) {
            WalletText(
                text = rememberLocalizedTextRes(WalletTextRes.detail_ticketgroup_subtitle),
                style = LocalAppTypography.current.bodyLargeExtraLineHeight,
                color = LocalAppColorScheme.current.typo,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
