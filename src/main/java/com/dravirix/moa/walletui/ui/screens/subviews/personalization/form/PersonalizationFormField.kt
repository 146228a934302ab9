package com.dravirix.moa.walletui.ui.screens.subviews.personalization.form

import com.dravirix.moa.walletui.i18n.WalletTranslatable

/**
 * One field of the personalization form. [value] is what the user entered or chose, [errorMessage]
 * is shown under the field once [evaluateValidity] ran, [isValid] tells whether the current value
 * passes validation (shown or not).
 */
sealed class PersonalizationFormField<T> {
    abstract val value: T?
    abstract val errorMessage: WalletTranslatable?
    abstract val isValid: Boolean
    abstract val onValueUpdated: (T) -> Unit
    abstract val evaluateValidity: () -> Unit

    internal abstract fun updated(value: T?, errorMessage: WalletTranslatable?, isValid: Boolean): PersonalizationFormField<T>

    data class SingleField<T>(
        override val value: T? = null,
        override val errorMessage: WalletTranslatable? = null,
        override val isValid: Boolean = true,
        override val onValueUpdated: (T) -> Unit = {},
        override val evaluateValidity: () -> Unit = {},
    ) : PersonalizationFormField<T>() {
        override fun updated(value: T?, errorMessage: WalletTranslatable?, isValid: Boolean) =
            copy(value = value, errorMessage = errorMessage, isValid = isValid)
    }

    data class OptionsField<T>(
        override val value: T? = null,
        val options: List<T> = emptyList(),
        override val errorMessage: WalletTranslatable? = null,
        override val isValid: Boolean = true,
        override val onValueUpdated: (T) -> Unit = {},
        override val evaluateValidity: () -> Unit = {},
    ) : PersonalizationFormField<T>() {
        override fun updated(value: T?, errorMessage: WalletTranslatable?, isValid: Boolean) =
            copy(value = value, errorMessage = errorMessage, isValid = isValid)
    }
}
