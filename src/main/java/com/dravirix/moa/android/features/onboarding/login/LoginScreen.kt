/*
 * Shows the login step of onboarding: a rotating carousel of feature cards, a login button pinned
 * to the bottom, a snackbar for failures and an optional dialog that offers to skip login.
 * LoginScreen connects a Koin-provided LoginViewModel to the stateless LoginContent. A button
 * click goes to the view model, which emits openLoginEvent. The Intent in that event is started
 * through an activity-result launcher, and the result code and data come back to
 * onLoginActivityResult. Success and failure return as one-time events in the collected uiState.
 * The caller, not the view model, decides whether the skip dialog is visible.
 */
package com.dravirix.moa.android.features.onboarding.login

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.dialog.DialogType
import com.dravirix.moa.android.core.ui.composables.dialog.EDSAppDialogView
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEventEffect
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.l10n.rememberTranslator
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.onboarding.R
import com.dravirix.moa.android.features.onboarding.login.components.EDSAppCarousel
import com.dravirix.moa.android.features.onboarding.login.components.EDSAppCarouselItemUi
import com.dravirix.moa.android.features.onboarding.login.models.LoginError
import com.dravirix.moa.android.features.onboarding.ui.OnboardingMediaContentLayout
import com.dravirix.moa.android.features.onboarding.ui.OnboardingScreenScaffold
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.viewmodel.koinViewModel

/**
 * Delay between automatic carousel page changes, 3_000 ms, so one card every 3 seconds; it is
 * applied only while uiState.isAutoSwipeEnabled is true.
 */
private const val AUTO_SWIPE_INTERVAL_MILLIS = 3_000L

@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    showSkipLoginDialog: Boolean,
    onDismissSkipLoginDialog: () -> Unit,
    onConfirmSkipLogin: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel = koinViewModel(),
) {
    // With its default settings, collectAsStateWithLifecycle collects only while the lifecycle is
    // at least STARTED, so the events below are not handled while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the list is built once per composition instead of on every recomposition, and
    // the carousel keeps getting the same instance.
    val carouselItems = remember { loginCarouselItems() }
    // Shared by both halves of the screen: the failure effect below writes messages into this
    // state, and the SnackbarHost inside LoginContent displays them.
    val snackbarHostState = remember { SnackbarHostState() }
    // The failure effect calls the suspending showSnackbar, so its block cannot call composables;
    // strings are therefore resolved through this translator rather than rememberLocalizedTextRes.
    val translator = rememberTranslator()

    // Keyed on Unit, so the screen view is tracked once each time LoginScreen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { viewModel.trackLoginScreenView() }

    // The result callback forwards every outcome unfiltered, including a cancelled login, so the
    // view model alone decides what a result code means.
    val loginLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        viewModel.onLoginActivityResult(activityResult.resultCode, activityResult.data)
    }

    // onLoginSuccess runs before the event is marked consumed.
    OneTimeEventEffect(uiState.loginSuccessEvent) {
        onLoginSuccess()
        it.onConsumed()
    }

    // The when is used as an expression without an else branch, so adding a LoginError value stops
    // compilation until a message is mapped here.
    OneTimeEventEffect(uiState.loginFailedEvent) { failure ->
        snackbarHostState.showSnackbar(
            when (failure.data) {
                LoginError.NETWORK_ERROR -> translator.convert(TextRes.Onboarding.LOGIN_ERROR_NETWORK_MESSAGE)
                LoginError.UNKNOWN_ERROR -> translator.convert(TextRes.Onboarding.LOGIN_ERROR_UNKNOWN_MESSAGE)
            },
        )
        // showSnackbar suspends until the snackbar is dismissed, so the event is marked consumed
        // only after the message has left the screen.
        failure.onConsumed()
    }

    OneTimeEventEffect(uiState.openLoginEvent) {
        // data is the Intent that the StartActivityForResult contract takes as input; its result
        // returns through the callback registered above.
        loginLauncher.launch(it.data)
        it.onConsumed()
    }

    // The skip-dialog flag and its callbacks pass straight through from the caller, so the
    // dialog's visibility is not kept in uiState.
    LoginContent(
        uiState = uiState,
        carouselItems = carouselItems,
        snackbarHostState = snackbarHostState,
        onManualSwipeDetected = viewModel::onManualSwipeDetected,
        onLoginClick = viewModel::onLoginClick,
        showSkipLoginDialog = showSkipLoginDialog,
        onDismissSkipLoginDialog = onDismissSkipLoginDialog,
        onConfirmSkipLogin = onConfirmSkipLogin,
        // Close the skip dialog, then start the login flow
        onLoginFromSkipLoginDialogClick = {
            onDismissSkipLoginDialog()
            viewModel.onLoginClick()
        },
        modifier = modifier,
    )
}

/**
 * Stateless: every value and callback comes from parameters, which is why the preview below can
 * render it with a default LoginUiState and no-op lambdas.
 */
