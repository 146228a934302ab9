package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.overview.views.OverviewMonthView
import com.dravirix.moa.walletui.ui.screens.overview.views.eventview.EventView
import com.dravirix.moa.walletui.ui.screens.p24only.OverviewInfoHeadlineView
import com.dravirix.moa.walletui.ui.screens.p24only.P24NoEventsView
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent
import java.util.Locale
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addEventsOrNoEventsSection(
    overviewTabData: OverviewTabData,
    isMOA: Boolean,
    appLocale: Locale,
    dateFormatter: AndroidDateFormatter,
    mainTabIdentifier: MainTabIdentifier,
    showOverviewMonthView: Boolean,
    onShowEventDetailScreen: (String) -> Unit,
    hasInternetConnection: Boolean,
    loginState: LoginState
) {
    if (overviewTabData.eventGroups.isNotEmpty()) {
        addEventsSection(
            overviewTabData = overviewTabData,
            isMOA = isMOA,
            appLocale = appLocale,
            dateFormatter = dateFormatter,
            mainTabIdentifier = mainTabIdentifier,
            showOverviewMonthView = showOverviewMonthView,
            onShowEventDetailScreen = onShowEventDetailScreen,
            hasInternetConnection = hasInternetConnection
        )
    } else {
        // Show appropriate view based on account type and login state
        item(key = "NoEventsView") {
            when {
                isMOA -> {
                    // MOA accounts - always show no events view regardless of login state
                    DravirixNoEventsView(mainTabIdentifier)
                }

                // For P24 accounts that are neither logged in nor broken, the keyed item is still
                // emitted but stays empty.
                loginState.isLoggedIn || loginState.isLoginBroken -> {
                    // P24 accounts - show no events view if logged in or broken
                    P24NoEventsView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(LocalAppSizes.current.default),
                        mainTabIdentifier = mainTabIdentifier
                    )
                }

                else -> {
                    // P24 accounts - not logged in and not broken: don't show any "no events" view
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addEventsSection(
    overviewTabData: OverviewTabData,
    isMOA: Boolean,
    appLocale: Locale,
    dateFormatter: AndroidDateFormatter,
    mainTabIdentifier: MainTabIdentifier,
    showOverviewMonthView: Boolean,
    onShowEventDetailScreen: (String) -> Unit,
    hasInternetConnection: Boolean
) {
    // Show the info headline only for P24 tickets/accounts (not MOA)
    if (!isMOA) {
        // This headline appears only when events exist; the empty state never shows it.
        item(key = "OverviewInfoHeadlineView") {
            OverviewInfoHeadlineView(
                mainTabIdentifier = mainTabIdentifier,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalAppSizes.current.default)
            )
        }
    }

    overviewTabData.eventGroups.forEach { liveEventGroup ->
        // Format the month title: "December 2024"
        val monthTitle = liveEventGroup.groupingDate?.let { instant ->
            liveEventGroup.eventTimeZone?.let { timeZone ->
                val localDateTime = instant.toLocalDateTime(timeZone)
                // The month comes from the instant read in the event's own time zone, not UTC. For
                // example, 2024-12-01T00:30 in UTC+01:00 is still 2024-11-30 in UTC, yet it is
                // titled December. The kotlinx month number (1..12) matches what YearMonth
                // expects.
                val yearMonth = java.time.YearMonth.of(
                    localDateTime.year, localDateTime.month.number
                )
                // If the formatter returns null, the group identifier is used as the title, the
                // same fallback as when the date or time zone is missing.
                val formattedDate = dateFormatter.formatMonthYear(
                    yearMonth, timeZone.id
                ) ?: liveEventGroup.identifier
                formattedDate
            }
        } ?: liveEventGroup.identifier

        // Spacer for each month group (outside of sticky header)
        item(
            key = "overview_month_view_spacer_" + liveEventGroup.identifier
        ) {
            // The spacer is kept out of the sticky header so it scrolls away instead of staying
            // pinned with the title.
            VerticalSpacer(height = LocalAppSizes.current.shortest)
        }

        // Sticky month title
        stickyHeader(key = "overview_month_sticky_header_" + liveEventGroup.identifier) {
            // The header item is always emitted, so keys stay stable; when the month view is off,
            // it renders nothing and takes no height.
            if (showOverviewMonthView) {
                OverviewMonthView(
                    month = monthTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalAppSizes.current.default,
                            vertical = 0.dp
                        )
                )
                VerticalSpacer(height = LocalAppSizes.current.default)
            }
        }

        // Events in this month group
        val events = liveEventGroup.events
        this@addEventsSection.itemsIndexed(
            items = events,
            key = { index, event -> "${liveEventGroup.identifier}_${event.tdlEventId}_${index}" }) { index, event ->
            val (backgroundColor, contentColor) = event.rememberColorsFromEvent()
            EventView(
                event = event,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                appLocale = appLocale,
                onShowEventDetailScreen = onShowEventDetailScreen,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppSizes.current.default,
                        vertical = 0.dp,
                    )
                    .animateItem()
            )

            // Spacing between events
            if (index != liveEventGroup.events.lastIndex) {
                VerticalSpacer(height = LocalAppSizes.current.default)
            }
        }
    }

    // Bottom item shown while offline
    if (!hasInternetConnection) {
        item(key = "BubbleViewNoInternetBottom") {
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addP24InfoBanners(
    isMOA: Boolean,
    loginState: LoginState,
    isPreviewMode: Boolean,
    onTrackEvent: (TrackingEventKey) -> Unit
) {
    if (!isMOA) {
        // Show FAQ banner for logged-in or broken P24 accounts
        val shouldShowFAQBanner = loginState.isLoggedIn || loginState.isLoginBroken

        if (shouldShowFAQBanner) {
            item(key = "FAQBanner") {
                EuroticBannerView(
                    isPreviewMode = isPreviewMode,
                    onTrackEvent = {
                        onTrackEvent(
                            FaqAppViewClick(
                                linktext = AppViewKeys.LinkTextKeys.DETAILANSICHTINFO,
                            )
                        )
                    }
                )
            }
        }
    }
}
