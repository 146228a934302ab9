/*
 * Sends user property data through the profile SDK's property tracking component.
 */
package de.dravirix.app.wallet.injection

import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK

suspend fun sendUserProfileData() {
    ProfileSDK.userProfilePropertiesTracking().sendUserPropertyData()
}
