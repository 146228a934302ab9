package com.dravirix.moa.shared.features.onboarding.api.tracking

/**
 * Values here are string literals used as tracking keys and values; renaming a constant is
 * harmless, but changing its string changes what gets recorded.
 */
internal object OnboardingTrackingConstants {

    // Global
    const val CATEGORY_ONBOARDING = "onboarding"
    const val CATEGORY_BUILD_YOUR_PROFILE = "build_your_profile"

    // Screen type
    const val ONBOARDING_SCREEN_TYPE_KEY = "screen_type"
    /**
     * Same string as CATEGORY_ONBOARDING, but kept as a separate constant because it is the value
     * for the screen type key.
     */
    const val ONBOARDING_SCREEN_TYPE_VALUE = "onboarding"

    // Onboarding lobby
    const val LOAD_EVENT = "load_event"
    const val PARAM_CATEGORY = "category"
    const val PARAM_SUBCATEGORY = "subcategory"
    const val PARAM_ELEMENT_LOADED = "element_loaded"
    const val EVENT_CLICK = "click_event"
    const val PARAM_ELEMENT_SELECTED = "element_selected"

    // Onboarding finished or skipped
    const val PARAM_WISHLIST_FEATURE = "wishlist_feature"
    const val PARAM_WISHLIST_PLACEMENT = "wishlist_placement"
    const val PARAM_WISHLIST_TYPE = "wishlist_type"
    /**
     * Both equal "onboarding", as does CATEGORY_ONBOARDING, yet each belongs to its own wishlist
     * parameter.
     */
    const val VALUE_WISHLIST_PLACEMENT_ONBOARDING = "onboarding"
    const val VALUE_WISHLIST_FEATURE_ONBOARDING = "onboarding"
    const val ELEMENT_FINISHED = "onboarding_finished"
    const val ELEMENT_SKIP = "skip"
    const val ELEMENT_STARTED = "onboarding_started"
    /**
     * Flags are sent as text: "true"/"false" here, and completion as "1"/"0" below.
     */
    const val VALUE_TRUE = "true"
    const val VALUE_FALSE = "false"
    const val VALUE_COMPLETED = "1"
    const val VALUE_NOT_COMPLETED = "0"

    // Onboarding lobby loaded items
    const val PARAM_ITEMS = "items"

    object Login {
        const val SUBCATEGORY_LOGIN = "login"
        const val SCREEN_ONBOARDING_LOGIN_WELCOME = "onboarding_login_welcome"

        // Directly started the account creation flow
        const val ELEMENT_SIGN_IN_SELECTED = "sign_in_started"
    }

    object Search {
        const val ELEMENT_SEARCH_SELECTED = "search"
    }

    object Push {
        const val SUBCATEGORY_PUSH_PERMISSION = "push_permission"
        const val SCREEN_ONBOARDING_PUSH_INFO = "onboarding_push_info"
        const val DIALOG_ONBOARDING_PUSH_PERMISSION = "onboarding_push_permission_dialog"
    }

    object Location {
        object ChooseCities {
            /**
             * Same value as PersonalLocation.SUBCATEGORY_LOCATION, so the two cannot be told apart
             * by subcategory alone.
             */
            const val SUBCATEGORY_LOCATION = "location"
            const val SCREEN_ONBOARDING_LOCATION_CITY_LIST = "onboarding_location_citylist"

            // user confirmed to use current location
            const val ELEMENT_CURRENT_LOCATION = "current_location"

            // user opt out of current location
            const val ELEMENT_SELECTED = "choose_city_manually"

            // location was manually added to wishlist
            const val ELEMENT_CITY_SELECTED = "city_selected"
            const val PARAM_EVENT_CITY_NAME = "event_city_name"
            const val PARAM_EVENT_CITY_ID = "event_city_id"

            // user confirmed to continue with location suggestion from nearby city search
            const val ELEMENT_USE_CURRENT_LOCATION = "use_current_location_click"

            // wishlist location count set as user property
            const val PROPERTY_FAVORITES_LOCATION_QTY = "favorites_location_qty"

            // Location-related constant
            const val VALUE_WISHLIST_TYPE_FAVORITE_LOCATIONS = "favorite_locations"
            /**
             * Prepended to another value to build a subcategory, e.g. "location_" + "x" gives
             * "location_x".
             */
            const val SUBCATEGORY_LOCATION_PREFIX = "location_"
        }

        /**
         * ELEMENT_USE_CURRENT_LOCATION here is "use_current_location", while ChooseCities'
         * constant of the same name adds "_click"; qualify by object to pick the right one.
         */
        object PersonalLocation {
            const val SUBCATEGORY_LOCATION = "location"
            const val SCREEN_ONBOARDING_LOCATION = "onboarding_location"

            // user authorized app usage of location
            const val ELEMENT_USE_CURRENT_LOCATION = "use_current_location"

            // user denied app usage of location
            const val ELEMENT_CHOOSE_CITY = "choose_city"

            // method to authorize location use
            const val SUBCATEGORY_USE_CURRENT_LOCATION = "use_current_location"

            // user property location permission
            const val PROPERTY_LOCATION_PERMISSION = "location_permission"
            /**
             * Only these two values are defined for PROPERTY_LOCATION_PERMISSION.
             */
            const val VALUE_LOCATION_PERMISSION_GRANTED = "granted"
            const val VALUE_LOCATION_PERMISSION_DENIED = "denied"
        }
    }

    object FavoriteArtist {
        const val SUBCATEGORY_ARTIST = "artist"
        const val SCREEN_ONBOARDING_FAVORITES = "onboarding_favorites_artists"

        // Artist-related constant
        const val VALUE_WISHLIST_TYPE_FAVORITE_ARTISTS = "favorite_artists"

        // Wishlist operation subcategories
        const val SUBCATEGORY_RECOMMENDATION = "recommendation"

        // User continued with recommendations selection
        const val ELEMENT_RECOMMENDATION_SELECTED = "artist_selected"

        // User property for the number of favorite artist recommendation selected
        const val PROPERTY_RECOMMENDATION_SELECTED = "favorite_artist_reco_selected"

        // Artist search
        const val SUBCATEGORY_ARTIST_SEARCH = "artist_search"
        /**
         * Extends SCREEN_ONBOARDING_FAVORITES with "_search".
         */
        const val SCREEN_ONBOARDING_ARTIST_SEARCH = "onboarding_favorites_artists_search"

        // Wishlist operation subcategory
        const val SUBCATEGORY_SEARCH = "search"

        // Artist added to wishlist
        const val ELEMENT_SEARCH_FULL_ADDED = "artist_search_full_added"

        // Artist removed from wishlist
        const val ELEMENT_SEARCH_FULL_DELETED = "artist_search_full_deleted"

        // Artist info
        const val PARAM_ITEM_NAME = "item_name"
        const val PARAM_ITEM_ID = "item_id"

        /**
         * artist_name and artist_id are a second pair of artist keys beside item_name and item_id.
         */
        const val EVENT_ADD_TO_WISHLIST = "add_to_wishlist"
        const val PARAM_ARTIST_NAME = "artist_name"
        const val PARAM_ARTIST_ID = "artist_id"
    }
}
