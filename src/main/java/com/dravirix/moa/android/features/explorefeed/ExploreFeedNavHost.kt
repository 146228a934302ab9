/*
 * Hosts the explore feed's navigation graph, which has three destinations: the main feed, a
 * contextual feed and a listing page. ExploreFeedNavHost reads the top back stack route. Together
 * with the visibility flag, that route drives four things: popping back on reselect, pushing feed
 * and listing visibility into the shared view model, and choosing the status bar icon colour. A
 * pending contextual request from the caller is navigated to and then reported as consumed. The
 * listing page gets its swim group and lane from the shared view model, so the feed callback must
 * store them before it navigates.
 */
package com.dravirix.moa.android.features.explorefeed

import android.app.Activity
import android.content.ContextWrapper
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed.ContextualExploreFeedScreen
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.ExploreFeedScreenRoot
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimGroupState
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage.ListingPageScreenRoot
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import org.koin.compose.viewmodel.koinViewModel
import kotlin.reflect.KClass

/**
 * Each change of feedReselected can pop one screen, while zero is ignored. isVisibleState says
 * whether this host is currently on screen.
 */
@Composable
fun ExploreFeedNavHost(
    feedReselected: Int,
    isVisibleState: Boolean,
    hasInternetConnection: Boolean,
    pendingContextualExploreFeedNavigation: ExploreFeedContext? = null,
    onContextualExploreFeedNavigationConsumed: () -> Unit = {},
    onShowDebugMenu: (() -> Unit)? = null,
) {
    val navController = rememberNavController()
    // This one instance is passed explicitly to every destination, so the selection and visibility
    // flags they share live here.
    val exploreFeedSharedViewModel: ExploreFeedSharedViewModel = koinViewModel()

    SideEffect {
        Log.d("RecomposeTracker", "ExploreFeedNavHost recomposed")
    }

    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is the route string of the top entry, or null before the graph is set. It is recomputed
    // only when the top entry changes.
    val currentDestination = remember(navBackStackEntry) { navBackStackEntry?.destination?.route }

    // Keyed on the counter, so every new positive value relaunches it. On a listing or contextual
    // page, one entry is popped and the user lands back on the entry beneath. On the feed page, a
    // reselect does nothing.
    LaunchedEffect(feedReselected) {
        if (feedReselected > 0 && isVisibleState) {
            if (currentDestination.matchesRoute(ListingPage::class) ||
                currentDestination.matchesRoute(ContextualExploreFeedPage::class)) {
                navController.popBackStack()
            }
        }
    }

    // A null value means nothing is pending. popUpTo with inclusive false clears everything above
    // the feed page, so the contextual page always sits directly on the feed. launchSingleTop
    // stops a second copy if it is already on top.
    LaunchedEffect(pendingContextualExploreFeedNavigation) {
        val navigation = pendingContextualExploreFeedNavigation ?: return@LaunchedEffect
        navController.navigate(
            ContextualExploreFeedPage(
                contextString = navigation.contextPath,
                categoryId = navigation.categoryId,
                subcategoryId = navigation.subcategoryId,
                cityId = navigation.cityId
            )
        ) {
            popUpTo<ExploreFeedPage> {
                inclusive = false
            }
            launchSingleTop = true
        }
        // Reporting consumption after navigating lets the caller reset the value. A key equal to
        // the current one would not relaunch this effect.
        onContextualExploreFeedNavigationConsumed()
    }

    LaunchedEffect(currentDestination, isVisibleState) {
        val exploreFeedVisible = currentDestination.matchesRoute(ExploreFeedPage::class) && isVisibleState
        // The flag is written only when it differs, so recompositions with an unchanged state
        // trigger no redundant updates.
        if (exploreFeedSharedViewModel.isExploreFeedVisible.value != exploreFeedVisible) {
            exploreFeedSharedViewModel.setExploreFeedVisible(exploreFeedVisible)
        }
    }

    LaunchedEffect(currentDestination, isVisibleState) {
        val listingPageVisible = currentDestination.matchesRoute(ListingPage::class) && isVisibleState
        if (exploreFeedSharedViewModel.isListingPageVisible.value != listingPageVisible) {
            exploreFeedSharedViewModel.setListingPageVisible(listingPageVisible)
        }
    }

    // White status bar icons unless a listing or contextual page is shown while visible
    val showExploreFeedWithWhiteSystemBars =
        !(currentDestination.matchesRoute(ListingPage::class) ||
            currentDestination.matchesRoute(ContextualExploreFeedPage::class)) ||
            !isVisibleState

    // Example: if a listing page is on top and visible, the flag is false and the icons follow the
    // background. If this host is hidden, the icons are white whatever the route.
    if (showExploreFeedWithWhiteSystemBars) {
        ApplyWhiteStatusBarIcons()
    } else {
        ApplySystemBarIconAppearanceFromBg(hasInternetConnection = hasInternetConnection)
    }

    NavHost(
        navController = navController,
        startDestination = ExploreFeedPage,
    ) {
        // The callback stores the selected context first, because the ListingPage destination
        // draws nothing until that context is set. The title falls back from headline to title to
        // an empty string.
        composable<ExploreFeedPage> {
            ExploreFeedScreenRoot(
                onNavigateToListingPage = { swimGroupState: SwimGroupState, swimLaneState: SwimLaneState, isOnline: Boolean ->
                    exploreFeedSharedViewModel.setSelectedListingContext(
                        swimGroupState.swimGroup,
                        swimLaneState.swimLane,
                        swimLaneState.experienceFeedMetadata
                    )
                    navController.navigate(
                        ListingPage(
                            id = swimLaneState.id,
                            sourceUrl = swimLaneState.sourceUrl,
                            title = swimLaneState.headline ?: swimLaneState.title.orEmpty(),
                            subtitle = swimLaneState.subtitle.orEmpty(),
                            feedId = swimGroupState.feedId,
                            hasInternetConnection = isOnline
                        )
                    )
                },
                onShowDebugMenu = onShowDebugMenu,
                exploreFeedSharedViewModel = exploreFeedSharedViewModel
            )
        }
        composable<ContextualExploreFeedPage> { backStackEntry ->
            val args = backStackEntry.toRoute<ContextualExploreFeedPage>()
            // The route's primitive arguments are rebuilt into the same ExploreFeedContext shape
            // that the pending request was created from.
            ContextualExploreFeedScreen(
                navigationContext = ExploreFeedContext(
                    contextPath = args.contextString,
                    categoryId = args.categoryId,
                    subcategoryId = args.subcategoryId,
                    cityId = args.cityId
                ),
                onBackClick = { navController.navigateUp() },
                exploreFeedSharedViewModel = exploreFeedSharedViewModel
            )
        }
        // The route holds only primitive arguments. The swim group and lane come from the shared
        // view model, which onNavigateToListingPage fills before navigating. If none is selected, nothing
        // is drawn.
        composable<ListingPage> {
            // collectAsState redraws this destination whenever the view model replaces the
            // selected context.
            val selectedContext = exploreFeedSharedViewModel.selectedListingContext.collectAsState().value
            if (selectedContext != null) {
                ListingPageScreenRoot(
                    onNavigateBack = { navController.navigateUp() },
                    swimGroup = selectedContext.swimGroup,
                    swimLane = selectedContext.swimLane,
                    experienceFeedMetadata = selectedContext.experienceFeedMetadata,
                    exploreFeedSharedViewModel = exploreFeedSharedViewModel
                )
            }
        }
    }
}

