package com.dravirix.moa.android.core.ui.windowsize

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Determines device type based on screen width.
 */
@Composable
fun rememberDeviceType(): DeviceType {
    // Reading LocalConfiguration re-evaluates this on configuration changes such as rotation.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // Inclusive bounds, first match wins: 360dp gives SmallPhone, 361dp gives Phone.
    return when {
        screenWidthDp <= 360 -> DeviceType.SmallPhone      // e.g., older phones like iPhone 5, iPhone SE
        screenWidthDp <= 600 -> DeviceType.Phone           // e.g., most smartphones
        screenWidthDp <= 840 -> DeviceType.Tablet          // e.g., iPads, Android tablets (portrait)
        else -> DeviceType.LargeTablet                     // e.g., Chromebooks, large desktops
    }
}
