/*
 * Holds ready-built composable lambdas as single shared values, so each one is created once and
 * reused instead of being rebuilt at every call site. Four of them render PersonalizeDialogContent
 * with fixed sample data and no-op callbacks, and differ only in the PersonalizationProgress state
 * and in whether the form state has a required entry. This lets each dialog state be looked at in
 * isolation. The last two are LazyItemScope item bodies for a lazy list: one for the success
 * headline and one for the loading indicator. None of them holds state, so they can be used in any
 * order.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.connect.formatting.currency.CurrencyCode
import com.dravirix.moa.android.core.connect.formatting.currency.Price
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.subviews.ProgressBox
import com.dravirix.moa.walletui.ui.screens.subviews.SuccessView
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.models.PersonalizationFeeInfo
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

/**
 * Silences the property-naming lint checks for this object and its members.
 */
@Suppress("ktlint:standard:property-naming", "PropertyName")
object `ComposableSingletons$TicketPersonalizationScreenKt` {
    /**
     * Error state of the dialog. The form has both an existing and a new personalization, so the
     * preview shows a failed change rather than an empty form. The banner is hidden, and both fee
     * prices are 12 so the fee text has fixed numbers to render.
     */
    internal val errorDialogPreview: @Composable () -> Unit =
        {
            PersonalizeDialogContent(
                showInfoBanner = false,
                progress = PersonalizationProgress.Error(),
                formState = PersonalizationFormState(
                    existingPersonalization = PreviewHelper.getPreviewPersonalizationParams("Hans"),
                    personalization = PreviewHelper.getPreviewPersonalizationParams("Werner"),
                ),
                onContinueClicked = {},
                onCancelClicked = {},
                pricingText = "Category A, Full Price Ticket, Rang Süd 315, Row F, Seat 4",
                feeInfo = PersonalizationFeeInfo(
                    proceedPrice = Price(12.toDouble(), CurrencyCode("€"), null),
                    reservationPrice = Price(12.toDouble(), CurrencyCode("€"), null),
                ),
            )
        }

    /**
     * Same inputs as the error preview except for progress. Finished is used as a singleton, while
     * Error is constructed with its defaults, so only the progress branch of
     * PersonalizeDialogContent changes between the two.
     */
    internal val finishedDialogPreview: @Composable () -> Unit =
        {
            PersonalizeDialogContent(
                showInfoBanner = false,
                progress = PersonalizationProgress.Finished,
                formState = PersonalizationFormState(
                    existingPersonalization = PreviewHelper.getPreviewPersonalizationParams("Hans"),
                    personalization = PreviewHelper.getPreviewPersonalizationParams("Werner"),
                ),
                onContinueClicked = {},
                onCancelClicked = {},
                pricingText = "Category A, Full Price Ticket, Rang Süd 315, Row F, Seat 4",
                feeInfo = PersonalizationFeeInfo(
                    proceedPrice = Price(12.toDouble(), CurrencyCode("€"), null),
                    reservationPrice = Price(12.toDouble(), CurrencyCode("€"), null),
                ),
            )
        }

    /**
     * Re-personalization state with no required entry in the form, so the form is rendered without
     * any required-field data.
     */
    internal val rePersonalizeDialogPreview: @Composable () -> Unit =
        {
            PersonalizeDialogContent(
                showInfoBanner = false,
                progress = PersonalizationProgress.RePersonalize,
                formState = PersonalizationFormState(
                    existingPersonalization = PreviewHelper.getPreviewPersonalizationParams("Hans"),
                    personalization = PreviewHelper.getPreviewPersonalizationParams("Werner"),
                ),
                onContinueClicked = {},
                onCancelClicked = {},
                pricingText = "Category A, Full Price Ticket, Rang Süd 315, Row F, Seat 4",
                feeInfo = PersonalizationFeeInfo(
                    proceedPrice = Price(12.toDouble(), CurrencyCode("€"), null),
                    reservationPrice = Price(12.toDouble(), CurrencyCode("€"), null),
                ),
            )
        }

    /**
     * Same as the re-personalization preview, but with the required parameter set on the form
     * state. This shows how the dialog renders when some personalization fields must be filled.
     * The proceed price here is built with a different currency code string than the reservation
     * price.
     */
    internal val rePersonalizeRequiredDialogPreview: @Composable () -> Unit =
        {
            PersonalizeDialogContent(
                showInfoBanner = false,
                progress = PersonalizationProgress.RePersonalize,
                formState = PersonalizationFormState(
                    existingPersonalization = PreviewHelper.getPreviewPersonalizationParams("Hans"),
                    personalization = PreviewHelper.getPreviewPersonalizationParams("Werner"),
                    required = PreviewHelper.getPreviewPersonalizationParams("Herr"),
                ),
                onContinueClicked = {},
                onCancelClicked = {},
                pricingText = "Category A, Full Price Ticket, Rang Süd 315, Row F, Seat 4",
                feeInfo = PersonalizationFeeInfo(
                    proceedPrice = Price(12.toDouble(), CurrencyCode("EUR"), null),
                    reservationPrice = Price(12.toDouble(), CurrencyCode("€"), null),
                ),
            )
        }

    /**
     * Declared with a LazyItemScope receiver so it can be passed directly as an item body in a
     * lazy list. It stacks the success graphic above a localized headline. The headline uses the
     * theme's default size as padding and the h1 style, both read from composition locals when the
     * item is composed.
     */
    internal val successHeadlineItem: @Composable LazyItemScope.() -> Unit =
        {
            SuccessView()
            WalletText(
                rememberLocalizedTextRes(WalletTextRes.pass_reperso_headline_success),
                modifier = Modifier.padding(LocalAppSizes.current.default),
                style = LocalAppTypography.current.h1,
            )
        }

    /**
     * Loading item for the lazy list. It fills the row width and pushes the content down by twice
     * the theme's default size, so the spinner sits clear of the items above it.
     */
    internal val progressItem: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = LocalAppSizes.current.default * 2),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Placed inside the full-width Column so that CenterHorizontally centers it within
                // the row.
                ProgressBox()
            }
        }
}
