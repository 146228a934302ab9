package com.dravirix.moa.shared.features.onboarding.data.login

import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.shared.features.onboarding.domain.login.UserLoginChecker

/** Logged in means the host app's OAuth delegate holds a valid login. */
internal class UserLoginCheckerImpl(
    private val sdkConfigRepository: SDKConfigRepository,
) : UserLoginChecker {
    override fun isLoggedIn(): Boolean =
        sdkConfigRepository.getDelegateProvider()?.getOAuthDelegate()?.hasValidLogin() ?: false
}
