package de.dravirix.app.wallet.injection

import com.dravirix.moa.core.api.logging.LoggingService
import de.dravirix.app.utils.ObservabilityUtils

/** The SDKs' crash and message log goes to the app's monitoring. */
class CrashlyticsUtils(private val observabilityUtils: ObservabilityUtils) : LoggingService {

    override fun logMessage(message: String) {
        observabilityUtils.log(message)
    }

    override fun logExceptionMapping(fileName: String, message: String, throwable: Throwable) {
        observabilityUtils.logException(Exception("$fileName: $message", throwable))
    }
}
