/*
 * Turns the wallet UI's text identifiers into localized strings by looking each one up under a
 * fixed key in the injected L10NService. The two mapToText overloads and the two mapToPluralText
 * overloads each run one large when over an enum. A branch can do a plain lookup, a lookup with
 * caller arguments or a count, or, for identifiers without a branch, log a warning and return the
 * identifier's own string form. mapToSDKErrorMessage works in two steps: it first picks a key for
 * an error constant, then resolves that key and appends an optional numeric code. The only state
 * the methods share is the l10NService field, which the init block fills from the application
 * component, so an instance can map text as soon as its constructor returns.
 */
package de.dravirix.app.wallet.i18n

import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.core.api.i18n.PluralResourceEnum
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.shared.features.overlay.api.model.OverlayErrorMessage
import com.dravirix.moa.shared.features.timeslots.api.exception.TimeslotErrorMessage
import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import com.dravirix.moa.walletui.i18n.WalletPluralTextRes
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper

import de.dravirix.app.dagger.Injector
import de.dravirix.app.l10n.L10NService
import de.dravirix.app.utils.Log

import javax.inject.Inject

/**
 * Implements TextResourceMapper, so the wallet UI can ask for text by identifier without knowing
 * the app's localization keys. Each branch below pairs one identifier with one key, and several
 * identifiers often point at the same key. The class keeps no cache and no state besides the
 * injected service, so every call asks L10NService again. Because of that, the mapper can be
 * shared by any number of callers without extra setup once construction has finished.
 */
class WalletTextResourceMapper : TextResourceMapper {

	/**
	 * Set by field injection in init rather than through a constructor parameter, which is why it
	 * is lateinit. Reading a lateinit property before it has been assigned throws, so every
	 * mapping method relies on the inject call having already run for this instance.
	 */
	@Inject
	lateinit var l10NService: L10NService

	/**
	 * Runs as part of construction, so an instance built with the no-argument constructor is wired
	 * before any caller can reach a mapping method. The application component must already be
	 * obtainable from Injector at that moment, because it is requested synchronously here.
	 */
	init {
		Injector.getApplicationComponent().inject(this)
	}

	/**
	 * Resolves the shared core's TextResourceEnum identifiers. Almost every branch calls getString
	 * with one key and ignores arg, so passing arguments for a plain label has no effect. Only
	 * social_link_description forwards arg. Identifiers that have no branch reach the else
	 * fallback at the end.
	 */
	override fun mapToText(resource: TextResourceEnum, arg: List<String>?): String =
			when (resource) {
				// Ticket and order detail labels. Each maps to exactly one key and takes no
				// arguments. The four ticket_ticketinfo_* entries here use the same keys as their
				// namesakes in the WalletTextRes overload, so both enums show the same label.
				TextResourceEnum.ticket_ticketinfo_holder -> l10NService.getString("ux_offline_pass_detail_info_holder")
				TextResourceEnum.ticket_ticketinfo_passid -> l10NService.getString("ux_offline_pass_detail_info_passid")
				TextResourceEnum.ticket_ticketinfo_barcode -> l10NService.getString("ux_offline_pass_detail_info_barcode")
				TextResourceEnum.ticket_ticketinfo_headline -> l10NService.getString("ux_myeventim_ticket_headline_ticket")
				TextResourceEnum.ticket_orderinfo_date -> l10NService.getString("ux_myeventim_ticket_header_orderdate")
				TextResourceEnum.ticket_orderinfo_number -> l10NService.getString("ux_myeventim_ticket_header_orderno")
				TextResourceEnum.ticket_orderinfo_noOfTickets -> l10NService.getString("ux_myeventim_ticket_header_ticketquantity")
				TextResourceEnum.ticket_orderinfo_state -> l10NService.getString("ux_myeventim_ticket_header_status")
				TextResourceEnum.ticket_orderinfo_headline -> l10NService.getString("ux_offline_pass_detail_headline_order")

				// The cancelled-state key is also used by
				// WalletTextRes.info_ticket_cancelled_state, so the two identifiers show the same
				// wording.
				TextResourceEnum.info_ticket_cancelled_state -> l10NService.getString("ux_myeventim_info_ticket_cancelled_state")

				// The resale pair and the pair of sale-channel state, hint and long action that
				// follows use separate keys. This lets the two flows be worded independently, even
				// though their enum names run in parallel. The WalletTextRes overload maps its
				// info_ticket_* constants of the same names to exactly these keys.
				TextResourceEnum.info_ticket_resale_state -> l10NService.getString("ux_resale_info_ticket_detail_state")
				TextResourceEnum.info_ticket_resale_hint -> l10NService.getString("ux_resale_info_ticket_detail_state_hint")
				TextResourceEnum.info_ticket_on_resale_action_long -> l10NService.getString("ux_resale_link_button")
				TextResourceEnum.info_ticket_fansale_state -> l10NService.getString("ux_myeventim_info_ticket_resale_state")
				TextResourceEnum.info_ticket_fansale_hint -> l10NService.getString("ux_myeventim_info_ticket_resale_hint")
				TextResourceEnum.info_ticket_on_fansale_action_long -> l10NService.getString("ux_myeventim_ticket_fansale_link_button")
				// Pending-claim entries come as state, hint, short action and long action. The
				// WalletTextRes overload repeats this four-part shape for its own
				// info_pass_pendingclaim_* values and uses the same four keys.
				TextResourceEnum.info_pass_pendingclaim_state -> l10NService.getString("ux_myeventim_pass_transfer_pending_state")
				TextResourceEnum.info_pass_pendingclaim_hint -> l10NService.getString("ux_myeventim_pass_transfer_pending_hint")
				TextResourceEnum.info_pass_pendingclaim_action -> l10NService.getString("ux_myeventim_pass_transfer_pending_action")
				TextResourceEnum.info_pass_pendingclaim_action_long -> l10NService.getString("ux_myeventim_pass_transfer_pending_actionlong")
				TextResourceEnum.info_pass_cancellation_state -> l10NService.getString("ux_myeventim_pass_in_cancellation")

				// The constant is written as the enum declares it, while the key uses a different
				// spelling. A branch must name an existing constant, so renaming it here without
				// renaming it in the enum would not compile.
				TextResourceEnum.info_pass_transfered_state -> l10NService.getString("ux_myeventim_pass_transferred_state")
				TextResourceEnum.info_pass_transfered_hint -> l10NService.getString("ux_myeventim_pass_transferred_hint")
				TextResourceEnum.info_pass_cancellable_action_long -> l10NService.getString("ux_myeventim_cancellation_action_long")
				TextResourceEnum.info_pass_cancellable_hint -> l10NService.getString("ux_myeventim_cancellation_hint")

				// Assigned-transfer actions come as a short and a long variant with distinct keys,
				// mirrored by the info_pass_assigned_transfer_* branches of the WalletTextRes
				// overload.
				TextResourceEnum.info_pass_assigned_transfer_action -> l10NService.getString("ux_myeventim_pass_transfer_action")
				TextResourceEnum.info_pass_assigned_transfer_action_long -> l10NService.getString("ux_myeventim_pass_transfer")
				// Call-to-action labels come in short and long variants. The long event-share
				// label uses the same key as WalletTextRes.event_share_title, so changing that
				// text affects both.
				TextResourceEnum.cta_calendarshare_long -> l10NService.getString("ux_share_add_calendar")
				TextResourceEnum.cta_eventshare_long -> l10NService.getString("ux_share_add_share")
				TextResourceEnum.cta_fansale_short -> l10NService.getString("ux_myevents_cta_fansale_short")
				// The long call-to-action here uses the sell-button key, which
				// detail_fansale_title, detail_fansale_button_text and
				// selection_fansale_send_button in the WalletTextRes overload also use.
				TextResourceEnum.cta_fansale_long -> l10NService.getString("ux_fansale_sell_button")
				TextResourceEnum.cta_resale_short -> l10NService.getString("ux_myevents_cta_resale_short")
				TextResourceEnum.cta_resale_long -> l10NService.getString("ux_myevents_cta_resale_long")
				TextResourceEnum.cta_show_eticket_long -> l10NService.getString("ux_htmlticket_download_button")
				TextResourceEnum.cta_print_ticket_direct_long -> l10NService.getString("ux_ticketdirect_download_button")
				// Sale detail blocks with title, status and the waiting and sold info texts. The
				// sold info of the first block uses the general sold-state key, the same one as
				// WalletTextRes.info_ticket_sold_state. The resale block has its own four
				// ux_resale_detail_* keys.
				TextResourceEnum.ticket_fansale_title -> l10NService.getString("ux_myeventim_ticket_fansale_title")
				TextResourceEnum.ticket_fansale_status -> l10NService.getString("ux_myeventim_ticket_fansale_status")
				TextResourceEnum.ticket_fansale_info_waiting -> l10NService.getString("ux_myeventim_ticket_fansale_info_waiting")
				TextResourceEnum.ticket_fansale_info_sold -> l10NService.getString("ux_myeventim_info_ticket_sold_state")
				TextResourceEnum.ticket_resale_title -> l10NService.getString("ux_resale_detail_title")
				TextResourceEnum.ticket_resale_status -> l10NService.getString("ux_resale_detail_status")
				TextResourceEnum.ticket_resale_info_waiting -> l10NService.getString("ux_resale_detail_status_pending")
				TextResourceEnum.ticket_resale_info_sold -> l10NService.getString("ux_resale_detail_status_sold")
				// Personalisation labels borrow the account form's first-name and last-name keys.
				// A change to those texts therefore also changes the matching
				// ticket_personalization_* and ticket_persoinfo_* labels in the WalletTextRes
				// overload.
				TextResourceEnum.ticket_personalisationinfo_title -> l10NService.getString("ux_my_ticket_headline_personalization")
				TextResourceEnum.ticket_personalisationinfo_firstname -> l10NService.getString("ux_account_firstname")
				TextResourceEnum.ticket_personalisationinfo_lastname -> l10NService.getString("ux_account_lastname")
				// Bubble entries. bubble_sold and bubble_sold_resale use the hint keys of the sold
				// states rather than bubble keys of their own; the first matches
				// WalletTextRes.info_ticket_sold_hint. bubble_pass_issuing and bubble_cancelled
				// share their keys with the WalletTextRes constants of the same names.
				TextResourceEnum.bubble_pass_issuing -> l10NService.getString("ux_myeventim_bubble_pass_issuing")
				TextResourceEnum.bubble_no_entry_ticket -> l10NService.getString("ux_myeventim_bubble_no_entry_ticket")
				TextResourceEnum.bubble_refund_requested -> l10NService.getString("ux_myeventim_bubble_refund_requested")
				TextResourceEnum.bubble_cancelled -> l10NService.getString("ux_myeventim_bubble_cancelled")
				TextResourceEnum.bubble_sold -> l10NService.getString("ux_myeventim_info_ticket_sold_hint")
				TextResourceEnum.bubble_sold_resale -> l10NService.getString("ux_resale_detail_status_sold_hint")
				TextResourceEnum.bubble_pending_reconciliation -> l10NService.getString("ux_myeventim_bubble_reconciliation")
				// Group headings. The plain and the items_ variants of active, sold and cancelled
				// resolve to the same keys, so the two sets always show identical text. Only the
				// plain set has a transfered entry.
				TextResourceEnum.detail_ticketgroup_subtitle -> l10NService.getString("ux_myeventim_detail_ticketgroup_subtitle")
				TextResourceEnum.detail_ticketgroup_active -> l10NService.getString("ux_myeventim_tickettype_yourtickets")
				TextResourceEnum.detail_ticketgroup_sold -> l10NService.getString("ux_myeventim_tickettype_sold")
				TextResourceEnum.detail_ticketgroup_transfered -> l10NService.getString("ux_myeventim_tickettype_transfered")
				TextResourceEnum.detail_ticketgroup_cancelled -> l10NService.getString("ux_myeventim_tickettype_cancelled")
				TextResourceEnum.detail_ticketgroup_items_active -> l10NService.getString("ux_myeventim_tickettype_yourtickets")
				TextResourceEnum.detail_ticketgroup_items_sold -> l10NService.getString("ux_myeventim_tickettype_sold")
				TextResourceEnum.detail_ticketgroup_items_cancelled -> l10NService.getString("ux_myeventim_tickettype_cancelled")
				// Vouchers, extras and reservations each have three keys of their own, named
				// type_<kind>_<state>. None of them is shared with the ticket or item headings
				// above.
				TextResourceEnum.detail_ticketgroup_vouchers_active -> l10NService.getString("ux_myeventim_type_vouchers_active")
				TextResourceEnum.detail_ticketgroup_vouchers_sold -> l10NService.getString("ux_myeventim_type_vouchers_sold")
				TextResourceEnum.detail_ticketgroup_vouchers_cancelled -> l10NService.getString("ux_myeventim_type_vouchers_cancelled")
				TextResourceEnum.detail_ticketgroup_extras_active -> l10NService.getString("ux_myeventim_type_extras_active")
				TextResourceEnum.detail_ticketgroup_extras_sold -> l10NService.getString("ux_myeventim_type_extras_sold")
				TextResourceEnum.detail_ticketgroup_extras_cancelled -> l10NService.getString("ux_myeventim_type_extras_cancelled")
				TextResourceEnum.detail_ticketgroup_reservations_active -> l10NService.getString("ux_myeventim_type_reservations_active")
				TextResourceEnum.detail_ticketgroup_reservations_sold -> l10NService.getString("ux_myeventim_type_reservations_sold")
				TextResourceEnum.detail_ticketgroup_reservations_cancelled -> l10NService.getString("ux_myeventim_type_reservations_cancelled")
				// The handback and reperso actions share their keys with the WalletTextRes
				// overload's info_pass_handback_action_long and info_pass_reperso_* branches.
				TextResourceEnum.info_pass_handback_action_long -> l10NService.getString("ux_myeventim_pass_handback_button")
				TextResourceEnum.info_pass_reperso_action -> l10NService.getString("ux_button_repersonalize_ticket")
				TextResourceEnum.info_pass_reperso_action_long -> l10NService.getString("ux_my_events_repersonalize_ticket")
				TextResourceEnum.social_link_title -> l10NService.getString("ux_myeventim_social_link_title")
				// The only branch of this overload that reads arg. A non-null list is spread into
				// getString as format arguments, one per element and in list order. A null list
				// takes the run block and asks for the key without arguments. An empty list is not
				// null, so it still takes the first path and simply spreads nothing. For example,
				// arg = listOf("X") becomes getString(key, "X"). Because the two paths are joined
				// by an Elvis, the no-argument lookup also runs if the formatted lookup itself
				// yields null.
				TextResourceEnum.social_link_description -> arg?.let {
					l10NService.getString("ux_myeventim_social_link_description", *it.toTypedArray())
				} ?: kotlin.run {
					l10NService.getString("ux_myeventim_social_link_description")
				}
				else -> {
					// Catches every identifier without a branch, so a new TextResourceEnum
					// constant compiles without any change here. This log warning is then the only
					// sign of the gap, and the caller receives the constant's string form in place
					// of a translation.
					Log.w(TAG, "--> mapToText TextResourceEnum: $resource")
					resource.toString()
				}
			}.toString()

