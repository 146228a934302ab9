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
    internal val `lambda$58049888`: @Composable () -> Unit = @Composable {
        // The second argument is a no-op callback, so the screen's action does nothing in this
        // fixture.
        TanValidationInfoScreen(
            TanValidationScreenState(
                phoneNumber = "+49 123456789",
                state = TanValidationState.InitTANRequest
            ), {})
    }

    /**
     * Internal use only
     */
    internal val `lambda$830238244`: @Composable () -> Unit = @Composable {
        // The Surface gives the screen the theme's background and content colour.
        Surface(content = `lambda$58049888`)
    }

    /**
     * Internal use only
     */
    internal val `lambda$_509902032`: @Composable () -> Unit = @Composable {
        // RequestTAN with no error message set.
        TanValidationInfoScreen(
            TanValidationScreenState(
                phoneNumber = "+49 123456789",
                state = TanValidationState.RequestTAN
            ), {})
    }

    /**
     * Internal use only
     */
    internal val `lambda$383723508`: @Composable () -> Unit = @Composable {
        Surface(content = `lambda$_509902032`)
    }

    /**
     * Internal use only
     */
    internal val `lambda$585995031`: @Composable () -> Unit = @Composable {
        // InitTANRequest again, this time with the UNKNOWN error message, to show how an error is
        // rendered.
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
    internal val `lambda$_878995237`: @Composable () -> Unit = @Composable {
        Surface(content = `lambda$585995031`)
    }

}
