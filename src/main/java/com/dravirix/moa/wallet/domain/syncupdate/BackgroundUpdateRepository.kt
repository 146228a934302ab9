/*
 * Scheduling hooks for background wallet updates: the initial job, stopping it, issuing-pass
 * arrival and TAN job polling.
 */
package com.dravirix.moa.wallet.domain.syncupdate

import com.dravirix.moa.wallet.api.pass.tanmodels.TANJob

/**
 * Schedules the periodic wallet sync.
 */
interface BackgroundUpdateRepository {
    suspend fun triggerInitialUpdateJob(isFromLogin: Boolean)

    fun stopBackgroundUpdateJob()

    fun newIssuingPassesArrived()

    suspend fun startPullingTANJob(tanJob: TANJob)
}
