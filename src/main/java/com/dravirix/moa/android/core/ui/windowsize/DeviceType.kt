package com.dravirix.moa.android.core.ui.windowsize

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Device types categorized by screen size.
 *
 * @param sizeRank Lower values for smaller screens, higher values for larger screens.
 */
enum class DeviceType(val sizeRank: Int) {
    SmallPhone(0),
    Phone(1),
    Tablet(2),
    LargeTablet(3);

    /**
     * Compares by sizeRank, not declaration order; as a member extension it is usable only inside
     * DeviceType's scope.
     */
    operator fun DeviceType.compareTo(other: DeviceType): Int {
        return sizeRank.compareTo(other.sizeRank)
    }

    /**
     * The first three values equal the inclusive thresholds in rememberDeviceType; change both
     * together.
     */
    fun maxWidth(): Dp {
        return when (this) {
            // Max width for small phones, e.g., phones with width <= 360dp.
            DeviceType.SmallPhone -> 360.dp
            // Max width for phones, e.g., phones with width <= 600dp.
            DeviceType.Phone -> 600.dp
            // Max width for tablets, e.g., tablets with width <= 840dp.
            DeviceType.Tablet -> 840.dp
            // Max width for large tablets and desktops, or any remaining screen size.
            DeviceType.LargeTablet -> 1280.dp
        }
    }
}
