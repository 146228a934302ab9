package com.dravirix.moa.android.core.connect.navigation

/**
 * Hands navigation requests of feature modules to the host app.
 */
interface Coordinator {
    /** Returns true when the event was routed. */
    suspend fun navigate(navigationEvent: NavigationEvent): Boolean
}