	/**
	 * Resolves the wallet module's own WalletTextRes identifiers, the much larger set. It is built
	 * like the TextResourceEnum overload. Most branches are plain lookups that ignore arg. Some
	 * forward arg as format arguments with the same null check. A few return an empty string
	 * without calling the service. An else branch catches the rest. Many constants share a key, so
	 * their texts cannot differ without a new key and a changed branch.
	 */
	override fun mapToText(resource: WalletTextRes, arg: List<String>?): String =
			when (resource) {
				// WalletTextRes.unknown and WalletTextRes.error_unknown are separate constants
				// with different keys, so they can show different wording.
				WalletTextRes.unknown -> l10NService.getString("error_unknown")
				// The cancel-ticket selection and the refund-request selection further down share
				// their title and description keys. Their send buttons differ: this one borrows
				// the cancellation long-action key, the refund one has its own request-button key.
				WalletTextRes.selection_cancel_ticket_title -> l10NService.getString("ux_myevents_cancel_request_form_title")
				WalletTextRes.selection_cancel_ticket_description -> l10NService.getString("ux_myevents_cancel_request_description")
				WalletTextRes.selection_cancel_ticket_send_button -> l10NService.getString("ux_myeventim_cancellation_action_long")
				// Form labels for ticket personalization, mostly taken from the account form keys.
				// The ticket_persoinfo_* block below maps its matching fields to the same keys one
				// for one, so a label change shows up in both places.
				WalletTextRes.ticket_personalization_title_label -> l10NService.getString("ux_account_pers_title")
				WalletTextRes.ticket_personalization_lastname_label -> l10NService.getString("ux_account_lastname")
				WalletTextRes.ticket_personalization_firstname_label -> l10NService.getString("ux_account_firstname")
				WalletTextRes.ticket_personalization_gender_label -> l10NService.getString("ux_account_pers_gender")
				// Gender options come from the ux_my_events_gender_* keys, while the salutation
				// options below use ux_account_gender_* keys. The two sets are independent, so
				// editing one leaves the other unchanged.
				WalletTextRes.ticket_personalization_gender_female -> l10NService.getString("ux_my_events_gender_female")
				WalletTextRes.ticket_personalization_gender_male -> l10NService.getString("ux_my_events_gender_male")
				WalletTextRes.ticket_personalization_gender_diverse -> l10NService.getString("ux_my_events_gender_diverse")
				WalletTextRes.ticket_personalization_salutation_label -> l10NService.getString("ux_account_pers_salutation")
				WalletTextRes.ticket_personalization_salutation_miss -> l10NService.getString("ux_account_gender_female")
				WalletTextRes.ticket_personalization_salutation_mr -> l10NService.getString("ux_account_gender_male")
				WalletTextRes.ticket_personalization_street_label -> l10NService.getString("ux_account_street")
				WalletTextRes.ticket_personalization_zip_label -> l10NService.getString("ux_account_zip")
				WalletTextRes.ticket_personalization_city_label -> l10NService.getString("ux_account_city")
				WalletTextRes.ticket_personalization_po_box_label -> l10NService.getString("ux_account_pers_pobox")
				WalletTextRes.ticket_personalization_po_box_zip_label -> l10NService.getString("ux_account_pers_poboxzip")
				WalletTextRes.ticket_personalization_state_abbreviation_label -> l10NService.getString("ux_account_pers_stateabbreviation")
				WalletTextRes.ticket_personalization_country_code_label -> l10NService.getString("ux_account_country")
				WalletTextRes.ticket_personalization_date_of_birth_label -> l10NService.getString("ux_account_dateofbirth")
				WalletTextRes.ticket_personalization_id_card_number_label -> l10NService.getString("ux_account_pers_idcardnumber")
				WalletTextRes.ticket_personalization_nationality_label -> l10NService.getString("ux_account_pers_nationality")
				WalletTextRes.ticket_personalization_email_label -> l10NService.getString("ux_account_email")
				WalletTextRes.ticket_personalization_phone_label -> l10NService.getString("ux_account_phone")
				WalletTextRes.ticket_personalization_mobile_phone_label -> l10NService.getString("ux_account_pers_mobilephone")
				WalletTextRes.ticket_personalization_fax_label -> l10NService.getString("ux_account_pers_fax")
				WalletTextRes.ticket_personalization_cpf_brazil_label -> l10NService.getString("ux_more_userdata_customer_cpf")
				WalletTextRes.ticket_personalization_fiscal_code_label -> l10NService.getString("ux_more_userdata_customer_cpf")
				// Both validation messages resolve to one key, so an empty field and an invalid
				// entry read the same to the user.
				WalletTextRes.ticket_personalization_error_field_empty -> l10NService.getString("ux_my_events_repersonalize_invalid_entry")
				WalletTextRes.ticket_personalization_error_field_invalid -> l10NService.getString("ux_my_events_repersonalize_invalid_entry")
				// Events overview texts. Each of the future, past and hidden sections has a title
				// key and a description key, plus an empty-state key further down.
				WalletTextRes.event_detail_no_event_selected -> l10NService.getString("ux_my_events_detail_no_content")
				WalletTextRes.events_overview_section_title_future -> l10NService.getString("ux_myevents_future_headline")
				WalletTextRes.events_overview_section_description_future -> l10NService.getString("ux_myevents_future_description")
				WalletTextRes.events_overview_section_title_past -> l10NService.getString("ux_myevents_past_headline")
				WalletTextRes.events_overview_section_description_past -> l10NService.getString("ux_myevents_past_description")
				WalletTextRes.events_overview_section_title_hidden -> l10NService.getString("ux_myevents_hidden_headline")
				WalletTextRes.events_overview_section_description_hidden -> l10NService.getString("ux_myevents_hidden_description")
				WalletTextRes.detail_ticketgroup_subtitle -> l10NService.getString("ux_myeventim_detail_ticketgroup_subtitle")
				// The overview_info descriptions reuse the future and past section description
				// keys, so both show the same wording.
				WalletTextRes.overview_info_description_upcoming -> l10NService.getString("ux_myevents_future_description")
				WalletTextRes.overview_info_description_past -> l10NService.getString("ux_myevents_past_description")
				// Empty-state texts per section. The past one is also used by
				// resale_my_offers_empty further down.
				WalletTextRes.events_overview_section_no_content_future -> l10NService.getString("ux_my_events_overview_text")
				WalletTextRes.events_overview_section_no_content_past -> l10NService.getString("ux_my_events_nocontent_past_text")
				WalletTextRes.events_overview_section_no_content_hidden -> l10NService.getString("ux_my_events_nocontent_hidden_text")
				// Several receive-transfer constants come in pairs with a shared key.
				// pass_transfer_receive_button_continue pairs with pass_transfer_receive_button,
				// headline_success with success_headline, and headline_reperso with
				// ticket_headline.
				WalletTextRes.pass_transfer_receive_button_continue -> l10NService.getString("ux_my_events_accept_button_ok")
				WalletTextRes.pass_transfer_receive_headline_success -> l10NService.getString("ux_my_events_accept_confirm_headline")
				WalletTextRes.pass_transfer_receive_headline_reperso -> l10NService.getString("ux_my_events_accept_transfer_info")
				// The keys of these accessibility strings are identical to the constant names,
				// unlike most branches, whose keys carry a ux_ prefix and a different wording. The
				// tracking-cookie entries further down follow the same pattern.
				WalletTextRes.a11y_claim_accept_conditions -> l10NService.getString("a11y_claim_accept_conditions")
				WalletTextRes.a11y_claim_reject_conditions -> l10NService.getString("a11y_claim_reject_conditions")
				WalletTextRes.a11y_claim_legal_conditions_state_rejected -> l10NService.getString("a11y_claim_legal_conditions_state_rejected")
				WalletTextRes.a11y_claim_legal_conditions_state_accepted -> l10NService.getString("a11y_claim_legal_conditions_state_accepted")
				// Service news headline plus one description per change kind. servicenews_title
				// further down instead uses the detail news title key, which it shares with
				// detail_news_title.
				WalletTextRes.servicenews_headline -> l10NService.getString("ux_myevents_servicenews_headline")
				WalletTextRes.servicenews_description_canceled -> l10NService.getString("ux_myevents_servicenews_description_canceled")
				WalletTextRes.servicenews_description_relocated -> l10NService.getString("ux_myevents_servicenews_description_relocated")
				// Read-only personal data labels. Each uses the same key as the matching
				// ticket_personalization_* form label above, and none of them reads arg.
				WalletTextRes.ticket_persoinfo_firstname -> l10NService.getString("ux_account_firstname")
				WalletTextRes.ticket_persoinfo_lastname -> l10NService.getString("ux_account_lastname")
				WalletTextRes.ticket_persoinfo_salutation -> l10NService.getString("ux_account_pers_salutation")
				WalletTextRes.ticket_persoinfo_title -> l10NService.getString("ux_account_pers_title")
				WalletTextRes.ticket_persoinfo_street -> l10NService.getString("ux_account_street")
				WalletTextRes.ticket_persoinfo_zip -> l10NService.getString("ux_account_zip")
				WalletTextRes.ticket_persoinfo_city -> l10NService.getString("ux_account_city")
				WalletTextRes.ticket_persoinfo_pobox -> l10NService.getString("ux_account_pers_pobox")
				WalletTextRes.ticket_persoinfo_poboxzip -> l10NService.getString("ux_account_pers_poboxzip")
				WalletTextRes.ticket_persoinfo_stateabbreviation -> l10NService.getString("ux_account_pers_stateabbreviation")
				WalletTextRes.ticket_persoinfo_countrycode -> l10NService.getString("ux_account_country")
				WalletTextRes.ticket_persoinfo_gender -> l10NService.getString("ux_account_pers_gender")
				WalletTextRes.ticket_persoinfo_dob -> l10NService.getString("ux_account_dateofbirth")
				WalletTextRes.ticket_persoinfo_idcard -> l10NService.getString("ux_account_pers_idcardnumber")
				WalletTextRes.ticket_persoinfo_nationality -> l10NService.getString("ux_account_pers_nationality")
				WalletTextRes.ticket_persoinfo_email -> l10NService.getString("ux_account_email")
				WalletTextRes.ticket_persoinfo_phone -> l10NService.getString("ux_account_phone")
				WalletTextRes.ticket_persoinfo_mobilephone -> l10NService.getString("ux_account_pers_mobilephone")
				WalletTextRes.ticket_persoinfo_fax -> l10NService.getString("ux_account_pers_fax")
				WalletTextRes.ticket_persoinfo_cpf -> l10NService.getString("ux_more_userdata_customer_cpf")
				// These ticket-state texts use the same keys as the TextResourceEnum overload's
				// info_ticket_* branches wherever both enums define a value. The shared-core and
				// wallet identifiers therefore render identically.
				WalletTextRes.info_ticket_sold_state -> l10NService.getString("ux_myeventim_info_ticket_sold_state")
				WalletTextRes.info_ticket_sold_hint -> l10NService.getString("ux_myeventim_info_ticket_sold_hint")
				WalletTextRes.info_ticket_cancelled_state -> l10NService.getString("ux_myeventim_info_ticket_cancelled_state")
				WalletTextRes.info_ticket_fansale_state -> l10NService.getString("ux_myeventim_info_ticket_resale_state")
				WalletTextRes.info_ticket_fansale_hint -> l10NService.getString("ux_myeventim_info_ticket_resale_hint")
				WalletTextRes.info_ticket_on_fansale_action_long -> l10NService.getString("ux_myeventim_ticket_fansale_link_button")
				WalletTextRes.info_ticket_resale_state -> l10NService.getString("ux_resale_info_ticket_detail_state")
				WalletTextRes.info_ticket_resale_hint -> l10NService.getString("ux_resale_info_ticket_detail_state_hint")
				WalletTextRes.info_ticket_on_resale_action_long -> l10NService.getString("ux_resale_link_button")
				// info_ticket_transferred_state uses the pass transferred-state key. Its hint,
				// however, has a ticket-level key of its own, distinct from the one
				// info_pass_transfered_hint uses.
				WalletTextRes.info_ticket_transferred_state -> l10NService.getString("ux_myeventim_pass_transferred_state")
				WalletTextRes.info_ticket_transferred_hint -> l10NService.getString("ux_myeventim_info_ticket_transferred_hint")
				WalletTextRes.info_pass_cancellable_action_long -> l10NService.getString("ux_myeventim_cancellation_action_long")
				WalletTextRes.info_pass_pendingclaim_state -> l10NService.getString("ux_myeventim_pass_transfer_pending_state")
				WalletTextRes.info_pass_pendingclaim_hint -> l10NService.getString("ux_myeventim_pass_transfer_pending_hint")
				WalletTextRes.info_pass_pendingclaim_action -> l10NService.getString("ux_myeventim_pass_transfer_pending_action")
				WalletTextRes.info_pass_pendingclaim_action_long -> l10NService.getString("ux_myeventim_pass_transfer_pending_actionlong")
				WalletTextRes.info_pass_transfered_state -> l10NService.getString("ux_myeventim_pass_transferred_state")
				WalletTextRes.info_pass_transfered_hint -> l10NService.getString("ux_myeventim_pass_transferred_hint")
				WalletTextRes.info_pass_assigned_transfer_action -> l10NService.getString("ux_myeventim_pass_transfer_action")
				WalletTextRes.info_pass_assigned_transfer_action_long -> l10NService.getString("ux_myeventim_pass_transfer")
				WalletTextRes.info_headline_state -> l10NService.getString("ux_my_ticket_cta_state")
				WalletTextRes.detail_info_venue -> l10NService.getString("ux_detail_info_venue")
				// bubble_next_event uses the same key that mapToPluralText picks for no_of_days
				// when the count is zero. Here it is looked up with no count at all.
				WalletTextRes.bubble_next_event -> l10NService.getString("ux_myeventim_overview_nextevent_today")
				WalletTextRes.bubble_pass_issuing -> l10NService.getString("ux_myeventim_bubble_pass_issuing")
				WalletTextRes.bubble_cancelled -> l10NService.getString("ux_myeventim_bubble_cancelled")
				WalletTextRes.bubble_relogin -> l10NService.getString("ux_myeventim_bubble_relogin")
				// Banners on the detail screen. The sale-channel banner shows the sell-button key
				// both as its title and as its button text. The resale banner and the my-offers
				// banner below each have distinct title, text and button keys.
				WalletTextRes.detail_fansale_title -> l10NService.getString("ux_fansale_sell_button")
				WalletTextRes.detail_fansale_text -> l10NService.getString("ux_myeventim_detail_fansale_text")
				WalletTextRes.detail_fansale_button_text -> l10NService.getString("ux_fansale_sell_button")
				WalletTextRes.detail_resale_title -> l10NService.getString("ux_resale_det_banner_title")
				WalletTextRes.detail_resale_text -> l10NService.getString("ux_resale_det_banner_text")
				WalletTextRes.detail_resale_button_text -> l10NService.getString("ux_resale_det_banner_button")

				WalletTextRes.detail_my_offers_banner_title -> l10NService.getString("ux_resale_my_offers_banner_title")
				WalletTextRes.detail_my_offers_banner_text -> l10NService.getString("ux_resale_my_offers_banner_text")
				WalletTextRes.detail_my_offers_banner_button_text -> l10NService.getString("ux_resale_my_offers_banner_button")


				// Payout info texts from the resale key family; all three are plain lookups.
				WalletTextRes.wallet_info_resale_ccdata_headline -> l10NService.getString("ux_resale_customerdata_headline")
				WalletTextRes.wallet_info_resale_payout_headline -> l10NService.getString("ux_resale_payout_headline")
				WalletTextRes.wallet_info_resale_payout_summary_on_purchaser -> l10NService.getString("ux_resale_payout_summary_on_purchaser")

				// Warning alert texts and their yes and no buttons, all from the resale key
				// family. They are separate from the generic button_ok and button_cancel keys, so
				// changing one set does not affect the other.
				WalletTextRes.wallet_alert_warning_title -> l10NService.getString("ux_resale_warning_headline")
				WalletTextRes.wallet_alert_warning_payout_description -> l10NService.getString("ux_resale_payout_close_description")

				WalletTextRes.wallet_button_no -> l10NService.getString("ux_resale_button_no")
				WalletTextRes.wallet_button_yes -> l10NService.getString("ux_resale_button_yes")

				// The my-offers button on the detail screen shows the same text as the my-offers
				// page headline below, because both use ux_resale_mgt_headline.
				WalletTextRes.detail_fansale_my_offers_button_text -> l10NService.getString("ux_resale_mgt_headline")

				// My-offers management screen. The active tab and the active status label share
				// one key. The past tab uses the same key as the overview's tabs_past entry. The
				// offer details headline reuses the create flow's details headline key.
				WalletTextRes.resale_my_offers_headline -> l10NService.getString("ux_resale_mgt_headline")
				WalletTextRes.resale_my_offers_tab_active -> l10NService.getString("ux_resale_mgt_entry_status_active")
				WalletTextRes.resale_my_offers_tab_past -> l10NService.getString("ux_myeventim_tab_past")
				WalletTextRes.resale_my_offers_empty -> l10NService.getString("ux_my_events_nocontent_past_text")
				WalletTextRes.resale_my_offers_offer_details_headline -> l10NService.getString("ux_resale_create_details_headline")
				WalletTextRes.resale_my_offers_offer_id_label -> l10NService.getString("ux_resale_mgt_entry_offerid")
				WalletTextRes.resale_my_offers_time_left_label -> l10NService.getString("ux_resale_mgt_entry_timeleft")
				WalletTextRes.resale_my_offers_price_type_label -> l10NService.getString("ux_resale_mgt_entry_pricetype")
				WalletTextRes.resale_my_offers_ticket_count_label -> l10NService.getString("ux_resale_mgt_entry_ticket_no")
				WalletTextRes.resale_my_offers_total_price_label -> l10NService.getString("ux_resale_mgt_entry_totalprice")
				// One status key for each offer state. A new offer state needs both a
				// WalletTextRes constant and a branch here; without the branch, the else fallback
				// shows the constant's string form.
				WalletTextRes.resale_my_offers_status_label -> l10NService.getString("ux_resale_mgt_entry_status")
				WalletTextRes.resale_my_offers_status_active -> l10NService.getString("ux_resale_mgt_entry_status_active")
				WalletTextRes.resale_my_offers_status_scheduled -> l10NService.getString("ux_resale_mgt_entry_status_scheduled")
				WalletTextRes.resale_my_offers_status_blocked -> l10NService.getString("ux_resale_mgt_entry_status_blocked")
				WalletTextRes.resale_my_offers_status_cancelled -> l10NService.getString("ux_resale_mgt_entry_status_cancelled")
				WalletTextRes.resale_my_offers_status_expired -> l10NService.getString("ux_resale_mgt_entry_status_expired")
				WalletTextRes.resale_my_offers_status_sold -> l10NService.getString("ux_resale_mgt_entry_status_sold")
				// cancel_dialog_confirm uses the dialog's own cancel-button key rather than the
				// generic ux_button_cancel. Confirm and keep can therefore be worded independently
				// of other dialogs.
				WalletTextRes.resale_my_offers_cancel_offer -> l10NService.getString("ux_resale_mgt_entry_button_cancel")
				WalletTextRes.resale_my_offers_edit_offer -> l10NService.getString("ux_resale_mgt_entry_button_edit")
				WalletTextRes.resale_my_offers_cancel_dialog_title -> l10NService.getString("ux_resale_mgt_entry_cancel_dialog_title")
				WalletTextRes.resale_my_offers_cancel_dialog_text -> l10NService.getString("ux_resale_mgt_entry_cancel_dialog_text")
				WalletTextRes.resale_my_offers_cancel_dialog_confirm -> l10NService.getString("ux_resale_mgt_entry_cancel_dialog_button_cancel")
				WalletTextRes.resale_my_offers_cancel_dialog_keep -> l10NService.getString("ux_resale_mgt_entry_cancel_dialog_button_keep")
				WalletTextRes.resale_my_offers_info_return_tickets -> l10NService.getString("ux_resale_mgt_info_return_tickets")
				WalletTextRes.resale_my_offers_info_payout_complete -> l10NService.getString("ux_resale_mgt_info_payout_complete")

				// Create-offer entries, grouped as selection, details, summary and confirmation,
				// with a continue label of its own for each group.
				WalletTextRes.resale_create_headline -> l10NService.getString("ux_resale_create_headline")
				WalletTextRes.resale_create_select_headline -> l10NService.getString("ux_resale_create_select_headline")
				WalletTextRes.resale_create_select_bundle -> l10NService.getString("ux_resale_create_select_bundle")

				WalletTextRes.resale_create_select_continue -> l10NService.getString("ux_resale_create_select_continue")
				// Formatted text. A non-null arg is spread as format arguments in list order, and
				// null asks for the unformatted key. This uses a bare Elvis where
				// social_link_description uses a run block, but the behaviour is the same: the
				// fallback lookup runs for a null arg or a null formatted result.
				WalletTextRes.resale_create_order -> arg?.let {
					l10NService.getString("ux_resale_create_order", *it.toTypedArray())
				} ?: l10NService.getString("ux_resale_create_order")
				WalletTextRes.resale_create_order_hint -> l10NService.getString("ux_resale_create_order_hint")

				WalletTextRes.resale_create_details_headline -> l10NService.getString("ux_resale_create_details_headline")
				WalletTextRes.resale_create_details_price -> l10NService.getString("ux_resale_create_details_price")
				// Price description with caller-supplied values. The elements are passed by
				// position, so callers must supply them in the order the stored text expects. The
				// mapper neither checks nor reorders them.
				WalletTextRes.resale_create_details_price_desc -> arg?.let {
					l10NService.getString("ux_resale_create_details_price_desc", *it.toTypedArray())
				} ?: l10NService.getString("ux_resale_create_details_price_desc")

				WalletTextRes.resale_create_details_price_total -> l10NService.getString("ux_resale_create_details_price_total")
				// Same pattern as above. With arg = listOf("10", "100"), the call becomes
				// getString(key, "10", "100"). The count is not checked, so a shorter list just
				// supplies fewer arguments and a longer one supplies extras.
				WalletTextRes.resale_create_details_price_min_max -> arg?.let {
					l10NService.getString("ux_resale_create_details_price_min_max", *it.toTypedArray())
				} ?: l10NService.getString("ux_resale_create_details_price_min_max")
				WalletTextRes.resale_create_details_price_origin -> l10NService.getString("ux_resale_create_details_price_origin")

				// Start and end of the offer window each have a label, a description and a date
				// label. Start adds a time label and a start-now entry, and end adds a latest
				// entry. All are plain lookups.
				WalletTextRes.resale_create_details_start -> l10NService.getString("ux_resale_create_details_start")
				WalletTextRes.resale_create_details_start_desc -> l10NService.getString("ux_resale_create_details_start_desc")
				WalletTextRes.resale_create_details_start_date -> l10NService.getString("ux_resale_create_details_start_date")
				WalletTextRes.resale_create_details_time -> l10NService.getString("ux_resale_create_details_time")
				WalletTextRes.resale_create_details_start_now -> l10NService.getString("ux_resale_create_details_start_now")

				WalletTextRes.resale_create_details_end -> l10NService.getString("ux_resale_create_details_end")
				WalletTextRes.resale_create_details_end_desc -> l10NService.getString("ux_resale_create_details_end_desc")
				WalletTextRes.resale_create_details_end_date -> l10NService.getString("ux_resale_create_details_end_date")
				WalletTextRes.resale_create_details_end_latest -> l10NService.getString("ux_resale_create_details_end_latest")

				// The date-order error is a plain lookup without arguments, so no dates are
				// formatted into it here.
				WalletTextRes.resale_create_details_date_order_error -> l10NService.getString("ux_resale_create_details_date_order_error")

				WalletTextRes.resale_create_details_continue -> l10NService.getString("ux_resale_create_details_continue")

				// Summary entries. The proceeds breakdown keys for price, fee, payout, payout
				// info, delayed payout info and shipping credit are all plain lookups. Only the
				// two payout method lines and the condition text below take arg.
				WalletTextRes.resale_create_summary -> l10NService.getString("ux_resale_create_summary")
				WalletTextRes.resale_create_summary_selection -> l10NService.getString("ux_resale_create_summary_selection")
				WalletTextRes.resale_create_summary_selection_button -> l10NService.getString("ux_resale_create_summary_selection_button")
				WalletTextRes.resale_create_summary_proceeds -> l10NService.getString("ux_resale_create_summary_proceeds")
				WalletTextRes.resale_create_summary_proceeds_price -> l10NService.getString("ux_resale_create_summary_proceeds_price")
				WalletTextRes.resale_create_summary_proceeds_fee -> l10NService.getString("ux_resale_create_summary_proceeds_fee")
				WalletTextRes.resale_create_summary_proceeds_payout -> l10NService.getString("ux_resale_create_summary_proceeds_payout")
				WalletTextRes.resale_create_summary_proceeds_payout_info -> l10NService.getString("ux_resale_create_summary_proceeds_payout_info")
				WalletTextRes.resale_create_summary_proceeds_payout_info_delayed -> l10NService.getString("ux_resale_create_summary_proceeds_payout_info_delayed")
				WalletTextRes.resale_create_summary_proceeds_shipping_credit -> l10NService.getString("ux_resale_create_summary_proceeds_shipping_credit")
				WalletTextRes.resale_create_summary_important_info -> l10NService.getString("ux_resale_create_summary_important_info")
				WalletTextRes.resale_create_summary_important_info_physical_return -> l10NService.getString("ux_resale_create_summary_important_info_physical_return")
				WalletTextRes.resale_create_summary_condition_physical_return -> l10NService.getString("ux_resale_create_summary_condition_physical_return")
				WalletTextRes.resale_create_summary_period -> l10NService.getString("ux_resale_create_summary_period")
				WalletTextRes.resale_create_summary_period_start -> l10NService.getString("ux_resale_create_summary_period_start")
				WalletTextRes.resale_create_summary_period_end -> l10NService.getString("ux_resale_create_summary_period_end")
				WalletTextRes.resale_create_summary_period_button -> l10NService.getString("ux_resale_create_summary_period_button")
				WalletTextRes.resale_create_summary_payout -> l10NService.getString("ux_resale_create_summary_payout")
				// Both payout method lines forward arg. The mapper passes the strings through
				// unchanged and does not inspect them.
				WalletTextRes.resale_create_summary_payout_cc -> arg?.let {
					l10NService.getString("ux_resale_create_summary_payout_cc", *it.toTypedArray())
				} ?: l10NService.getString("ux_resale_create_summary_payout_cc")
				WalletTextRes.resale_create_summary_payout_ba -> arg?.let {
					l10NService.getString("ux_resale_create_summary_payout_ba", *it.toTypedArray())
				} ?: l10NService.getString("ux_resale_create_summary_payout_ba")
				WalletTextRes.resale_create_summary_payout_button -> l10NService.getString("ux_resale_create_summary_payout_button")
				WalletTextRes.resale_create_summary_condition -> l10NService.getString("ux_resale_create_summary_condition")
				// Condition text with arguments; when arg is null it falls back to the unformatted
				// key like the other formatted branches.
				WalletTextRes.resale_create_summary_condition_text -> arg?.let {
					l10NService.getString("ux_resale_create_summary_condition_text", *it.toTypedArray())
				} ?: l10NService.getString("ux_resale_create_summary_condition_text")

				WalletTextRes.resale_create_summary_continue -> l10NService.getString("ux_resale_create_summary_continue")

				// Confirmation next steps come as four numbered keys plus a physical variant of
				// each. Of the eight, only the second physical step takes arg.
				WalletTextRes.resale_create_confirmation_success -> l10NService.getString("ux_resale_create_confirmation_success")
				WalletTextRes.resale_create_confirmation_next -> l10NService.getString("ux_resale_create_confirmation_next")
				WalletTextRes.resale_create_confirmation_next_1 -> l10NService.getString("ux_resale_create_confirmation_next_1")
				WalletTextRes.resale_create_confirmation_next_2 -> l10NService.getString("ux_resale_create_confirmation_next_2")
				WalletTextRes.resale_create_confirmation_next_3 -> l10NService.getString("ux_resale_create_confirmation_next_3")
				WalletTextRes.resale_create_confirmation_next_4 -> l10NService.getString("ux_resale_create_confirmation_next_4")
				WalletTextRes.resale_create_confirmation_next_1_physical -> l10NService.getString("ux_resale_create_confirmation_next_1_physical")
				WalletTextRes.resale_create_confirmation_next_2_physical -> arg?.let {
					l10NService.getString("ux_resale_create_confirmation_next_2_physical", *it.toTypedArray())
				} ?: l10NService.getString("ux_resale_create_confirmation_next_2_physical")
				WalletTextRes.resale_create_confirmation_next_3_physical -> l10NService.getString("ux_resale_create_confirmation_next_3_physical")
				WalletTextRes.resale_create_confirmation_next_4_physical -> l10NService.getString("ux_resale_create_confirmation_next_4_physical")

				WalletTextRes.resale_create_confirmation_continue -> l10NService.getString("ux_resale_create_confirmation_continue")

				// Edit-offer entries: four plain lookups with their own ux_resale_edit_* keys for
				// the continue labels, the success text and the headline.
				WalletTextRes.resale_edit_details_continue -> l10NService.getString("ux_resale_edit_details_continue")
				WalletTextRes.resale_edit_summary_continue -> l10NService.getString("ux_resale_edit_summary_continue")
				WalletTextRes.resale_edit_confirmation_success -> l10NService.getString("ux_resale_edit_confirmation_success")
				WalletTextRes.resale_edit_headline -> l10NService.getString("ux_resale_edit_headline")

				// These two constants are named after their keys. Both forward arg with the usual
				// null fallback.
				WalletTextRes.ux_resale_info_not_yet_available -> arg?.let {
					l10NService.getString("ux_resale_info_not_yet_available", *it.toTypedArray())
				} ?: l10NService.getString("ux_resale_info_not_yet_available")

				WalletTextRes.ux_resale_info_expired -> arg?.let {
					l10NService.getString("ux_resale_info_expired", *it.toTypedArray())
				} ?: l10NService.getString("ux_resale_info_expired")

				WalletTextRes.detail_eventinfo_title -> l10NService.getString("ux_myeventim_detail_eventinfo_title")
				// Card selection title plus one entry per card option; all are plain lookups under
				// the detail card selection keys.
				WalletTextRes.detail_card_selection_title -> l10NService.getString("ux_myeventim_detail_card_selection_title")
				WalletTextRes.detail_card_selection_google -> l10NService.getString("ux_myeventim_detail_card_selection_google")
				WalletTextRes.detail_card_selection_apple -> l10NService.getString("ux_myeventim_detail_card_selection_apple")
				WalletTextRes.detail_venue_barrierfree -> l10NService.getString("ux_myeventim_detail_venue_barrierfree")
				WalletTextRes.detail_venue_parking -> l10NService.getString("ux_myeventim_venue_parking")
				WalletTextRes.detail_venue_transport -> l10NService.getString("ux_myeventim_detail_venue_transport")
				WalletTextRes.detail_event_title -> l10NService.getString("ux_myeventim_headline_event")
				// Playlist description forwards arg, and a null arg yields the unformatted text.
				WalletTextRes.detail_artist_playlist_description -> arg?.let {
					l10NService.getString("ux_myeventim_detail_artist_playlist_description", *it.toTypedArray())
				} ?: l10NService.getString("ux_myeventim_detail_artist_playlist_description")
				WalletTextRes.detail_news_title -> l10NService.getString("ux_myeventim_detail_news_title")
				WalletTextRes.detail_playlist_title -> l10NService.getString("ux_myeventim_detail_playlist_title")
				WalletTextRes.selection_fansale_title -> l10NService.getString("ux_myevents_fansale_request_form_title")
				WalletTextRes.selection_refundrequest_title -> l10NService.getString("ux_myevents_cancel_request_form_title")
				// Generic information headline, OK and cancel keys. The OK and cancel keys are
				// also used by tan_ok_button, tan_cancel_button and pass_reperso_button_cancel, so
				// all of these always match.
				WalletTextRes.alert_info_headline -> l10NService.getString("ux_alert_headline_information")
				WalletTextRes.button_ok -> l10NService.getString("ux_button_ok")
				WalletTextRes.button_cancel -> l10NService.getString("ux_button_cancel")
				WalletTextRes.event_share_title -> l10NService.getString("ux_share_add_share")
				WalletTextRes.calendar_notes_add -> l10NService.getString("ux_share_add_share")
				WalletTextRes.ticket_aux_data_more -> l10NService.getString("ux_my_ticket_aux_more")
				WalletTextRes.ticket_headline_additional_info -> l10NService.getString("ux_my_ticket_headline_additional_info")
				WalletTextRes.ticket_info_transferred_holder -> l10NService.getString("ux_myeventim_ticket_info_transferred_holder")
				WalletTextRes.pass_transfer_start_headline -> l10NService.getString("ux_myeventim_pass_transfer_start_headline")
				WalletTextRes.pass_transfer_start_description -> l10NService.getString("ux_my_events_send_transfer_description")
				WalletTextRes.selection_fansale_description -> l10NService.getString("ux_fansale_select_text")
				WalletTextRes.selection_refundrequest_description -> l10NService.getString("ux_myevents_cancel_request_description")
				WalletTextRes.selection_maxavail_reached -> l10NService.getString("ux_popup_maxavail_reached")
				WalletTextRes.selection_refundrequest_send_button -> l10NService.getString("ux_myevents_cancel_request_button")
				WalletTextRes.selection_fansale_send_button -> l10NService.getString("ux_fansale_sell_button")
				// Seat description labels, one ux_seatdescription_* key for each seat attribute.
				// seatinfo_area reads from the block key.
				WalletTextRes.seatinfo_area -> l10NService.getString("ux_seatdescription_block")
				WalletTextRes.seatinfo_entrance -> l10NService.getString("ux_seatdescription_entrance")
				WalletTextRes.seatinfo_info -> l10NService.getString("ux_seatdescription_info")
				WalletTextRes.seatinfo_row -> l10NService.getString("ux_seatdescription_row")
				WalletTextRes.seatinfo_seat -> l10NService.getString("ux_seatdescription_seat")
				WalletTextRes.seatinfo_sector -> l10NService.getString("ux_seatdescription_sector")
				WalletTextRes.seatinfo_table -> l10NService.getString("ux_seatdescription_table")
				WalletTextRes.seatinfo_access -> l10NService.getString("ux_seatdescription_access")
				WalletTextRes.seatinfo_stand -> l10NService.getString("ux_seatdescription_stand")
				WalletTextRes.button_close -> l10NService.getString("ux_button_close")
				// Transfer reset texts. Its bullet points and success subdescription further down
				// return an empty string without calling the service. Its headline, descriptions
				// and buttons are all looked up.
				WalletTextRes.pass_transfer_reset_headline -> l10NService.getString("ux_myeventim_pass_transfer_reset_headline")
				WalletTextRes.pass_transfer_reset_description -> l10NService.getString("ux_myeventim_pass_transfer_reset_description")
				WalletTextRes.pass_transfer_reset_success_description -> l10NService.getString("ux_myeventim_pass_transfer_reset_success_description")
				WalletTextRes.pass_transfer_reset_success_subtitle -> l10NService.getString("ux_myeventim_pass_transfer_reset_success_subtitle")
				WalletTextRes.pass_transfer_reset_button -> l10NService.getString("ux_myeventim_pass_transfer_reset_button")
				WalletTextRes.pass_transfer_receive_headline -> l10NService.getString("ux_my_events_accept_transfer_headline")
				WalletTextRes.pass_transfer_receive_description -> l10NService.getString("ux_my_events_accept_transfer_description")
				WalletTextRes.pass_transfer_receive_ticket_headline -> l10NService.getString("ux_my_events_accept_transfer_info")
				WalletTextRes.pass_transfer_receive_consent -> l10NService.getString("ux_my_events_accept_transfer_agree_optin")
				WalletTextRes.pass_transfer_receive_button -> l10NService.getString("ux_my_events_accept_button_ok")
				WalletTextRes.pass_transfer_receive_button_reject -> l10NService.getString("ux_my_events_accept_button_cancel")
				WalletTextRes.pass_transfer_receive_success_headline -> l10NService.getString("ux_my_events_accept_confirm_headline")
				WalletTextRes.pass_transfer_receive_success_description -> l10NService.getString("ux_myeventim_pass_transfer_receive_success_description")
				WalletTextRes.pass_transfer_receive_to_events -> l10NService.getString("ux_myeventim_pass_transfer_receive_to_events")
				// Legal text for a received transfer forwards arg to a key from the passforward
				// family. A null arg still yields the unformatted text.
				WalletTextRes.pass_transfer_receive_legal_text -> arg?.let {
					l10NService.getString("ux_passforward_redeem_legalinfo", *it.toTypedArray())
				} ?: l10NService.getString("ux_passforward_redeem_legalinfo")
				// The receive-transfer personalization info shares its key with
				// pass_reperso_description further down.
				WalletTextRes.pass_transfer_receive_personalization_info -> l10NService.getString("ux_my_events_accept_transfer_personalisation_info")
				WalletTextRes.pass_transfer_receive_ticket_with_fallback_title -> l10NService.getString("ux_myeventim_receive_fallback_title")
				WalletTextRes.pass_transfer_receive_ticket_with_fallback_description -> l10NService.getString("ux_myeventim_receive_fallback_description")
				// These four ticket group headings use the same keys as the TextResourceEnum
				// detail_ticketgroup_* branches.
				WalletTextRes.detail_ticketgroup_active -> l10NService.getString("ux_myeventim_tickettype_yourtickets")
				WalletTextRes.detail_ticketgroup_sold -> l10NService.getString("ux_myeventim_tickettype_sold")
				WalletTextRes.detail_ticketgroup_transfered -> l10NService.getString("ux_myeventim_tickettype_transfered")
				WalletTextRes.detail_ticketgroup_cancelled -> l10NService.getString("ux_myeventim_tickettype_cancelled")
				WalletTextRes.weborder_button_headline -> l10NService.getString("ux_myeventim_overview_orderbutton_headline")
				WalletTextRes.weborder_button_description -> l10NService.getString("ux_myeventim_overview_orderbutton_infotext")
				WalletTextRes.weborder_button_button -> l10NService.getString("ux_myeventim_overview_orderbutton_text")
				WalletTextRes.artistinfo_description -> l10NService.getString("ux_myeventim_artist_button_text")
				WalletTextRes.ticket_tab_position -> l10NService.getString("ux_myticket_tab_ticket")
				// Separate barcode notes for qr_code_just_before, qr_code_in_repersonalization and
				// qr_code_in_resale, each from the offline pass barcode family.
				WalletTextRes.qr_code_just_before -> l10NService.getString("ux_offline_pass_detail_barcode_restricted")
				WalletTextRes.qr_code_in_repersonalization -> l10NService.getString("ux_offline_pass_detail_barcode_repersonalization")
				WalletTextRes.qr_code_in_resale -> l10NService.getString("ux_offline_pass_detail_barcode_resale")
				WalletTextRes.tabs_future -> l10NService.getString("ux_myeventim_tab_future")
				WalletTextRes.tabs_hidden -> l10NService.getString("ux_myeventim_tab_hidden")
				WalletTextRes.tabs_past -> l10NService.getString("ux_myeventim_tab_past")
				WalletTextRes.servicenews_title -> l10NService.getString("ux_myeventim_detail_news_title")
				// The login and relogin views share the login button key, so login_view_button and
				// relogin_view_button always show the same text.
				WalletTextRes.login_view_headline -> l10NService.getString("ux_my_events_login_hint")
				WalletTextRes.login_view_button -> l10NService.getString("ux_lc_login_button")
				WalletTextRes.login_view_description -> l10NService.getString("ux_my_events_login_hint_description")
				WalletTextRes.ticket_cta_headline -> l10NService.getString("ticket_cta_headline")
				// Handback texts mix lookups with empty strings. The success description, the
				// success subdescription and the three intro bullet points return an empty string
				// directly, with no service call. The handback button key also serves
				// info_pass_handback_action and info_pass_handback_action_long.
				WalletTextRes.pass_handback_headline -> l10NService.getString("ux_myeventim_pass_handback_headline")
				WalletTextRes.pass_handback_description -> l10NService.getString("ux_myeventim_pass_handback_description")
				WalletTextRes.pass_handback_button -> l10NService.getString("ux_myeventim_pass_handback_button")
				WalletTextRes.pass_handback_success_headline -> l10NService.getString("ux_myeventim_pass_handback_success_headline")
				WalletTextRes.pass_handback_success_description -> ""
				WalletTextRes.pass_handback_success_subtitle -> l10NService.getString("ux_myeventim_pass_handback_success_subtitle")
				WalletTextRes.pass_handback_success_subdescription -> ""
				WalletTextRes.pass_handback_intro_headline -> l10NService.getString("ux_myeventim_pass_handback_intro_headline")
				WalletTextRes.pass_handback_intro_description -> l10NService.getString("ux_myeventim_pass_handback_intro_description")
				WalletTextRes.pass_handback_intro_highlighted_description -> l10NService.getString("ux_myeventim_pass_handback_intro_highlighted_description")
				WalletTextRes.pass_handback_intro_action_button -> l10NService.getString("ux_myeventim_pass_handback_intro_button")
				WalletTextRes.pass_handback_intro_bullet_point_1 -> ""
				WalletTextRes.pass_handback_intro_bullet_point_2 -> ""
				WalletTextRes.pass_handback_intro_bullet_point_3 -> ""
				WalletTextRes.info_pass_handback_action -> l10NService.getString("ux_myeventim_pass_handback_button")
				WalletTextRes.info_pass_handback_action_long -> l10NService.getString("ux_myeventim_pass_handback_button")
				// Reperso entries. The long action and the headline share a key. The checkout
				// title borrows the basket title key, and the cancel button uses the generic
				// cancel key.
				WalletTextRes.info_pass_reperso_action -> l10NService.getString("ux_button_repersonalize_ticket")
				WalletTextRes.info_pass_reperso_action_long -> l10NService.getString("ux_my_events_repersonalize_ticket")
				WalletTextRes.pass_reperso_headline -> l10NService.getString("ux_my_events_repersonalize_ticket")
				WalletTextRes.pass_reperso_headline_success -> l10NService.getString("ux_myeventim_pass_reperso_headline_success")
				WalletTextRes.pass_reperso_checkout_title -> l10NService.getString("ux_title_basket")
				WalletTextRes.pass_reperso_topbar -> l10NService.getString("ux_my_events_repersonalize_ticket_topbar")
				WalletTextRes.pass_reperso_description -> l10NService.getString("ux_my_events_accept_transfer_personalisation_info")
				WalletTextRes.pass_reperso_checkout_button -> l10NService.getString("ux_my_events_repersonalize_ticket_checkout_button")
				WalletTextRes.pass_reperso_button -> l10NService.getString("ux_my_events_repersonalize_button_title")
				WalletTextRes.pass_reperso_button_cancel -> l10NService.getString("ux_button_cancel")
				WalletTextRes.pass_reperso_success -> l10NService.getString("ux_myeventim_pass_reperso_success")
				WalletTextRes.pass_reperso_fee_label -> l10NService.getString("ux_my_events_repersonalize_fees_title")
				WalletTextRes.pass_reperso_fee_subtotalprice_label -> l10NService.getString("ux_my_events_repersonalize_subtotal_price")
				// Shipping-cost text forwards arg. The link on the next line is itself fetched
				// from the localization service like any label, and it takes no arguments.
				WalletTextRes.pass_reperso_fee_shipping_cost_text -> arg?.let {
					l10NService.getString("ux_my_events_repersonalize_fee_shipping_costs_text", *it.toTypedArray())
				} ?: l10NService.getString("ux_my_events_repersonalize_fee_shipping_costs_text")
				WalletTextRes.pass_reperso_fee_shipping_cost_url -> l10NService.getString("ux_my_events_repersonalize_fee_shipping_costs_url")
				// Transfer start texts. Unlike the handback and reset counterparts, all three
				// intro bullet points and the success subdescription here are real lookups rather
				// than empty strings.
				WalletTextRes.pass_transfer_start_description_access_credential -> l10NService.getString("ux_myeventim_pass_transfer_start_description_access_credential")
				WalletTextRes.pass_transfer_start_intro_headline -> l10NService.getString("ux_myeventim_pass_transfer_start_intro_headline")
				WalletTextRes.pass_transfer_start_intro_action_button -> l10NService.getString("ux_myeventim_pass_transfer_start_intro_action_button")
				WalletTextRes.pass_transfer_start_intro_description -> l10NService.getString("ux_myeventim_pass_transfer_start_intro_description")
				WalletTextRes.pass_transfer_start_intro_bullet_point_1 -> l10NService.getString("ux_myeventim_pass_transfer_start_intro_bullet_point_1")
				WalletTextRes.pass_transfer_start_intro_bullet_point_2 -> l10NService.getString("ux_myeventim_pass_transfer_start_intro_bullet_point_2")
				WalletTextRes.pass_transfer_start_intro_bullet_point_3 -> l10NService.getString("ux_myeventim_pass_transfer_start_intro_bullet_point_3")
				WalletTextRes.pass_transfer_start_intro_highlighted_description -> l10NService.getString("ux_myeventim_pass_transfer_start_intro_highlighted_description")
				WalletTextRes.pass_transfer_start_success_description -> l10NService.getString("ux_myeventim_pass_transfer_start_success_description")
				WalletTextRes.pass_transfer_start_success_subtitle -> l10NService.getString("ux_myeventim_pass_transfer_start_success_subtitle")
				WalletTextRes.pass_transfer_start_success_subdescription -> l10NService.getString("ux_myeventim_pass_transfer_start_success_subdescription")
				WalletTextRes.pass_transfer_reset_cancel_button -> l10NService.getString("ux_myeventim_pass_transfer_reset_cancel_button")
				WalletTextRes.pass_transfer_reset_bullet_point_1 -> ""
				WalletTextRes.pass_transfer_reset_bullet_point_2 -> ""
				WalletTextRes.pass_transfer_reset_bullet_point_3 -> ""
				WalletTextRes.pass_transfer_reset_highlighted_description -> l10NService.getString("ux_myeventim_pass_transfer_reset_highlighted_description")
				WalletTextRes.pass_transfer_reset_success_headline -> l10NService.getString("ux_myeventim_pass_transfer_reset_success_headline")
				WalletTextRes.pass_transfer_reset_success_subdescription -> ""
				WalletTextRes.pass_transfer_start_success_headline -> l10NService.getString("ux_myeventim_pass_transfer_start_success_headline")
				WalletTextRes.ticket_ticketinfo_extras_headline -> l10NService.getString("ux_offline_pass_detail_info_holder")
				// Ticket info labels that mirror the TextResourceEnum ticket_ticketinfo_* branches
				// key for key: holder, passid, barcode and headline.
				WalletTextRes.ticket_ticketinfo_holder -> l10NService.getString("ux_offline_pass_detail_info_holder")
				WalletTextRes.ticket_ticketinfo_passid -> l10NService.getString("ux_offline_pass_detail_info_passid")
				WalletTextRes.ticket_ticketinfo_barcode -> l10NService.getString("ux_offline_pass_detail_info_barcode")
				WalletTextRes.ticket_ticketinfo_headline -> l10NService.getString("ux_myeventim_ticket_headline_ticket")
				WalletTextRes.ticket_ticketinfo_scanned_title -> l10NService.getString("ux_myeventim_scanned_title")
				WalletTextRes.ticket_ticketinfo_scanned_subtitle -> l10NService.getString("ux_myeventim_scanned_subtitle")
				// The notice for a changed event date forwards arg. Its warning label below is a
				// plain lookup.
				WalletTextRes.ticket_ticketinfo_event_date_changed_description -> arg?.let {
					l10NService.getString("ux_myeventim_postponed_label", *it.toTypedArray())
				} ?: l10NService.getString("ux_myeventim_postponed_label")
				WalletTextRes.ticket_ticketinfo_event_date_changed_warning_label -> l10NService.getString("ux_myeventim_postponed_warning")
				WalletTextRes.relogin_view_headline -> l10NService.getString("ux_myeventim_relogin_headline")
				WalletTextRes.relogin_view_description -> l10NService.getString("ux_myeventim_relogin_description")
				WalletTextRes.relogin_view_button -> l10NService.getString("ux_lc_login_button")
				// Accessibility texts from the ux_axs_* family. The select pair and the state pair
				// resolve to the same two selected and unselected keys.
				WalletTextRes.a11y_tabs_sessions -> l10NService.getString("ux_axs_myeventim_tabs")
				WalletTextRes.a11y_tabs_ticket -> l10NService.getString("ux_axs_myeventim_ticket_details")
				WalletTextRes.a11y_select_selected -> l10NService.getString("ux_axs_value_selected")
				WalletTextRes.a11y_select_unselected -> l10NService.getString("ux_axs_value_unselected")
				WalletTextRes.a11y_error -> l10NService.getString("ux_axs_myeventim_error")
				WalletTextRes.a11y_click_select -> l10NService.getString("ux_axs_myeventim_click_select")
				WalletTextRes.a11y_click_unselect -> l10NService.getString("ux_axs_myeventim_click_unselect")
				WalletTextRes.a11y_click_resale -> l10NService.getString("ux_axs_myeventim_open_resale")
				WalletTextRes.a11y_click_resale_hint -> l10NService.getString("ux_axs_myeventim_click_resale_tickets")
				WalletTextRes.a11y_open_session_screen -> l10NService.getString("ux_axs_myeventim_open_event_detail")
				WalletTextRes.a11y_button_back -> l10NService.getString("ux_axs_action_back")
				WalletTextRes.a11y_button_back_hint -> l10NService.getString("ux_axs_myeventim_back_to_event_list")
				WalletTextRes.a11y_qr_code -> l10NService.getString("ux_axs_myeventim_qrcode_shown")
				WalletTextRes.a11y_qr_code_not_shown_hint -> l10NService.getString("ux_axs_myeventim_qrcode_shown_not_yet")
				WalletTextRes.a11y_click_details -> l10NService.getString("ux_axs_myeventim_more_details")
				WalletTextRes.a11y_open_screen -> l10NService.getString("ux_axs_myeventim_open_screen")
				WalletTextRes.a11y_ticket -> l10NService.getString("ux_axs_ticket_regular")
				WalletTextRes.a11y_click_information -> l10NService.getString("ux_axs_myeventim_more_information")
				WalletTextRes.a11y_ticket_state -> l10NService.getString("ux_axs_myeventim_ticket_status")
				WalletTextRes.a11y_ticket_personlized_for -> l10NService.getString("ux_axs_personlized_for")
				WalletTextRes.a11y_close -> l10NService.getString("ux_axs_action_close")
				WalletTextRes.a11y_close_open_session -> l10NService.getString("ux_axs_myeventim_close_event")
				WalletTextRes.a11y_loading -> l10NService.getString("ux_axs_loaded")
				WalletTextRes.a11y_open_native_share -> l10NService.getString("ux_axs_myeventim_native_share")
				WalletTextRes.a11y_state_selected -> l10NService.getString("ux_axs_value_selected")
				WalletTextRes.a11y_state_unselected -> l10NService.getString("ux_axs_value_unselected")
				WalletTextRes.a11y_close_dialog -> l10NService.getString("ux_axs_myeventim_close_dialog")
				WalletTextRes.a11y_back_to_tickets_hint -> l10NService.getString("ux_axs_myeventim_back_to_tickets")
				WalletTextRes.a11y_increase_screen_brightness -> l10NService.getString("ux_axs_myeventim_screen_brightness")
				WalletTextRes.a11y_tracking_cookie_state_rejected -> l10NService.getString("a11y_tracking_cookie_state_rejected")
				WalletTextRes.a11y_tracking_cookie_state_accepted -> l10NService.getString("a11y_tracking_cookie_state_accepted")
				// Wallet error texts. error_unknown uses the same key as the
				// CommonErrorMessage.UNKNOWN case in mapToSDKErrorMessage and the else fallback
				// there.
				WalletTextRes.error_unknown -> l10NService.getString("ux_kmp_error_unknown")
				WalletTextRes.error_no_browser_available -> l10NService.getString("ux_myeventim_error_no_browser_available")
				WalletTextRes.error_general_no_url_available -> l10NService.getString("ux_myeventim_error_error_general_no_url_available")
				// tanvalidation_hint_headline and tan_validation_hint_headline are two constants
				// for one key. Their text variants differ: tanvalidation_hint_text forwards arg
				// under the hint text key, while tan_validation_hint_text is a plain lookup of the
				// validate-phone info key it shares with tan_infotext_validate_phone.
				WalletTextRes.tanvalidation_hint_headline -> l10NService.getString("ux_tanvalidation_hint_headline")
				WalletTextRes.tanvalidation_hint_text -> arg?.let {
					l10NService.getString("ux_tanvalidation_hint_text", *it.toTypedArray())
				} ?: l10NService.getString("ux_tanvalidation_hint_text")
				WalletTextRes.tan_validation_header -> l10NService.getString("ux_myevents_tan_validation_header")
				WalletTextRes.tan_infotext_validate_phone -> l10NService.getString("ux_myevents_infotext_validate_phone")
				WalletTextRes.tan_registered_phone_number -> l10NService.getString("ux_myevents_registered_phone_number")
				WalletTextRes.tan_validate_now -> l10NService.getString("ux_myevents_tan_validate_now")
				WalletTextRes.tan_infotext_contact_support -> l10NService.getString("ux_myevents_infotext_contact_support")
				WalletTextRes.tan_infotext_tan_sent -> l10NService.getString("ux_myevents_infotext_tan_sent")
				WalletTextRes.tan_input_tan_hint -> l10NService.getString("ux_myevents_input_tan_hint")
				WalletTextRes.tan_ok_button -> l10NService.getString("ux_button_ok")
				WalletTextRes.tan_cancel_button -> l10NService.getString("ux_button_cancel")
				WalletTextRes.tan_request_new_tan -> l10NService.getString("ux_myevents_request_new_tan")
				// TAN request and validation outcomes each have a key of their own. The retry and
				// no-retry invalid-TAN texts are distinct keys.
				WalletTextRes.tan_tanvalidation_request_phoneNumberInvalid -> l10NService.getString("ux_tanvalidation_request_phoneNumberInvalid")
				WalletTextRes.tan_tanvalidation_request_too_many_req -> l10NService.getString("ux_tanvalidation_request_too_many_req")
				WalletTextRes.tan_tanvalidation_request_technicalError -> l10NService.getString("ux_tanvalidation_request_technicalError")
				WalletTextRes.tan_tanvalidation_request_new_tan_success -> l10NService.getString("ux_myevents_request_new_tan_success")
				WalletTextRes.tan_tanvalidation_validation_tanInvalid_retry -> l10NService.getString("ux_tanvalidation_validation_tanInvalid_retry")
				WalletTextRes.tan_validation_validation_tanInvalid_noretry -> l10NService.getString("ux_tanvalidation_validation_tanInvalid_noretry")
				WalletTextRes.tan_validation_success -> l10NService.getString("ux_myevents_tan_validation_success")
				WalletTextRes.tan_validation_hint_button_start -> l10NService.getString("ux_tanvalidation_hint_button_start")
				WalletTextRes.tan_validation_hint_headline -> l10NService.getString("ux_tanvalidation_hint_headline")
				WalletTextRes.tan_validation_hint_text -> l10NService.getString("ux_myevents_infotext_validate_phone")
				// Order number section headline forwards arg, and a null arg gives the unformatted
				// text.
				WalletTextRes.ticket_order_no_section_headline -> arg?.let {
					l10NService.getString("ux_my_events_ticket_order_no", *it.toTypedArray())
				} ?: l10NService.getString("ux_my_events_ticket_order_no")
				WalletTextRes.tan_validation_required_info -> l10NService.getString("ux_myevents_tan_bubble_validation_required")

				// Format entries are looked up like any other text. This mapper does not parse or
				// check what the stored strings contain before returning them.
				WalletTextRes.format_simple_date -> l10NService.getString("ux_format_date")
				WalletTextRes.format_date_long_with_dayname -> l10NService.getString("ux_format_date_long_dayname")
				WalletTextRes.format_datetime_long_with_dayname -> l10NService.getString("ux_format_datetime_long_dayname")
				WalletTextRes.format_time_short -> l10NService.getString("ux_client_time_short")
				WalletTextRes.format_time_with_qualifier -> l10NService.getString("ux_client_time_with_qualifier")
				WalletTextRes.format_datetime_short -> l10NService.getString("ux_format_datetime_short")
				WalletTextRes.format_currency_sequence -> l10NService.getString("ux_client_currency_sequence")
				WalletTextRes.format_currency_separator -> l10NService.getString("ux_client_currency_separator")

				WalletTextRes.timeslot_admission_time -> l10NService.getString("ux_myevents_ticket_entrance_time")
				WalletTextRes.ux_warning_no_internet -> l10NService.getString("ux_warning_no_internet")
				// ux_wallet_error_no_connection is one of the constants whose key name differs
				// from its own. It reads the key for actions that are not possible without
				// internet.
				WalletTextRes.ux_wallet_error_no_connection -> l10NService.getString("ux_action_not_possible_without_internet")
				WalletTextRes.ux_app_copy_button_accessibility_label -> l10NService.getString("ux_app_copy_button_accessibility_label")
				WalletTextRes.ux_my_ticket_info_option -> l10NService.getString("ux_my_ticket_info_option")
				// The pending and until forward texts take arg. The expired text below is a plain
				// lookup.
				WalletTextRes.ux_my_ticket_info_forward_pending -> arg?.let {
					l10NService.getString("ux_my_ticket_info_forward_pending", *it.toTypedArray())
				} ?: l10NService.getString("ux_my_ticket_info_forward_pending")
				WalletTextRes.ux_my_ticket_info_forward_until -> arg?.let {
					l10NService.getString("ux_my_ticket_info_forward_until", *it.toTypedArray())
				} ?: l10NService.getString("ux_my_ticket_info_forward_until")
				WalletTextRes.ux_my_ticket_info_forward_expired -> l10NService.getString("ux_my_ticket_info_forward_expired")
				else -> {
					// Fallback for unmapped WalletTextRes constants. It logs a warning under TAG
					// and returns the constant's string form, so a missing branch shows up on
					// screen as the raw identifier rather than failing.
					Log.w(TAG, "--> mapToText WalletTextRes: $resource")
					resource.toString()
				}
			}.toString()

