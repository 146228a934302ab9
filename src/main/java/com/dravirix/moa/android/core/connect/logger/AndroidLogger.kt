/*
 * Host-side log output contract: one call per level, each with an explicit tag and message.
 */
package com.dravirix.moa.android.core.connect.logger

/**
 * Log sink of the host app.
 */
interface AndroidLogger {
    fun d(tag: String, message: String)
    fun i(tag: String, message: String)
    fun w(tag: String, message: String, throwable: Throwable? = null)
    fun e(tag: String, message: String, throwable: Throwable? = null)
}
