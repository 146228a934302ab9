package com.dravirix.moa.wallet.api.pass.tanmodels

/**
 * Identifies the order a TAN job is created for.
 */
data class TANJobPayload(
    val organizationId: String,
    val orderCode: String,
    val customerId: String,
)
