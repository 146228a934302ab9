package com.dravirix.moa.android.core.connect.l10n

/**
 * A backend translation key that has no [TextRes] constant.
 */
@JvmInline
value class TranslationKey(val key: String)
