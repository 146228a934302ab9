/*
 * Decides when a login should be reported by keeping the last valid-login flag and customer id
 * between calls. Atomic fields make each read-and-replace a single step.
 */
package de.dravirix.app.wallet.injection

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class LoginTransitionDetector {
    private val lastKnownValidLoginState = AtomicBoolean(false)
    private val lastKnownCustomerId = AtomicReference<String?>(null)

    fun initializeLoginState(isLoggedIn: Boolean) {
        lastKnownValidLoginState.set(isLoggedIn)
    }

    /**
     * Example: after a reset, (true, "A") returns true and repeating it returns false. (true, "B")
     * then returns true because the stored id changed. (false, any id) stores false and null and
     * returns false.
     */
    fun shouldEmitLogin(currentValidLogin: Boolean, currentCustomerId: String?): Boolean {
        val wasLoggedIn = lastKnownValidLoginState.getAndSet(currentValidLogin)
        val previousCustomerId = lastKnownCustomerId.getAndSet(
            if (currentValidLogin) currentCustomerId else null
        )
        if (!currentValidLogin) {
            return false
        }

        val customerChanged = previousCustomerId != null && previousCustomerId != currentCustomerId
        return !wasLoggedIn || customerChanged
    }

    fun resetOnLogout() {
        lastKnownValidLoginState.set(false)
        lastKnownCustomerId.set(null)
    }
}