	/**
	 * Count-based texts. Each branch passes quantity unchanged as the second getString argument,
	 * leaving what is done with the count to L10NService and the stored text. There is no range
	 * check, so zero or negative counts reach the service as they are. Unlisted values log a
	 * warning and return their string form.
	 */
	override fun mapToPluralText(resource: PluralResourceEnum, quantity: Int): String =
			when (resource) {
				// These five counts use the same keys as the matching WalletPluralTextRes
				// branches, so both enums render a given count identically.
				PluralResourceEnum.no_of_ticket -> l10NService.getString("ux_number_of_type_ticket", quantity)
				PluralResourceEnum.no_of_item -> l10NService.getString("ux_number_of_type_item", quantity)
				PluralResourceEnum.no_of_reservation -> l10NService.getString("ux_number_of_type_reservation", quantity)
				PluralResourceEnum.no_of_extra -> l10NService.getString("ux_number_of_type_extra", quantity)
				PluralResourceEnum.no_of_voucher -> l10NService.getString("ux_number_of_type_voucher", quantity)
				else -> {
					// Fallback for PluralResourceEnum values without a branch. The quantity is
					// dropped, and only the enum's string form comes back.
					Log.w(TAG, "--> mapTo PluralText : $resource")
					resource.toString()
				}

			}.toString()

