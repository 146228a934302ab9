/*
 * Groups the string constants for explore feed analytics into three nested objects: Params, which
 * is mostly parameter keys; Values, which holds parameter values; and Events, which holds event
 * names. Every entry is a const val, so Kotlin inlines the string at each use site, and callers in
 * other modules see a changed string only after they are recompiled. EXPLORE_FEED appears in both
 * Params and Values with different strings, so qualify it with its object.
 */
package com.dravirix.moa.shared.features.explorefeed.api.tracking

public object ExploreFeedTrackingConstants {
    public object Params {
        public const val BOX: String = "box"
        public const val CONTENT_GROUP: String = "content_group"
        public const val CREATIVE_NAME: String = "creative_name"
        public const val CREATIVE_SLOT: String = "creative_slot"
        /**
         * EXPERIMENT_NAME and VARIANT_NAME are keys with spaces and capitals, unlike the
         * snake_case keys around them, so anything that reads these events back must match them
         * exactly.
         */
        public const val EXPERIMENT_NAME: String = "Experiment name"
        public const val FEED_VARIANT_ID: String = "feed_variant_id"
        public const val PROMOTION_ID: String = "promotion_id"
        public const val PROMOTION_NAME: String = "promotion_name"
        public const val SWIMGROUP_POSITION: String = "swimgroup_position"
        public const val SWIMLANE_POSITION: String = "swimlane_position"
        public const val TEASER_TYPE: String = "teaser_type"
        public const val VARIANT_NAME: String = "Variant name"
        public const val SLIDER_ELEMENT_SELECTED: String = "slider_element_selected"
        public const val SLIDER_POSITION: String = "slider_position"
        public const val SLIDER_CATEGORY: String = "slider_category"
        public const val SLIDER_SUBCATEGORY: String = "slider_subcategory"
        public const val WISHLIST_PLACEMENT: String = "wishlist_placement"
        public const val WISHLIST_TYPE: String = "wishlist_type"
        public const val WISHLIST_FEATURE: String = "wishlist_feature"
        public const val ITEMS: String = "items"
        public const val ITEM_ID: String = "item_id"
        public const val ITEM_NAME: String = "item_name"
        public const val HIT_TYPE: String = "hit_type"
        public const val SCREEN_NAME: String = "screen_name"
        public const val DELIVERY_UUID: String = "delivery_uuid"
        public const val PRODUCT_ID: String = "product_id"
        public const val PRODUCT_TYPE: String = "product_type"
        public const val LOCATION_ID: String = "location_id"
        public const val ARTIST_ID: String = "artist_id"
        public const val CATEGORY_ID: String = "category_id"
        public const val SUBCATEGORY_ID: String = "subcategory_id"
        public const val CITY_ID: String = "city_id"
        public const val FEED_CONTEXT: String = "feed_context"
        public const val EVENT_NAME: String = "event_name"
        public const val ITEM_LIST_ID: String = "item_list_id"
        public const val ITEM_LIST_NAME: String = "item_list_name"
        public const val INDEX: String = "index"
        /**
         * Unlike the entries above, these four names do not mirror their strings:
         * CONTENT_GROUP_DEFAULT is "home", and EXPLORE_FEED_CUSTOM_FEED drops the explore_feed
         * prefix to give "custom_feed".
         */
        public const val CONTENT_GROUP_DEFAULT: String = "home"
        public const val EXPLORE_FEED: String = "explore_feed"
        public const val EXPLORE_FEED_CUSTOM_FEED: String = "custom_feed"
        public const val EXPLORE_FEED_LISTING_PAGE: String = "listing_page"
    }

    /**
     * Values mixes display-style strings such as "Explore Feed" with snake_case ones such as
     * "show_more". Params.EXPLORE_FEED is "explore_feed", so the two EXPLORE_FEED constants are
     * not interchangeable.
     */
    public object Values {
        public const val EXPLORE_FEED: String = "Explore Feed"
        public const val CUSTOM_FEED: String = "Custom Feed"
        public const val WISHLIST_FEATURE_BOOKMARK_ICON: String = "stage_bookmark_icon"
        public const val WISHLIST_FEATURE_FAVOURITE_ICON: String = "stage_favorite_icon"
        public const val BOOKMARKS: String = "bookmarks"
        public const val FAVOURITES: String = "favorites"
        public const val SHOW_MORE: String = "show_more"
        public const val SWIPE_RIGHT: String = "swipe_right"
        public const val SWIPE_LEFT: String = "swipe_left"
    }

    public object Events {
        /**
         * The backslash escapes Kotlin's string template, so the stored name is the literal
         * "$experiment_started" with a leading dollar sign rather than an interpolated variable.
         */
        public const val EXPERIMENT: String = "\$experiment_started"
        public const val VIEW_SCREEN: String = "screen_view"
        public const val CLICK_ITEM: String = "select_item"
        public const val CLICK_PROMOTION: String = "select_promotion"
        public const val VIEW_PROMOTION: String = "view_promotion"
        public const val VIEW_ITEM_LIST: String = "view_item_list"
        /**
         * ADD_BOOKMARK and ADD_FAVOURITE resolve to the same event name, "add_to_wishlist". The
         * event name alone therefore cannot tell a bookmark from a favourite, and any difference
         * has to travel in the parameters.
         */
        public const val ADD_BOOKMARK: String = "add_to_wishlist"
        public const val ADD_FAVOURITE: String = "add_to_wishlist"
        /**
         * SLIDER and CLICK_SEE_MORE both resolve to "slider", so a see-more tap shares its event
         * name with other slider events.
         */
        public const val SLIDER: String = "slider"
        public const val CLICK_SEE_MORE: String = "slider"
    }
}
