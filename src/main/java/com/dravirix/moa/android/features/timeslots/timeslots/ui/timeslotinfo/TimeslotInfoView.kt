/*
 * Builds the timeslot information section of a screen with Jetpack Compose. TimeslotInfoView turns
 * its flags, ids and click callbacks into an ordered list of link entries. It then hands that
 * list, with the text fields, to TimeslotInfoContent, which stacks everything in one column. Each
 * text block appears only when its value is non-null, and blocks are separated by theme spacers.
 * InfoCard keeps its own dialog flag, so tapping it opens a dialog. The previews push fixed sample
 * data through the same entry point, one for each fee-hint case.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.dialog.EDSAppDialogView
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.html.HtmlTextView
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.R
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeHintUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.preview.TimeslotsPreviewDataProvider
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.TimeslotsAdditionalInfoLinkData
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.TimeslotsAdditionalInfoLinksView
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalShapes
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

/**
 * Stateless apart from the remembered link list: callers own all data and the four callbacks. A
 * null id or URL, or a false flag, simply leaves out the matching link.
 */
@Composable
internal fun TimeslotInfoView(
    onShowVenueInfoClicked: (String) -> Unit,
    onShowTicketSelectionInfoClicked: (String) -> Unit,
    onShowDispatchInfoClicked: () -> Unit,
    onShowEventInfoClicked: () -> Unit,
    eventLegalText: String?,
    eventCommissionText: String?,
    feeHint: FeeHintUiModel?,
    eventPromoterText: String?,
    venueGroupId: String?,
    ticketInfoUrl: String?,
    importantInfo: String?,
    additionalInfo: String?,
    showDispatchInfoButton: Boolean,
    showEventInfoButton: Boolean,
    modifier: Modifier = Modifier,
) {

    // The list is rebuilt when venueGroupId, ticketInfoUrl, either show flag or any click lambda
    // changes.
    val additionalInfoLinks =
        remember(
            venueGroupId,
            ticketInfoUrl,
            showDispatchInfoButton,
            showEventInfoButton,
            onShowVenueInfoClicked,
            onShowTicketSelectionInfoClicked,
            onShowDispatchInfoClicked,
            onShowEventInfoClicked,
        ) {
            // listOfNotNull drops every branch that gave null and keeps the fixed order event,
            // venue, ticket selection, dispatch. For example, venueGroupId null with
            // showDispatchInfoButton false yields the two entries event and ticket selection. With
            // all four absent the list is empty and is still passed on.
            listOfNotNull(
                if (showEventInfoButton) {
                    TimeslotsAdditionalInfoLinkData(
                        title = TextRes.Timeslots.ADDITIONAL_INFO_EVENTINFO_TITLE.asTranslatable(),
                        description = TextRes.Timeslots.ADDITIONAL_INFO_EVENTINFO_DESCRIPTION.asTranslatable(),
                        onClick = {
                            onShowEventInfoClicked()
                        }
                    )
                } else {
                    null
                },
                if (venueGroupId != null) {
                    // venueGroupId is a non-null val parameter inside this branch, so the lambda
                    // captures it smart-cast and the callback always receives a non-null String.
                    TimeslotsAdditionalInfoLinkData(
                        title = TextRes.Timeslots.ADDITIONAL_INFO_VENUEINFO_TITLE.asTranslatable(),
                        description = TextRes.Timeslots.ADDITIONAL_INFO_VENUEINFO_DESCRIPTION.asTranslatable(),
                        onClick = {
                            onShowVenueInfoClicked(venueGroupId)
                        }
                    )
                } else {
                    null
                },
                if (ticketInfoUrl != null) {
                    // Same pattern as the venue entry: the captured non-null ticketInfoUrl is
                    // forwarded on click.
                    TimeslotsAdditionalInfoLinkData(
                        title = TextRes.Timeslots.ADDITIONAL_INFO_TICKETSELECTIONINFO_TITLE.asTranslatable(),
                        description = TextRes.Timeslots.ADDITIONAL_INFO_TICKETSELECTIONINFO_DESCRIPTION.asTranslatable(),
                        onClick = {
                            onShowTicketSelectionInfoClicked(ticketInfoUrl)
                        },
                    )
                } else {
                    null
                },
                if (showDispatchInfoButton) {
                    // The dispatch callback takes no argument, so it is passed as is instead of
                    // being wrapped like the venue and ticket callbacks that need a captured
                    // value.
                    TimeslotsAdditionalInfoLinkData(
                        title = TextRes.Timeslots.ADDITIONAL_INFO_DISPATCHINFO_TITLE.asTranslatable(),
                        description = TextRes.Timeslots.ADDITIONAL_INFO_DISPATCHINFO_DESCRIPTION.asTranslatable(),
                        onClick = onShowDispatchInfoClicked,
                    )
                } else {
                    null
                }
            )
        }

    // The remembered list goes to a private composable that only lays out what it is given.
    TimeslotInfoContent(
        eventLegalText = eventLegalText,
        eventCommissionText = eventCommissionText,
        feeHint = feeHint,
        eventPromoterText = eventPromoterText,
        importantInfo = importantInfo,
        additionalInfo = additionalInfo,
        additionalInfoLinks = additionalInfoLinks,
        modifier = modifier,
    )
}

