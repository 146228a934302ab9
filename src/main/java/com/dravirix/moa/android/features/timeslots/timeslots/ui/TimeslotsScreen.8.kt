package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

/**
 * Wraps content under a titled header on the alternate page background. The topPadding default is
 * read from LocalSpacing when the section is composed, so it follows the theme in effect (s36
 * unless overridden).
 */
@Composable
private fun TimeslotsSection(
    sectionTitle: TextRes,
    modifier: Modifier = Modifier,
    topPadding: Dp = LocalSpacing.current.s36,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.background(color = LocalColors.current.background.page.alternate),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(topPadding))
        // Only the title gets the s16 horizontal inset; content() is drawn edge to edge and must
        // add its own padding.
        DravirixText(
            text = rememberLocalizedTextRes(sectionTitle),
            style = LocalTypographies.current.heading.xSmall,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.s16),
            color = LocalColors.current.content.page.mainDefault
        )
        // The gap between title and content is always s24; only the space above the title can be
        // changed, through topPadding.
        Spacer(modifier = Modifier.height(LocalSpacing.current.s24))
        content()
    }
}

/**
 * Shows the card, the out-of-region warning and a 20dp loader together, 16dp apart.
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

/**
 * Renders one listing item with a weather recommendation and a null blocking state.
 */
@Preview
@Composable
private fun Preview_TimeslotsScreenContent_Loading() = DravirixAppDesignTheme {
    TimeslotsScreenContent(
        event = TimeslotsFixtures.event(),
        listingItems = listOf(TimeslotsFixtures.listingItem()),
        weatherRecommendationForTimeslot = { TimeslotsFixtures.weatherRecommendation() },
        blockingState = null,
        onEvent = {}
    )
}

/**
 * Renders the Error blocking state with no listing items and no weather recommendation.
 */
@Preview
@Composable
private fun Preview_TimeslotsScreenContent_Error() = DravirixAppDesignTheme {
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

@Preview
@Composable
private fun Preview_FullscreenLoadingSpinner() = DravirixAppDesignTheme {
    FullscreenLoadingSpinner()
}