	/**
	 * Same pattern as the PluralResourceEnum overload, with two extra wallet counts, no_of_days
	 * and resale_plural_days. As there, quantity goes to getString unchecked.
	 */
	override fun mapToPluralText(resource: WalletPluralTextRes, quantity: Int): String =
			when (resource) {
				WalletPluralTextRes.no_of_ticket -> l10NService.getString("ux_number_of_type_ticket", quantity)
				WalletPluralTextRes.no_of_item -> l10NService.getString("ux_number_of_type_item", quantity)
				WalletPluralTextRes.no_of_reservation -> l10NService.getString("ux_number_of_type_reservation", quantity)
				WalletPluralTextRes.no_of_extra -> l10NService.getString("ux_number_of_type_extra", quantity)
				WalletPluralTextRes.no_of_voucher -> l10NService.getString("ux_number_of_type_voucher", quantity)
				// Zero is the one special case. Quantity 0 selects a separate key, the one
				// WalletTextRes.bubble_next_event also uses, and still passes 0 as the argument.
				// Any other value, negative included, goes to the bubble next-event key. For
				// example, quantity 3 calls getString on that bubble key with 3.
				WalletPluralTextRes.no_of_days ->
					if (quantity == 0) {
						l10NService.getString("ux_myeventim_overview_nextevent_today", quantity)
					} else {
						l10NService.getString("ux_myeventim_bubble_next_event", quantity)
					}
				// The resale day count has its own plural key and no zero case.
				WalletPluralTextRes.resale_plural_days -> l10NService.getString("ux_resale_plural_days", quantity)
				else -> {
					// Fallback for WalletPluralTextRes values without a branch. Like the other
					// plural fallback, it ignores quantity.
					Log.w(TAG, "--> mapTo PluralText Wallet : $resource")
					resource.toString()
				}

			}.toString()

