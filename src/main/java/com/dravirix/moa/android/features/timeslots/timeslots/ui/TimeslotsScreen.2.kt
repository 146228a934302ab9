package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.features.timeslots.ui.composables.error.ErrorBoxView
import com.dravirix.moa.android.features.timeslots.ui.theme.ColorPrimitives
import com.dravirix.moa.android.features.timeslots.ui.theme.localColors
import com.dravirix.moa.android.features.timeslots.ui.theme.localSpacing

@Composable
internal fun FullscreenLoadingSpinner() {
    // The translucent black backdrop dims whatever lies underneath, so the spinner uses the
    // inverse text color to stay visible against it.
    Surface(color = ColorPrimitives.Mono.blackAlpha75) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
            CircularProgressIndicator(color = localColors.current.custom.tokens.textInverse)
        }
    }
}

/**
 * Shared frame for the loading and error states: the top bar offers only back navigation and an
 * empty title, so users can leave while no content is available.
 */
@Composable
private fun TimeslotsContentUnavailableScaffold(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    topBar = {
        TopAppBar(
            title = { },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarColors(
                navigationIconContentColor = localColors.current.custom.tokens.toolbarContent,
                containerColor = localColors.current.custom.tokens.toolbarBackground,
                scrolledContainerColor = localColors.current.custom.tokens.toolbarBackground,
                actionIconContentColor = localColors.current.custom.tokens.toolbarContent,
                titleContentColor = Color.Transparent,
            ),
        )
    },
    modifier = modifier,
    content = content,
)

/**
 * Shows a spinner inside the back-navigable frame, unlike FullscreenLoadingSpinner, which has no
 * top bar.
 */
@Composable
internal fun TimeslotsEventSeriesLoadingContent(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) =
    TimeslotsContentUnavailableScaffold(onNavigateBack = onNavigateBack, modifier = modifier) {
        // Applying the scaffold padding keeps the spinner below the top bar instead of behind it.
        Box(modifier = Modifier.padding(it)) {
            CircularProgressIndicator(
                modifier = Modifier.padding(localSpacing.current.s20),
                color = localColors.current.custom.tokens.textPrimary,
            )
        }
    }

/**
 * The error box is offset by the top bar's height plus a 16-step gap; the sides get only the fixed
 * 16-step spacing.
 */
@Composable
internal fun TimeslotsErrorContent(
    errorMessage: Translatable,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) =
    TimeslotsContentUnavailableScaffold(onNavigateBack = onNavigateBack, modifier = modifier) { innerPadding ->
        ErrorBoxView(
            message = errorMessage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = innerPadding.calculateTopPadding() + localSpacing.current.s16,
                    start = localSpacing.current.s16,
                    end = localSpacing.current.s16,
                ),
        )
    }
