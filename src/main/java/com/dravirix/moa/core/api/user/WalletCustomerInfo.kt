package com.dravirix.moa.core.api.user

/** The customer the SDKs act for; customerId is null while nobody is logged in. */
data class WalletCustomerInfo(
    val customerId: String?,
)
