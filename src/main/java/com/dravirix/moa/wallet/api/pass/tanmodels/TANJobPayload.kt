package com.dravirix.moa.wallet.api.pass.tanmodels

/**
 * Identifies the order a TAN job is created for and the phone number its TAN is sent to.
 */
data class TANJobPayload(
    val organizationId: String,
    val orderCode: String,
    val customerId: String,
    val phoneNo: String,
)
