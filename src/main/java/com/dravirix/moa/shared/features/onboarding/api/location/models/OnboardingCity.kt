/*
 * City used in onboarding; the SEO name may be null, and latitude and longitude default to null.
 */
package com.dravirix.moa.shared.features.onboarding.api.location.models

data class OnboardingCity(
    val id: String,
    val name: String,
    val seoName: String?,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
