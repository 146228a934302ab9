/*
 * Drives the onboarding flow as Compose UI fed by the uiState of OnboardingWorkflowViewModel.
 * OnboardingWorkflow collects that state, starts the view model, hands the finish event to its
 * caller and handles system back; it then passes plain values and view-model callbacks to the
 * stateless OnboardingWorkflowContent. That content draws a top bar with back, progress and skip,
 * and below it either the screen for the current step or a spinner. The top bar uses
 * SubcomposeLayout to measure the skip button first, so the back and skip slots get equal widths
 * and the progress bar stays centred. Previews render the stateless content with fixed sample
 * values under different themes.
 */
package com.dravirix.moa.android.features.onboarding.flow

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.background.encoreGradientBackground
import com.dravirix.moa.android.core.ui.composables.button.mono.text.EDSAppMonoTertiaryButton
import com.dravirix.moa.android.core.ui.composables.insets.animateStatusBarInset
import com.dravirix.moa.android.core.ui.composables.loading.EDSAppLoadingCircleView
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEventEffect
import com.dravirix.moa.android.core.ui.composables.progressindicator.EDSAppLinearProgressIndicator
import com.dravirix.moa.android.core.ui.composables.wrappers.OfflineBannerScaffoldWrapper
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.puntoticketEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberMaxContentWidthFraction
import com.dravirix.moa.android.features.onboarding.favoriteartists.FavoriteArtistsScreen
import com.dravirix.moa.android.features.onboarding.location.LocationScreen
import com.dravirix.moa.android.features.onboarding.login.LoginScreen
import com.dravirix.moa.android.features.onboarding.pushpermission.ui.PushPermissionScreen
import com.dravirix.moa.android.features.onboarding.ui.OnboardingScreenScaffold
import com.dravirix.moa.android.features.onboarding.ui.onboardingClickActionLabel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Stateful entry point: it owns the view model, obtained from Koin by default, and turns its state
 * into arguments for OnboardingWorkflowContent.
 */
@Suppress("LongParameterList")
@Composable
fun OnboardingWorkflow(
    onOnboardingComplete: () -> Unit,
    viewModel: OnboardingWorkflowViewModel = koinViewModel(),
    modifier: Modifier = Modifier,
) {
    // The flow is collected only while the lifecycle is at least STARTED, so state changes that
    // arrive in the background show up when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Start the workflow when the composable enters the composition
    LaunchedEffect(Unit) {
        // The Unit key runs this once each time the composable enters composition; recomposition
        // does not call start() again, but leaving and re-entering composition does.
        viewModel.start()
    }

    // Notifies the caller first and then reports the event consumed through the supplied handle.
    OneTimeEventEffect(uiState.onFinishWorkflow) { onConsumed ->
        onOnboardingComplete()
        onConsumed.onConsumed()
    }

    // Always enabled, so while this is composed system back never reaches the default handler;
    // when canGoBack is false the press does nothing.
    BackHandler(enabled = true) {
        if (uiState.canGoBack) viewModel.onGoBack()
        // else → consume silently, no Activity finish
    }

    // The manual city choice is wired to a tracking method on the view model rather than to a
    // navigation call.
    OnboardingWorkflowContent(
        modifier = modifier,
        onContinue = viewModel::onContinue,
        onSkip = viewModel::onSkip,
        onGoBack = viewModel::onGoBack,
        onChooseCityManually = viewModel::trackChooseCityManuallyClick,
        canGoBack = uiState.canGoBack,
        canSkip = uiState.canSkip,
        workflowStep = uiState.workflowStep,
        progress = uiState.progress,
        showLoginSkipDialog = uiState.showLoginSkipDialog,
        hasInternetConnection = uiState.hasInternetConnection,
        onDismissLoginSkipDialog = viewModel::onDismissLoginSkipDialog,
        onConfirmSkipLogin = viewModel::onConfirmSkipLogin,
    )
}

/**
 * Every value and callback comes in as a parameter, which is what lets the previews below render
 * it without a view model.
 */
