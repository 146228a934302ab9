/*
 * Two thin use cases over the app data store: one reads whether tracking consent was already
 * requested, the other records that it was.
 */
package com.dravirix.moa.walletui.domain.usecases.trackingconsent

import com.dravirix.moa.walletui.data.AppDataStoreService

/**
 * Whether the tracking consent screen was already shown once.
 */
class HasRequestedTrackingConsentUseCase(private val service: AppDataStoreService) {
    suspend fun call(): Boolean = service.hasRequestedTrackingConsent()
}

class SetTrackingConsentRequestedUseCase(private val service: AppDataStoreService) {
    suspend fun call() = service.setTrackingConsentRequested()
}
