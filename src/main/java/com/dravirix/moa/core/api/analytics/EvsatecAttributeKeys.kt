package com.dravirix.moa.core.api.analytics

/**
 * The string values are the attribute names sent to Evsatec. Renaming a constant is safe, but
 * changing a value changes the key itself. BRAND_ID is sent as "customer_pool_id".
 */
object EvsatecAttributeKeys {
    // Evsatec device attribute keys
    const val DEVICE_ID = "device_id"
    const val DEVICE_OS = "device_os"
    const val DEVICE_API_VERSION = "device_api_version"
    const val PLATFORM_CODE = "platform_code"
    const val APP_START_DATE = "app_start_date"
    const val APP_INSTALL_DATE = "app_install_date"
    const val PUSH_TOKEN = "push_token"
    const val MOA_IDENTITY_ID = "moa_identity_id"
    const val MOA_PLATFORM_ID = "moa_platform_id"
    const val MOA_AFFILIATE = "moa_affiliate"

    // Evsatec web customer number (user attribute)
    const val WEB_CUSTOMER_NUMBER = "customer_number"

    // Evsatec brand id
    const val BRAND_ID = "customer_pool_id"
    const val COMPUTED_CUSTOMER_NUMBER_ID = "id_pool__web_customer_number"
}
