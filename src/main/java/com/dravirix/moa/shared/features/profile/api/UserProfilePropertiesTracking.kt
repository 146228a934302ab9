package com.dravirix.moa.shared.features.profile.api

/**
 * Service responsible for sending user property data to the remote.
 */
interface UserProfilePropertiesTracking {
    /**
     *  Collects user property data and sends it to the remote.
     */
    suspend fun sendUserPropertyData()

    /**
     *  Sends user property data while the user is not logged in.
     */
    suspend fun sendUserPropertyDataInLoggedOutState()
}
