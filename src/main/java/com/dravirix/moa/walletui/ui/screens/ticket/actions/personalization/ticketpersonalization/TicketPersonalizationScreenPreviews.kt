/*
 * Calls PersonalizeDialogContent in fixed states, each one wrapped in DynamicWalletAppTheme with
 * the flag from PreviewThemeParamProvider. Every function passes no-op callbacks, an empty
 * PersonalizationFormState and an enabled save button, so only the progress, the seating text and
 * the fee info differ between them. Nothing here reads a view model or the SDK; every state is
 * built in place from literals.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.formatting.currency.Price
import com.dravirix.moa.android.core.ui.formatting.currency.rememberCurrencyFormatter
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.errorhandling.ErrorBox
import com.dravirix.moa.walletui.ui.common.html.WalletHtmlTextView
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatable
import com.dravirix.moa.walletui.ui.common.scrollbars.drawVerticalScrollbar
import com.dravirix.moa.walletui.ui.common.statusbar.AdaptToEdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DeviceDependentDialogStyle
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.GeneralPersonalizationFormView
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.models.PersonalizationFeeInfo
import com.dravirix.moa.walletui.ui.screens.subviews.SuccessView
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TicketActionLoading
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TopActionBar
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.preview.PreviewThemeParamProvider
import com.dravirix.moa.walletui.ui.utils.Log
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel


/**
 * The preview parameter switches between the MOA and the other theme. Fee info is given here so
 * both price rows render.
 */
@Composable
fun PersonalizeDialogPreview(
    @PreviewParameter(PreviewThemeParamProvider::class) isMOA: Boolean,
) {
    // isMOA is passed straight through to the theme, so each value the provider yields gives one
    // variant of the same content.
    DynamicWalletAppTheme(isMOA) {
        // Save is always enabled here, while in the view model it is the inverse of the form
        // controller's edit state. RePersonalize is a class, not an object, so a fresh instance is
        // built; code that matches it with is, as the view model does, is unaffected. Fee per
        // ticket equals the total, as the view model fills them for one ticket, but tax and
        // taxRate are set here where the view model uses 0 and 0f.
        PersonalizeDialogContent(
            isSaveButtonEnabled = true,
            progress = PersonalizationProgress.RePersonalize(),
            formState = PersonalizationFormState(),
            onStartPersonalizationAction = {},
            onDismissRequest = {},
            seatingInfoText = "Further seating info text",
            personalizationFeeInfo = PersonalizationFeeInfo(
                feePerTicket = Price("10.0"),
                totalPrice = Price("10.0"),
                tax = Price("2.0"),
                taxRate = 0.21f,
            ),
        )
    }
}

/**
 * Finished progress with neither seating text nor fee info, so no optional parts are passed.
 */
@Composable
fun PersonalizeDialogSuccessPreview(
    @PreviewParameter(PreviewThemeParamProvider::class) isMOA: Boolean,
) {
    DynamicWalletAppTheme(isMOA) {
        // The callbacks do nothing, so pressing the close action that Finished leads to in the
        // view model has no effect here.
        PersonalizeDialogContent(
            isSaveButtonEnabled = true,
            progress = PersonalizationProgress.Finished,
            formState = PersonalizationFormState(),
            onStartPersonalizationAction = {},
            onDismissRequest = {},
            seatingInfoText = null,
            personalizationFeeInfo = null,
        )
    }
}

/**
 * Error progress hides the description text and shows the ErrorBox with the given translatable.
 */
@Composable
fun PersonalizeDialogErrorPreview(
    @PreviewParameter(PreviewThemeParamProvider::class) isMOA: Boolean,
) {
    // Shows an Error step built from a fixed translatable rather than an SDK message.
    DynamicWalletAppTheme(isMOA) {
        // The view model builds Error from the SDK exception message, or with null when the ticket
        // cannot be loaded; this preview uses the NOT_POSSIBLE case of
        // MOAErrorDetailTranslatable.RepersonalizationError instead.
        PersonalizeDialogContent(
            isSaveButtonEnabled = true,
            progress = PersonalizationProgress.Error(
                errorWalletTranslatable = MOAErrorDetailTranslatable.RepersonalizationError.NOT_POSSIBLE.translatable,
            ),
            formState = PersonalizationFormState(),
            onStartPersonalizationAction = {},
            onDismissRequest = {},
            seatingInfoText = null,
            personalizationFeeInfo = null,
        )
    }
}

/**
 * Takes the same arguments as PersonalizeDialogSuccessPreview: Finished progress, null seating
 * text and null fee info.
 */
@Composable
fun PersonalizeDialogFinishedPreview(
    @PreviewParameter(PreviewThemeParamProvider::class) isMOA: Boolean,
) {
    DynamicWalletAppTheme(isMOA) {
        // The fee info is null, as the view model leaves it when no fee answer arrives.
        PersonalizeDialogContent(
            isSaveButtonEnabled = true,
            progress = PersonalizationProgress.Finished,
            formState = PersonalizationFormState(),
            onStartPersonalizationAction = {},
            onDismissRequest = {},
            seatingInfoText = null,
            personalizationFeeInfo = null,
        )
    }
}
