/*
 * Reports at runtime whether the installed app is marked debuggable, using the application info
 * flags.
 */
package com.dravirix.moa.core.data

import android.content.pm.ApplicationInfo
import splitties.init.appCtx

object BuildConfig {
    val DEBUG: Boolean
        get() {
            return try {
                (appCtx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } catch (e: Throwable) {
                // Any failure while reading the flags counts as not debuggable.
                false
            }
        }
}
