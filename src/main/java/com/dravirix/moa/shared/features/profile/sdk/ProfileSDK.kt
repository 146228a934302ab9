/*
 * Exposes the profile feature as a process-wide object. initialize resolves the event handler and
 * the properties tracking on a background coroutine, with an atomic flag so the setup runs only
 * once. The service accessors and the sync trigger resolve their objects on demand through the
 * component's get.
 */
package com.dravirix.moa.shared.features.profile.sdk

import com.dravirix.moa.shared.features.profile.api.UserProfilePropertiesTracking
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import com.dravirix.moa.shared.features.profile.domain.UserProfileEventHandlerImpl
import com.dravirix.moa.shared.features.profile.sdk.injection.ProfileSDKKoinComponent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * Profile SDK
 *
 * Provides access to user profile management.
 */
public object ProfileSDK : ProfileSDKKoinComponent {
    /**
     * SupervisorJob keeps a failed setup coroutine from cancelling the scope, so a later retry can
     * still launch. Because the work runs on Dispatchers.Default, onResult is called off the
     * caller's thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val isInitialized = AtomicBoolean(false)

    /**
     * Initializes ProfileSDK and its dependencies.
     */
    public fun initialize(
        onResult: ((Boolean) -> Unit)? = null,
    ) {
        // Only the caller that flips false to true runs the setup. Concurrent or later calls get
        // true at once, even while the setup is still running or before it fails.
        if (!isInitialized.compareAndSet(false, true)) {
            // Already initialized (or initializing), report success without repeating the setup
            onResult?.invoke(true)
            return
        }

        val singleScope: CoroutineScope = scope
        val singleResult: ((Boolean) -> Unit)? = onResult
        singleScope.launch {
            runCatching {
                get<UserProfileEventHandlerImpl>()
                // creates the UserProfilePropertiesTracking singleton so it starts processing tracking data
                get<UserProfilePropertiesTracking>()
            }.also {
                if (it.isSuccess) {
                    singleResult?.invoke(true)
                }
                if (it.exceptionOrNull() != null) {
                    // Resetting the flag lets a later initialize call retry the setup after a
                    // resolution failure.
                    isInitialized.set(false)
                    singleResult?.invoke(false)
                }
            }
        }
    }

    public fun userProfileService(): UserProfileService = get<UserProfileService>()

    public fun userProfilePropertiesTracking(): UserProfilePropertiesTracking =
        get<UserProfilePropertiesTracking>()

    /**
     * Triggers UserProfile Sync.
     */
    public fun triggerProfileSync() {
        get<UserProfileEventHandlerImpl>().triggerSync()
    }
}
