/*
 * Wrappers that place each overview preview body inside DynamicWalletAppTheme and then inside
 * ScopeProvider, in MOA and P24 pairs for the event list and for the full overview content. Each
 * wrapper adds only the theme setup and the scope; all data and layout come from the body function
 * it calls, and each body is called without arguments. The MOA wrappers pass supportDarkMode =
 * true, while the P24 ones call the theme with no arguments. The two event list wrappers carry no
 * preview annotation, while the full-screen wrappers carry PreviewMOAFullScreen or
 * PreviewP24FullScreen.
 */
package com.dravirix.moa.walletui.ui.screens.overview

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.analytics.TrackingScreenKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.walletui.LocalHasInternetConnection
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.i18n.WalletPluralTextRes
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedPluralRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.sideeffects.ScopedLaunchedEffect
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.dialog.PushPermissionDialog
import com.dravirix.moa.walletui.ui.screens.dialog.TanValidateDialog
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.FanSaleView
import com.dravirix.moa.walletui.ui.screens.overview.views.DravirixOverviewHeaderView
import com.dravirix.moa.walletui.ui.screens.overview.views.OverviewMonthView
import com.dravirix.moa.walletui.ui.screens.overview.views.WebOrderButtonView
import com.dravirix.moa.walletui.ui.screens.overview.views.eventview.EventView
import com.dravirix.moa.walletui.ui.screens.p24only.BannerView
import com.dravirix.moa.walletui.ui.screens.p24only.FAQButtonView
import com.dravirix.moa.walletui.ui.screens.p24only.NotLoggedInEventsView
import com.dravirix.moa.walletui.ui.screens.p24only.OverviewInfoHeadlineView
import com.dravirix.moa.walletui.ui.screens.p24only.P24NoEventsView
import com.dravirix.moa.walletui.ui.screens.p24only.P24OverviewHeaderView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.MessageHubInfoListView
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.subviews.BubbleView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.DetailPaneEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootLoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMenuScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTanValidationScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.utils.route
import de.palm.composestateevents.NavigationEventEffect
import java.util.Locale
import kotlin.math.min
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import org.koin.compose.viewmodel.koinActivityViewModel
import org.koin.compose.viewmodel.koinViewModel

// Previews of OverviewScreen.kt, written against earlier versions of the models; left out of the build.

@Composable
fun EventListView_MOA_Preview() {
    // MOA previews set supportDarkMode = true, while the P24 previews keep the theme's default for
    // that flag.
    DynamicWalletAppTheme(
        supportDarkMode = true
    ) {
        // Every preview here nests its content in ScopeProvider inside the theme, so new variants
        // should keep the same nesting.
        ScopeProvider {
            // The body runs inside both the theme and ScopeProvider, so it composes with the
            // theme's CompositionLocals and within ScopeProvider's content.
            EventListViewPreviewMOA()
        }
    }
}

@Composable
fun EventListViewP24Preview() {
    // P24 counterpart of the MOA event list preview above, using the default theme options.
    DynamicWalletAppTheme {
        // The nesting is the same as in the MOA wrapper, so the two differ only in theme options
        // and in the body they call.
        ScopeProvider {
            EventListViewPreviewP24()
        }
    }
}

/**
 * Full-screen MOA preview of the overview content, with dark mode support enabled in the theme.
 */
@Composable
@PreviewMOAFullScreen
fun OverviewScreenContent_MOA_Preview() {
    DynamicWalletAppTheme(
        supportDarkMode = true
    ) {
        ScopeProvider {
            // This is the plain MOA content body; the wrappers below change only which body they
            // call.
            OverviewScreenContentPreviewMOA()
        }
    }
}

/**
 * Identical to the wrapper above except that it calls OverviewScreenContentHiddenPreview.
 */
@Composable
@PreviewMOAFullScreen
fun OverviewScreenContentHidden_MOA_Preview() {
    DynamicWalletAppTheme(
        supportDarkMode = true
    ) {
        ScopeProvider {
            OverviewScreenContentHiddenPreview()
        }
    }
}

/**
 * P24 full-screen counterpart of the MOA content preview; the theme keeps all its defaults.
 */
@Composable
@PreviewP24FullScreen
fun OverviewScreenContentP24AppPreview() {
    DynamicWalletAppTheme {
        ScopeProvider {
            // This body is the P24 content state that the logged-out P24 wrapper below is compared
            // against.
            OverviewScreenContentPreviewP24()
        }
    }
}

/**
 * Uses the same MOA theme setup as the content previews and calls
 * OverviewScreenContentAppLoginIsBrokenPreview as its body.
 */
@Composable
@PreviewMOAFullScreen
fun OverviewScreenContent_MOA_LoginIsBroken_Preview() {
    DynamicWalletAppTheme(
        supportDarkMode = true
    ) {
        ScopeProvider {
            OverviewScreenContentAppLoginIsBrokenPreview()
        }
    }
}

/**
 * P24 wrapper for OverviewScreenContentAppLoggedOutPreviewP24, with the default theme and the same
 * ScopeProvider nesting.
 */
@Composable
@PreviewP24FullScreen
fun OverviewScreenContentP24AppLoggedOutPreview() {
    DynamicWalletAppTheme {
        ScopeProvider {
            OverviewScreenContentAppLoggedOutPreviewP24()
        }
    }
}

@PreviewMOAFullScreen
@Composable
fun OverviewScreenContentAppLoggedOut_MOA_Preview() {
    DynamicWalletAppTheme(
        supportDarkMode = true
    ) {
        ScopeProvider {
            // This MOA logged-out body pairs with the P24 logged-out wrapper above; the two differ
            // in theme options and in the body they call.
            OverviewScreenContentAppLoggedOutPreview_MOA()
        }
    }
}

/**
 * MOA full-screen preview of the overview with no events.
 */
@PreviewMOAFullScreen
@Composable
fun OverviewScreenContent_MOA_NoEvents() {
    // This follows the same MOA theme setup as the other full-screen MOA wrappers, with
    // supportDarkMode as the only theme argument.
    DynamicWalletAppTheme(
        supportDarkMode = true
    ) {
        ScopeProvider {
            // The wrapper adds nothing beyond the theme and the scope; the empty event list comes
            // entirely from this body.
            OverviewScreenContent_MOA_NoEventsPreview()
        }
    }
}
