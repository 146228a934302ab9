/*
 * Building blocks for the P24 screens: the overview header with its menu button, the tab headline,
 * the empty-tab text, the FAQ banner and a P24 event's detail text. None of them holds state, and
 * every tap is passed straight to a callback from the caller. Both tab texts come from the private
 * infoDescription mapping of MainTabIdentifier, so the headline view and the empty-tab view always
 * show the same description for a given tab.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.html.WalletHtmlTextView
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.overview.MainTabIdentifier
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/** Header of the P24 overview with the button that opens the side menu. */
@Composable
fun P24OverviewHeaderView(showSideMenu: () -> Unit, modifier: Modifier = Modifier) {
    // Horizontal padding comes from the theme. Items are centred vertically so the menu icon lines
    // up with the title at any title height.
    Row(
        modifier = modifier.padding(horizontal = LocalAppSizes.current.default),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width left once the icon button is measured. The
        // button stays at the end, and a long title wraps instead of pushing the button off
        // screen.
        WalletText(
            text = rememberLocalizedTextRes(WalletTextRes.overview_info_header),
            style = LocalAppTypography.current.h1,
            modifier = Modifier.weight(1f),
        )
        // The tap only calls showSideMenu; opening the menu is left to the caller.
        IconButton(onClick = showSideMenu) {
            // The content description is the localized menu headline, so screen readers announce
            // the button with that text.
            Icon(
                imageVector = Icons.Filled.Menu,
                contentDescription = rememberLocalizedTextRes(WalletTextRes.menu_headline),
                tint = LocalAppColorScheme.current.foreground,
            )
        }
    }
}

/** What the P24 overview's tab lists: upcoming or past events. */
@Composable
fun OverviewInfoHeadlineView(mainTabIdentifier: MainTabIdentifier, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // This is the same header text as P24OverviewHeaderView, but in h2 instead of h1, followed
        // after a small gap by the tab's description.
        WalletText(
            text = rememberLocalizedTextRes(WalletTextRes.overview_info_header),
            style = LocalAppTypography.current.h2,
        )
        VerticalSpacer(LocalAppSizes.current.small)
        WalletText(
            text = rememberLocalizedTextRes(mainTabIdentifier.infoDescription()),
            style = LocalAppTypography.current.bodyMedium,
        )
    }
}

/** The P24 overview's tab without events. */
@Composable
fun P24NoEventsView(mainTabIdentifier: MainTabIdentifier, modifier: Modifier = Modifier) {
    // Only the tab description is shown, so an empty tab shows the same text that the headline
    // view shows under its title.
    WalletText(
        text = rememberLocalizedTextRes(mainTabIdentifier.infoDescription()),
        style = LocalAppTypography.current.bodyMedium,
        modifier = modifier,
    )
}

/**
 * Maps each tab to its description text. The when has no else branch, so a new MainTabIdentifier
 * value fails to compile until it is mapped here.
 */
private fun MainTabIdentifier.infoDescription(): WalletTextRes = when (this) {
    MainTabIdentifier.FUTURE -> WalletTextRes.overview_info_description_upcoming
    MainTabIdentifier.PAST -> WalletTextRes.overview_info_description_past
}

/** The FAQ banner; a tap is tracked as a FAQ banner click. */
@Composable
fun FAQButtonView(onEvent: (TrackingEventKey) -> Unit, modifier: Modifier = Modifier) {
    // Reporting BANNER_FAQ through onEvent is the card's only tap action; whatever the tap should
    // open is left to the caller that handles that key.
    WalletCard(modifier = modifier, onClick = { onEvent(WalletTrackingEventKey.BANNER_FAQ) }) {
        Column(modifier = Modifier.padding(LocalAppSizes.current.default)) {
            WalletText(
                text = rememberLocalizedTextRes(WalletTextRes.banner_faq_headline),
                style = LocalAppTypography.current.bodyMediumBold,
            )
            WalletText(
                text = rememberLocalizedTextRes(WalletTextRes.banner_faq_description),
                style = LocalAppTypography.current.bodyMedium,
            )
        }
    }
}

/** The series text and name of a P24 event (HTML). */
@Composable
fun DetailEventInfoP24View(show: String?, artistName: String?, modifier: Modifier = Modifier) {
    // Each part is optional: a null artistName or show drops that line, and with both null the
    // Column is empty. The name comes first as plain text, while show goes through
    // WalletHtmlTextView, so it may carry markup.
    Column(modifier = modifier) {
        artistName?.let { WalletText(text = it, style = LocalAppTypography.current.h2) }
        show?.let { WalletHtmlTextView(text = it) }
    }
}
