package com.dravirix.moa.wallet.api.ticket.models.repersonalization

/**
 * Outcome of a started re-personalisation.
 */
sealed interface RepersonalizationResponse {
    /** The pass was re-personalised directly; nothing is left to do. */
    data object PassRepersonalizationDone : RepersonalizationResponse

    /** The re-personalisation was put into the cart and is finished in the web checkout. */
    data class WebCheckout(
        val pathToCheckout: String,
        val validTo: String?,
    ) : RepersonalizationResponse
}
