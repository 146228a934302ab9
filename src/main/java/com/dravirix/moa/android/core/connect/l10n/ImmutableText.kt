package com.dravirix.moa.android.core.connect.l10n

/**
 * A fixed, untranslated text (names, URLs) that is stable for Compose.
 */
@JvmInline
value class ImmutableText(val value: String)
