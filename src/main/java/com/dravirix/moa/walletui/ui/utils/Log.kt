/*
 * A thin wrapper whose d, i, w and e calls each pass tag, message and the optional throwable
 * unchanged to the android.util.Log method of the same level; the throwable defaults to null.
 */
package com.dravirix.moa.walletui.ui.utils

/**
 * The wallet's log: android.util.Log with the same d/i/w/e calls.
 */
object Log {
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        android.util.Log.d(tag, message, throwable)
    }

    fun i(tag: String, message: String, throwable: Throwable? = null) {
        android.util.Log.i(tag, message, throwable)
    }

    fun w(tag: String, message: String, throwable: Throwable? = null) {
        android.util.Log.w(tag, message, throwable)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        android.util.Log.e(tag, message, throwable)
    }
}
