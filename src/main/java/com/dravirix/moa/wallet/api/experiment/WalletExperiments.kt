/*
 * Defines compile-time constant string keys that name the wallet's experiment and feature flags.
 */
package com.dravirix.moa.wallet.api.experiment

object WalletExperiments {
    const val DYNAMIC_BARCODE_ENABLED: String = "dynamic_barcode_enabled"
    const val RESALE_FEATURE_FLAG = "resale_flow_exp"
    const val DYNAMIC_BARCODE_CLIENT_ENABLED: String = "debug_dynamic_barcode_client_enabled"
}
