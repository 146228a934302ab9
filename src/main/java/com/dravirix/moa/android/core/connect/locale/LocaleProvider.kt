package com.dravirix.moa.android.core.connect.locale

import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * The locale the app's texts are shown in, which may differ from the device locale.
 */
interface LocaleProvider {
    val uiLocale: Locale

    /** Emits the UI locale, again whenever the app language may have changed. */
    fun watchUiLocale(): Flow<Locale>
}
