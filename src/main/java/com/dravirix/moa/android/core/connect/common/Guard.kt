package com.dravirix.moa.android.core.connect.common

/**
 * Runs [action] only when every check passes; checks run in order and stop at the first failure.
 */
suspend fun guard(vararg checks: suspend () -> Boolean, action: suspend () -> Unit) {
    for (check in checks) {
        if (!check()) return
    }
    action()
}