@Composable
private fun TimeslotInfoContent(
    eventLegalText: String?,
    eventCommissionText: String?,
    feeHint: FeeHintUiModel?,
    eventPromoterText: String?,
    importantInfo: String?,
    additionalInfo: String?,
    additionalInfoLinks: List<TimeslotsAdditionalInfoLinkData>,
    modifier: Modifier
) {
    // The caller's modifier comes first in the chain, so the page background is drawn inside
    // whatever size or padding the caller already applied.
    Column(
        modifier = modifier
            .background(color = LocalColors.current.background.page.main),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(LocalSpacing.current.s48))

        // The card and its 48 spacer are emitted together, so the large gap disappears when
        // importantInfo is null.
        if (importantInfo != null) {
            InfoCard(
                title = rememberLocalizedTextRes(TextRes.Timeslots.IMPORTANT_INFO_TITLE),
                description = importantInfo,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s16)
            )

            Spacer(modifier = Modifier.height(LocalSpacing.current.s48))
        }

        // This block has no spacer of its own; the fixed 24 spacer below follows whether or not it
        // is shown.
        if (additionalInfo != null) {
            OpeningHoursInfo(
                text = additionalInfo,
                modifier = Modifier.fillMaxWidth()
            )
        }

        Spacer(modifier = Modifier.height(LocalSpacing.current.s24))

        // Receives the list even when it is empty; what appears in that case is decided by the
        // links view.
        TimeslotsAdditionalInfoLinksView(
            additionalInfoLinks = additionalInfoLinks,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.s16),
        )

        Spacer(modifier = Modifier.height(LocalSpacing.current.s24))

        // WITHOUT shows eventCommissionText, which may itself be null. PRICE_HINT shows a
        // localized pricing-policy string, and any other value, including null, shows nothing.
        // Because of ?.let, a null result skips both the text and its 12 spacer; for example,
        // WITHOUT with a null commission text renders nothing here.
        when (feeHint) {
            FeeHintUiModel.WITHOUT -> eventCommissionText
            FeeHintUiModel.PRICE_HINT -> rememberLocalizedTextRes(textRes = TextRes.Other.TICKET_PRICE_HINT_PRICING_POLICY)
            else -> null
        }?.let { feeText ->
            TimeslotsLegalText(
                text = feeText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s16)
            )
            Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
        }

        // Legal text sits between the fee text and the promoter text, each indented 16 while
        // spanning the full width.
        if (eventLegalText != null) {
            TimeslotsLegalText(
                text = eventLegalText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s16)
            )
        }

        // Unconditional, so this 12 gap remains even when eventLegalText is null.
        Spacer(modifier = Modifier.height(LocalSpacing.current.s12))

        if (eventPromoterText != null) {
            TimeslotsLegalText(
                text = eventPromoterText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s16)
            )
        }

        // Closing bottom padding of the section, always present.
        Spacer(modifier = Modifier.height(LocalSpacing.current.s24))
    }
}

/**
 * Draws a localized general-info heading above the given HTML text. The column spans the full
 * width and each child adds its own 16 horizontal indent.
 */
@Composable
private fun OpeningHoursInfo(
    text: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading text comes from a resource, so only the body below varies with the input.
        DravirixText(
            style = LocalTypographies.current.heading.xSmall,
            text = rememberLocalizedTextRes(textRes = TextRes.Timeslots.GENERAL_INFO_TITLE),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.s16),
            color = LocalColors.current.content.page.mainDefault
        )
        VerticalSpacer(height = LocalSpacing.current.s24)
        HtmlTextView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.s16),
            text = text,
            style = LocalTypographies.current.paragraph.small,
            color = LocalColors.current.content.page.mainDefault,
        )
    }
}

/**
 * Public helper shared by the fee, legal and promoter blocks: HTML-capable text in the small
 * paragraph style with the main page content colour.
 */
@Composable
fun TimeslotsLegalText(text: String, modifier: Modifier = Modifier) =
    HtmlTextView(
        modifier = modifier,
        text = text,
        style = LocalTypographies.current.paragraph.small,
        color = LocalColors.current.content.page.mainDefault,
    )

