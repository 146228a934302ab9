/*
 * Previews in Compose render timeslot screen pieces inside DravirixAppDesignTheme using
 * TimeslotsFixtures data. One preview stacks a card, a weather warning and a loader. The other two
 * feed TimeslotsScreenContent first a populated list with no blocking state, then an empty list
 * with an error blocking state. Every onEvent is an empty lambda, so interaction in the preview
 * does nothing.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

// An older draft's previews (a listing/weather screen): TimeslotsFixtures, TimeslotCard, WeatherWarningOverlap,
// CircularLoader, TimeslotsScreenContent and TimeslotsBlockingState exist nowhere. Left out of the build (build/parts.txt).
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme

/**
 * The Surface supplies the theme background, and the Column puts 16 dp between each stacked piece.
 */
@Preview
@Composable
private fun Preview_TimeslotsScreen_Data() = DravirixAppDesignTheme {
    val listingItem = TimeslotsFixtures.listingItem()
    val recommendation = TimeslotsFixtures.weatherRecommendation(title = "Sunny")
    Surface {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            TimeslotCard(
                timeslot = listingItem,
                recommendation = recommendation,
                modifier = Modifier.fillMaxWidth(),
                onEvent = {}
            )
            // This builds its own "Rainy" recommendation with isOutOfRegion true, rather than
            // reusing the card's "Sunny" one.
            WeatherWarningOverlap(
                recommendation = TimeslotsFixtures.weatherRecommendation(
                    title = "Rainy",
                    isOutOfRegion = true
                )
            )
            CircularLoader(size = 20.dp)
        }
    }
}

@Preview
@Composable
private fun Preview_TimeslotsScreenContent_Loading() = DravirixAppDesignTheme {
    // With blockingState null, the single fixture listing item and the recommendation returned for
    // every timeslot make up the content.
    TimeslotsScreenContent(
        event = TimeslotsFixtures.event(),
        listingItems = listOf(TimeslotsFixtures.listingItem()),
        weatherRecommendationForTimeslot = { TimeslotsFixtures.weatherRecommendation() },
        blockingState = null,
        onEvent = {}
    )
}

@Preview
@Composable
private fun Preview_TimeslotsScreenContent_Error() = DravirixAppDesignTheme {
    // The list is empty and every timeslot lookup returns null, so the Error blocking state is the
    // only data given.
    TimeslotsScreenContent(
        event = TimeslotsFixtures.event(),
        listingItems = emptyList(),
        weatherRecommendationForTimeslot = { null },
        blockingState = TimeslotsBlockingState.Error(
            TimeslotsFixtures.errorProperties(
                title = "Something went wrong",
                message = "Please try again."
            )
        ),
        onEvent = {}
    )
}
