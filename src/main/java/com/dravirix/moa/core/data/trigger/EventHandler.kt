package com.dravirix.moa.core.data.trigger

/** Reacts to the app lifecycle events that an [EventNotifier] hands on. */
interface EventHandler {
    suspend fun onStart()
    suspend fun onStop()
    suspend fun onLogin()
    suspend fun onLogout()
}
