package com.dravirix.moa.addon.api.tracking.consent

/**
 * Constants for consent-related functionality.
 */
object ConsentConstants {
    /**
     * The key used in URL for CMP (Consent Management Platform) import parameter.
     */
    const val CMP_IMPORT_PARAM_KEY = "cmpimport"
}
