package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind of account the seller payout goes to.
 *
 * Values: creditCard,bankAccount
 */
@Serializable
enum class ROPaymentAccountTypeDTO(val value: String) {
    @SerialName(value = "creditCard") CREDIT_CARD("creditCard"),
    @SerialName(value = "bankAccount") BANK_ACCOUNT("bankAccount");

    override fun toString(): String = value
}
