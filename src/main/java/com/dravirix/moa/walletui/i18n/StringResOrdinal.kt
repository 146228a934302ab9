package com.dravirix.moa.walletui.i18n

import androidx.compose.ui.text.AnnotatedString

/**
 * A text given by the name of a wallet text (with its arguments), or, when no wallet text has that
 * name, the text itself.
 */
fun StringResOrdinal(text: String, args: List<AnnotatedString> = emptyList()): WalletTranslatable =
    WalletTextRes.entries.firstOrNull { it.name == text }
        ?.asTranslatable(args.map { it.text }.ifEmpty { null })
        ?: WalletTranslatable.DynamicText(text)