@Suppress("LongParameterList")
@Composable
internal fun OnboardingWorkflowContent(
    onContinue: () -> Unit,
    onSkip: () -> Unit,
    onGoBack: () -> Unit,
    onChooseCityManually: () -> Unit,
    canGoBack: Boolean,
    canSkip: Boolean,
    workflowStep: OnboardingWorkflowStep?,
    progress: Float,
    showLoginSkipDialog: Boolean,
    hasInternetConnection: Boolean,
    onDismissLoginSkipDialog: () -> Unit,
    onConfirmSkipLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OfflineBannerScaffoldWrapper(hasInternetConnection) {
        val paddingXxs = LocalDimens.current.container.padding.xxs
        // The animated inset is added to the top bar's top padding, so the bar moves as
        // connectivity changes.
        val statusBarInset = animateStatusBarInset(hasInternetConnection)
        // The top bar and the step content share this fraction, so on wide windows both are
        // centred columns of the same width.
        val maxContentWidthFraction = rememberMaxContentWidthFraction()
        OnboardingScreenScaffold(
            modifier = modifier
                .fillMaxSize()
                .encoreGradientBackground(),
            topBar = {
                Box(
                    Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    OnboardingWorkflowTopAppBar(
                        modifier =
                            Modifier
                                .fillMaxWidth(maxContentWidthFraction)
                                .padding(
                                    start = paddingXxs,
                                    top = statusBarInset + paddingXxs,
                                    end = paddingXxs,
                                    bottom = paddingXxs,
                                ),
                        canGoBack = canGoBack,
                        canSkip = canSkip,
                        progress = progress,
                        onGoBack = onGoBack,
                        onSkip = onSkip,
                    )
                }
            },
        ) { paddings ->
            Box(
                Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopCenter,
            ) {
                Box(
                    Modifier
                        .fillMaxWidth(maxContentWidthFraction)
                        .fillMaxHeight()
                        .padding(paddings),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A null step is shown as a centred spinner instead of a screen.
                    if (workflowStep != null) {
                        // A successful login moves the flow on through the same onContinue
                        // callback as the other steps.
                        WorkflowContent(
                            workflowStep = workflowStep,
                            onContinue = onContinue,
                            onLoginSuccess = onContinue,
                            onChooseCityManually = onChooseCityManually,
                            showLoginSkipDialog = showLoginSkipDialog,
                            onDismissLoginSkipDialog = onDismissLoginSkipDialog,
                            onConfirmSkipLogin = onConfirmSkipLogin,
                            modifier = Modifier.fillMaxSize(),
                        )
                    } else {
                        WorkflowLoading(modifier = Modifier.fillMaxSize())
                    }
                }
            }
        }
    }
}

/**
 * Lower bound for the width of both side slots; the real width is the larger of this and the skip
 * button's natural width.
 */
private val OnboardingWorkflowSlotWidth = 64.dp
/**
 * Used only when neither back nor skip is shown, so the bar still has height instead of shrinking
 * to the progress bar.
 */
private val OnboardingWorkflowSlotMinHeight = 60.dp

/**
 * Three-slot bar with back on the start side, progress in the centre and skip on the end side,
 * whose side slots always share one width.
 */
