/*
 * Holds eight composable lambdas, each building one preview variant of an event and rendering it
 * through EventViewContent. Every lambda follows the same path: it remembers an event from
 * PreviewHelper, sometimes altered by a data-class copy, and derives two colors from that event
 * with rememberColorsFromEvent. It then passes them to EventViewContent together with a full-width
 * padded modifier, a no-op String callback and the default locale. No state is shared between the
 * lambdas, since each keeps its own remembered event and callback, so they can be invoked
 * independently and in any order.
 */
package com.dravirix.moa.walletui.ui.screens.overview.views.eventview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent
import java.util.Locale

/**
 * Composable lambdas that render [EventViewContent] with preview events.
 */
internal object `ComposableSingletons$EventViewKt` {

    /**
     * Clears both marketingHint and logoUrl, so the view receives neither field. The no-op
     * callback is wrapped in remember so the same lambda instance reaches EventViewContent on
     * every recomposition instead of a new one each time.
     */
    internal val eventWithoutHintOrLogo: @Composable () -> Unit = {
        val event = remember {
            // remember runs this copy only on first composition, so recompositions keep the same
            // event instance and rememberColorsFromEvent keeps receiving an unchanged event.
            PreviewHelper.getPreviewDummyEvent(false).copy(
                marketingHint = null,
                logoUrl = null
            )
        }
        val (primaryColor, secondaryColor) = rememberColorsFromEvent(event)
        EventViewContent(
            Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default),
            remember { { _: String -> } },
            event,
            secondaryColor,
            primaryColor,
            Locale.getDefault()
        )
    }

    /**
     * Passes the PreviewHelper event unaltered, giving the baseline that most other variants here
     * change one or two fields of.
     */
    internal val plainEvent: @Composable () -> Unit = {
        val event = remember {
            // Locale.getDefault() further down is read again on each recomposition, so the locale
            // passed follows the device default at that moment rather than being remembered like
            // the event.
            PreviewHelper.getPreviewDummyEvent(false)
        }
        val (primaryColor, secondaryColor) = rememberColorsFromEvent(event)
        EventViewContent(
            Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default),
            remember { { _: String -> } },
            event,
            secondaryColor,
            primaryColor,
            Locale.getDefault()
        )
    }

    /**
     * Renders the same input as plainEvent.
     */
    internal val secondPlainEvent: @Composable () -> Unit = {
        val event = remember {
            PreviewHelper.getPreviewDummyEvent(false)
        }
        val (primaryColor, secondaryColor) = rememberColorsFromEvent(event)
        EventViewContent(
            Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default),
            remember { { _: String -> } },
            event,
            secondaryColor,
            primaryColor,
            Locale.getDefault()
        )
    }

    /**
     * Gives marketingHint a fixed non-null string while every other field, including logoUrl,
     * keeps the value PreviewHelper returns.
     */
    internal val eventWithMarketingHint: @Composable () -> Unit = {
        val event = remember {
            PreviewHelper.getPreviewDummyEvent(false).copy(
                marketingHint = "abc"
            )
        }
        val (primaryColor, secondaryColor) = rememberColorsFromEvent(event)
        EventViewContent(
            Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default),
            remember { { _: String -> } },
            event,
            secondaryColor,
            primaryColor,
            Locale.getDefault()
        )
    }

    /**
     * Renders the same input as eventWithoutHintOrLogo.
     */
    internal val secondEventWithoutHintOrLogo: @Composable () -> Unit = {
        val event = remember {
            PreviewHelper.getPreviewDummyEvent(false).copy(
                marketingHint = null,
                logoUrl = null
            )
        }
        val (primaryColor, secondaryColor) = rememberColorsFromEvent(event)
        EventViewContent(
            Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default),
            remember { { _: String -> } },
            event,
            secondaryColor,
            primaryColor,
            Locale.getDefault()
        )
    }

    /**
     * Sets isLive to false and clears logoUrl, leaving all other fields as PreviewHelper returns
     * them.
     */
    internal val notLiveEventWithoutLogo: @Composable () -> Unit = {
        val event = remember {
            PreviewHelper.getPreviewDummyEvent(false).copy(
                isLive = false,
                logoUrl = null
            )
        }
        val (primaryColor, secondaryColor) = rememberColorsFromEvent(event)
        EventViewContent(
            Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default),
            remember { { _: String -> } },
            event,
            secondaryColor,
            primaryColor,
            Locale.getDefault()
        )
    }

    /**
     * Sets isSoldOut to false and clears logoUrl, leaving all other fields as PreviewHelper
     * returns them.
     */
    internal val notSoldOutEventWithoutLogo: @Composable () -> Unit = {
        val event = remember {
            PreviewHelper.getPreviewDummyEvent(false).copy(
                isSoldOut = false,
                logoUrl = null
            )
        }
        val (primaryColor, secondaryColor) = rememberColorsFromEvent(event)
        EventViewContent(
            Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default),
            remember { { _: String -> } },
            event,
            secondaryColor,
            primaryColor,
            Locale.getDefault()
        )
    }

    /**
     * The only variant here that starts from getPreviewEventWithRange instead of
     * getPreviewDummyEvent, and it changes nothing but logoUrl.
     */
    internal val dateRangeEventWithoutLogo: @Composable () -> Unit = {
        val event = remember {
            PreviewHelper.getPreviewEventWithRange().copy(
                logoUrl = null
            )
        }
        val (primaryColor, secondaryColor) = rememberColorsFromEvent(event)
        EventViewContent(
            Modifier
                .fillMaxWidth()
                .padding(localAppSizes.current.default),
            remember { { _: String -> } },
            event,
            secondaryColor,
            primaryColor,
            Locale.getDefault()
        )
    }
}
