/*
 * Implements the SDK lifecycle service. Configuration and the delegate provider are stored in and
 * read from the config repository. Foreground, background and device-id events are handed to the
 * device-data repository on a background coroutine scope. Failures in that scope go to one
 * handler, which reports them to the delegate's logging service, when one is set, and to the
 * Grafana logger. Until setDelegateService is called, delegate logging calls do nothing.
 */
package com.dravirix.moa.core.domain.lifecycle

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.delegate.DelegateProvider
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKLifecycleService
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SDKLifecycleServiceImpl(
    private val sdkConfigRepository: SDKConfigRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val grafanaLogger: GrafanaLogger,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    SDKLifecycleService {

    private val logger = Logger.withTag("SDKLifecycleService")

    /**
     * Wraps handleCoroutineException as a coroutine exception handler; it is installed in the
     * scope and also passed to each launch.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handleCoroutineException(exception)
        }
    }
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope or its other children,
     * so later lifecycle events still run; by default work runs on Dispatchers.IO.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)

    internal fun handleCoroutineException(error: Throwable) {
        // Cancellation is rethrown rather than reported, so cancelled work is never logged as a
        // failure.
        if (error is CancellationException) throw error

        // Skipped silently when no delegate or logging service is set, while the Grafana report
        // below still runs.
        delegateProvider()?.loggingService()?.logExceptionMapping(
            fileName = "WalletSDK",
            message = "uncaught exception",
            throwable = error,
        )
        grafanaLogger.logException(
            throwable = error,
            params = mapOf(
                "source" to "SDKLifecycleServiceImpl",
                "operation" to "core_sdk_lifecycle_scope",
            ),
            team = GrafanaLoggerTeam.MOA_CORE,
        )
    }

    override fun storeSDKConfiguration(config: SDKConfiguration) {
        sdkConfigRepository.setSDKConfiguration(config)
    }

    /**
     * Throws MissingConfiguration when nothing has been stored yet, for example before
     * storeSDKConfiguration.
     */
    override fun getSDKConfiguration(): SDKConfiguration =
        sdkConfigRepository.getSDKConfiguration() ?: throw GeneralError.MissingConfiguration

    override fun onForegrounding() {
        logger.d { "-#-#-# onForegrounding" }
        // Returns at once; with the IO dispatcher, this work and a quickly following
        // onBackgrounding may run in either order.
        scope.launch(exceptionHandler) { deviceDataRepository.onForeGrounding() }
    }

    override fun onBackgrounding() {
        logger.d { "-#-#-# onBackgrounding" }
        scope.launch(exceptionHandler) { deviceDataRepository.onBackgrounding() }
    }

    override fun setDelegateService(service: DelegateProvider) {
        sdkConfigRepository.setDelegateProvider(service)
    }

    override fun loggingService(): LoggingService? =
        delegateProvider()?.loggingService()

    fun logMessage(message: String) {
        delegateProvider()?.loggingService()?.logMessage(message)
    }

    override fun storeDeviceId(deviceId: String) {
        // The caller is not told whether storing succeeds; a failure reaches only the exception
        // handler.
        scope.launch(exceptionHandler) {
            deviceDataRepository.storeDeviceId(deviceId)
        }
    }

    private fun delegateProvider(): DelegateProvider? =
        sdkConfigRepository.getDelegateProvider()
}
