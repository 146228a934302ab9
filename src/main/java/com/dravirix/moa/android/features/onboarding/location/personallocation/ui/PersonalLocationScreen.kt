/*
 * Draws an onboarding step whose only content is a bottom bar with two full-width buttons: a
 * primary one that calls onUseLocationClicked and a tertiary one that calls onChooseCity. The
 * screen holds no state; the caller passes in a loading flag and three callbacks. While isLoading
 * is true, both buttons are disabled. The screen-view callback fires when the screen enters
 * composition.
 */
package com.dravirix.moa.android.features.onboarding.location.personallocation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.onboarding.ui.OnboardingScreenScaffold

@Composable
fun PersonalLocationScreen(
    isLoading: Boolean,
    onScreenViewed: () -> Unit,
    onUseLocationClicked: () -> Unit,
    onChooseCity: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Track screen view
    LaunchedEffect(Unit) {
        // The effect key is Unit, so this runs once each time the screen enters composition, not
        // again when isLoading changes and the screen recomposes.
        onScreenViewed()
    }
    val currentLocationId = TextRes.Onboarding.CURRENT_LOCATION_BUTTON_TITLE
    // Each resolved string serves as both the visible button text and the accessibility click
    // label.
    val currentLocationTitle = rememberLocalizedTextRes(currentLocationId)
    val chooseCitiesTitleTextRes = TextRes.Onboarding.CHOOSE_CITIES_BUTTON_TITLE
    val chooseCities = rememberLocalizedTextRes(chooseCitiesTitleTextRes)
    // The scaffold's main content lambda is empty, so everything shown lives in bottomBar.
    OnboardingScreenScaffold(
        modifier = modifier,
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = LocalDimens.current.container.padding.md,
                    )
                    .padding(
                        horizontal = LocalDimens.current.page.padding.xxs,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Both enabled and isLoading come from the same flag, so while loading this button
                // shows its progress state and is disabled.
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    text = currentLocationTitle,
                    onClick = onUseLocationClicked,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading,
                    isLoading = isLoading,
                    size = ButtonSize.LARGE,
                    clickLabel = currentLocationTitle,
                )

                // No isLoading is passed here, so while loading this button is only disabled and
                // shows no indicator.
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
                    text = chooseCities,
                    onClick = onChooseCity,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalDimens.current.container.padding.sm),
                    enabled = !isLoading,
                    clickLabel = chooseCities
                )
            }
        },
    ) {
    }
}

@Composable
@ScreenshotTest
fun Preview_PersonalLocationScreen() {
    // The preview applies the dravirixEncore scheme but renders an empty body.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
    }
}
