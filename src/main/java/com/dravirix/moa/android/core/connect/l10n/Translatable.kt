package com.dravirix.moa.android.core.connect.l10n

import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.core.api.i18n.TextResourceEnum

/**
 * A text that is translated only when shown, by a [Translator].
 */
sealed interface Translatable {
    /** A key of [TextRes] with its format arguments. */
    data class TextResResource(val key: String, val params: Collection<Any?> = emptyList()) : Translatable

    /** A raw translation key, for keys that have no [TextRes] constant. */
    data class TranslationKeyResource(
        val translationKey: String,
        val params: Collection<Any?> = emptyList(),
    ) : Translatable

    /** A text resource of the shared SDKs. */
    data class KMPTextResource(val textResourceEnum: TextResourceEnum) : Translatable

    /** An SDK error message, with the error code the server sent, if any. */
    data class SDKErrorMessageResource(val sdkMessage: SDKErrorMessage, val errorCode: Int? = null) : Translatable
}
