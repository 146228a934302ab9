package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold

@Suppress("FunctionName")
@Composable
fun ResaleOfferSummaryContent(
    modifier: Modifier = Modifier,
    uiState: ResaleOfferSummaryUiState,
    onAgreedToTermsChanged: (Boolean) -> Unit,
    onAgreedToPhysicalReturnChanged: (Boolean) -> Unit = {},
    onBackClick: () -> Unit,
    onCloseDialog: () -> Unit,
    onEditTicketSelectionClick: () -> Unit,
    onEditOfferDetailsClick: () -> Unit,
    onEditPayoutMethodClick: () -> Unit,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
    onPublishOfferClick: () -> Unit,
    onErrorDismissed: () -> Unit = {},
) {
    // sdkError goes to the scaffold with its own dismiss callback, separate from uiState.error.
    ResaleFlowScaffold(
        onCloseDialog = onCloseDialog,
        modifier = modifier,
        onBackClick = onBackClick,
        sdkError = uiState.sdkError,
        onErrorDismissed = onErrorDismissed,
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalColors.current.page.background.primary)
                    .padding(LocalDimens.current.page.padding.xxs)
            ) {
                // Enabled only once terms are agreed, and the physical-return box is agreed too if
                // required. Example: terms agreed, return required but not agreed gives disabled;
                // the same with return not required gives enabled.
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    label = (if (uiState.isEditMode) {
                        // Both labels trigger onPublishOfferClick; only the text differs by mode.
                        WalletTextRes.resale_edit_summary_continue
                    } else {
                        WalletTextRes.resale_create_summary_continue
                    }).rememberLocalizedTextRes(),
                    onClick = onPublishOfferClick,
                    isEnabled = uiState.agreedToTerms &&
                            (!uiState.physicalTicketReturnRequired || uiState.agreedToPhysicalReturn),
                    isLoading = uiState.isLoading,
                    size = ButtonSize.MEDIUM,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
    ) { paddingValues ->
        if (uiState.isLoading) {
            // Checked first, so loading wins over any error; the button shows loading too.
            ResaleOfferSummaryLoadingState(modifier = Modifier.padding(paddingValues))
        } else if (uiState.error != null && uiState.tickets.isEmpty()) {
            // Shown only when nothing loaded: if tickets exist, an error falls through to the
            // normal content so the summary stays visible.
            ResaleOfferSummaryErrorState(
                message = uiState.error,
                modifier = Modifier.padding(paddingValues),
            )
        } else {
            // Resolves to an overload taking paddingValues and isEditMode, not a recursive call.
            ResaleOfferSummaryContent(
                uiState = uiState,
                onEditTicketSelectionClick = onEditTicketSelectionClick,
                isEditMode = uiState.isEditMode,
                onEditOfferDetailsClick = onEditOfferDetailsClick,
                onEditPayoutMethodClick = onEditPayoutMethodClick,
                onAgreedToPhysicalReturnChanged = onAgreedToPhysicalReturnChanged,
                onAgreedToTermsChanged = onAgreedToTermsChanged,
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick,
                paddingValues = paddingValues,
            )
        }
    }
}
