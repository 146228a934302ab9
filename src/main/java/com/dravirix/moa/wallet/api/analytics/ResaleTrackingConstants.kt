/*
 * Holds the string names for resale analytics: two event names, the parameter keys sent with them,
 * and the category and subcategory values those keys carry.
 */
package com.dravirix.moa.wallet.api.analytics

object ResaleTrackingConstants {

    /**
     * Values for PARAM_CATEGORY, split between creating an offer and managing existing ones.
     */
    object Category {
        const val OFFER_CREATION = "offer_creation"
        const val OFFER_MANAGEMENT = "offer_management"
    }

    /**
     * Values for PARAM_SUBCATEGORY, one per resale screen or step.
     */
    object Subcategory {
        const val SELECT_TICKET = "select_ticket"
        const val CUSTOMER_COMPLETION = "customer_completion"
        const val OFFER_SETTINGS = "offer_settings"
        const val PAYOUT_METHOD = "payout_method"
        const val OFFER_SUMMARY = "offer_summary"
        const val OFFER_CONFIRMATION = "offer_confirmation"
        const val MY_RESALE_OFFERS = "my_resale_offers"
        const val ORDER_DETAIL = "order_detail"
    }

    const val EVENT_LOAD = "resale_load"
    const val EVENT_CLICK = "resale_click"

    /**
     * PARAM_CATEGORY and PARAM_SUBCATEGORY take their values from the nested objects above.
     */
    const val PARAM_CATEGORY = "category"
    const val PARAM_SUBCATEGORY = "subcategory"
    const val PARAM_ELEMENT_SELECTED = "element_selected"
    const val PARAM_ELEMENT_LOADED = "element_loaded"
}
