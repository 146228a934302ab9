/*
 * Supplies a composable lambda that renders the city selection screen full-size over the gradient
 * background, using a fixed state of three cities in which only one is selected. The screen
 * receives its arguments by position: the state, two false flags, five no-op callbacks and the
 * modifier, so the preview shows a static layout that ignores input.
 */
package com.dravirix.moa.android.features.onboarding.location.choosecities

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.ui.composables.background.encoreGradientBackground

import kotlinx.collections.immutable.persistentListOf

/**
 * The lambda is a val in an object, so it is created once and the same instance is reused.
 * Selection is matched by id, so the entry "2" marks the Hamburg item.
 */
internal object ComposableSingletonsChooseCitiesScreenKt {
    // Preview content for the city selection screen with sample data
    val previewContent: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxSize().encoreGradientBackground()
        val testState = ChooseCitiesUiState(
            cities = persistentListOf<ChooseCityUiItem>(
                ChooseCityUiItem(
                    id = "1",
                    name = "Berlin",
                    latitude = 52.52,
                    longitude = 13.405
                ),
                ChooseCityUiItem(
                    id = "2",
                    name = "Hamburg",
                    latitude = 53.551,
                    longitude = 9.993
                ),
                ChooseCityUiItem(
                    id = "3",
                    name = "Munich",
                    latitude = 48.137,
                    longitude = 11.576
                )
            ),
            selectedCityIds = setOf(
                "2"
            )
        )
        ChooseCitiesScreen(
            testState,
            false,
            false,
            {},
            {},
            {},
            {},
            {},
            modifier
        )
    }
}
