package com.dravirix.moa.addon.api.observability

/**
 * Constants for observability purposes.
 */
object ObservabilityConstants {
    /**
     * Keys for session properties.
     */
    object SessionPropertyKeys {
        /**
         * Changing any of these strings renames the session property under which values are
         * recorded.
         */
        const val APP_ENV = "app.env"
        const val APP_FLAVOR = "app.flavor"
        const val APP_NAME = "app.name"
        const val APP_DEVICE_TYPE = "app.device_type"
    }
}
