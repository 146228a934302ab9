/*
 * Holds composable lambdas as fields of a single object, so each is built once and the same
 * instance is reused: a danger-styled snackbar, the centred login title and a preview of
 * LoginContent. Each lambda reads colours, dimensions and text styles from composition locals when
 * it runs, not when the object is created, so it follows whatever theme provides those locals at
 * the call site.
 */
package com.dravirix.moa.android.features.onboarding.login

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.background.encoreGradientBackground
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

object ComposableSingletons {
    /**
     * Passes the host's SnackbarData straight through; only the container and content colours are
     * overridden, using the danger palette.
     */
    internal val dangerSnackbar: @Composable (SnackbarData) -> Unit =
        @Composable { data: SnackbarData ->
            Snackbar(
                snackbarData = data,
                containerColor = LocalColors.current.container.background.danger,
                contentColor = LocalColors.current.content.danger,
            )
        }
    /**
     * The ColumnScope receiver lets this run only inside a Column; it fills the width with md
     * horizontal padding and centres the text.
     */
    internal val loginTitle: @Composable ColumnScope.() -> Unit =
        @Composable {
            EDSAppText(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalDimens.current.container.padding.md),
                text = rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_TITLE),
                style = LocalTextStyles.current.display.emphasize.xxLarge,
                color = LocalColors.current.content.primary,
                textAlign = TextAlign.Center,
            )
        }

    internal val loginContentPreview: @Composable () -> Unit =
        @Composable {
            // Uses a default LoginUiState and no-op callbacks; remember keeps one
            // SnackbarHostState across recompositions.
            LoginContent(
                uiState = LoginUiState(),
                carouselItems = loginCarouselItems(),
                snackbarHostState = remember { SnackbarHostState() },
                onManualSwipeDetected = {},
                onLoginClick = {},
                false,
                onDismissSkipLoginDialog = {},
                onConfirmSkipLogin = {},
                onLoginFromSkipLoginDialogClick = {},
                modifier = Modifier
                    .fillMaxSize()
                    .encoreGradientBackground(),
            )
        }
}
