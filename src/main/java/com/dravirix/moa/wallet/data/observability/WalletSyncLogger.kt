/*
 * Turns wallet sync events into Grafana log calls, each tagged with the WALLET_SYNC type and
 * DIGITAL_TICKET team by two private helpers. A sync is bracketed by syncStarted and the
 * SyncSession it returns. syncStarted takes the next number from a shared atomic counter and logs
 * it. The session repeats that number when it logs the end, so a start and its end can be paired.
 * Deletions and database wipes are logged as warnings, while the trigger methods only add
 * breadcrumbs. The counter is the only state the class keeps.
 */
package com.dravirix.moa.wallet.data.observability

import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.api.observability.GrafanaLoggerType
import kotlinx.atomicfu.atomic

/**
 * Grafana logger for the wallet sync module.
 *
 * - Warnings: logWarning
 * - Business events: logInfo (success type) or logWarning (error type)
 * - Triggers / navigation: addBreadcrumb
 */
class WalletSyncLogger(private val grafanaLogger: GrafanaLogger) {

    // Monotonically increasing sync counter.
    private val syncSeqNo = atomic(0)

    // ------------------------------------------------------------------
    // Sync lifecycle
    // ------------------------------------------------------------------

    /**
     * Call at the start of a sync. Returns a [SyncSession]
     * whose [SyncSession.endSuccess] / [SyncSession.endError] close the sync.
     */
    fun syncStarted(trigger: String, forceFullLoad: Boolean): SyncSession {
        // incrementAndGet is atomic, so concurrent syncs on one logger each get a distinct number.
        // Because the counter starts at 0, the first sync is numbered 1.
        val seq = syncSeqNo.incrementAndGet()
        // Every value is sent as a string, so the flag becomes "true" or "false" and the sequence
        // number becomes text such as "3".
        logInfo(MSG_SYNC_START, mapOf(
            PARAM_TRIGGER to trigger,
            PARAM_FORCE_FULL_LOAD to forceFullLoad.toString(),
            PARAM_SYNC_SEQ_NO to seq.toString(),
        ))
        // The session keeps this number so the end log can be matched to this start.
        return SyncSession(seq)
    }

    /**
     * Inner class, so it can call the enclosing logger's helpers; it holds nothing but the
     * sequence number.
     */
    inner class SyncSession(private val seqNo: Int) {
        fun endSuccess() = logInfo(MSG_SYNC_END, mapOf(
            PARAM_RESULT to "success",
            PARAM_SYNC_SEQ_NO to seqNo.toString(),
        ))
        /**
         * An error end is logged as a warning, not as info, but under the same message as a
         * success; only the result param tells them apart.
         */
        fun endError(error: String) = logWarning(MSG_SYNC_END, mapOf(
            PARAM_RESULT to "error",
            PARAM_ERROR to error,
            PARAM_SYNC_SEQ_NO to seqNo.toString(),
        ))
    }

    // ------------------------------------------------------------------
    // Data destruction
    // ------------------------------------------------------------------

    fun dbWiped(reason: String) {
        logWarning(MSG_DB_WIPE, mapOf(PARAM_REASON to reason))
    }

    /**
     * Both ids are required here, unlike the single-reload case below.
     */
    fun passDeletedInSync(tdlEventId: String, tdlTicketId: String) {
        logWarning(MSG_PASS_DELETED_IN_SYNC, mapOf(
            PARAM_TDL_EVENT_ID to tdlEventId,
            PARAM_TDL_TICKET_ID to tdlTicketId,
        ))
    }

    fun passDeletedSingleReload(passId: String, tdlEventId: String?, tdlTicketId: String?) {
        // A null id is left out of the map rather than logged as "null", so with neither id known
        // the entry has only passId.
        val params = buildMap {
            put(PARAM_PASS_ID, passId)
            tdlEventId?.let { put(PARAM_TDL_EVENT_ID, it) }
            tdlTicketId?.let { put(PARAM_TDL_TICKET_ID, it) }
        }
        logWarning(MSG_PASS_DELETED_SINGLE_RELOAD, params)
    }

