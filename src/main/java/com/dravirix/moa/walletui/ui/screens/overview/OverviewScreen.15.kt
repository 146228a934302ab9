package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme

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
            EventListViewPreviewMOA()
        }
    }
}

@Composable
fun EventListViewP24Preview() {
    // P24 counterpart of the MOA event list preview above, using the default theme options.
    DynamicWalletAppTheme {
        ScopeProvider {
            EventListViewPreviewP24()
        }
    }
}

@Composable
@PreviewMOAFullScreen
fun OverviewScreenContent_MOA_Preview() {
    DynamicWalletAppTheme(
        supportDarkMode = true
    ) {
        ScopeProvider {
            OverviewScreenContentPreviewMOA()
        }
    }
}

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

@Composable
@PreviewP24FullScreen
fun OverviewScreenContentP24AppPreview() {
    DynamicWalletAppTheme {
        ScopeProvider {
            OverviewScreenContentPreviewP24()
        }
    }
}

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
    DynamicWalletAppTheme(
        supportDarkMode = true
    ) {
        ScopeProvider {
            OverviewScreenContent_MOA_NoEventsPreview()
        }
    }
}
