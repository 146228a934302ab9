/*
 * Registers Koin factories for the timeslots feature: its view model, service and two use cases.
 * Factories keep no instance, so each injection builds a fresh object. The view model takes most
 * collaborators from the container and its ids from caller parameters. Its currency formatter is
 * built from translated strings and the length passed to this function.
 */
package com.dravirix.moa.android.features.timeslots.common.injection

import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.addon.api.util.CurrencyFormatter
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.Translator
import com.dravirix.moa.android.features.timeslots.timeslots.domain.GetBasketCountUseCase
import com.dravirix.moa.android.features.timeslots.timeslots.domain.TimeslotsAddToCartRequestUseCase
import com.dravirix.moa.android.features.timeslots.timeslots.ui.TimeslotsViewModel
import com.dravirix.moa.shared.features.timeslots.api.TimeslotsService
import com.dravirix.moa.shared.features.timeslots.sdk.TimeslotsSDK
import org.koin.dsl.module

/**
 * The captured currencyMaxLength applies to every view model this module creates.
 */
fun timeslotsModule(currencyMaxLength: Int) = module {

    // Callers must pass the event series id as parameter 0. Parameter 1, the initial event id,
    // may be null or left out; either gives a null id instead of an error.
    factory<TimeslotsViewModel> { params ->
        TimeslotsViewModel(
            timeslotsService = get(),
            coordinator = get(),
            deviceHapticFeedbackService = get(),
            eventSeriesId = params.get<String>(0),
            // The second parameter is optional
            initialEventId = params.values.getOrNull(1) as String?,
            translator = get(),
            timeslotsAddToCartRequestUseCase = get(),
            getBasketCountUseCase = get(),
            orderFeeCalculator = AddonSDK.orderFeeCalculator(),
            currencyFormatter = timeslotsCurrencyFormatter(get(), currencyMaxLength),
        )
    }
    // Koin caches nothing here; each request calls TimeslotsSDK.timeslotsService() again.
    factory<TimeslotsService> { TimeslotsSDK.timeslotsService() }
    // Each use case resolves its one constructor argument with get(), which fails at creation
    // unless a loaded module defines that type.
    factory { TimeslotsAddToCartRequestUseCase(get()) }
    factory { GetBasketCountUseCase(get()) }

}

/**
 * The sequence and separator are read from the translator once, when each view model is created.
 */
private fun timeslotsCurrencyFormatter(
    translator: Translator,
    maxLengthLong: Int
): CurrencyFormatter {
    return CurrencyFormatter(
        translator.convert(TextRes.Client.CURRENCY_SEQUENCE),
        translator.convert(TextRes.Client.CURRENCY_SEPARATOR),
        maxLengthLong
    )
}
