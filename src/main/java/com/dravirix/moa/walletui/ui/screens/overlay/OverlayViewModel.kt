/*
 * Drives the overlay dialog screen through one state flow that the UI observes. On creation it
 * reads the navigation arguments: a ready overlay is shown at once, otherwise an overlay id is
 * loaded, and a successful load also clears the matching system notification. A link click becomes
 * a navigation event through the deep-link use case, or a one-shot close signal that the UI resets
 * by calling onCloseDialogConsumed.
 */
package com.dravirix.moa.walletui.ui.screens.overlay

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.shared.features.overlay.api.model.OverlayErrorMessage
import com.dravirix.moa.walletui.domain.usecases.crm.LoadOverlayDataUseCase
import com.dravirix.moa.walletui.domain.usecases.crm.LoadOverlayResult
import com.dravirix.moa.walletui.domain.usecases.deeplink.ProcessWalletDeepLinkUseCase
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.utils.Log
import com.ramcosta.composedestinations.generated.destinations.RootOverlayDialogScreenDestination
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OverlayViewModel constructor(
    private val processWalletDeepLinkUseCase: ProcessWalletDeepLinkUseCase,
    private val loadOverlayDataUseCase: LoadOverlayDataUseCase,
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val trackingProvider: TrackingService,
    private val navigationEventBus: NavigationEventBus
) : ViewModel() {

    /**
     * This is the single source of screen state, and every change goes through update so that
     * concurrent coroutines do not overwrite each other's fields.
     */
    private val _overlayState = MutableStateFlow(OverlayScreenState())
    val overlayState: StateFlow<OverlayScreenState> = _overlayState.asStateFlow()

    /**
     * The navigation arguments carry either a full overlay or only its id, and they are read once
     * here.
     */
    private val navArgs = RootOverlayDialogScreenDestination.argsFrom(savedStateHandle)

    private var linkProcessingJob: Job? = null

    init {
        initializeOverlay()
    }

    private fun initializeOverlay() {
        val overlay = navArgs.overlay
        val overlayId = navArgs.overlayId

        // A passed overlay takes priority over an id; if both are null, the state stays as
        // constructed and nothing is loaded.
        if (overlay != null) {
            _overlayState.update { it.copy(overlay = overlay, isLoading = false) }
        } else if (overlayId != null) {
            fetchOverlay(overlayId)
        }
    }

    fun onLinkClicked(link: String?) {
        if (link == null) {
            _overlayState.update { it.copy(shouldCloseDialog = triggered) }
            return
        }
        // Ignore further clicks while a link is still being processed
        if (linkProcessingJob?.isActive == true) {
            return
        }

        linkProcessingJob = viewModelScope.launch {
            processWalletDeepLinkUseCase.call(link)
                .onSuccess {
                    navigationEventBus.emit(it)
                }
                .onFailure { _overlayState.update { it.copy(shouldCloseDialog = triggered) } }
        }
    }

    fun onCloseDialogConsumed() {
        _overlayState.update { it.copy(shouldCloseDialog = consumed) }
    }

    private fun fetchOverlay(overlayId: String) {
        viewModelScope.launch {
            _overlayState.update { it.copy(isLoading = true) }

            // Maps the load result to an overlay and an error subtitle, and exactly one of the two
            // is set; any result type other than the two handled here falls back to the not-found
            // message.
            val (overlay, subtitle) =
                when (val result = loadOverlayDataUseCase.call(overlayId)) {
                    is LoadOverlayResult.OverlayAvailable -> {
                        removeNotification(overlayId)
                        result.overlay to null
                    }
                    is LoadOverlayResult.Error ->
                        null to result.errorMessage.asTranslatable()
                    else ->
                        null to OverlayErrorMessage.OVERLAY_NOT_FOUND.asTranslatable()
                }

            _overlayState.update { it.copy(overlay = overlay, subtitle = subtitle) }
        }.invokeOnCompletion {
            _overlayState.update { it.copy(isLoading = false) }
        }
    }

    private fun removeNotification(overlayId: String) {
        try {
            // The notification id is the overlay id parsed as an integer; a non-numeric id throws
            // NumberFormatException, which is caught and logged so the load still completes.
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            manager?.cancel(overlayId.toInt())
        } catch (e: Exception) {
            Log.e("OverlayViewModel", "cancel notification $overlayId", e)
        }
    }
}
