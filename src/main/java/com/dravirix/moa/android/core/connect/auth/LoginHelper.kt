package com.dravirix.moa.android.core.connect.auth

import android.content.Intent

/**
 * Login entry for feature modules; the host app implements it over its OAuth flow.
 */
interface LoginHelper {
    suspend fun isUserAuthenticated(): Boolean

    /** The intent that starts the login screen, or null when none can be built. */
    suspend fun provideLoginIntent(): Intent?

    /** Completes the login with the data the login activity returned. */
    suspend fun handleLoginResult(data: Intent): Result<Unit>
}
