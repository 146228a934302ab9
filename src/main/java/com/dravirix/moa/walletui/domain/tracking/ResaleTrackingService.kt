/*
 * Turns each step of the ticket resale flow into an analytics event sent through the tracking
 * service. Every public method picks a screen or event key plus a fixed subcategory naming the
 * screen, and passes them to one of two private builders. Screen keys become resale_load events
 * and event keys become resale_click events. Each builder adds a category derived from the key:
 * offer_management for the resale offer management keys and offer_creation for all others. Each
 * public call therefore ends in exactly one logEvent.
 */
package com.dravirix.moa.walletui.domain.tracking

import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.wallet.api.analytics.ResaleTrackingEventKey
import com.dravirix.moa.wallet.api.analytics.ResaleTrackingScreenKey

/**
 * Holds only the tracking service, so the tracking methods can be called in any order and as often
 * as screens need.
 */
class ResaleTrackingService(
    private val trackingService: TrackingService,
) {

    /**
     * Order detail keys are not in the offer_management lists, so this load is filed under
     * offer_creation with subcategory order_detail.
     */
    fun trackOrderDetailResaleVisible() {
        logLoad(ResaleTrackingScreenKey.ORDER_DETAIL_RESALE_VISIBLE, "order_detail")
    }

    fun trackOrderDetailResaleStartClicked() {
        logClick(ResaleTrackingEventKey.ORDER_DETAIL_RESALE_START_CLICKED, "order_detail")
    }

    fun trackSelectTicketsViewed() {
        logLoad(ResaleTrackingScreenKey.SELECT_TICKETS_VIEWED, "select_ticket")
    }

    fun trackSelectTicketsContinueClicked() {
        logClick(ResaleTrackingEventKey.SELECT_TICKETS_CONTINUE_CLICKED, "select_ticket")
    }

    fun trackSelectTicketsCancelled() {
        logClick(ResaleTrackingEventKey.SELECT_TICKETS_CANCELLED, "select_ticket")
    }

    fun trackCustomerCompletionViewed() {
        logLoad(ResaleTrackingScreenKey.CUSTOMER_COMPLETION_VIEWED, "customer_completion")
    }

    fun trackCustomerCompletionCancelled() {
        logClick(ResaleTrackingEventKey.CUSTOMER_COMPLETION_CANCELLED, "customer_completion")
    }

    fun trackOfferSettingsViewed() {
        logLoad(ResaleTrackingScreenKey.OFFER_SETTINGS_VIEWED, "offer_settings")
    }

    fun trackOfferPriceChanged() {
        logClick(ResaleTrackingEventKey.OFFER_PRICE_CHANGED, "offer_settings")
    }

    fun trackOfferPriceSetToOriginalToggled() {
        logClick(ResaleTrackingEventKey.OFFER_PRICE_SET_TO_ORIGINAL_TOGGLED, "offer_settings")
    }

    /**
     * Validation errors use screen keys, so they go out as resale_load events with element_loaded
     * rather than as clicks; the same holds for the two date errors below.
     */
    fun trackOfferPriceValidationError() {
        logLoad(ResaleTrackingScreenKey.OFFER_PRICE_VALIDATION_ERROR, "offer_settings")
    }

    fun trackOfferStartDateValidationError() {
        logLoad(ResaleTrackingScreenKey.OFFER_START_DATE_VALIDATION_ERROR, "offer_settings")
    }

    fun trackOfferEndDateValidationError() {
        logLoad(ResaleTrackingScreenKey.OFFER_END_DATE_VALIDATION_ERROR, "offer_settings")
    }

    fun trackOfferStartDateChanged() {
        logClick(ResaleTrackingEventKey.OFFER_START_DATE_CHANGED, "offer_settings")
    }

    fun trackOfferStartImmediateToggled() {
        logClick(ResaleTrackingEventKey.OFFER_START_IMMEDIATE_TOGGLED, "offer_settings")
    }

    fun trackOfferEndDateChanged() {
        logClick(ResaleTrackingEventKey.OFFER_END_DATE_CHANGED, "offer_settings")
    }

    fun trackOfferEndMaxToggled() {
        logClick(ResaleTrackingEventKey.OFFER_END_MAX_TOGGLED, "offer_settings")
    }

    fun trackOfferSettingsContinueClicked() {
        logClick(ResaleTrackingEventKey.OFFER_SETTINGS_CONTINUE_CLICKED, "offer_settings")
    }

    fun trackOfferSettingsBackClicked() {
        logClick(ResaleTrackingEventKey.OFFER_SETTINGS_BACK_CLICKED, "offer_settings")
    }

    fun trackPayoutMethodViewed() {
        logLoad(ResaleTrackingScreenKey.PAYOUT_METHOD_VIEWED, "payout_method")
    }

    fun trackPayoutMethodBackClicked() {
        logClick(ResaleTrackingEventKey.PAYOUT_METHOD_BACK_CLICKED, "payout_method")
    }

    fun trackOfferSummaryViewed() {
        logLoad(ResaleTrackingScreenKey.OFFER_SUMMARY_VIEWED, "offer_summary")
    }

    fun trackOfferSummaryEditTicketsClicked() {
        logClick(ResaleTrackingEventKey.OFFER_SUMMARY_EDIT_TICKETS_CLICKED, "offer_summary")
    }

    fun trackOfferSummaryEditOfferDetailsClicked() {
        logClick(ResaleTrackingEventKey.OFFER_SUMMARY_EDIT_OFFER_DETAILS_CLICKED, "offer_summary")
    }

    fun trackOfferSummaryEditPayoutClicked() {
        logClick(ResaleTrackingEventKey.OFFER_SUMMARY_EDIT_PAYOUT_CLICKED, "offer_summary")
    }

    /**
     * Although it reports a return to the summary, it uses an event key and is therefore sent as a
     * resale_click.
     */
    fun trackOfferSummaryReturnedAfterEdit() {
        logClick(ResaleTrackingEventKey.OFFER_SUMMARY_RETURNED_AFTER_EDIT, "offer_summary")
    }

    fun trackOfferSummaryTermsClicked() {
        logClick(ResaleTrackingEventKey.OFFER_SUMMARY_TERMS_CLICKED, "offer_summary")
    }

    fun trackOfferSummaryPrivacyClicked() {
        logClick(ResaleTrackingEventKey.OFFER_SUMMARY_PRIVACY_CLICKED, "offer_summary")
    }

    fun trackOfferSummaryCancelClicked() {
        logClick(ResaleTrackingEventKey.OFFER_SUMMARY_CANCEL_CLICKED, "offer_summary")
    }

    /**
     * Publication success is likewise a resale_click, filed under offer_summary and category
     * offer_creation.
     */
    fun trackOfferPublishedSuccess() {
        logClick(ResaleTrackingEventKey.OFFER_PUBLISHED_SUCCESS, "offer_summary")
    }

    fun trackOfferConfirmationViewed() {
        logLoad(ResaleTrackingScreenKey.OFFER_CONFIRMATION_VIEWED, "offer_confirmation")
    }

    fun trackOfferConfirmationContinueClicked() {
        logClick(ResaleTrackingEventKey.OFFER_CONFIRMATION_CONTINUE_CLICKED, "offer_confirmation")
    }

    /**
     * Worked case: sends resale_load with category offer_management, subcategory my_resale_offers
     * and element_loaded equal to this key's screenName.
     */
    fun trackResaleOffersViewed() {
        logLoad(ResaleTrackingScreenKey.RESALE_OFFERS_VIEWED, "my_resale_offers")
    }

    /**
     * Shares subcategory and category with the current offers screen, so only element_loaded tells
     * the two apart.
     */
    fun trackResalePastOffersViewed() {
        logLoad(ResaleTrackingScreenKey.RESALE_PAST_OFFERS_VIEWED, "my_resale_offers")
    }

    fun trackResaleOfferEditClicked() {
        logClick(ResaleTrackingEventKey.RESALE_OFFER_EDIT_CLICKED, "my_resale_offers")
    }

    fun trackResaleOfferCancelClicked() {
        logClick(ResaleTrackingEventKey.RESALE_OFFER_CANCEL_CLICKED, "my_resale_offers")
    }

    fun trackResaleOfferCancellationConfirmed() {
        logClick(ResaleTrackingEventKey.RESALE_OFFER_CANCELLATION_CONFIRMED, "my_resale_offers")
    }

    fun trackResaleOfferCancellationAborted() {
        logClick(ResaleTrackingEventKey.RESALE_OFFER_CANCELLATION_ABORTED, "my_resale_offers")
    }

    /**
     * Worked case: sends resale_click with category offer_management, subcategory my_resale_offers
     * and element_selected equal to this key's eventName.
     */
    fun trackResalePastOffersClicked() {
        logClick(ResaleTrackingEventKey.RESALE_PAST_OFFERS_CLICKED, "my_resale_offers")
    }

    /**
     * Builds the resale_load payload: category comes from categoryForScreen, subcategory is passed
     * through unchanged, and element_loaded is the key's screenName.
     */
    private fun logLoad(screenKey: ResaleTrackingScreenKey, subcategory: String) {
        trackingService.logEvent(
            "resale_load",
            mapOf(
                "category" to screenKey.categoryForScreen(),
                "subcategory" to subcategory,
                "element_loaded" to screenKey.screenName,
            ),
        )
    }

    /**
     * Mirror of logLoad for clicks, with the key's eventName stored under element_selected instead
     * of element_loaded.
     */
    private fun logClick(eventKey: ResaleTrackingEventKey, subcategory: String) {
        trackingService.logEvent(
            "resale_click",
            mapOf(
                "category" to eventKey.categoryForEvent(),
                "subcategory" to subcategory,
                "element_selected" to eventKey.eventName,
            ),
        )
    }

    /**
     * Only the two offer-list screen keys map to offer_management; any other screen key falls to
     * offer_creation through else.
     */
    private fun ResaleTrackingScreenKey.categoryForScreen(): String = when (this) {
        ResaleTrackingScreenKey.RESALE_OFFERS_VIEWED,
        ResaleTrackingScreenKey.RESALE_PAST_OFFERS_VIEWED,
        -> "offer_management"

        else -> "offer_creation"
    }

    /**
     * The five keys acting on existing or past offers map to offer_management; every event key not
     * listed here falls to offer_creation through else.
     */
    private fun ResaleTrackingEventKey.categoryForEvent(): String = when (this) {
        ResaleTrackingEventKey.RESALE_OFFER_EDIT_CLICKED,
        ResaleTrackingEventKey.RESALE_OFFER_CANCEL_CLICKED,
        ResaleTrackingEventKey.RESALE_OFFER_CANCELLATION_CONFIRMED,
        ResaleTrackingEventKey.RESALE_OFFER_CANCELLATION_ABORTED,
        ResaleTrackingEventKey.RESALE_PAST_OFFERS_CLICKED,
        -> "offer_management"

        else -> "offer_creation"
    }

}
