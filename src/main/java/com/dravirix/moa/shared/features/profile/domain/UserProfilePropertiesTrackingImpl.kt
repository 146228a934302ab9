/*
 * Sends profile properties, plus login and push-permission flags, to the host's native analytics
 * tracker. Both entry points share one private sender, and the logged-out entry point forces
 * login_status to false.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.core.api.analytics.delegate.NativeAnalyticsTracker
import com.dravirix.moa.core.api.permission.PermissionService
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.shared.features.profile.api.UserProfilePropertiesTracking
import com.dravirix.moa.shared.features.profile.api.UserProfileService

internal class UserProfilePropertiesTrackingImpl(
    private val userProfileService: UserProfileService,
    private val permissionService: PermissionService,
    private val sdkConfigRepository: SDKConfigRepository
) : UserProfilePropertiesTracking {

    /**
     * The tracker is looked up on every access. When it is null nothing is sent, though the
     * service data and permission have already been read.
     */
    private val trackingDelegate: NativeAnalyticsTracker? get() =
        sdkConfigRepository.getDelegateProvider()?.nativeAnalyticsTracker()

    override suspend fun sendUserPropertyData() {
        // A missing provider or OAuth delegate counts as logged out.
        val isLoggedIn = sdkConfigRepository.getDelegateProvider()?.getOAuthDelegate()?.hasValidLogin() ?: false
        sendUserPropertyDataWith(isLoggedIn)
    }

    override suspend fun sendUserPropertyDataInLoggedOutState() {
        sendUserPropertyDataWith(false)
    }

    private suspend fun sendUserPropertyDataWith(loggedInValue: Boolean) {
        val propertyData = userProfileService.getUserPropertyData()?.toMutableMap() ?: mutableMapOf()
        val pushActive = permissionService.isNotificationPermissionGranted().toString()
        propertyData["login_status"] = loggedInValue.toString()
        // These two keys are set after the service data, so they override same-named service
        // entries; their values are the strings true or false.
        propertyData["push_active"] = pushActive

        trackingDelegate?.setUserProperties(propertyData)
    }
}
