/*
 * A serializable pair of an account number and its payment reference type.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlinx.serialization.Serializable

@Serializable
data class ResalePaymentReference(
    val accountNumber: String,
    val type: ResalePaymentReferenceType
)
