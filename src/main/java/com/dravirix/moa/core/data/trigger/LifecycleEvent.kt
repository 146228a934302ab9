/*
 * The four lifecycle events that EventNotifier emits and its handlers react to.
 */
package com.dravirix.moa.core.data.trigger

enum class LifecycleEvent {
    START,
    STOP,
    LOGIN,
    LOGOUT,
}
