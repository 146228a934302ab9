/*
 * Reports whether automatic time is off, reading the global AUTO_TIME setting and treating a
 * missing value as on.
 */
package com.dravirix.moa.network.core.platform

import android.provider.Settings
import splitties.init.appCtx

internal fun isSystemTimeSetManually(): Boolean {
    val isAutoTimeSettingOff =
        Settings.Global.getInt(
            appCtx.contentResolver,
            Settings.Global.AUTO_TIME,
            1,
        ) == 0
    return isAutoTimeSettingOff
}
