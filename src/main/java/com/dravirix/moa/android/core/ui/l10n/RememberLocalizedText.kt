/*
 * Turns text resources into localized strings inside composables and caches each result across
 * recompositions. All overloads lead into the Translatable version, which asks the remembered
 * translator for the string and recomputes it only when the translatable or the configured locale
 * list changes.
 */
package com.dravirix.moa.android.core.ui.l10n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme

/**
 * Remembers the localized, formatted text in the context of a composable function.
 */

@Composable
fun rememberLocalizedTextRes(textRes: TextRes, vararg params: Any?): String {
  // List arguments are flattened into the parameter list, null values are dropped
  val args = remember(params) { params.flatMap { if (it is List<*>) it else listOf(it) }.filterNotNull().toTypedArray() }
  // For example, params (1, listOf("a", null), null) become [1, "a"].
  return rememberLocalizedTextRes(textRes.asTranslatable(*args))
}

@Composable
fun rememberLocalizedTextRes(textRes: TextRes): String {
  val translatable = remember(textRes) { textRes.asTranslatable() }
  return rememberLocalizedTextRes(translatable = translatable)
}

@Composable
internal fun rememberLocalizedTextRes(translatable: () -> Translatable): String {
  return rememberLocalizedTextRes(translatable())
}

@Composable
internal fun rememberLocalizedTextRes(translatable: Translatable): String {
  val translator = rememberTranslator()
  val configuration = LocalConfiguration.current
  // Keying on the locales makes a language change produce a fresh string.
  return remember(translatable, configuration.locales) { translator.convert(translatable) }
}

@Preview
@Composable
private fun Preview_LocalizedTextRes() {
  EDSAppTheme(content = ComposableSingletonsRememberLocalizedTextKt.textPreview)
}
