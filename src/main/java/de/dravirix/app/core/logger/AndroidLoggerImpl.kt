/*
 * Maps each AndroidLogger level one to one onto android.util.Log, keeping the tag and message
 * unchanged.
 */
package de.dravirix.app.core.logger

import android.util.Log
import com.dravirix.moa.android.core.connect.logger.AndroidLogger

/** The SDKs' logger on top of logcat. */
class AndroidLoggerImpl : AndroidLogger {
    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    /**
     * The nullable throwable is passed on as it is.
     */
    override fun w(tag: String, message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
