/*
 * Resolves preview text from a bundled English properties resource. Text resources and translation
 * keys share one lookup that formats parameters in English and falls back to the key itself on a
 * miss or error, while the other two kinds return fixed placeholder strings.
 */
package com.dravirix.moa.android.core.ui.l10n

import android.content.Context
import android.util.Log
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.l10n.Translator
import com.dravirix.moa.android.core.connect.l10n.resources.ResourceStrings
import com.dravirix.moa.android.core.ui.R
import java.util.Locale
import java.util.Properties

class PreviewTicketAppTranslator(
  val context: Context,
) : Translator(context) {

  override fun convertTextRes(translatable: Translatable.TextResResource): String {
    return convertRawKey(translatable.key, translatable.params)
  }

  /**
   * Reads the raw resource afresh on every call; use closes the stream even if load throws.
   */
  private fun loadProperties(context: Context): Properties {
    val properties = Properties()
    context.resources.openRawResource(R.raw.l10n_en).use { stream ->
      properties.load(stream)
    }
    return properties
  }

  private fun convertRawKey(key: String, params: Collection<Any?>): String {
    return runCatching {
      val properties = loadProperties(context)
      // A missing key yields the key itself, so "a.b" with no params returns "a.b".
      var value = properties.getProperty(key, key)
      if (params.isNotEmpty()) {
        val resourceStrings = ResourceStrings(Locale.ENGLISH)
        // A null format result also falls back to the key.
        value = resourceStrings.getString(value, *params.toTypedArray()) ?: key
      }
      value
    }
      .onFailure {
        Log.e(TAG, "Error converting translatable key: '$key'", it)
      }
      .getOrDefault(key)
  }

  override fun convertTextResKMPTextResourceEnum(translatable: Translatable.KMPTextResource): String {
    return "WalletTextsNotSupportedYet"
  }

  override fun convertTranslationKey(translationKey: Translatable.TranslationKeyResource): String {
    return convertRawKey(translationKey.translationKey, translationKey.params)
  }

  override fun convertSDKErrorMessage(translationKey: Translatable.SDKErrorMessageResource): String {
    return "SDKMessage to text not supported"
  }

  private companion object {
    @Suppress("MemberVisibilityCanBePrivate")
    private val TAG = PreviewTicketAppTranslator::class.simpleName.toString()
  }
}
