package com.dravirix.moa.android.core.connect.logger

import android.util.Log

/**
 * Lazy logger tagged with the owner's class name; messages are built only when logged.
 */
class AndroidKLogger(owner: Any) {
    val tag: String = owner::class.java.simpleName

    fun d(message: () -> String) {
        Log.d(tag, message())
    }

    fun i(message: () -> String) {
        Log.i(tag, message())
    }

    fun w(throwable: Throwable? = null, message: () -> String) {
        Log.w(tag, message(), throwable)
    }

    fun e(throwable: Throwable? = null, message: () -> String) {
        Log.e(tag, message(), throwable)
    }

    fun e(message: () -> String, throwable: Throwable?) {
        e(throwable, message)
    }
}
