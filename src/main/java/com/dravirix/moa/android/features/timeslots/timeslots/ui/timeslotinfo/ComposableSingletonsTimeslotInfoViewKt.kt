package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeHintUiModel

/**
 * Each fee hint gets its own lambda, so the three previews render the same base view and differ
 * only in the FeeHintUiModel passed.
 */
object `ComposableSingletons$TimeslotInfoViewKt` {
    private var withoutPreview: @Composable () -> Unit = {
        Preview_TimeslotsInfoview_Base(FeeHintUiModel.WITHOUT)
    }
    private var commissionPreview: @Composable () -> Unit = {
        Preview_TimeslotsInfoview_Base(FeeHintUiModel.COMMISSION)
    }
    private var priceHintPreview: @Composable () -> Unit = {
        Preview_TimeslotsInfoview_Base(FeeHintUiModel.PRICE_HINT)
    }

    /**
     * Every call returns the same stored lambda instance instead of building a new one.
     */
    fun `getLambda$_1264733807$timeslots`(): @Composable () -> Unit {
        return withoutPreview
    }

    fun `getLambda$_1762705384$timeslots`(): @Composable () -> Unit {
        return commissionPreview
    }

    fun `getLambda$_1527311094$timeslots`(): @Composable () -> Unit {
        return priceHintPreview
    }
}
