package com.dravirix.moa.core.data

import splitties.init.appCtx

object BuildConfig {
    val DEBUG: Boolean
        get() {
            // Any exception while reading the flags yields false instead of propagating.
            return try {
                (appCtx.applicationInfo.flags and 2) != 0
            } catch (e: Throwable) {
                false
            }
        }
}
