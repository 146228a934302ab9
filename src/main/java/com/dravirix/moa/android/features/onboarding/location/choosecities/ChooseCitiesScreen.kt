/*
 * Renders the onboarding step where the user picks their current location, one or more cities, or
 * both, and then continues. ChooseCitiesScreen holds no state of its own: it reads
 * ChooseCitiesUiState and two flags, and reports every tap through callbacks, so the caller owns
 * selection, loading and submission. Below the fixed header, the city area shows one of three
 * things, checked in this order: a spinner while loading, a no-cities message with a retry button,
 * or a checkable list. A preview renders the screen with fixed sample state for screenshot tests.
 */
package com.dravirix.moa.android.features.onboarding.location.choosecities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.chip.EDSAppChip
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.composables.list.EDSAppListSingleActionItem
import com.dravirix.moa.android.core.ui.composables.loading.EDSAppLoadingCircleView
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.features.onboarding.R
import com.dravirix.moa.android.features.onboarding.ui.OnboardingScreenScaffold

/**
 * Stateless screen: selection changes only reach uiState or isCurrentLocationSelected when the
 * caller handles onCurrentLocationClicked or onCityToggled and recomposes with new values, and
 * isSubmitting turns the continue button into a disabled loading button.
 */
@Composable
fun ChooseCitiesScreen(
    uiState: ChooseCitiesUiState,
    isCurrentLocationSelected: Boolean,
    isSubmitting: Boolean,
    onScreenViewed: () -> Unit,
    onCurrentLocationClicked: () -> Unit,
    onCityToggled: (cityId: String) -> Unit,
    onContinueClicked: () -> Unit,
    onRetryLoadCities: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Loaded here in composable scope so the chip's leadingIcon lambda only reuses the painter.
    val nearbyLocationPainter = painterResource(R.drawable.ic_location_nearby)

    // The chip title depends on whether current location is selected, and the same string serves
    // as the chip's accessibility click label.
    val currentLocationButtonTitle = rememberLocalizedTextRes(
        if (isCurrentLocationSelected) {
            TextRes.Onboarding.KNOWN_LOCATION_BUTTON_TITLE
        } else {
            TextRes.Onboarding.CURRENT_LOCATION_BUTTON_TITLE
        }
    )
    // Continue needs at least one choice: for example, current location off with an empty
    // selectedCityIds gives false, while one selected city gives true; the button is also disabled
    // while isSubmitting is true.
    val continueEnabled = isCurrentLocationSelected || uiState.selectedCityIds.isNotEmpty()
    val continueButtonTitle = rememberLocalizedTextRes(TextRes.Onboarding.CONTINUE_BUTTON)

    // Used only by the duplicate-id check below.
    val logger = rememberLoggingService()
    // Reports duplicate city ids; list keys stay unique through the index suffix
    LaunchedEffect(key1 = uiState.cities) {
        // Groups cities by id and keeps the ids that occur more than once, so ids "1", "2", "2"
        // yield {"2"}; the list itself is not changed and still shows every entry.
        val duplicates = uiState.cities
            .groupBy(ChooseCityUiItem::id)
            .filter { it.value.size > 1 }
            .keys
        // Logs only when a duplicate exists, and the effect reruns only when the cities value
        // changes.
        if (duplicates.isNotEmpty()) {
            logger.logMessage("ChooseCitiesScreen, duplicate LazyColumn city key(s) detected: $duplicates")
        }
    }

    // A Unit key runs this once each time the screen enters composition, not on recomposition, so
    // onScreenViewed is not repeated by state updates.
    LaunchedEffect(key1 = Unit) {
        onScreenViewed()
    }

    // The continue button lives in the scaffold's bottom bar, and only the bottom padding the
    // scaffold provides is applied to the content so it does not run under that bar.
    OnboardingScreenScaffold(
        modifier = modifier,
        bottomBar = {
            EDSAppSquareButton(
                hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                size = ButtonSize.LARGE,
                text = continueButtonTitle,
                enabled = continueEnabled && !isSubmitting,
                isLoading = isSubmitting,
                onClick = onContinueClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalDimens.current.container.padding.md)
                    .padding(horizontal = LocalDimens.current.page.padding.xxs),
                clickLabel = continueButtonTitle
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = paddingValues.calculateBottomPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Marked as a heading so accessibility services can treat the title as a heading.
            EDSAppText(
                text = rememberLocalizedTextRes(TextRes.Onboarding.LOCATION_TITLE),
                style = LocalTextStyles.current.display.emphasize.xxLarge,
                color = LocalColors.current.content.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimens.current.container.padding.md),
                isHeading = true
            )

            EDSAppText(
                text = rememberLocalizedTextRes(TextRes.Onboarding.LOCATION_SUBTITLE),
                style = LocalTextStyles.current.subtitle.default.medium,
                color = LocalColors.current.content.secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalDimens.current.container.padding.xxs)
                    .padding(horizontal = LocalDimens.current.container.padding.md)
            )

            // The chip shows the caller's isCurrentLocationSelected as-is, and toggling it is left
            // entirely to onCurrentLocationClicked.
            EDSAppChip(
                text = currentLocationButtonTitle,
                leadingIcon = {
                    EDSAppIcon(icon = nearbyLocationPainter)
                },
                isSelected = isCurrentLocationSelected,
                onClick = onCurrentLocationClicked,
                clickLabel = currentLocationButtonTitle,
                modifier = Modifier
                    .padding(top = LocalDimens.current.container.padding.md)
                    .padding(horizontal = LocalDimens.current.container.padding.md)
            )

            // Loading is checked before unavailability, so if both flags are true the spinner
            // wins; any other state shows the list, even when cities is empty.
            when {
                uiState.isCitiesLoading -> {
                    // weight(1f) makes the spinner area take the Column's remaining height under
                    // the chip, which centers the spinner in that space.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        EDSAppLoadingCircleView()
                    }
                }

                // Shown when the cities could not be provided, replacing the list with a message
                // and a retry that calls onRetryLoadCities.
                uiState.isCitiesUnavailable -> {
                    // One string serves as both the visible button text and its accessibility
                    // click label.
                    val retryTitle = rememberLocalizedTextRes(TextRes.Onboarding.LOCATION_FAILED_ALERT_RETRY)
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(all = LocalDimens.current.container.padding.md),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        EDSAppText(
                            text = rememberLocalizedTextRes(TextRes.Onboarding.LOCATION_NO_CITIES_NEARBY),
                            style = LocalTextStyles.current.subtitle.default.medium,
                            color = LocalColors.current.content.secondary
                        )
                        EDSAppSquareButton(
                            hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
                            text = retryTitle,
                            onClick = onRetryLoadCities,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = LocalDimens.current.container.padding.md),
                            clickLabel = retryTitle
                        )
                    }
                }

                else -> {
                    // Weighted so the list scrolls inside the space left under the header while
                    // the title, subtitle and chip stay in place.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(top = LocalDimens.current.container.padding.md)
                            .padding(horizontal = LocalDimens.current.page.padding.xxs),
                        contentPadding = PaddingValues(bottom = LocalDimens.current.container.padding.sm)
                    ) {
                        // LazyColumn needs unique keys, so the index is appended to the id: two
                        // entries with id "2" at positions 1 and 2 get "2_1" and "2_2". A side
                        // effect is that moving a city changes its key, so per-item state does not
                        // follow it.
                        itemsIndexed(
                            items = uiState.cities,
                            key = { index, city -> "${city.id}_$index" }
                        ) { _, city ->
                            val isSelected = uiState.selectedCityIds.contains(city.id)
                            // The click label says whether a tap will select or deselect, and it
                            // is formatted with the city name.
                            val cityAccessibilityClickLabel = rememberLocalizedTextRes(
                                if (isSelected) {
                                    TextRes.Onboarding.LOCATION_DESELECT_CITY_CLICK_LABEL
                                } else {
                                    TextRes.Onboarding.LOCATION_SELECT_CITY_CLICK_LABEL
                                },
                                city.name
                            )
                            // The whole row is the click target and reports the city id through
                            // onCityToggled. The checkbox gets null for onCheckedChange, so its
                            // check state comes only from isSelected and taps go through the row's
                            // onClick.
                            EDSAppListSingleActionItem(
                                label = city.name,
                                onClick = { onCityToggled(city.id) },
                                selected = isSelected,
                                trailingContent = {
                                    EDSAppCheckbox(
                                        checked = isSelected,
                                        onCheckedChange = null
                                    )
                                },
                                clickLabel = cityAccessibilityClickLabel
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Screenshot-test preview that shows the list state with one city checked and current location
 * off.
 */
@ScreenshotTest
@Composable
fun Preview_ChooseCitiesScreen() {
    // Forces one named color scheme, so the preview does not depend on the device's theme
    // settings.
    EDSAppTheme(
        forceColorScheme = dravirixEncore
    ) {
        // Every callback is a no-op, so taps in the preview never change what is shown.
        ChooseCitiesScreen(
            uiState = previewChooseCitiesUiState,
            isCurrentLocationSelected = false,
            isSubmitting = false,
            onScreenViewed = {},
            onCurrentLocationClicked = {},
            onCityToggled = {},
            onContinueClicked = {},
            onRetryLoadCities = {}
        )
    }
}

/**
 * Three cities with the second one selected, as the preview shows them.
 */
private val previewChooseCitiesUiState = ChooseCitiesUiState(
    cities = listOf(
        ChooseCityUiItem(id = "1", name = "Berlin", latitude = 52.52, longitude = 13.405),
        ChooseCityUiItem(id = "2", name = "Hamburg", latitude = 53.551, longitude = 9.993),
        ChooseCityUiItem(id = "3", name = "Munich", latitude = 48.137, longitude = 11.576),
    ),
    selectedCityIds = setOf("2"),
)
