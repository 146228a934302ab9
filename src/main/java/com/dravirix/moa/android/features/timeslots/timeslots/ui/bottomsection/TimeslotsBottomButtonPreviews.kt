/*
 * Defines four composable preview lambdas that each render TimeslotsBottomButton with the same
 * date, time range and full-width modifier, passing all twelve arguments by position. The variants
 * differ only in the button text and a few Boolean and fee arguments, so each one shows a single
 * state.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.bottomsection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.timeslots.ui.TimeslotsOrderFeeUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.preview.TimeslotsPreviewDataProvider

/**
 * Baseline variant: the fee argument is null and the ninth and eleventh Boolean arguments are
 * false. The other previews differ from this one.
 */
val previewSelectTickets = @Composable {
    val ctaStepLabel = rememberLocalizedTextRes(TextRes.Timeslots.CTA_STEP_LABEL_TICKETS)
    val ctaButtonText = rememberLocalizedTextRes(TextRes.Timeslots.CTA_SELECT_TICKETS)
    TimeslotsBottomButton(
        true,
        "5. July 2024",
        true,
        "05:00 - 08:00 Uhr",
        false,
        ctaStepLabel,
        ctaButtonText,
        null,
        false,
        {},
        false,
        Modifier.fillMaxWidth(),
    )
}

/**
 * Differs from previewSelectTickets in the cart button text and the ninth argument, which is true
 * here.
 */
val previewCart = @Composable {
    val ctaStepLabel = rememberLocalizedTextRes(TextRes.Timeslots.CTA_STEP_LABEL_TICKETS)
    // CTA_CART takes a count and a preformatted price string. The currency symbol comes from the
    // preview data provider and is placed after the amount.
    val ctaButtonText = rememberLocalizedTextRes(
        TextRes.Timeslots.CTA_CART,
        2,
        "73 ${TimeslotsPreviewDataProvider.previewCurrencySymbol}",
    )
    TimeslotsBottomButton(
        true,
        "5. July 2024",
        true,
        "05:00 - 08:00 Uhr",
        false,
        ctaStepLabel,
        ctaButtonText,
        null,
        true,
        {},
        false,
        Modifier.fillMaxWidth(),
    )
}

/**
 * Identical to previewCart except that the eleventh argument is true.
 */
val previewCartFlagged = @Composable {
    val ctaStepLabel = rememberLocalizedTextRes(TextRes.Timeslots.CTA_STEP_LABEL_TICKETS)
    val ctaButtonText = rememberLocalizedTextRes(
        TextRes.Timeslots.CTA_CART,
        2,
        "73 ${TimeslotsPreviewDataProvider.previewCurrencySymbol}",
    )
    TimeslotsBottomButton(
        true,
        "5. July 2024",
        true,
        "05:00 - 08:00 Uhr",
        false,
        ctaStepLabel,
        ctaButtonText,
        null,
        true,
        {},
        true,
        Modifier.fillMaxWidth(),
    )
}

/**
 * Sets the fifth argument to true and passes a fee model that pairs the amount 8.5 with its
 * display string. Here the symbol is placed before the amount.
 */
val previewCartWithFee = @Composable {
    val ctaStepLabel = rememberLocalizedTextRes(TextRes.Timeslots.CTA_STEP_LABEL_TICKETS)
    val ctaButtonText = rememberLocalizedTextRes(
        TextRes.Timeslots.CTA_CART,
        2,
        "${TimeslotsPreviewDataProvider.previewCurrencySymbol}81.50",
    )
    TimeslotsBottomButton(
        true,
        "5. July 2024",
        true,
        "05:00 - 08:00 Uhr",
        true,
        ctaStepLabel,
        ctaButtonText,
        TimeslotsOrderFeeUiModel(
            8.5,
            "${TimeslotsPreviewDataProvider.previewCurrencySymbol}8.50",
        ),
        true,
        {},
        false,
        Modifier.fillMaxWidth(),
    )
}
