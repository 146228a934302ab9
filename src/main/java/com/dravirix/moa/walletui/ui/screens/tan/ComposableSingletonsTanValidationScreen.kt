/*
 * Holds two preview composables for the TAN screen. The first renders TanScreenContent with a
 * not-loading state, a sample phone number and a remembered no-op for every callback. The second
 * wraps that same lambda in a Surface.
 */
package com.dravirix.moa.walletui.ui.screens.tan

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object ComposableSingletonsTanValidationScreen {
    val tanScreenPreview: @Composable () -> Unit =
        @Composable {
            TanScreenContent(
                // note: this is only a preview with dummy values..
                uiState = TanValidationScreenState(
                    isLoading = false,
                    tanPhoneNumber = "+49 123456789"
                ),
                onValidate = remember {
                    { _ -> }
                },
                onRequestNewTan = remember {
                    { }
                },
                onOpenPrivacyPolicy = remember {
                    { }
                },
                onOpenTermsAndConditions = remember {
                    { }
                },
                onClose = remember {
                    { }
                },
            )
        }

    val tanScreenPreviewOnSurface: @Composable () -> Unit =
        @Composable {
            Surface(content = tanScreenPreview)
        }
}
