package com.dravirix.moa.android.features.explorefeed.ui.like

import android.app.Activity
import android.content.Intent
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.android.core.connect.feedback.DeviceHapticFeedbackService
import com.dravirix.moa.android.core.connect.preferences.UserPreferencesSignal
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.toLikeRef
import com.dravirix.moa.core.api.common.isFailure
import com.dravirix.moa.core.api.user.UserService
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Handles like/unlike actions in the explore feed.
 *
 * Owns the optimistic UI, the login-gating coroutine and the result handling.
 */
class LikeActionHandler(
    private val loginHelper: LoginHelper,
    private val exploreFeedLikeService: ExploreFeedLikeService,
    private val deviceHapticFeedbackService: DeviceHapticFeedbackService,
    private val userService: UserService,
    private val scope: CoroutineScope,
    private val onItemLikedOrBookmarked: (ExploreFeedExperienceItemUiModel, ExploreFeedLikeType) -> Unit = { _, _ -> },
) {
    // Eager sharing fills the value right away, so isItemLiked and the cleanup below read the
    // latest service state without a collector attached.
    private val baseLikedIds: StateFlow<Set<String>> = exploreFeedLikeService
        .watchLikedItemIds()
        .stateIn(scope, SharingStarted.Eagerly, emptySet())

    // Maps an item ID to the liked state the user asked for. It overrides the service set until
    // the service reflects it.
    private val optimisticToggles = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /** Current liked IDs including optimistic overlays. */
    val likedIds: StateFlow<Set<String>> = combine(
        baseLikedIds,
        optimisticToggles,
    ) { likedIds, overlays ->
        likedIds.toMutableSet().apply {
            // Overlays win over the service set. For example, service {a, b} with overlays
            // {a=false, c=true} gives {b, c}.
            overlays.forEach { (id, isLiked) ->
                if (isLiked) add(id) else remove(id)
            }
        }
    }.stateIn(scope, SharingStarted.Eagerly, emptySet())

    private var pendingLike: PendingLike? = null
    /** True while a like is going through the login gate (from launch until the login is resolved). */
    private var loginGateInFlight = false

    private val _onLoginRequired = MutableStateFlow<OneTimeEvent<Intent>>(OneTimeEvent.Consumed)
    val onLoginRequired: StateFlow<OneTimeEvent<Intent>> = _onLoginRequired.asStateFlow()

    /** Fires after a successful login once the pending like has been processed. */
    private val _onLoginSuccess = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val onLoginSuccess: SharedFlow<Unit> = _onLoginSuccess.asSharedFlow()

    /**
     * IDs whose like is being executed after a login.
     * The collector in init keeps their optimistic overlay; [onLoginResult] removes it
     * once setLiked has finished and the service agrees.
     */
    private val postLoginLikeIds = mutableSetOf<String>()

    // Keeps only the overlays the service has not caught up with yet.
    init {
        // When the service Flow emits, clean up any confirmed overlays.
        // For post-login IDs: keep the overlay, onLoginResult cleans it up.
        // For all others: remove when the service agrees.
        scope.launch {
            baseLikedIds.collect { serverLikedIds ->
                optimisticToggles.update { current ->
                    current.filter { (id, targetLiked) ->
                        if (id in postLoginLikeIds) {
                            // The post-login path decides when this overlay goes, so an early
                            // emission cannot drop it while setLiked is still running.
                            true
                        } else {
                            // Keep the overlay only while the service still disagrees with the
                            // requested state.
                            serverLikedIds.contains(id) != targetLiked
                        }
                    }
                }
            }
        }
    }

    /** Returns whether the item is liked, using the optimistic overlay if present. */
    fun isItemLiked(item: ExploreFeedExperienceItemUiModel): Boolean {
        // Items with no like reference always count as not liked.
        val (id, _) = item.toLikeRef() ?: return false
        // A pending overlay takes precedence over the service value.
        return optimisticToggles.value[id] ?: (id in baseLikedIds.value)
    }

    /**
     * Handles a like/unlike toggle. If the user is not authenticated,
     * stores pending state and triggers login via [onLoginRequired].
     * After successful login, [onLoginResult] executes the pending like with optimistic UI.
     */
    fun toggleLike(item: ExploreFeedExperienceItemUiModel) {
        val (id, likeType) = item.toLikeRef() ?: return
        // The gate is set synchronously below, before the coroutine runs, so a second tap in the
        // same frame is ignored.
        if (loginGateInFlight) return
        // Ignore taps while a like is still waiting for the login result.
        if (pendingLike != null) return
        loginGateInFlight = true
        // The target is the opposite of what is shown, overlay included.
        val targetLiked = !isItemLiked(item)

        scope.launch {
            try {
                if (loginHelper.isUserAuthenticated()) {
                    executeLike(item = item, id = id, type = likeType, targetLiked = targetLiked)
                } else {
                    pendingLike = PendingLike(item, id, likeType, targetLiked)
                    val loginIntent = loginHelper.provideLoginIntent()
                    if (loginIntent != null) {
                        // The event stays in the StateFlow until consumeLoginRequired resets it,
                        // so a collector that subscribes late still receives it once.
                        _onLoginRequired.value = OneTimeEvent.Invoked(loginIntent, ::consumeLoginRequired)
                        // loginGateInFlight stays true until onLoginResult
                    } else {
                        // With no login intent there is nothing to wait for, so the tap is dropped
                        // and the gate is released.
                        clearPendingLike()
                    }
                }
            } finally {
                // Release the login gate unless a like is waiting for the login result.
                if (pendingLike == null) {
                    // executeLike only launches the request, so the gate opens before setLiked
                    // finishes. Another tap can then override the overlay.
                    loginGateInFlight = false
                }
            }
        }
    }

    /**
     * Called when the login activity returns. If login succeeded and the customer ID
     * becomes available, executes the pending like with optimistic UI, notifies
     * [onItemLikedOrBookmarked] when an item was liked and fires [onLoginSuccess].
     * Always releases [loginGateInFlight].
     */
    fun onLoginResult(resultCode: Int, data: Intent?) {
        val pending = pendingLike
        // Cleared at once so that a second result call with no pending like only releases the
        // gate.
        pendingLike = null

        if (resultCode == Activity.RESULT_OK && data != null && pending != null) {
            scope.launch {
                try {
                    val result = loginHelper.handleLoginResult(data)
                    if (result.isSuccess) {
                        // Only execute the like once the customer ID is available; wait up to
                        // 10 seconds, otherwise drop it so the user can retry.
                        val customerInfo = withTimeoutOrNull(10_000.milliseconds) {
                            // Null customer info, or info with a blank ID, is skipped until a
                            // usable ID appears.
                            userService.watchCustomerInfo()
                                .first { it?.customerId?.isNotBlank() == true }
                        }
                        // On timeout no overlay or request is made and onLoginSuccess does not
                        // fire. The finally block still releases the gate.
                        if (customerInfo == null) return@launch

                        postLoginLikeIds.add(pending.id)
                        optimisticToggles.update { it + (pending.id to pending.targetLiked) }
                        deviceHapticFeedbackService.vibrate()
                        val setLikedResult = exploreFeedLikeService.setLiked(
                            objectExtRefId = pending.id,
                            type = pending.type,
                            liked = pending.targetLiked,
                        )
                        if (setLikedResult.isFailure()) {
                            postLoginLikeIds.remove(pending.id)
                            // Roll back only if the overlay still holds this request's target. A
                            // newer toggle's overlay is left alone.
                            optimisticToggles.update { map ->
                                if (map[pending.id] == pending.targetLiked) map - pending.id else map
                            }
                        } else {
                            // Remove the overlay only if the service Flow already agrees; otherwise
                            // the collector in init removes it on the next emission.
                            postLoginLikeIds.remove(pending.id)
                            // This covers an emission that arrived while the ID was still
                            // protected. The collector skipped it then and will not see it again.
                            optimisticToggles.update { overlay ->
                                if (
                                    overlay[pending.id] == pending.targetLiked &&
                                    (pending.id in baseLikedIds.value) == pending.targetLiked
                                ) overlay - pending.id else overlay
                            }
                            UserPreferencesSignal.notifyChanged()
                            if (pending.targetLiked) {
                                onItemLikedOrBookmarked(pending.item, pending.type)
                            }
                        }
                        // With no collector attached, the signal is lost. It fires whether or not
                        // setLiked succeeded.
                        _onLoginSuccess.tryEmit(Unit)
                    }
                } finally {
                    // Always release the gate once the post-login flow settles.
                    loginGateInFlight = false
                }
            }
        } else {
            // Login failed or was cancelled: release the gate immediately.
            loginGateInFlight = false
        }
    }

    private fun consumeLoginRequired() {
        _onLoginRequired.value = OneTimeEvent.Consumed
    }

    private fun clearPendingLike() {
        pendingLike = null
        loginGateInFlight = false
    }

    private fun executeLike(
        item: ExploreFeedExperienceItemUiModel,
        id: String,
        type: ExploreFeedLikeType,
        targetLiked: Boolean,
    ) {
        // The overlay is applied before the network call so the UI flips immediately.
        optimisticToggles.update { it + (id to targetLiked) }
        deviceHapticFeedbackService.vibrate()
        scope.launch {
            val result = exploreFeedLikeService.setLiked(
                objectExtRefId = id,
                type = type,
                liked = targetLiked,
            )
            if (result.isFailure()) {
                // A failure reverts only this request's overlay, not one from a later toggle.
                optimisticToggles.update { map ->
                    if (map[id] == targetLiked) map - id else map
                }
            } else {
                // Overlay cleanup is handled by the collector once the service Flow re-emits.
                UserPreferencesSignal.notifyChanged()
                if (targetLiked) onItemLikedOrBookmarked(item, type)
            }
        }
    }
}


/** Timeout in milliseconds when waiting for a profile sync. */
private const val PROFILE_SYNC_TIMEOUT = 10_000L

/**
 * Whether a like of this type is also backed by a bookmark.
 */
internal fun ExploreFeedLikeType.isBookmarkBacked(): Boolean =
    this == ExploreFeedLikeType.PRODUCT || this == ExploreFeedLikeType.PRODUCT_GROUP
