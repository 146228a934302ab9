/*
 * Shows the TAN phone validation dialog: a toolbar with a close button, then either the success
 * view or the entry form, chosen from the view model's state. The view model owns the flow; this
 * screen only collects its uiState and forwards presses to createValidationJob, onValidateTan and
 * onRequestNewTan. The form first offers a button to request a TAN and, once the state has moved
 * past the request steps, a numeric TAN field with validate and new-TAN buttons. Only the typed
 * TAN is held here, in saveable state.
 */
package com.dravirix.moa.walletui.ui.screens.tan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.buttons.secondary.WalletSecondaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.errorhandling.ErrorBox
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.dialog.DialogToolBar
import com.dravirix.moa.walletui.ui.screens.tan.views.TanValidationSuccessScreen
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.compose.viewmodel.koinViewModel

/** Phone validation by TAN for every open validation of the customer; closes when all are done. */
@Composable
fun TanValidationScreen(
    navigator: DestinationsNavigator,
    viewModel: TanValidationScreenViewModel = koinViewModel(),
) {
    // Collected with lifecycle awareness, so collection pauses while the screen is in the
    // background and each new state recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Shared by the toolbar and the success view; the view model is told before the screen leaves,
    // and the trailing Unit makes the lambda a () -> Unit whatever popBackStack returns.
    val onClose = {
        viewModel.closeCalled()
        navigator.popBackStack()
        Unit
    }
    Column(modifier = Modifier.fillMaxSize()) {
        DialogToolBar(
            onDismiss = onClose,
            title = rememberLocalizedTextRes(WalletTextRes.tan_validation_header),
            showClose = true,
        )
        // Only ValidatedTAN swaps the form for the success view; every other step, InvalidatedTAN
        // included, keeps the form.
        if (uiState.tanValidationState == TanValidationState.ValidatedTAN) {
            TanValidationSuccessScreen(onCloseAction = onClose)
        } else {
            TanScreenContent(
                uiState = uiState,
                onRequestTan = { viewModel.createValidationJob() },
                onValidate = viewModel::onValidateTan,
                onRequestNewTan = viewModel::onRequestNewTan,
            )
        }
    }
}

/**
 * Holds no flow state of its own apart from the typed TAN: the step comes from uiState and every
 * action goes back through the three callbacks.
 */
@Composable
private fun TanScreenContent(
    uiState: TanValidationScreenState,
    onRequestTan: () -> Unit,
    onValidate: (String) -> Unit,
    onRequestNewTan: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept with rememberSaveable so the typed TAN survives configuration changes; it starts empty.
    var tan by rememberSaveable { mutableStateOf("") }
    val state = uiState.tanValidationState
    Column(modifier = modifier.fillMaxWidth().padding(LocalAppSizes.current.default)) {
        // The phone number is passed into the localized sentence as its argument and is also shown
        // on its own below in larger type.
        WalletText(
            text = rememberLocalizedTextRes(WalletTextRes.tan_registered_phone_number, listOf(uiState.tanPhoneNumber)),
            style = LocalAppTypography.current.bodyMedium,
        )
        WalletText(
            text = uiState.tanPhoneNumber,
            style = LocalAppTypography.current.h2,
            color = LocalAppColorScheme.current.foreground,
        )
        VerticalSpacer(LocalAppSizes.current.big)
        when (state) {
            // The start button is enabled only in InitTANRequest; in RequestTAN it shows loading
            // and is disabled, so a second request cannot be started while one runs.
            TanValidationState.InitTANRequest, TanValidationState.RequestTAN -> {
                WalletText(
                    text = rememberLocalizedTextRes(WalletTextRes.tan_infotext_validate_phone),
                    style = LocalAppTypography.current.bodyMedium,
                )
                VerticalSpacer(LocalAppSizes.current.default)
                WalletPrimaryButton(
                    text = rememberLocalizedTextRes(WalletTextRes.tan_validation_hint_button_start),
                    onClick = onRequestTan,
                    isLoading = state == TanValidationState.RequestTAN,
                    enabled = state == TanValidationState.InitTANRequest,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            else -> {
                // Reached for RequestedTAN, ValidateTAN and InvalidatedTAN; ValidatedTAN never
                // gets here because the caller shows the success view instead.
                WalletText(
                    text = rememberLocalizedTextRes(WalletTextRes.tan_infotext_tan_sent),
                    style = LocalAppTypography.current.bodyMedium,
                )
                VerticalSpacer(LocalAppSizes.current.default)
                // The numeric keyboard is only a hint; the value is not filtered, so any typed or
                // pasted text reaches onValidate.
                OutlinedTextField(
                    value = tan,
                    onValueChange = { tan = it },
                    label = { Text(rememberLocalizedTextRes(WalletTextRes.tan_input_tan_hint)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                VerticalSpacer(LocalAppSizes.current.default)
                // Enabled only with a non-blank TAN and while no validation runs: a TAN of only
                // spaces keeps it disabled, and in ValidateTAN it shows loading instead.
                WalletPrimaryButton(
                    text = rememberLocalizedTextRes(WalletTextRes.tan_validate_now),
                    onClick = { onValidate(tan) },
                    isLoading = state == TanValidationState.ValidateTAN,
                    enabled = tan.isNotBlank() && state != TanValidationState.ValidateTAN,
                    modifier = Modifier.fillMaxWidth(),
                )
                VerticalSpacer(LocalAppSizes.current.default)
                // Clears the typed TAN before asking for a new one, so the old code is not left in
                // the field for the new TAN.
                WalletSecondaryButton(
                    text = rememberLocalizedTextRes(WalletTextRes.tan_request_new_tan),
                    onClick = {
                        tan = ""
                        onRequestNewTan()
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        VerticalSpacer(LocalAppSizes.current.default)
        // Shown below either branch with the view model's last error; the state's default for that
        // error is null.
        ErrorBox(modifier = Modifier.fillMaxWidth(), errorTextRes = uiState.tanJobErrorMsg)
    }
}