@Composable
private fun OnboardingWorkflowTopAppBar(
    modifier: Modifier = Modifier,
    canGoBack: Boolean,
    canSkip: Boolean,
    progress: Float,
    onGoBack: () -> Unit,
    onSkip: () -> Unit,
) {
    val md = LocalDimens.current.container.padding.md
    val skipTitle = rememberLocalizedTextRes(TextRes.Onboarding.SKIP_TITLE)
    val backClickLabel = rememberLocalizedTextRes(TextRes.Onboarding.BACK_CLICK_LABEL)

    // Subcomposition lets the skip content be measured on its own before the final slots are
    // composed at a width derived from it.
    SubcomposeLayout(modifier) { constraints ->
        val minSlotWidthPx = OnboardingWorkflowSlotWidth.roundToPx()
        // With back or skip present the tallest child sets the height, so the minimum height is
        // zero.
        val minSlotHeightPx = if (canGoBack || canSkip) 0 else OnboardingWorkflowSlotMinHeight.roundToPx()

        // Measure the right slot to establish slot width
        val loosePlaceables = subcompose(Slot.RightMeasure) {
            // This copy is only measured and never placed, at loose constraints so it reports its
            // natural width.
            if (canSkip) {
                EDSAppMonoTertiaryButton(
                    onClick = onSkip,
                    text = skipTitle,
                )
            } else {
                // An empty Spacer measures 0 px wide, so without skip the slot falls back to the
                // 64 dp minimum.
                Spacer(Modifier)
            }
        }.first().measure(constraints.copy(minWidth = 0, minHeight = 0))

        val measuredRightWidthPx = loosePlaceables.width
        // Example: a skip button 90 dp wide makes both slots 90 dp; with no skip both are 64 dp.
        val slotWidthPx = maxOf(measuredRightWidthPx, minSlotWidthPx)
        val slotWidthDp = slotWidthPx.toDp()
        // Width is fixed to the slot width and the parent's maxHeight is kept.
        val slotConstraints = constraints.copy(
            minWidth = slotWidthPx,
            maxWidth = slotWidthPx,
            minHeight = minSlotHeightPx,
        )

        val leftPlaceable = subcompose(Slot.Left) {
            val slotModifier = Modifier.width(slotWidthDp)
            if (canGoBack) {
                // CenterStart keeps the back button against the start edge of the wider slot.
                Box(slotModifier, contentAlignment = Alignment.CenterStart) {
                    IconButton(
                        onClick = onGoBack,
                        modifier = Modifier.onboardingClickActionLabel(
                            label = backClickLabel,
                            onClick = onGoBack,
                        ),
                    ) {
                        OnboardingWorkflowBackIcon()
                    }
                }
            } else {
                // Without back the Spacer still takes the slot width, so the progress bar keeps
                // the same x position and width.
                Spacer(slotModifier)
            }
        }.first().measure(slotConstraints)

        val rightPlaceable = subcompose(Slot.Right) {
            val slotModifier = Modifier.width(slotWidthDp)
            if (canSkip) {
                // Unlike the measuring copy, this button is forced to the slot width and gets the
                // skip text as its click label.
                EDSAppMonoTertiaryButton(
                    modifier = slotModifier,
                    text = skipTitle,
                    onClick = onSkip,
                    clickLabel = skipTitle,
                )
            } else {
                Spacer(slotModifier)
            }
        }.first().measure(slotConstraints)

        // Example: maxWidth 1080 px and slots of 192 px leave 696 px; if the slots are wider than
        // the bar, the result is clamped to 0.
        val centerWidth = (constraints.maxWidth - slotWidthPx * 2).coerceAtLeast(0)
        val centerConstraints = constraints.copy(
            minWidth = centerWidth,
            maxWidth = centerWidth,
            minHeight = 0,
        )
        // The bar fills the exact centre width less md padding on each side; animated is false.
        val progressPlaceable = subcompose(Slot.Center) {
            EDSAppLinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = md),
                progress = progress,
                animated = false,
            )
        }.first().measure(centerConstraints)

        // The bar is as tall as its tallest slot; when no buttons are shown, the slot minimum
        // height sets it.
        val measuredHeight = maxOf(leftPlaceable.height, progressPlaceable.height, rightPlaceable.height)

        layout(constraints.maxWidth, measuredHeight) {
            // Each child is centred vertically; e.g. height 60 and a 4 px progress bar give
            // centerY 28.
            val leftY = (measuredHeight - leftPlaceable.height) / 2
            val centerY = (measuredHeight - progressPlaceable.height) / 2
            val rightY = (measuredHeight - rightPlaceable.height) / 2

            // placeRelative mirrors x in right-to-left layouts, so back ends up on the right and
            // skip on the left.
            leftPlaceable.placeRelative(x = 0, y = leftY)
            progressPlaceable.placeRelative(x = slotWidthPx, y = centerY)
            rightPlaceable.placeRelative(x = slotWidthPx + centerWidth, y = rightY)
        }
    }
}

/**
 * Keys for subcompose; each call in one measure pass needs its own key, which is why measuring the
 * skip content has a separate RightMeasure entry from the placed Right slot.
 */
private enum class Slot {
    Left,
    Center,
    Right,
    RightMeasure,
}

/**
 * Maps the current step to its screen; the when covers the four steps used here.
 */
