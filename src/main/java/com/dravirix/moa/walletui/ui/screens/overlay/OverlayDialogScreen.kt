/*
 * Renders a full-screen overlay dialog from a view model's state: a spinner while loading, then
 * the overlay's image, title, HTML text and one button, or an error box with a close button when
 * there is no overlay. OverlayDialogScreen collects the view model's overlayState and passes its
 * fields down to the stateless OverlayDialogContent, which chooses what to show. Closing happens
 * in two ways. Toolbar and close buttons pop the back stack directly, while a close requested by
 * the view model arrives as a one-shot event. The private preview functions at the end call
 * OverlayDialogContent with fixed data.
 */
package com.dravirix.moa.walletui.ui.screens.overlay

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.edgetoedge.statusBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.errorhandling.ErrorBox
import com.dravirix.moa.walletui.ui.common.html.WalletHtmlTextView
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.common.statusbar.AdaptDialogStatusBarColor
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.dialog.DialogToolBar
import com.dravirix.moa.walletui.ui.screens.overlay.model.Overlay
import com.dravirix.moa.walletui.ui.screens.overlay.model.OverlayPreviewParameterProvider
import com.dravirix.moa.walletui.ui.screens.subviews.ProgressBox
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppShapes
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppTypography
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

/**
 * Holds the screen's wiring. Reading state.value inside composition makes the screen recompose
 * whenever the view model emits a new overlay state.
 */
@Composable
fun OverlayDialogScreen(navigator: DestinationsNavigator, model: OverlayViewModel = koinViewModel()) {
    // Collection is tied to the lifecycle, so emissions are only observed while the screen is at
    // least started.
    val state = model.overlayState.collectAsStateWithLifecycle()
    AdaptDialogStatusBarColor()

    // When shouldCloseDialog is triggered, the back stack is popped and onCloseDialogConsumed
    // tells the view model the event was handled, so recomposition does not pop a second time.
    NavigationEventEffect(
        event = state.value.shouldCloseDialog,
        onConsumed = model::onCloseDialogConsumed,
        action = { navigator.popBackStack() }
    )

    // The state's subtitle is passed as the error text. The toolbar's dismiss pops the back stack
    // itself and does not go through the view model.
    OverlayDialogContent(
        onDismiss = navigator::popBackStack,
        overlay = state.value.overlay,
        errorTextRes = state.value.subtitle,
        onLinkClicked = model::onLinkClicked,
        isLoading = state.value.isLoading,
        modifier = Modifier
            .fillMaxSize()
            .statusBarEdgeToEdge()
    )
}

/**
 * Stateless, so previews can drive every branch by passing plain values instead of a view model.
 */
@Composable
internal fun OverlayDialogContent(
    onDismiss: () -> Unit,
    overlay: Overlay?,
    errorTextRes: WalletTranslatable?,
    onLinkClicked: (String) -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // The padding the Scaffold hands to its content accounts for the toolbar, which keeps the body
    // from drawing under it.
    Scaffold(
        topBar = { DialogToolBar(onDismiss, Modifier.statusBarEdgeToEdge()) },
        modifier = modifier.fillMaxSize(),
        backgroundColor = localAppColorScheme.current.background,
        contentColor = localAppColorScheme.current.typo
    ) { padding ->
        AnimatedContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            targetState = isLoading, label = "loading transition"
        ) { state ->
            if (state) { // loading
                OverlayLoadingView(
                    modifier = Modifier.fillMaxSize()
                )
            } else { // has data
                // The overlay takes precedence. If both an overlay and an error text are set, only
                // the overlay is shown. If both are null, the loaded state is blank apart from the
                // toolbar.
                if (overlay != null) {
                    OverlayView(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(localAppSizes.current.default),
                        overlay = overlay,
                        onLinkClicked = onLinkClicked,
                        onDismiss = onDismiss
                    )
                } else if (errorTextRes != null) {
                    OverlayErrorView(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(localAppSizes.current.default),
                        onDismiss = onDismiss,
                        errorTextRes = errorTextRes
                    )
                } else {
                    // Nothing to show
                }
            }
        }
    }
}

/**
 * Centers the progress indicator in the whole area under the toolbar.
 */
@Composable
private fun OverlayLoadingView(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        ProgressBox()
    }
}

@Composable
private fun OverlayView(
    modifier: Modifier = Modifier,
    overlay: Overlay,
    onLinkClicked: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // SpaceBetween pins the button section to the bottom when the content is short.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f, fill = false) lets the content shrink to its own height but never take more
        // than the space left after the buttons. Long text then scrolls inside this section while
        // the button stays on screen.
        OverlayContentSection(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
            overlay = overlay.copy(contentText = overlay.contentText)
        )
        // The large top and bottom padding and the navigation-bar handling apply to the button
        // area only, not to the scrolling content.
        OverlayButtonSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = localAppSizes.current.large,
                    bottom = localAppSizes.current.large
                )
                .navigationBarEdgeToEdge(),
            overlay = overlay,
            onDismiss = onDismiss,
            onLinkClicked = onLinkClicked,
        )
    }
}

/**
 * Always shows exactly one full-width button. With a primaryButton it shows that label and
 * forwards its link. Without one it shows a localized close label that dismisses.
 */
