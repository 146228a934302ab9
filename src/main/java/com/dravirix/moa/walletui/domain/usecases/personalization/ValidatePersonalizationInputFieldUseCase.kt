package com.dravirix.moa.walletui.domain.usecases.personalization

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.i18n.asTranslatable

/**
 * Checks one personalisation form value: a required field must not be blank, and a value must
 * fit the field's maximum length. Null means valid; otherwise the message to show.
 */
class ValidatePersonalizationInputFieldUseCase {
    fun call(value: String?, isRequired: Boolean, maxLength: Int? = null): WalletTranslatable? = when {
        isRequired && value.isNullOrBlank() -> WalletTextRes.ticket_personalization_error_field_empty.asTranslatable()
        maxLength != null && (value?.length ?: 0) > maxLength -> WalletTextRes.ticket_personalization_error_field_invalid.asTranslatable()
        else -> null
    }
}
