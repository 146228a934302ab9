/*
 * Holds one shared preview lambda that renders NonTimeslotEventsBanner with fixed sample text and
 * a click handler that does nothing.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Composable lambda singletons for [NonTimeslotEventsBanner]. */
object `ComposableSingletons$NonTimeslotEventsBannerKt` {

    /**
     * The object initializes this value once, so every caller gets the same lambda instance.
     */
    internal val bannerPreview: @Composable () -> Unit =
        composableLambdaInstance(-1221084578, false, @Composable {
            // remember keeps the empty click lambda across recompositions, so the banner always
            // receives the same onClick object.
            val onClick = remember {
                {  }
            }
            NonTimeslotEventsBanner(
                modifier = Modifier,
                headline = "Explore more ticket options",
                description = "For longer durations like weekly, monthly and all other tickets.",
                ctaLabel = "View other offers",
                onClick = onClick,
            )
        }) as @Composable () -> Unit
}