@Suppress("LongParameterList")
@Composable
private fun WorkflowContent(
    workflowStep: OnboardingWorkflowStep,
    onContinue: () -> Unit,
    onLoginSuccess: () -> Unit,
    onChooseCityManually: () -> Unit,
    showLoginSkipDialog: Boolean,
    onDismissLoginSkipDialog: () -> Unit,
    onConfirmSkipLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // When the step changes, AnimatedContent animates from the old screen to the new one with its
    // default transition.
    AnimatedContent(
        targetState = workflowStep,
        modifier = modifier,
    ) { step ->
        when (step) {
            OnboardingWorkflowStep.FAVORITE_ARTISTS ->
                FavoriteArtistsScreen(
                    modifier = Modifier.fillMaxSize(),
                    onNextClick = onContinue,
                )

            // Only the login step gets the skip-login dialog flag and its dismiss and confirm
            // callbacks.
            OnboardingWorkflowStep.LOGIN ->
                LoginScreen(
                    onLoginSuccess = onLoginSuccess,
                    showSkipLoginDialog = showLoginSkipDialog,
                    onDismissSkipLoginDialog = onDismissLoginSkipDialog,
                    onConfirmSkipLogin = onConfirmSkipLogin,
                    modifier = Modifier.fillMaxSize(),
                )

            OnboardingWorkflowStep.NOTIFICATIONS ->
                PushPermissionScreen(
                    onContinue = onContinue,
                    modifier = Modifier.fillMaxSize(),
                )

            // Location is the only step wired to the manual-city callback.
            OnboardingWorkflowStep.LOCATIONS ->
                LocationScreen(
                    onContinue = onContinue,
                    onChooseCityManually = onChooseCityManually,
                    modifier = Modifier.fillMaxSize(),
                )
        }
    }
}

/**
 * Shown while no step is set.
 */
@Composable
private fun WorkflowLoading(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        EDSAppLoadingCircleView()
    }
}

@Preview
@Composable
fun OnboardingWorkflowPreview() {
    EDSAppTheme(dravirixEncore) {
        OnboardingWorkflowPreviewContent()
    }
}

@Preview
@Composable
fun OnboardingWorkflowCLPreview() {
    EDSAppTheme(puntoticketEncore) {
        OnboardingWorkflowCLPreviewContent()
    }
}

@Preview
@Composable
fun OnboardingWorkflowFnacPreview() {
    EDSAppTheme(fnacEncore) {
        OnboardingWorkflowFnacPreviewContent()
    }
}

@Preview
@Composable
private fun OnboardingWorkflowTabletPreview() {
    EDSAppTheme(dravirixEncore) {
        OnboardingWorkflowTabletPreviewContent()
    }
}

@Preview
@Composable
private fun OnboardingWorkflowLargeTabletPreview() {
    EDSAppTheme(dravirixEncore) {
        OnboardingWorkflowLargeTabletPreviewContent()
    }
}

/**
 * A null content description marks the arrow as decorative; the button carries the click label.
 */
@Composable
private fun OnboardingWorkflowBackIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}

/**
 * The previews share one content: the artists step at 75 % with back and skip shown and no-op
 * callbacks.
 */
@Composable
private fun OnboardingWorkflowSamplePreviewContent() {
    // The positional arguments are, in order: continue, skip, back and manual city callbacks,
    // canGoBack, canSkip, step, progress, the hidden login-skip dialog and a present connection.
    OnboardingWorkflowContent(
        {}, {}, {}, {},
        true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
        0.75f, false, true,
        {}, {},
    )
}

/**
 * Each named preview content delegates to the shared sample, so a change to the sample affects all
 * five previews.
 */
@Composable
private fun OnboardingWorkflowPreviewContent() = OnboardingWorkflowSamplePreviewContent()

@Composable
private fun OnboardingWorkflowCLPreviewContent() = OnboardingWorkflowSamplePreviewContent()

@Composable
private fun OnboardingWorkflowFnacPreviewContent() = OnboardingWorkflowSamplePreviewContent()

@Composable
private fun OnboardingWorkflowTabletPreviewContent() = OnboardingWorkflowSamplePreviewContent()

@Composable
private fun OnboardingWorkflowLargeTabletPreviewContent() = OnboardingWorkflowSamplePreviewContent()