@Composable
fun OverlayButtonSection(
    modifier: Modifier = Modifier,
    overlay: Overlay,
    onLinkClicked: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(localAppSizes.current.default),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (overlay.primaryButton != null) {
            // The click does not dismiss here. For example, a button with link "x" only calls
            // onLinkClicked("x"), and what follows is up to the caller.
            WalletPrimaryButton(
                text = overlay.primaryButton.label,
                onClick = { onLinkClicked(overlay.primaryButton.link) },
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            WalletPrimaryButton(
                text = rememberLocalizedTextRes(textRes = WalletTextRes.button_close),
                onClick = { onDismiss() },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Each of image, title and text is drawn only when non-null. An empty string still produces a
 * blank element with its top padding.
 */
@Composable
private fun OverlayContentSection(
    modifier: Modifier = Modifier,
    overlay: Overlay,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Adds top spacing of one and a half times the large size before the first element.
        Spacer(
            modifier = Modifier
                .padding(top = localAppSizes.current.large * 1.5f)
        )
        // The same shape is used for clipping and for the border, so the border follows the
        // image's rounded corners.
        val shape = localAppShapes.current.medium
        overlay.imageUrl?.let {
            // Crop scales the image to fill the full width and cuts off whatever overflows the
            // bounds.
            WalletAsyncImage(
                imageUrlValue = it,
                contentDescription = "Overlay image",
                modifier = Modifier
                    .clip(shape = shape)
                    .fillMaxWidth()
                    .border(1.dp, localAppColorScheme.current.imageBorder, shape),
                contentScale = ContentScale.Crop
            )
        }
        overlay.title?.let { title ->
            WalletText(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = localAppSizes.current.large),
                color = localAppColorScheme.current.typoHeader,
                style = localAppTypography.current.h2,
            )
        }
        // The content text goes through the HTML text view rather than plain text, so markup in it
        // is rendered.
        overlay.contentText?.let { text ->
            WalletHtmlTextView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = localAppSizes.current.large),
                text = text,
                style = localAppTypography.current.overlayContentText,
            )
        }
    }
}

/**
 * Used only when loading is finished, there is no overlay and an error text is present.
 */
@Composable
private fun OverlayErrorView(
    onDismiss: () -> Unit,
    errorTextRes: WalletTranslatable,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween with an empty first item places the error box between the top and the bottom
    // button.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An empty spacer acts as the first item, so SpaceBetween does not push the error box to
        // the very top.
        Spacer(modifier = Modifier)
        ErrorBox(
            modifier = Modifier
                .fillMaxWidth(),
            errorTextRes = errorTextRes
        )
        // Runs the same dismiss as the toolbar, which in the real screen pops the back stack.
        WalletPrimaryButton(
            text = rememberLocalizedTextRes(textRes = WalletTextRes.button_close),
            onClick = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = localAppSizes.current.large)
                .navigationBarEdgeToEdge()
        )
    }
}

/*****************************************   previews    *************************************************/

@Composable
private fun Preview_OverlayDialogWithContent_ErrorState() {
    // Covers the error branch: no overlay, a translated unknown-error text and loading finished.
    DynamicWalletAppTheme {
        OverlayDialogContent(
            onDismiss = { },
            overlay = null,
            errorTextRes = WalletTextRes.error_unknown.asTranslatable(),
            onLinkClicked = { },
            isLoading = false,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun Preview_OverlayDialog_EmptyTextsNoCTA(
    @PreviewParameter(OverlayPreviewParameterProvider::class)
    overlay: Overlay
) {
    DynamicWalletAppTheme {
        // Empty strings are not null, so the title and HTML views are still composed with no text.
        // With a null primaryButton, the close button is shown.
        val overlay = overlay.copy(
            title = "", contentText = "", primaryButton = null
        )
        OverlayDialogContent(
            onDismiss = { },
            overlay = overlay,
            errorTextRes = null,
            onLinkClicked = { },
            isLoading = false,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun Preview_OverlayDialog_NoCTAButtons(
    @PreviewParameter(OverlayPreviewParameterProvider::class)
    overlay: Overlay
) {
    DynamicWalletAppTheme {
        // Keeps the provided image and texts but removes the primary button, so the close button
        // replaces the link button.
        val overlay = overlay.copy(
            primaryButton = null
        )
        OverlayDialogContent(
            onDismiss = { },
            overlay = overlay,
            errorTextRes = null,
            onLinkClicked = { },
            isLoading = false,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun Preview_LightMode_OverlayDialogWithContent(
    @PreviewParameter(OverlayPreviewParameterProvider::class)
    overlay: Overlay
) {
    DynamicWalletAppTheme {
        // Supplies a long multi-line text so the scrolling content area and the pinned button can
        // be checked together.
        OverlayDialogContent(
            onDismiss = { },
            overlay = overlay.copy(contentText = "The access policy in venue Champ-de-Mars Arena was changed due to work on the entrance sed diam \nnonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum..."),
            errorTextRes = null,
            onLinkClicked = { },
            isLoading = false,
            modifier = Modifier.fillMaxSize()
        )
    }
}
