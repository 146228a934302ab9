package com.dravirix.moa.android.core.connect.l10n.resources

import java.util.IllegalFormatException
import java.util.Locale

/**
 * Fills the placeholders of a translated text (printf style, e.g. %1$s) for one locale.
 */
class ResourceStrings(private val locale: Locale) {
    /** Returns null when the text does not fit the arguments. */
    fun getString(format: String, vararg args: Any?): String? = try {
        String.format(locale, format, *args)
    } catch (e: IllegalFormatException) {
        null
    }
}
