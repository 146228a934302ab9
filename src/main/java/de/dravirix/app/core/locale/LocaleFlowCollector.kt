package de.dravirix.app.core.locale

import android.util.Log

import de.dravirix.app.dagger.Injector

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector which, for every value of the source flow, emits the current UI locale
 * of the L10NService to the flow returned by [LocaleProviderImpl].
 *
 * [impl] is only used for its log tag, so that all logcat entries are grouped together.
 */
class LocaleFlowCollector<T : Any?>(
    private val collector: FlowCollector<Any?>,
    private val impl: LocaleProviderImpl,
) : FlowCollector<T> {
    /**
     * The upstream value is ignored and only triggers a fresh locale read, so every emission
     * re-emits the locale, even when unchanged.
     */
    override suspend fun emit(value: T) {
        val currentLocale = Injector.applicationComponent.l10NService().getLocale()
        Log.d(impl.tag, " current UI Locale $currentLocale")
        collector.emit(currentLocale)
    }
}
