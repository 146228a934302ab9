/*
 * Classifies the device as foldable, tablet or smartphone from a hinge-angle sensor feature and a
 * tablet resource flag.
 */
package de.dravirix.app.core.observability

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import de.dravirix.app.R

object EmbraceDeviceTypeResolver {
    fun resolve(context: Context): EmbraceDeviceType = resolve(
        hasHingeAngleSensor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
        } else {
            false
        },
        isTablet = context.resources.getBoolean(R.bool.isTablet),
    )

    /**
     * This overload takes plain flags, so the rule can be run without a Context.
     */
    fun resolve(
        hasHingeAngleSensor: Boolean,
        isTablet: Boolean,
    ): EmbraceDeviceType = when {
        // A hinge sensor wins over the tablet flag, so a device with both resolves to FOLDABLE.
        hasHingeAngleSensor -> EmbraceDeviceType.FOLDABLE
        isTablet -> EmbraceDeviceType.TABLET
        else -> EmbraceDeviceType.SMARTPHONE
    }
}
