/*
 * Defines top-level composable lambdas exposed as JVM fields: one draws the body of the
 * can't-take-this-ticket hint, and the rest render the ticket selection with dummy categories and
 * commission text from the preview data provider. The three ticket selection variants differ only
 * in feeInfo: null, a commission hint or a price hint. Each hint variant is built by copying the
 * dummy fee info with a different hintType. Each *Preview field wraps its matching *Content field
 * in a Surface with the alternate page background. Every callback passed in is empty, so
 * interactions have no effect.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeHintUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.preview.TimeslotsPreviewDataProvider
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

// Title and text of the "can't take this ticket" hint.
@JvmField
public val cantTakeThisTicketHintContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalSpacing.current.s12,
                vertical = LocalSpacing.current.s16,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title uses the xxSmall heading style and the body below uses the small paragraph
        // style. Both texts fill the column width, so the Start alignment has no visible effect on
        // them.
        DravirixText(
            style = LocalTypographies.current.heading.xxSmall,
            modifier = Modifier.fillMaxWidth(),
            text = rememberLocalizedTextRes(TextRes.Timeslots.CTT_HINT_TITLE),
        )
        DravirixText(
            style = LocalTypographies.current.paragraph.small,
            modifier = Modifier.fillMaxWidth(),
            text = rememberLocalizedTextRes(TextRes.Timeslots.CTT_HINT),
        )
    }
}

/**
 * The selected id is the first dummy category's id, so the dummy list must be non-empty or the [0]
 * index throws. The provider is called twice here, once for the list and once for the id. feeInfo
 * is null here, unlike in the two variants below.
 */
@JvmField
public val ticketSelectionPreviewContent: @Composable () -> Unit = {
    TimeslotsTicketSelection(
        ticketCategories = TimeslotsPreviewDataProvider.provideDummyTicketCategories(),
        selectedTicketCategoryId = TimeslotsPreviewDataProvider.provideDummyTicketCategories()[0].id,
        onCategorySelect = {
        },
        openComboDealHintDialog = { _, _ ->
        },
        openCantTakeThisTicketHintDialog = { _, _ ->
        },
        feeInfo = null,
        openFeeInfoDialog = {
        },
        commissionText = TimeslotsPreviewDataProvider.provideDummyCommissionText(),
    )
}

/**
 * Reads the alternate page background from LocalColors each time it composes and draws the plain
 * selection content on it.
 */
@JvmField
public val ticketSelectionPreview: @Composable () -> Unit = {
    Surface(
        color = LocalColors.current.background.page.alternate,
        content = ticketSelectionPreviewContent,
    )
}

/**
 * copy keeps every other field of the dummy fee info and only sets hintType to COMMISSION.
 */
@JvmField
public val ticketSelectionCommissionPreviewContent: @Composable () -> Unit = {
    TimeslotsTicketSelection(
        ticketCategories = TimeslotsPreviewDataProvider.provideDummyTicketCategories(),
        selectedTicketCategoryId = TimeslotsPreviewDataProvider.provideDummyTicketCategories()[0].id,
        onCategorySelect = {
        },
        openComboDealHintDialog = { _, _ ->
        },
        openCantTakeThisTicketHintDialog = { _, _ ->
        },
        feeInfo = TimeslotsPreviewDataProvider.provideDummyFeeInfo().copy(hintType = FeeHintUiModel.COMMISSION),
        openFeeInfoDialog = {
        },
        commissionText = TimeslotsPreviewDataProvider.provideDummyCommissionText(),
    )
}

/**
 * Places the commission variant on the same alternate page background as the plain preview.
 */
@JvmField
public val ticketSelectionCommissionPreview: @Composable () -> Unit = {
    Surface(
        color = LocalColors.current.background.page.alternate,
        content = ticketSelectionCommissionPreviewContent,
    )
}

/**
 * Same as the commission variant except hintType, which copy sets to PRICE_HINT.
 */
@JvmField
public val ticketSelectionPriceHintPreviewContent: @Composable () -> Unit = {
    TimeslotsTicketSelection(
        ticketCategories = TimeslotsPreviewDataProvider.provideDummyTicketCategories(),
        selectedTicketCategoryId = TimeslotsPreviewDataProvider.provideDummyTicketCategories()[0].id,
        onCategorySelect = {
        },
        openComboDealHintDialog = { _, _ ->
        },
        openCantTakeThisTicketHintDialog = { _, _ ->
        },
        feeInfo = TimeslotsPreviewDataProvider.provideDummyFeeInfo().copy(hintType = FeeHintUiModel.PRICE_HINT),
        openFeeInfoDialog = {
        },
        commissionText = TimeslotsPreviewDataProvider.provideDummyCommissionText(),
    )
}

/**
 * Places the price-hint variant on the alternate page background, so the three previews differ
 * only in their fee info.
 */
@JvmField
public val ticketSelectionPriceHintPreview: @Composable () -> Unit = {
    Surface(
        color = LocalColors.current.background.page.alternate,
        content = ticketSelectionPriceHintPreviewContent,
    )
}