    // ------------------------------------------------------------------
    // Triggers (breadcrumbs — navigation context only, not errors)
    // ------------------------------------------------------------------

    fun triggerOnStart() = grafanaLogger.addBreadcrumb(BREADCRUMB_ON_START)

    fun triggerOnLogin() = grafanaLogger.addBreadcrumb(BREADCRUMB_ON_LOGIN)

    /**
     * The flag is appended to the breadcrumb text, giving for example
     * WalletSync:trigger:initialJob:isFromLogin=false.
     */
    fun triggerInitialJob(isFromLogin: Boolean) =
        grafanaLogger.addBreadcrumb("$BREADCRUMB_INITIAL_JOB$isFromLogin")

    fun triggerBgFullUpdate() = grafanaLogger.addBreadcrumb(BREADCRUMB_BG_FULL_UPDATE)

    fun triggerBgSinglePass() = grafanaLogger.addBreadcrumb(BREADCRUMB_BG_SINGLE_PASS)

    fun triggerFansaleComplete() = grafanaLogger.addBreadcrumb(BREADCRUMB_FANSALE_COMPLETE)

    fun triggerFansaleCancel() = grafanaLogger.addBreadcrumb(BREADCRUMB_FANSALE_CANCEL)

    // ------------------------------------------------------------------
    // Private helpers
    // ------------------------------------------------------------------

    private fun logInfo(message: String, params: Map<String, String>) =
        grafanaLogger.logInfo(message, params, GrafanaLoggerType.WALLET_SYNC, GrafanaLoggerTeam.DIGITAL_TICKET)

    /**
     * Both helpers pass the same type and team, so every log from this class is filed under wallet
     * sync.
     */
    private fun logWarning(message: String, params: Map<String, String>) =
        grafanaLogger.logWarning(message, params, GrafanaLoggerType.WALLET_SYNC, GrafanaLoggerTeam.DIGITAL_TICKET)

    /**
     * The constants are public, so code outside this class can reuse the message texts, keys and
     * values.
     */
    companion object {
        // Log messages
        const val MSG_SYNC_START = "Wallet Sync Start"
        const val MSG_SYNC_END = "Wallet Sync End"
        const val MSG_DB_WIPE = "Wallet DB Wipe"
        const val MSG_PASS_DELETED_IN_SYNC = "Pass Deleted In Sync"
        const val MSG_PASS_DELETED_SINGLE_RELOAD = "Pass Deleted Single Reload"

        // Breadcrumbs
        const val BREADCRUMB_ON_START = "WalletSync:trigger:onStart"
        const val BREADCRUMB_ON_LOGIN = "WalletSync:trigger:onLogin"
        // Ends with "=" because triggerInitialJob appends the boolean directly after it.
        const val BREADCRUMB_INITIAL_JOB = "WalletSync:trigger:initialJob:isFromLogin="
        const val BREADCRUMB_BG_FULL_UPDATE = "WalletSync:trigger:bgFullUpdate"
        const val BREADCRUMB_BG_SINGLE_PASS = "WalletSync:trigger:bgSinglePass"
        const val BREADCRUMB_FANSALE_COMPLETE = "WalletSync:trigger:fansaleComplete"
        const val BREADCRUMB_FANSALE_CANCEL = "WalletSync:trigger:fansaleCancel"

        // Param keys
        const val PARAM_TRIGGER = "trigger"
        const val PARAM_RESULT = "result"
        const val PARAM_FORCE_FULL_LOAD = "forceFullLoad"
        const val PARAM_REASON = "reason"
        const val PARAM_TDL_EVENT_ID = "tdlEventId"
        const val PARAM_TDL_TICKET_ID = "tdlTicketId"
        const val PARAM_PASS_ID = "passId"
        const val PARAM_ERROR = "error"
        // Sent by both the start log and the end log of a sync so the two can be paired.
        const val PARAM_SYNC_SEQ_NO = "syncSeqNo"

        // Common param values
        const val REASON_ON_LOGIN = "onLogin"
        const val TRIGGER_FULL = "full"
        const val ERROR_UNKNOWN = "unknown"
    }
}
