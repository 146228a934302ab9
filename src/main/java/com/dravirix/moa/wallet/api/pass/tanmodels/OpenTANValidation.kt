package com.dravirix.moa.wallet.api.pass.tanmodels

/**
 * Blocked passes of one order that wait for a TAN sent to [phoneNo].
 */
data class OpenTANValidation(
    val phoneNo: String,
    val organizationId: String,
    val orderCode: String,
    val customerId: String,
    val passIds: List<String>,
)
