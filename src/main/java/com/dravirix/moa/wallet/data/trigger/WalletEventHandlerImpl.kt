/*
 * Reacts to app lifecycle events by starting, stopping or resetting wallet sync and local wallet
 * data. A coroutine launched at construction collects the notifier's event flow and routes START,
 * STOP, LOGIN and LOGOUT to the matching suspend handlers, ignoring any other event. A handler's
 * failure is caught per event and reported through handleCoroutineException, so collection
 * continues with the next event. Both login and logout stop the background update job before
 * clearing local events.
 */
package com.dravirix.moa.wallet.data.trigger

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.core.data.trigger.EventHandler
import com.dravirix.moa.core.data.trigger.EventNotifier
import com.dravirix.moa.core.data.trigger.LifecycleEvent
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.data.observability.WalletSyncLogger
import com.dravirix.moa.wallet.domain.syncupdate.BackgroundUpdateRepository
import com.dravirix.moa.wallet.domain.syncupdate.RemoteUpdateRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class WalletEventHandlerImpl(
    private val basicEventHandler: EventNotifier,
    private val remoteUpdateRepository: RemoteUpdateRepository,
    private val backgroundUpdateRepository: BackgroundUpdateRepository,
    private val localDBSource: WalletDBRepository,
    private val coreDBSource: CoreDBRepository,
    private val grafanaLogger: GrafanaLogger,
    private val walletSyncLogger: WalletSyncLogger,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : EventHandler {
    private var logger = Logger.withTag(WalletEventHandlerImpl::class.simpleName ?: "")
    /**
     * Reports failures that escape this scope's coroutines, such as an exception thrown by the
     * flow collection itself.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception -> handleCoroutineException(exception) }

    /**
     * SupervisorJob keeps one failing child from cancelling the scope and its other children.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)

    init {
        // Dispatches every lifecycle event from the notifier to the matching handler
        scope.launch {
            basicEventHandler.onLifecycleEvent.collect { event ->
                try {
                    when (event) {
                        LifecycleEvent.START -> onStart()
                        LifecycleEvent.STOP -> onStop()
                        LifecycleEvent.LOGIN -> onLogin()
                        LifecycleEvent.LOGOUT -> onLogout()
                        else -> Unit
                    }
                } catch (e: Exception) {
                    // After a handler fails, the error is logged and collection goes on; a
                    // CancellationException is rethrown from here instead, which ends the
                    // collection.
                    handleCoroutineException(e)
                }
            }
        }
    }

    internal fun handleCoroutineException(error: Throwable) {
        // Rethrowing keeps coroutine cancellation working rather than reporting it to Grafana as
        // an error.
        if (error is CancellationException) {
            throw error
        }
        logger.d { "-#-# exception: $error" }
        grafanaLogger.logException(
            error,
            mapOf(
                "source" to "WalletEventHandlerImpl",
                "operation" to "wallet_lifecycle_event_handler",
            ),
            team = GrafanaLoggerTeam.DIGITAL_TICKET,
        )
    }

    override suspend fun onStart() {
        logger.d { "onStart" }
        walletSyncLogger.triggerOnStart()
        remoteUpdateRepository.onStart()
        // Passing false marks this run as not coming from a login, unlike onLogin, which passes
        // true.
        backgroundUpdateRepository.triggerInitialUpdateJob(false)
    }

    override suspend fun onStop() {
        logger.d { "onStop" }
        backgroundUpdateRepository.stopBackgroundUpdateJob()
    }

    override suspend fun onLogin() {
        walletSyncLogger.triggerOnLogin()
        walletSyncLogger.dbWiped("onLogin")
        // The running background job is stopped before local events are removed, and a fresh
        // initial job is started only after the wipe.
        backgroundUpdateRepository.stopBackgroundUpdateJob()
        localDBSource.removeLocalEvents()
        backgroundUpdateRepository.triggerInitialUpdateJob(isFromLogin = true)
    }

    override suspend fun onLogout() {
        backgroundUpdateRepository.stopBackgroundUpdateJob()
        // Writing null for every field clears the stored customer identity.
        coreDBSource.storeCustomerInfo(
            customerId = null,
            distributionChannelId = null,
            referenceCustNumber = null,
            customerStatus = null,
        )
        // Unlike onLogin, no update job is restarted after this wipe.
        localDBSource.removeLocalEvents()
        localDBSource.resetDeviceDataOnLogout()
    }
}
