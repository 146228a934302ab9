/*
 * Keeps the debug screen's snapshot of feature toggles and Mixpanel flags as a StateFlow for the
 * UI to collect. Creating the ViewModel loads both lists at once. reloadMixpanelFlags asks the
 * experiment service to refresh, then replaces only the Mixpanel list and leaves the toggle list
 * as it was.
 */
package de.dravirix.app.debugmenu.featuretoggle

import android.util.Log

import androidx.lifecycle.ViewModel

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionService

import de.dravirix.app.experiment.MixpanelExperimentService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.koin.java.KoinJavaComponent

internal class FeatureToggleInspectionViewModel(
    private val inspectionService: FeatureToggleInspectionService = CoreSDK.featureToggleInspectionService(),
    private val mixpanelExperimentService: MixpanelExperimentService =
        KoinJavaComponent.get(MixpanelExperimentService::class.java)
) : ViewModel() {

    private val _uiState = MutableStateFlow(FeatureToggleInspectionUiState())
    val uiState: StateFlow<FeatureToggleInspectionUiState> = _uiState.asStateFlow()

    init {
        loadFeatureToggles()
    }

    fun loadFeatureToggles() {
        // Both reads run synchronously on the calling thread, which during init is the thread that
        // creates the ViewModel.
        val ftsToggles = inspectionService.getFeatureToggles()
        val mixpanelFlags = mixpanelExperimentService.getAllFlags()

        Log.d(
            TAG,
            "loadFeatureToggles() — ${ftsToggles.size} FTS toggles, ${mixpanelFlags.size} Mixpanel flags"
        )
        // Replaces the whole state, so a Mixpanel list set earlier by reloadMixpanelFlags is
        // overwritten as well.
        _uiState.value = FeatureToggleInspectionUiState(
            toggles = ftsToggles,
            mixpanelFlags = mixpanelFlags
        )
    }

    /**
     * Asks MixpanelExperimentService to reload its flags and, once the callback
     * reports completion, refreshes the displayed Mixpanel flags.
     */
    fun reloadMixpanelFlags() {
        Log.d(TAG, "reloadMixpanelFlags() — requesting reload")
        // Flags are re-read whether or not the reload succeeded, so a failed reload still
        // publishes whatever the service currently holds.
        mixpanelExperimentService.loadFlags { success ->
            // Reload flags from MixpanelExperimentService (may have new values post-refresh)
            val freshFlags = mixpanelExperimentService.getAllFlags()
            Log.d(TAG, "reloadMixpanelFlags() — reload success=$success, ${freshFlags.size} flags")
            // copy keeps the current toggle list and swaps in only the Mixpanel flags.
            _uiState.value = _uiState.value.copy(mixpanelFlags = freshFlags)
        }
    }

    private companion object {
        private const val TAG = "FeatureToggleInspection"
    }
}
