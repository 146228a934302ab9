package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.button.EDSAppTextButton
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.composables.icon.EdsIconSize
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType
import com.dravirix.moa.walletui.R
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleEventCard

/**
 * This composable is stateless. Every toggle and tap is reported through a callback, and what is
 * shown comes only from state.
 */
@Composable
internal fun ResaleOfferSummaryContent(
    state: ResaleOfferSummaryUiState,
    onEditTickets: () -> Unit,
    onEditPeriod: () -> Unit,
    onEditPayout: () -> Unit,
    onPhysicalReturnChange: (Boolean) -> Unit,
    onTermsChange: (Boolean) -> Unit,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
) {
    Scaffold { innerPadding ->
        ResaleOfferSummaryContentBody(
            state = state,
            onEditTickets = onEditTickets,
            onEditPeriod = onEditPeriod,
            onEditPayout = onEditPayout,
            onPhysicalReturnChange = onPhysicalReturnChange,
            onTermsChange = onTermsChange,
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
            innerPadding = innerPadding
        )
    }
}

@Composable
private fun ResaleOfferSummaryContentBody(
    state: ResaleOfferSummaryUiState,
    onEditTickets: () -> Unit,
    onEditPeriod: () -> Unit,
    onEditPayout: () -> Unit,
    onPhysicalReturnChange: (Boolean) -> Unit,
    onTermsChange: (Boolean) -> Unit,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
    innerPadding: PaddingValues
) {
    // Every item has a fixed key, so scroll position and item state survive items being added or
    // removed.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(horizontal = localDimens.current.page.padding.xxs),
        contentPadding = PaddingValues(
            top = localDimens.current.page.padding.xxs,
            bottom = localDimens.current.page.padding.xs
        ),
        verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.lg)
    ) {
        // The headline switches between create and edit wording based on isEditMode.
        item(key = "pageTitle") {
            val headline = rememberLocalizedTextRes(
                if (state.isEditMode) {
                    WalletTextRes.resale_edit_headline
                } else {
                    WalletTextRes.resale_create_headline
                }
            )
            EDSAppText(
                text = headline,
                style = localTextStyles.current.title.emphasize.medium,
                color = localColors.current.content.primary
            )
        }
        item(key = "eventCard") {
            ResaleEventCard(
                title = state.eventName,
                date = state.eventDate,
                location = state.eventLocation,
                imageUrl = state.eventImageUrl
            )
        }
        item(
            key = "reviewTitle",
            content = {
                EDSAppText(
                    text = stringResource(R.string.resale_create_summary_headline),
                    style = localTextStyles.current.title.emphasize.medium,
                    color = localColors.current.content.primary
                )
            }
        )
        item(key = "ticketSelection") {
            ResaleSummaryCard(
                title = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_selection),
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs),
                ) {
                    // The numbering is 1-based and follows list order, e.g. the first ticket is
                    // shown as "1.". An empty list leaves the column empty but still shows the
                    // card title.
                    state.selectedTickets.forEachIndexed { index, ticket ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs),
                            verticalAlignment = Alignment.Top
                        ) {
                            EDSAppText(
                                text = "${index + 1}.",
                                style = localTextStyles.current.paragraph.default.small,
                                color = localColors.current.content.primary,
                            )
                            // The ticket text takes all remaining width and wraps; Clip only cuts
                            // what overflows the available space.
                            EDSAppText(
                                text = ticket,
                                style = localTextStyles.current.paragraph.default.small,
                                color = localColors.current.content.primary,
                                modifier = Modifier.weight(1f),
                                overflow = TextOverflow.Clip,
                            )
                        }
                    }
                }
                // In edit mode the ticket selection is fixed, so the button for changing it is
                // hidden. The period edit button below is shown in both modes.
                if (!state.isEditMode) {
                    ResaleEditButton(
                        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_selection_button),
                        onClick = onEditTickets
                    )
                }
            }
        }
        // The sign prefixes are display text only. No amount is computed here, and payout is shown
        // exactly as the state provides it.
        item(key = "saleProceeds") {
            ResaleSummaryCard(
                title = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds),
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs)
                ) {
                    ResaleValueRow(
                        rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_price),
                        state.sellingPrice,
                        align = TextAlign.End
                    )
                    ResaleValueRow(
                        "– ${rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_fee)}",
                        state.serviceFee,
                        align = TextAlign.End
                    )
                    // The shipping credit row is shown only when shippingCost is non-null.
                    state.shippingCost?.let {
                        ResaleValueRow(
                            "+ ${rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_shipping_credit)}",
                            it,
                            align = TextAlign.End
                        )
                    }
                    HorizontalDivider(
                        thickness = localDimens.current.container.border.xs,
                        color = localColors.current.container.border.tertiary
                    )
                    ResaleValueRow(
                        rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_payout),
                        state.payout,
                        labelStyle = localTextStyles.current.paragraph.emphasize.small,
                        valueStyle = localTextStyles.current.paragraph.emphasize.small,
                        align = TextAlign.End
                    )
                }
                // This note is shown under the payout only when tickets must be physically
                // returned.
                if (state.physicalTicketReturnRequired) {
                    EDSAppText(
                        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_payout_info_delayed),
                        style = localTextStyles.current.paragraph.default.small,
                        color = localColors.current.content.secondary
                    )
                }
                // The offer period is rendered inside the proceeds card rather than in a card of
                // its own.
                Column(
                    verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxs)
                ) {
                    EDSAppText(
                        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period),
                        style = localTextStyles.current.title.emphasize.small,
                        color = localColors.current.content.primary,
                    )

                    ResaleValueRow(
                        label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_start),
                        value = state.offerStart,
                        labelColor = localColors.current.content.primary,
                        valueColor = localColors.current.content.primary,
                        align = TextAlign.End
                    )

                    ResaleValueRow(
                        label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_end),
                        value = state.offerEnd,
                        labelColor = localColors.current.content.primary,
                        valueColor = localColors.current.content.primary,
                        align = TextAlign.End
                    )
                }
                ResaleEditButton(
                    rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_button),
                    onEditPeriod
                )
            }
        }

        item(key = "payoutMethod") {
            // The when is used as a value, so it must be exhaustive: a new
            // ResalePaymentReferenceType constant will not compile until it gets a branch here.
            // The account number is passed as the single format argument of the localized text.
            val payoutText = when (state.payoutType) {
                // A null payout type shows a fixed text and, further down, no edit button.
                null -> rememberLocalizedTextRes(WalletTextRes.wallet_info_resale_payout_summary_on_purchaser)
                ResalePaymentReferenceType.CREDIT_CARD -> rememberLocalizedTextRes(
                    WalletTextRes.resale_create_summary_payout_cc,
                    listOf(state.payoutAccountNumber)
                )

                ResalePaymentReferenceType.BANK_ACCOUNT -> rememberLocalizedTextRes(
                    WalletTextRes.resale_create_summary_payout_ba,
                    listOf(state.payoutAccountNumber)
                )
            }
            ResaleSummaryCard(title = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_payout)) {
                EDSAppText(
                    text = payoutText,
                    style = localTextStyles.current.paragraph.default.small,
                    color = localColors.current.content.primary
                )
                // The payout can only be edited when a payout type exists; this matches the null
                // branch above.
                if (state.payoutType != null) {
                    ResaleEditButton(
                        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_payout_button),
                        onClick = onEditPayout
                    )
                }
            }
        }

        // This item exists only when a physical return is required. Its key then appears or
        // disappears, and LazyColumn keeps the other keyed items' state across that change.
        if (state.physicalTicketReturnRequired) {
            item(
                key = "importantInfo",
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(localDimens.current.container.corners.default))
                            .border(
                                width = localDimens.current.container.border.default,
                                color = localColors.current.container.border.warning,
                                shape = RoundedCornerShape(localDimens.current.container.corners.default)
                            )
                            .background(localColors.current.container.status.warning)
                            .padding(localDimens.current.container.gap.xxs),
                        verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The 2.dp top offset keeps the icon in line with the first line of
                            // the headline under Alignment.Top.
                            EDSAppIcon(
                                modifier = Modifier.padding(top = 2.dp),
                                icon = EDSAppIcon.Symbols.FilledEdsBookmarkSimpleFill,
                                size = EdsIconSize.S,
                                color = localColors.current.content.secondary
                            )
                            EDSAppText(
                                text = stringResource(R.string.resale_create_summary_info_headline),
                                modifier = Modifier.weight(1f),
                                style = localTextStyles.current.paragraph.emphasize.small,
                                color = localColors.current.content.primary
                            )
                        }
                        EDSAppText(
                            text = stringResource(R.string.resale_create_summary_info_text),
                            style = localTextStyles.current.paragraph.default.small,
                            color = localColors.current.content.primary
                        )
                    }
                }
            )
        }

        item(key = "terms") {
            Column(
                verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs)
            ) {
                EDSAppText(
                    text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_condition),
                    style = localTextStyles.current.title.emphasize.xxSmall,
                    color = localColors.current.content.primary
                )

                // The physical-return checkbox appears under the same flag as the delayed-payout
                // note and the warning box. All three depend on physicalTicketReturnRequired.
                if (state.physicalTicketReturnRequired) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The checked value comes only from state, so the box changes only when
                        // the caller updates agreedToPhysicalReturn from onPhysicalReturnChange.
                        EDSAppCheckbox(
                            modifier = Modifier.padding(top = 2.dp),
                            checked = state.agreedToPhysicalReturn,
                            onCheckedChange = onPhysicalReturnChange
                        )
                        EDSAppText(
                            text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_condition_physical_return),
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = 12.dp),
                            style = localTextStyles.current.paragraph.default.small,
                            color = localColors.current.content.primary
                        )
                    }
                }

                // The terms checkbox is always shown, independent of the physical-return flag.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs),
                    verticalAlignment = Alignment.Top
                ) {
                    EDSAppCheckbox(
                        modifier = Modifier.padding(top = 2.dp),
                        checked = state.agreedToTerms,
                        onCheckedChange = onTermsChange
                    )
                    // A null URL becomes an empty string, so both links are always rendered. The
                    // URL is only handed to the click callback; nothing here opens it.
                    ResaleAgreementText(
                        termsText = state.termsUrl ?: "",
                        privacyText = state.privacyUrl ?: "",
                        onTermsClick = onTermsClick,
                        onPrivacyClick = onPrivacyClick,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 12.dp)
                    )
                }
            }
        }
    }
}

