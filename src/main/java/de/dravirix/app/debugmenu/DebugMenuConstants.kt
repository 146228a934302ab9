package de.dravirix.app.debugmenu

/**
 * Holds string keys naming debug menu entries, so code that builds and handles the menu can share
 * the same values.
 */
object DebugMenuConstants {
    const val TOGGLE_DYNAMIC_BARCODE = "ToggleDynamicBarcode"
    const val SHOW_NEW_ONBOARDING_FLOW = "ShowNewOnboardingFlow"
    const val SHOW_RESALE_FLOW = "ShowResaleFlow"
    const val SHOW_OVERLAY = "ShowOverlay"
    const val SHOW_FEATURE_TOGGLE_INSPECTION_SCREEN = "ShowFeatureToggleInspectionScreen"
    const val SHOW_PATTERN_LIBRARY_SCREEN = "ShowPatternLibraryScreen"
    /**
     * Unlike the other keys, this value contains spaces.
     */
    const val DELETE_UUID_AND_RX_PREF = "DeleteUUID and RxSharedPref"
    const val RELOAD_MACROS = "ReloadMacros"
    const val PAYPAL = "PayPal"
}