@Composable
fun LoginContent(
    uiState: LoginUiState,
    carouselItems: ImmutableList<EDSAppCarouselItemUi>,
    snackbarHostState: SnackbarHostState,
    onManualSwipeDetected: () -> Unit,
    onLoginClick: () -> Unit,
    showSkipLoginDialog: Boolean,
    onDismissSkipLoginDialog: () -> Unit,
    onConfirmSkipLogin: () -> Unit,
    onLoginFromSkipLoginDialogClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same localized text serves as the visible label and as the accessibility click label.
    val loginButtonLabel = rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_BUTTON)
    OnboardingScreenScaffold(
        modifier = modifier,
        bottomBar = {
            EDSAppSquareButton(
                hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                text = loginButtonLabel,
                isLoading = uiState.isLoginLoading,
                onClick = onLoginClick,
                size = ButtonSize.LARGE,
                clickLabel = loginButtonLabel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalDimens.current.container.padding.md)
                    .padding(horizontal = LocalDimens.current.page.padding.xxs),
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { data -> Snackbar(snackbarData = data) },
            )
        },
    ) { paddingValues ->
        OnboardingMediaContentLayout(
            paddingValues = paddingValues,
            phoneMediaTopSpacing = LocalDimens.current.container.padding.xl,
            media = {},
            header = {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Manual swipes are reported upward through onManualSwipeDetected; automatic
                    // paging follows only the isAutoSwipeEnabled flag in the state.
                    EDSAppCarousel(
                        items = carouselItems,
                        isAutoSwipeEnabled = uiState.isAutoSwipeEnabled,
                        autoSwipeIntervalMillis = AUTO_SWIPE_INTERVAL_MILLIS,
                        onManualSwipeDetected = onManualSwipeDetected,
                    )
                }
            },
        )
    }

    // Drawn outside the scaffold, so the dialog opens on top of the whole screen whenever the
    // caller sets the flag.
    if (showSkipLoginDialog) {
        // The roles are crossed: the cancel button is labelled skip and confirms skipping, while
        // the action button closes the dialog and starts login. Outside taps and the back key do
        // not close it.
        EDSAppDialogView(
            onDismissRequest = onDismissSkipLoginDialog,
            onCancelButtonClicked = onConfirmSkipLogin,
            title = TextRes.Onboarding.LOGIN_SKIP_DIALOG_TITLE.asTranslatable(),
            description = TextRes.Onboarding.LOGIN_SKIP_DIALOG_MESSAGE.asTranslatable(),
            dialogType = DialogType.INFO,
            cancelButtonText = TextRes.Onboarding.LOGIN_SKIP_DIALOG_SKIP_BUTTON.asTranslatable(),
            cancelButtonClickLabel = TextRes.Onboarding.LOGIN_SKIP_DIALOG_SKIP_BUTTON.asTranslatable(),
            onActionButtonClicked = onLoginFromSkipLoginDialogClick,
            actionButtonText = TextRes.Onboarding.LOGIN_SKIP_DIALOG_LOGIN_BUTTON.asTranslatable(),
            actionButtonClickLabel = TextRes.Onboarding.LOGIN_SKIP_DIALOG_LOGIN_BUTTON.asTranslatable(),
            dialogProperties = DialogProperties(
                dismissOnClickOutside = false,
                dismissOnBackPress = false,
            ),
        )
    }
}

/**
 * Four cards in fixed order; only the second sets iconRotation (15f), and the others keep the
 * default.
 */
internal fun loginCarouselItems(): ImmutableList<EDSAppCarouselItemUi> = persistentListOf(
    EDSAppCarouselItemUi(
        iconRes = R.drawable.ic_ticket,
        title = TextRes.Onboarding.LOGIN_CAROUSEL_TICKETS_TITLE.asTranslatable(),
        subtitle = TextRes.Onboarding.LOGIN_CAROUSEL_TICKETS_SUBTITLE.asTranslatable(),
    ),
    EDSAppCarouselItemUi(
        iconRes = R.drawable.ic_notification_sound,
        title = TextRes.Onboarding.LOGIN_CAROUSEL_FAVOURITES_TITLE.asTranslatable(),
        subtitle = TextRes.Onboarding.LOGIN_CAROUSEL_FAVOURITES_SUBTITLE.asTranslatable(),
        iconRotation = 15f,
    ),
    EDSAppCarouselItemUi(
        iconRes = R.drawable.ic_favorite_heart,
        title = TextRes.Onboarding.LOGIN_CAROUSEL_BOOKMARKED_TITLE.asTranslatable(),
        subtitle = TextRes.Onboarding.LOGIN_CAROUSEL_BOOKMARKED_SUBTITLE.asTranslatable(),
    ),
    EDSAppCarouselItemUi(
        iconRes = R.drawable.ic_location_nearby,
        title = TextRes.Onboarding.LOGIN_CAROUSEL_NEARBY_TITLE.asTranslatable(),
        subtitle = TextRes.Onboarding.LOGIN_CAROUSEL_NEARBY_SUBTITLE.asTranslatable(),
    ),
)

@ScreenshotTest
@Composable
fun Preview_LoginContent() {
    // The preview uses a fixed colour scheme so its output does not depend on the device theme.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        // Default state with the dialog hidden and every callback a no-op, so only the initial
        // layout is shown.
        LoginContent(
            uiState = LoginUiState(),
            carouselItems = loginCarouselItems(),
            snackbarHostState = remember { SnackbarHostState() },
            onManualSwipeDetected = {},
            onLoginClick = {},
            showSkipLoginDialog = false,
            onDismissSkipLoginDialog = {},
            onConfirmSkipLogin = {},
            onLoginFromSkipLoginDialogClick = {},
        )
    }
}
