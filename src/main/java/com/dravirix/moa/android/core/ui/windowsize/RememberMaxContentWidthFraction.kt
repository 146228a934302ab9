/*
 * Picks the share of screen width content may use from the width-based device type, so larger
 * screens get narrower content.
 */
package com.dravirix.moa.android.core.ui.windowsize

import androidx.compose.runtime.Composable

@Composable
fun rememberMaxContentWidthFraction(): Float {
    val deviceType = rememberDeviceType()

    return when (deviceType) {
        DeviceType.LargeTablet -> ContentWidthFractions.CONTENT_WIDTH_FRACTION_LARGE_TABLET
        DeviceType.Tablet -> ContentWidthFractions.CONTENT_WIDTH_FRACTION_TABLET
        // Both phone sizes share one fraction, so a 400dp-wide screen gets 1.0.
        DeviceType.Phone, DeviceType.SmallPhone -> ContentWidthFractions.CONTENT_WIDTH_FRACTION_PHONE
    }
}
