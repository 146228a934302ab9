/*
 * Holds three composable lambdas, each rendering Preview_TimeslotsInfoview_Base with a different
 * FeeHintUiModel value: WITHOUT, COMMISSION or PRICE_HINT. Each lambda is created once, when the
 * object is first used, and its getter returns it unchanged.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeHintUiModel

object `ComposableSingletons$TimeslotInfoViewKt` {
    /**
     * These fields are private vars that nothing here reassigns, so every getter call returns the
     * same lambda instance.
     */
    private var withoutPreview: @Composable () -> Unit = {
        Preview_TimeslotsInfoview_Base(FeeHintUiModel.WITHOUT)
    }
    private var commissionPreview: @Composable () -> Unit = {
        Preview_TimeslotsInfoview_Base(FeeHintUiModel.COMMISSION)
    }
    private var priceHintPreview: @Composable () -> Unit = {
        Preview_TimeslotsInfoview_Base(FeeHintUiModel.PRICE_HINT)
    }

    fun getWithoutPreview(): @Composable () -> Unit {
        return withoutPreview
    }

    fun getCommissionPreview(): @Composable () -> Unit {
        return commissionPreview
    }

    fun getPriceHintPreview(): @Composable () -> Unit {
        return priceHintPreview
    }
}
