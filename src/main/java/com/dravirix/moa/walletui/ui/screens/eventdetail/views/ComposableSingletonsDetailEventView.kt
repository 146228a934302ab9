/*
 * Each lambda builds one sample event, keeps it with remember so the same instance lasts across
 * recompositions, derives a top and bottom color pair from it through rememberColorsFromEvent and
 * passes everything to DetailEventView. Every lambda fixes scrollProgress at 1f and
 * statusBarHeightDP at 0.dp, so the variants differ only in the event they build and in the
 * forLocation flag. themedEventDetail wraps themedEventDetailWithVenue in DynamicWalletAppTheme
 * with darkTheme set to true, which shows that content under the dark theme.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent

/** Preview content for DetailEventView. */
internal object ComposableSingletonsDetailEventView {
    /**
     * The dummy event gets its venue replaced by PreviewHelper.getVenue(), and this is the only
     * lambda here that passes forLocation = true.
     */
    val eventDetailWithVenue: @Composable () -> Unit = {
        val event = remember {
            PreviewHelper.getPreviewDummyEvent().copy(
                venue = PreviewHelper.getVenue()
            )
        }
        val (topColor, bottomColor) = rememberColorsFromEvent(event = event)
        DetailEventView(
            scrollProgress = 1f,
            statusBarHeightDP = 0.dp,
            event = event,
            appLocale = PreviewHelper.getAppLocale(),
            topColor = topColor,
            bottomColor = bottomColor,
            forLocation = true
        )
    }

    val eventDetailRange: @Composable () -> Unit = {
        val event = remember {
            // The range event is shown with showTime overridden to false, and forLocation is
            // false.
            PreviewHelper.getPreviewEventWithRange().copy(
                showTime = false
            )
        }
        val (topColor, bottomColor) = rememberColorsFromEvent(event = event)
        DetailEventView(
            scrollProgress = 1f,
            statusBarHeightDP = 0.dp,
            event = event,
            appLocale = PreviewHelper.getAppLocale(),
            topColor = topColor,
            bottomColor = bottomColor,
            forLocation = false
        )
    }

    /**
     * Builds the same event as eventDetailWithVenue but passes forLocation = false, so the two can
     * be compared with only that flag changed.
     */
    val eventDetailWithVenueAlt: @Composable () -> Unit = {
        val event = remember {
            PreviewHelper.getPreviewDummyEvent().copy(
                venue = PreviewHelper.getVenue()
            )
        }
        val (topColor, bottomColor) = rememberColorsFromEvent(event = event)
        DetailEventView(
            scrollProgress = 1f,
            statusBarHeightDP = 0.dp,
            event = event,
            appLocale = PreviewHelper.getAppLocale(),
            topColor = topColor,
            bottomColor = bottomColor,
            forLocation = false
        )
    }

    /**
     * themedEventDetail renders this inside the dark theme, and on its own it takes whatever theme
     * the caller provides.
     */
    val themedEventDetailWithVenue: @Composable () -> Unit = {
        val event = remember {
            PreviewHelper.getPreviewDummyEvent().copy(
                venue = PreviewHelper.getVenue()
            )
        }
        val (topColor, bottomColor) = rememberColorsFromEvent(event = event)
        DetailEventView(
            scrollProgress = 1f,
            statusBarHeightDP = 0.dp,
            event = event,
            appLocale = PreviewHelper.getAppLocale(),
            topColor = topColor,
            bottomColor = bottomColor,
            forLocation = false
        )
    }

    val themedEventDetail: @Composable () -> Unit = {
        DynamicWalletAppTheme(darkTheme = true) {
            themedEventDetailWithVenue()
        }
    }

    /**
     * Unlike eventDetailRange, this passes the range event exactly as PreviewHelper builds it and
     * does not override showTime.
     */
    val eventDetailPreviewRange: @Composable () -> Unit = {
        val event = remember { PreviewHelper.getPreviewEventWithRange() }
        val (topColor, bottomColor) = rememberColorsFromEvent(event = event)
        DetailEventView(
            scrollProgress = 1f,
            statusBarHeightDP = 0.dp,
            event = event,
            appLocale = PreviewHelper.getAppLocale(),
            topColor = topColor,
            bottomColor = bottomColor,
            forLocation = false
        )
    }

    /**
     * Builds the same event and passes the same arguments as eventDetailRange.
     */
    val eventDetailRangeAlt: @Composable () -> Unit = {
        val event = remember {
            PreviewHelper.getPreviewEventWithRange().copy(
                showTime = false
            )
        }
        val (topColor, bottomColor) = rememberColorsFromEvent(event = event)
        DetailEventView(
            scrollProgress = 1f,
            statusBarHeightDP = 0.dp,
            event = event,
            appLocale = PreviewHelper.getAppLocale(),
            topColor = topColor,
            bottomColor = bottomColor,
            forLocation = false
        )
    }
}
