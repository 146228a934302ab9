/*
 * Shows a themed dialog telling the user that a named promotion cannot be used for the chosen
 * event. The promotion name is passed as the format argument of the translated description, and
 * dismissing is left to the caller's callback.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.dialog.EDSAppDialogView
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme

/**
 * Marked non-restartable, so it recomposes only when its caller does; it reads no state of its own
 * that would need a separate restart scope.
 */
@Composable
@NonRestartableComposable
fun TimeslotsPromotionUnavailableForEventDialog(
    onDismissRequest: () -> Unit,
    unApplicablePromotionName: String
) {
    EDSAppDialogView(
        onDismissRequest = onDismissRequest,
        title = TextRes.PromoInline.PROMO_UNAVAILABLE_FOR_EVENT_TITLE.asTranslatable(),
        description = TextRes.PromoInline.PROMO_UNAVAILABLE_FOR_EVENT_DESCRIPTION.asTranslatable(unApplicablePromotionName)
    )
}

@Preview(name = "1616 x 2240", widthDp = 539, heightDp = 746)
@Composable
private fun Preview_TimeslotsPromotionUnavailableForEventDialog() =
    DravirixAppDesignTheme {
        TimeslotsPromotionUnavailableForEventDialog(
            onDismissRequest = {},
            unApplicablePromotionName = "Sample Promotion",
        )
    }
