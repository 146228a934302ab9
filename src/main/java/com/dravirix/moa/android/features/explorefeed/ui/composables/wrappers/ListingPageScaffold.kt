/*
 * Builds the page frame for an explore-feed listing screen: an offline-banner wrapper around a
 * Material 3 Scaffold. The Scaffold's top bar holds a back icon button and, for loaded data only,
 * a one-line title. The caller owns the UI state, the scroll flag and the connectivity flag, and
 * this code only reads them. The Scaffold passes its inner padding to the caller's content lambda
 * and shows snackbars from the supplied or remembered SnackbarHostState. A screenshot-test preview
 * renders the loaded, scrolled-past, offline case.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.insets.animateStatusBarInset
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.composables.wrappers.OfflineBannerScaffoldWrapper
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage.ListingPageUiState

/**
 * Fixed 36 dp size handed to the back icon button, kept outside the composable so it is not
 * recreated on recomposition.
 */
private val baseButtonSize = 36.dp

/**
 * Top bar for a listing page: a back button, plus the page title, which fades in only once
 * hasScrolledPastFirstItem is true. hasInternetConnection drives the offline banner and the
 * animated top status-bar inset.
 */
@Composable
fun ListingPageScaffold(
    state: ListingPageUiState,
    onNavigateBack: () -> Unit,
    hasScrolledPastFirstItem: Boolean,
    snackBarHostState: SnackbarHostState = remember { SnackbarHostState() },
    hasInternetConnection: Boolean,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Read once and reused for the app bar's container and scrolled container colours and for the
    // Scaffold's container and content colours, so the bar looks the same whether or not content
    // has scrolled under it.
    val bgPrimary = LocalColors.current.page.background.primary
    // Resolved here, outside the top-bar lambda, and used only as the back button's accessibility
    // label.
    val backToHome = rememberLocalizedTextRes(TextRes.ExploreFeed.BACK_TO_HOME)
    // The same hasInternetConnection flag drives this wrapper and the animated top status-bar
    // inset below, so the banner and the bar's top inset change together from one input.
    OfflineBannerScaffoldWrapper(hasInternetConnection) {
        Scaffold(
            topBar = {
                val dimens = LocalDimens.current
                TopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimens.container.padding.xxs),
                    windowInsets = WindowInsets(
                        left = 0.dp,
                        top = animateStatusBarInset(hasInternetConnection),
                        right = 0.dp,
                        bottom = 0.dp
                    ),
                    title = {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs)
                        ) {
                            // The semantics block merges the button's descendants into one node,
                            // so assistive technology reads a single button with the localized
                            // label rather than the bare icon.
                            EDSAppMonoIconButton(
                                hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                                icon = painterResource(R.drawable.ic_chevron_backward),
                                onClick = onNavigateBack,
                                modifier = Modifier.semantics(mergeDescendants = true) {
                                    contentDescription = backToHome
                                    role = Role.Button
                                    // The accessibility click action calls the same onNavigateBack
                                    // as a touch click, and returning true reports the action as
                                    // handled.
                                    onClick { onNavigateBack(); true }
                                },
                                size = baseButtonSize
                            )
                            // Only the Data state has a title, and the smart cast here is what
                            // makes state.title readable. In every other state the row holds just
                            // the back button.
                            if (state is ListingPageUiState.Data) {
                                AnimatedVisibility(
                                    visible = hasScrolledPastFirstItem,
                                    enter = fadeIn(),
                                    exit = fadeOut()
                                ) {
                                    // The title is held to one line, so a long listing name cannot
                                    // make the top bar taller.
                                    EDSAppText(
                                        text = state.title,
                                        style = LocalTextStyles.current.subtitle.default.medium,
                                        color = LocalColors.current.content.primary,
                                        maxLines = 1,
                                    )
                                }
                            }
                        }
                    },
                    colors = TopAppBarColors(
                        containerColor = bgPrimary,
                        scrolledContainerColor = bgPrimary,
                        navigationIconContentColor = Color.White,
                        actionIconContentColor = Color.White,
                        titleContentColor = Color.Transparent,
                        subtitleContentColor = Color.Transparent
                    )
                )
            },
            contentColor = bgPrimary,
            containerColor = bgPrimary,
            snackbarHost = {
                SnackbarHost(hostState = snackBarHostState)
            },
            content = content
        )
    }
}

/**
 * Preview tagged for screenshot testing that shows the title already visible, with title
 * "Concerts" and hasScrolledPastFirstItem set to true, while offline.
 */
@Composable
@ScreenshotTest
fun ExploreFeedScaffold_ListingPage_Preview() {
    // No snackBarHostState is passed, so the default remembered SnackbarHostState is used, and the
    // empty trailing lambda renders no page content.
    ListingPageScaffold(
        state = ListingPageUiState.Data(title = "Concerts"),
        onNavigateBack = {},
        hasScrolledPastFirstItem = true,
        hasInternetConnection = false,
    ) {}
}
