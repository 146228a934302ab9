package de.dravirix.app.core.locale

import androidx.lifecycle.ProcessLifecycleOwner
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.api.language.LanguageService
import de.dravirix.app.dagger.Injector
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The UI locale is the L10NService's locale (the app language); before the Dagger graph exists
 * it is the server language. It is read again whenever the process lifecycle changes, since the
 * app language can only change while the app is in the background or in its settings.
 */
class LocaleProviderImpl(private val languageService: LanguageService) : LocaleProvider {

    val tag: String = "LocaleProviderImpl"

    override val uiLocale: Locale
        get() = Injector.getApplicationComponent()?.l10NService()?.getLocale()
            ?: Locale(languageService.getServerLanguage())

    override fun watchUiLocale(): Flow<Locale> =
        flow<Any?> {
            ProcessLifecycleOwner.get().lifecycle.currentStateFlow
                .collect(LocaleFlowCollector(this, this@LocaleProviderImpl))
        }.map { it as Locale }.distinctUntilChanged()
}