/**
 * The card's content runs in its ColumnScope, so children stack under the title with the same
 * small gap. The end padding is deliberately larger than the start padding.
 */
@Composable
private fun ResaleSummaryCard(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(localDimens.current.container.corners.default))
            .background(localColors.current.container.base.tertiary)
            .padding(
                start = localDimens.current.container.padding.xxs,
                end = localDimens.current.container.padding.large,
                top = localDimens.current.container.padding.xxs,
                bottom = localDimens.current.container.padding.xxxs
            ),
        verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs)
    ) {
        EDSAppText(
            text = title,
            style = localTextStyles.current.paragraph.emphasize.small,
            color = localColors.current.content.primary
        )
        content()
    }
}

/**
 * Label and value each get weight 1f, so each takes half the row regardless of text length. The
 * align value is applied to both halves. A null style or color falls back to secondary small text
 * for the label and emphasized primary text for the value.
 */
@Composable
private fun ResaleValueRow(
    label: String,
    value: String,
    labelStyle: TextStyle? = null,
    valueStyle: TextStyle? = null,
    labelColor: Color? = null,
    valueColor: Color? = null,
    align: TextAlign? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        EDSAppText(
            text = label,
            style = labelStyle ?: localTextStyles.current.paragraph.default.small,
            color = labelColor ?: localColors.current.content.secondary,
            modifier = Modifier.weight(1f),
            textAlign = align,
        )
        EDSAppText(
            text = value,
            style = valueStyle ?: localTextStyles.current.paragraph.emphasize.small,
            color = valueColor ?: localColors.current.content.primary,
            modifier = Modifier.weight(1f),
            textAlign = align,
        )
    }
}

