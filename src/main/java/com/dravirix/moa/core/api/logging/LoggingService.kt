package com.dravirix.moa.core.api.logging

/** Crash and message logging of the host app. */
interface LoggingService {
    fun logMessage(message: String)
    fun logExceptionMapping(fileName: String, message: String, throwable: Throwable)
}
