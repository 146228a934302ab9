/*
 * Holds resale terms and data-protection URLs, and either may be null.
 */
package com.dravirix.moa.core.api.config.models

data class ResaleLegalLinks(
    val termsUrl: String?,
    val dataProtectionUrl: String?,
)