@Composable
private fun InfoCard(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    // Each InfoCard instance has its own flag. Plain remember keeps it across recompositions but
    // resets it to false when the card leaves composition.
    val showDialog = remember { mutableStateOf(false) }

    // The whole card is the tap target; tapping only sets the flag, and the dialog below reacts to
    // it.
    Card(
        onClick = { showDialog.value = true },
        modifier = modifier,
        shape = LocalShapes.current.three,
        colors = CardDefaults.cardColors(
            containerColor = LocalColors.current.background.container.mainDefault,
            contentColor = LocalColors.current.content.page.mainDefault
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = LocalSpacing.current.s12),
            horizontalArrangement = Arrangement.spacedBy(
                space = LocalSpacing.current.s12,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            // weight(1f) gives the text column the width left over after the two 24 dp icons, so
            // long text wraps instead of pushing the chevron out.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DravirixText(
                    style = LocalTypographies.current.heading.xxSmall,
                    text = title,
                    modifier = Modifier.fillMaxWidth()
                )
                VerticalSpacer(height = LocalSpacing.current.s4)
                // Three lines at most, so a long description is cut off inside the card.
                HtmlTextView(
                    modifier = Modifier.fillMaxWidth(),
                    text = description,
                    style = LocalTypographies.current.paragraph.small,
                    maxLines = 3,
                )
            }

            Icon(
                painter = painterResource(R.drawable.ic_chevron_right_rounded),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }

    // Full description is shown in a dialog after the card is tapped
    if (showDialog.value) {
        // Dismissing clears the flag, and the next recomposition drops the dialog. Its title
        // reuses the card's title resource, and the raw description is wrapped as translatable.
        EDSAppDialogView(
            onDismissRequest = { showDialog.value = false },
            title = TextRes.Timeslots.IMPORTANT_INFO_TITLE.asTranslatable(),
            description = description.asTranslatable()
        )
    }
}

/**
 * Price-hint case: the localized pricing-policy text is shown as the fee block.
 */
@DefaultPreviews
@Composable
private fun Preview_TimeslotInfo_FEE_HINT_PRICE_HINT() {
    DravirixAppDesignTheme {
        Preview_TimeslotsInfoview_Base(
            model = FeeHintUiModel.PRICE_HINT
        )
    }
}

/**
 * WITHOUT case: the sample commission text is shown as the fee block.
 */
@DefaultPreviews
@Composable
private fun Preview_TimeslotInfo_FEE_HINT_WITHOUT() {
    DravirixAppDesignTheme {
        Preview_TimeslotsInfoview_Base(
            model = FeeHintUiModel.WITHOUT
        )
    }
}

/**
 * Passing null takes the else branch of the fee-hint when, so no fee block appears.
 */
@DefaultPreviews
@Composable
private fun Preview_TimeslotInfo_FEE_HINT_COMMISSION() {
    DravirixAppDesignTheme {
        Preview_TimeslotsInfoview_Base(
            model = null
        )
    }
}

/**
 * Shared preview body. Every optional input is non-null and both flags are true, so all four links
 * and every text block appear; only the fee block changes with model.
 */
@Composable
private fun Preview_TimeslotsInfoview_Base(model: FeeHintUiModel?) {
    TimeslotInfoView(
        onShowVenueInfoClicked = {},
        onShowTicketSelectionInfoClicked = {},
        onShowDispatchInfoClicked = {},
        onShowEventInfoClicked = {},
        eventLegalText = "Angezeigte Preise inkl. der gesetzl. MwSt., Vorverkaufsgebühr, Buchungsgebühr von max. ${TimeslotsPreviewDataProvider.previewCurrencySymbol} 2,00 zzgl. Service & Versandkosten\n\nHinweis: Die Beispiel Ticketing GmbH ist nicht selbst Veranstalter der angebotenen Veranstaltung. Die Veranstaltung wird durch den Veranstalter durchgeführt, der auch Aussteller der Tickets ist. Die Beispiel Ticketing GmbH hat es lediglich übernommen, die Tickets als Kommissionär für den Veranstalter zu vertreiben.\n\nVeranstalter: Muster Veranstaltungen GmbH, Musterweg 1, 12345 Musterstadt, Deutschland",
        eventCommissionText = TimeslotsPreviewDataProvider.provideDummyCommissionText(),
        eventPromoterText = "Testmandant (VA+DL) STG2, Teststr. 1, 12345 Teststadt, Germany",
        feeHint = model,
        venueGroupId = "exampleid",
        ticketInfoUrl = "https://ticketinfo.example",
        importantInfo = "Erwachsener, gültig ab 16 Jahre",
        additionalInfo = TimeslotsPreviewDataProvider.provideDummyAdditionalInfo(),
        showDispatchInfoButton = true,
        showEventInfoButton = true,
        modifier = Modifier.fillMaxWidth()
    )
}
