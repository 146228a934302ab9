package com.dravirix.moa.walletui.ui.common.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalInspectionMode
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.core.api.analytics.TrackingScreenKey

/**
 * Reports one screen view when the screen enters composition (not in previews).
 */
@Composable
fun TrackScreen(trackingScreen: TrackingScreenKey) {
    if (LocalInspectionMode.current) return
    LaunchedEffect(trackingScreen) {
        AddonSDK.trackingService().logScreen(trackingScreen.screenName)
    }
}
