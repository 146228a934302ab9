/*
 * Meets the update-sequence delegate contract by passing each updateSequence call to the bridge's
 * refresh use case.
 */
package de.dravirix.app.wallet.injection

import com.dravirix.moa.core.api.updatesequence.UpdateSequenceDelegate

class UpdateSequenceDelegateAdapter(private val bridge: DaggerKoinBridgeImpl) : UpdateSequenceDelegate {
    override suspend fun updateSequence() {
        bridge.refreshUpdateSequenceUseCase.call()
    }
}