/**
 * Picks dark or light status bar icons to contrast with the page background, using the scrim
 * background when offline.
 */
@Composable
fun ApplySystemBarIconAppearanceFromBg(hasInternetConnection: Boolean) {
    val view = LocalView.current
    val activity = remember(view) {
        // Walks the ContextWrapper chain until it finds an Activity. If none is found, the result
        // is null and the effect below does nothing.
        generateSequence(view.context) { ctx -> (ctx as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>()
            .firstOrNull()
    }

    val bg =
        if (hasInternetConnection) LocalColors.current.page.background.primary
        else LocalColors.current.page.background.scrimPrimary


    // Example: a background with luminance 0.8 counts as light, so dark icons are used. With
    // luminance 0.3, useDarkIcons is false and the icons are white.
    val isLightBg = (bg.luminance() > 0.5f)
    val useDarkIcons = isLightBg

    // Keyed on the icon choice, so the window is rewritten only when the choice flips. Nothing is
    // restored when this leaves composition.
    LaunchedEffect(useDarkIcons) {
        val window = activity?.window ?: return@LaunchedEffect
        val insets = WindowInsetsControllerCompat(window, window.decorView)
        insets.isAppearanceLightStatusBars = useDarkIcons
    }
}

/**
 * Forces white status bar icons by turning off light status bar appearance. It runs once each time
 * this enters composition.
 */
@Composable
fun ApplyWhiteStatusBarIcons() {
    val view = LocalView.current
    val activity = remember(view) {
        generateSequence(view.context) { ctx -> (ctx as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>()
            .firstOrNull()
    }

    // The Unit key runs this once per entry into composition, so switching back from the
    // background-based variant reapplies white icons.
    LaunchedEffect(Unit) {
        val window = activity?.window ?: return@LaunchedEffect
        val insets = WindowInsetsControllerCompat(window, window.decorView)
        insets.isAppearanceLightStatusBars = false
    }
}

/**
 * Typed routes give route strings that start with the route class's name and are followed by their
 * arguments, so a prefix test identifies the destination. A null route never matches.
 */
private fun String?.matchesRoute(routeClass: KClass<*>): Boolean =
    this?.startsWith(routeClass.qualifiedName ?: "") == true
