/*
 * The two payment reference kinds, serializable with kotlinx.serialization.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlinx.serialization.Serializable

@Serializable
enum class ResalePaymentReferenceType {
    CREDIT_CARD,
    BANK_ACCOUNT,
}