	/**
	 * Builds an error message from an error constant and an optional code. The method first picks
	 * a key for the constant. It then resolves that key, using the key string itself when the
	 * lookup yields null. Last, it appends the code in parentheses when one is given. Constants
	 * from CommonErrorMessage, WalletErrorMessage, OverlayErrorMessage and TimeslotErrorMessage
	 * are all compared against the single resource parameter, each by equality.
	 */
	override fun mapToSDKErrorMessage(resource: SDKErrorMessage, errorCode: Int?): String {
		// res holds only a key; no lookup happens until the return statement. Every branch, the
		// fallback included, therefore goes through the same lookup and code-suffix logic.
		val res = when (resource) {
			// Shared connectivity, device, permission and unknown errors. Each branch compares
			// against one constant, so the order of the branches does not change which one
			// matches.
			CommonErrorMessage.NO_INTERNET -> "ux_kmp_error_no_connection"

			CommonErrorMessage.INVALID_DEVICE -> "ux_kmp_error_unknown_time_hint"

			CommonErrorMessage.NOT_ALLOWED -> "ux_kmp_error_not_allowd"

			CommonErrorMessage.UNKNOWN -> "ux_kmp_error_unknown"

			// Pass redeem and claim errors. PASS_REDEEM_INVALID_LINK and PASS_REDEEM_INVALID_USER
			// use passforward keys rather than the ux_kmp_error_* family the others use.
			WalletErrorMessage.EVENT_NOT_FOUND -> "ux_kmp_error_event_not_found"
			WalletErrorMessage.MESSAGE_NOT_FOUND -> "ux_kmp_error_message_not_found"
			WalletErrorMessage.PASS_REDEEM_INVALID_LINK -> "ux_passforward_redeem_error"
			WalletErrorMessage.PASS_REDEEM_INVALID_USER -> "ux_passforward_redeem_claimantisholder"
			WalletErrorMessage.PASS_REDEEM_EVENT_DATA_UNAVAILABLE -> "ux_kmp_error_event_data_unavailable"
			WalletErrorMessage.PASS_TICKET_NOT_READY -> "ux_kmp_error_ticket_not_ready"
			WalletErrorMessage.PASS_CLAIM_MAX_REACHED -> "ux_kmp_claim_create_max"
			WalletErrorMessage.PASS_TICKET_ALREADY_USED -> "ux_kmp_error_ticket_already_used"
			WalletErrorMessage.PASS_CLAIM_DELETE_INVALID -> "ux_kmp_error_claim_delete_invalid_link"

			OverlayErrorMessage.OVERLAY_NOT_FOUND -> "ux_kmp_error_overlay_not_found"

			// There are two resale error groups. RESALE_OFFER_* constants use
			// ux_kmp_error_resale_* keys, while RESALE_ERROR_* constants use
			// ux_resale_offerCreation_error_* keys. Similar pairs such as
			// RESALE_OFFER_EVENT_CANCELLED and RESALE_ERROR_EVENT_CANCELLED can therefore show
			// different texts.
			WalletErrorMessage.RESALE_OFFER_BUNDLE_ERROR -> "ux_kmp_error_resale_bundle_error"
			WalletErrorMessage.RESALE_OFFER_EVENT_CANCELLED -> "ux_kmp_error_resale_event_cancelled"
			WalletErrorMessage.RESALE_OFFER_TICKET_NOT_COMBINABLE -> "ux_kmp_error_resale_ticket_not_combination"
			WalletErrorMessage.RESALE_OFFER_TICKET_NOT_SELLABLE -> "ux_kmp_error_resale_ticket_not_sellable"

			// Each RESALE_ERROR_* constant has its own offerCreation key. A constant added without
			// a branch goes to the else fallback at the end of this when.
			WalletErrorMessage.RESALE_ERROR_INTERNAL -> "ux_resale_offerCreation_error_internal"
			WalletErrorMessage.RESALE_ERROR_CANCELLATION -> "ux_resale_offerCreation_error_cancellation"
			WalletErrorMessage.RESALE_ERROR_EVENT_CANCELLED -> "ux_resale_offerCreation_error_eventCancelled"
			WalletErrorMessage.RESALE_ERROR_EDIT -> "ux_resale_offerCreation_error_edit"
			WalletErrorMessage.RESALE_ERROR_RESALE_RESTRICTION -> "ux_resale_offerCreation_error_resaleRestriction"
			WalletErrorMessage.RESALE_ERROR_OFFER_EXPIRED -> "ux_resale_offerCreation_error_offerExpired"
			WalletErrorMessage.RESALE_ERROR_OFFER_RESERVED -> "ux_resale_offerCreation_error_offerReserved"
			WalletErrorMessage.RESALE_ERROR_OFFER_ALREADY_SOLD -> "ux_resale_offerCreation_error_offerAlreadySold"
			WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_SELLABLE -> "ux_resale_offerCreation_error_ticketsNotSellable"
			WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_SELLABLE_BY_USER -> "ux_resale_offerCreation_error_ticketsNotSellableByUser"
			WalletErrorMessage.RESALE_ERROR_TICKET_ALREADY_OFFERED -> "ux_resale_offerCreation_error_ticketAlreadyOffered"
			WalletErrorMessage.RESALE_ERROR_TICKET_ALREADY_RESOLD -> "ux_resale_offerCreation_error_ticketAlreadyResold"
			WalletErrorMessage.RESALE_ERROR_SUBSCRIPTION_TICKET -> "ux_resale_offerCreation_error_subscriptionTickets"
			WalletErrorMessage.RESALE_ERROR_TIMESLOT_TICKETS -> "ux_resale_offerCreation_error_timeslotTickets"
			WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_COMBINABLE -> "ux_resale_offerCreation_error_ticketsNotCombinable"
			WalletErrorMessage.RESALE_ERROR_TICKET_BUNDLE -> "ux_resale_offerCreation_error_ticketBundle"
			WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_REFUNDABLE -> "ux_resale_offerCreation_error_ticketsNotRefundable"
			WalletErrorMessage.RESALE_ERROR_FREE_TICKET -> "ux_resale_offerCreation_error_freeTicket"

			// Timeslot errors come from a separate enum and still share this single when, because
			// each is matched by equality against resource.
			TimeslotErrorMessage.TIMESLOT_INVALID_PROMO -> "ux_kmp_error_invalid_promo"
			TimeslotErrorMessage.TIMESLOT_INCOMPATIBLE_CONTENT -> "ux_kmp_error_invalid_checkout"

			WalletErrorMessage.REPERSONALIZATION_NOT_POSSIBLE -> "ux_kmp_error_repersonalization_not_possible"

			else -> {
				// Unmapped constants are logged at error level, unlike the warnings used by the
				// text mappers. They fall back to the generic unknown-error key, so the user still
				// sees a localized message rather than a constant name.
				Log.e(TAG, "MISSING textmapping for SDKErrorMessage: $resource")
				"ux_kmp_error_unknown"
			}
		}
		// The Elvis returns the key itself when getString yields null, so a missing translation
		// shows the raw key rather than nothing. The suffix " (code)" is added only for a non-null
		// errorCode. With errorCode = 7 and a resolved text "Failed", the result is "Failed (7)";
		// with null it is just "Failed". A code of 0 is not null, so it is still appended.
		return "${l10NService.getString(res) ?: res}${errorCode?.let { " ($it)" } ?: ""}"
	}

	companion object {
		/**
		 * Log tag used by all four fallback branches, so every unmapped-identifier message from
		 * this mapper appears under one tag.
		 */
		private const val TAG = "WalletTextResourceMapper"
	}
}
