/*
 * Holds ready-made composable lambdas that render TanValidationContent with fixed sample screen
 * states: a requested TAN that can be resent, a requested TAN showing an error, and a TAN being
 * validated. Each case has a twin that hosts the same lambda inside a Material Surface, which
 * supplies the surface's background and content color. All callbacks are empty, so typing or
 * confirming changes nothing.
 */
package com.dravirix.moa.walletui.ui.screens.tan.view

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.screens.tan.TanValidationScreenState
import com.dravirix.moa.walletui.ui.screens.tan.TanValidationState

@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$TanValidationContentKt` {
    /**
     * Internal use only
     */
    internal val requestedTanContent: @Composable () -> Unit = @Composable {
        // Only this case sets canResendTan explicitly; the other cases keep whatever default
        // TanValidationScreenState declares for it.
        TanValidationContent(
            screenState = TanValidationScreenState(
                canResendTan = true,
                phoneNumber = "+49 123456789",
                state = TanValidationState.RequestedTAN
            ),
            onTanChange = {},
            onConfirm = {}
        )
    }

    /**
     * Internal use only
     */
    internal val requestedTanContentOnSurface: @Composable () -> Unit = @Composable {
        // The lambda reads requestedTanContent when it is composed, not when the object is built,
        // so the order of fields in the object does not matter here.
        Surface(content = requestedTanContent)
    }

    /**
     * Internal use only
     */
    internal val requestedTanErrorContent: @Composable () -> Unit = @Composable {
        // Same RequestedTAN state as above, but with the UNKNOWN common error turned into a
        // translatable message, so only the error display differs.
        TanValidationContent(
            screenState = TanValidationScreenState(
                phoneNumber = "+49 123456789",
                state = TanValidationState.RequestedTAN,
                errorMessage = CommonErrorMessage.UNKNOWN.asTranslatable()
            ),
            onTanChange = {},
            onConfirm = {}
        )
    }

    /**
     * Internal use only
     */
    internal val requestedTanErrorContentOnSurface: @Composable () -> Unit = @Composable {
        Surface(content = requestedTanErrorContent)
    }

    /**
     * Internal use only
     */
    internal val validateTanContent: @Composable () -> Unit = @Composable {
        // ValidateTAN state with no error message and the default resend flag.
        TanValidationContent(
            screenState = TanValidationScreenState(
                phoneNumber = "+49 123456789",
                state = TanValidationState.ValidateTAN
            ),
            onTanChange = {},
            onConfirm = {}
        )
    }

    /**
     * Internal use only
     */
    internal val validateTanContentOnSurface: @Composable () -> Unit = @Composable {
        Surface(content = validateTanContent)
    }

}
