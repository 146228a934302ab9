package com.dravirix.moa.android.features.onboarding.login.models

/**
 * Why a login from the onboarding failed; the screen shows a message for each.
 */
enum class LoginError {
    NETWORK_ERROR,
    UNKNOWN_ERROR,
}
