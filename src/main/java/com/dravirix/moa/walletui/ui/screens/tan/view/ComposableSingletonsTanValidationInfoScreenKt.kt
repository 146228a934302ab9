/*
 * Holds fixed composable lambdas that render TanValidationInfoScreen for the InitTANRequest and
 * RequestTAN states, and for InitTANRequest with an error. Each is paired with a variant wrapped
 * in a Material Surface. The second argument is passed by position as an empty lambda, so the
 * action it receives does nothing here.
 */
package com.dravirix.moa.walletui.ui.screens.tan.view

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.screens.tan.TanValidationScreenState
import com.dravirix.moa.walletui.ui.screens.tan.TanValidationState

@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$TanValidationInfoScreenKt` {
    /**
     * Internal use only
     */
    internal val initTanRequestInfoScreen: @Composable () -> Unit = @Composable {
        // Arguments are positional, with the state first and then an empty callback, so any change
        // to TanValidationInfoScreen's parameter order must be mirrored in all three calls.
        TanValidationInfoScreen(
            TanValidationScreenState(
                phoneNumber = "+49 123456789",
                state = TanValidationState.InitTANRequest
            ), {})
    }

    /**
     * Internal use only
     */
    internal val initTanRequestInfoScreenOnSurface: @Composable () -> Unit = @Composable {
        Surface(content = initTanRequestInfoScreen)
    }

    /**
     * Internal use only
     */
    internal val requestTanInfoScreen: @Composable () -> Unit = @Composable {
        TanValidationInfoScreen(
            TanValidationScreenState(
                phoneNumber = "+49 123456789",
                state = TanValidationState.RequestTAN
            ), {})
    }

    /**
     * Internal use only
     */
    internal val requestTanInfoScreenOnSurface: @Composable () -> Unit = @Composable {
        Surface(content = requestTanInfoScreen)
    }

    /**
     * Internal use only
     */
    internal val initTanRequestErrorInfoScreen: @Composable () -> Unit = @Composable {
        // Same InitTANRequest state as initTanRequestInfoScreen plus the UNKNOWN common error made
        // translatable, so only the error display differs between the two.
        TanValidationInfoScreen(
            TanValidationScreenState(
                phoneNumber = "+49 123456789",
                state = TanValidationState.InitTANRequest,
                errorMessage = CommonErrorMessage.UNKNOWN.asTranslatable()
            ), {})
    }

    /**
     * Internal use only
     */
    internal val initTanRequestErrorInfoScreenOnSurface: @Composable () -> Unit = @Composable {
        // Like the other Surface variants, this looks up the wrapped lambda only when it is
        // composed.
        Surface(content = initTanRequestErrorInfoScreen)
    }

}
