package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.Month

@Composable
private fun ResaleAgreementText(
    termsUrl: String,
    privacyUrl: String,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The URLs are passed as arguments to the localized string, whose result is then scanned for
    // anchor markup below.
    val annotatedText = rememberLocalizedTextRes(
        WalletTextRes.resale_create_summary_condition_text,
        listOf(termsUrl, privacyUrl),
    )

    // Lazy (.+?) stops each match at the first closing tag, so two links in one string stay
    // separate. Group 1 is the href, which may be empty, and group 2 is the visible text. remember
    // keeps the compiled Regex across recompositions.
    val urlRegex = remember { Regex("""<a href="([^"]*)">(.+?)</a>""") }

    val linkColor = LocalColors.current.content.accent
    val linkStyle = SpanStyle(color = linkColor, fontWeight = FontWeight.Bold)

    val annotatedString = buildAnnotatedString {
        var lastIndex = 0
        // The first link in the localized text is the terms link, any following one the privacy link
        urlRegex.findAll(annotatedText).forEachIndexed { index, matchResult ->
            append(annotatedText.substring(lastIndex, matchResult.range.first))

            val url = matchResult.groupValues[1]
            val linkText = matchResult.groupValues[2]

            val onClick = if (index == 0) onTermsClick else onPrivacyClick

            withLink(
                LinkAnnotation.Clickable(
                    tag = url,
                    linkInteractionListener = remember(onClick, url) {
                        // The callback gets the href parsed from the rendered text, not the
                        // termsUrl or privacyUrl argument directly.
                        LinkInteractionListener { onClick(url) }
                    },
                )
            ) {
                withStyle(linkStyle) {
                    append(linkText)
                }
            }

            // range.last is inclusive, so +1 resumes right after the closing tag. For a match
            // spanning 10..40, the next plain slice starts at 41.
            lastIndex = matchResult.range.last + 1
        }

        // Appends the text after the last link. With no match, lastIndex is still 0 and the whole
        // string is appended unchanged.
        if (lastIndex < annotatedText.length) {
            append(annotatedText.substring(lastIndex))
        }
    }

    // The primary colour applies only to plain text. Link spans override it with linkStyle.
    Text(
        text = annotatedString,
        modifier = modifier,
        color = LocalColors.current.content.primary,
        style = LocalTextStyles.current.paragraph.default.small,
    )
}

@Preview
@Composable
private fun Preview_ResaleOfferSummary_Light() {
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
    )
}

@Preview(name = "Dark")
@Composable
private fun Preview_ResaleOfferSummary_Dark() {
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
    )
}

@Preview
@Composable
private fun Preview_ResaleOfferSummary_Encore() {
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = true,
    )
}

@Preview
@Composable
private fun Preview_ResaleOfferSummary_Error() {
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
        error = GeneralError.Unknown(),
    )
}

@Preview
@Composable
private fun Preview_ResaleOfferSummary_DelayedPayout() {
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
        physicalTicketReturnRequired = true,
    )
}

@Preview(name = "Dark - Delayed payout")
@Composable
private fun Preview_ResaleOfferSummary_DelayedPayout_Dark() {
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
        physicalTicketReturnRequired = true,
    )
}

@Composable
private fun ResaleOfferSummaryPreviewContainer(
    forceEncoreColors: Boolean,
    error: SDKException? = null,
    physicalTicketReturnRequired: Boolean = false,
) {
    EDSAppTheme(forceEncoreColors = forceEncoreColors) {
        Box(Modifier.background(LocalColors.current.background.default)) {
            // The preview callbacks are no-ops, so links, retry and confirm do nothing here.
            ResaleOfferSummaryScreen(
                event = previewEvent,
                error = error,
                physicalTicketReturnRequired = physicalTicketReturnRequired,
                callbacks = object : ResaleOfferSummaryCallbacks {
                    override fun onOpenLink(link: String) = Unit
                    override fun onRetry() = Unit
                    override fun onConfirmOffer(onActivateWallet: () -> Unit) = Unit
                },
            )
        }
    }
}

/**
 * Fixed sample data shared by every preview.
 */
private val previewEvent = ResaleEvent(
    title = "Viva Happy Children",
    eventDateTime = LocalDateTime(
        year = 2025,
        month = Month.SEPTEMBER,
        dayOfMonth = 30,
        hour = 20,
        minute = 0,
        second = 0,
        nanosecond = 0,
    ),
    eventLocation = "Tour Palais Omnisports de Paris-Bercy",
    seatInformation = "City A1 Stand 100 | Row 15 | Seat 10001",
)
