/*
 * Tells the onboarding domain whether the user is logged in.
 */
package com.dravirix.moa.shared.features.onboarding.domain.login

interface UserLoginChecker {
    fun isLoggedIn(): Boolean
}