/**
 * Zero vertical content padding keeps the text button tight against the text above. The small top
 * padding supplies the only separation.
 */
@Composable
private fun ResaleEditButton(
    text: String,
    onClick: () -> Unit
) {
    EDSAppTextButton(
        text = text,
        onClick = onClick,
        contentPadding = PaddingValues(
            horizontal = localDimens.current.container.padding.xxxs,
            vertical = 0.dp
        ),
        modifier = Modifier.padding(top = localDimens.current.container.gap.xxxxs)
    )
}

/**
 * Builds one paragraph with two clickable spans. Clicks go to onTermsClick and onPrivacyClick with
 * the given strings; no navigation happens here. The pieces are joined with literal single spaces,
 * so the string resources should carry no leading or trailing space of their own.
 */
@Composable
private fun ResaleAgreementText(
    termsText: String,
    privacyText: String,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val text = buildAnnotatedString {
        append(context.getString(R.string.resale_create_summary_agreement_prefix))
        append(" ")
        // The listener captures termsText from this composition, so a changed URL takes effect
        // only after recomposition rebuilds the string.
        withLink(
            LinkAnnotation.Clickable(
                tag = "terms",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = localColors.current.content.accent.dark,
                        textDecoration = TextDecoration.Underline
                    )
                ),
                linkInteractionListener = { onTermsClick(termsText) }
            )
        ) {
            append(context.getString(R.string.resale_create_summary_agreement_text_links_term))
        }
        append(" ")
        append(context.getString(R.string.resale_create_summary_agreement_text_links_and))
        append(" ")
        // Uses the same style as the terms link; the "privacy" tag keeps the two annotations
        // distinct.
        withLink(
            LinkAnnotation.Clickable(
                tag = "privacy",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = localColors.current.content.accent.dark,
                        textDecoration = TextDecoration.Underline
                    )
                ),
                linkInteractionListener = { onPrivacyClick(privacyText) }
            )
        ) {
            append(context.getString(R.string.resale_create_summary_agreement_text_links_privacy))
        }
    }

    EDSAppText(
        text = text,
        modifier = modifier,
        style = localTextStyles.current.paragraph.default.small,
        color = localColors.current.content.primary
    )
}
