/*
 * Lists the features a host app can switch on; hasFeature checks whether the configured set
 * contains one.
 */
package com.dravirix.moa.core.api.lifecycle.feature

enum class SDKFeature {
    ENTER_FANSALE_WITH_ACCESS_TOKEN,
    LOAD_ORDERS,
    USE_NEW_RESALE_API,
}
