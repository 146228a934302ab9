/*
 * Hosts a Compose timeslots screen keyed by an event series id and an optional event id read from
 * intent extras. Both onCreate and onNewIntent parse the extras through extractParams and finish
 * the activity when the series id is absent. Otherwise they write the pair into a state flow that
 * the composition collects, so a new intent redraws the screen with new ids without recreating the
 * activity.
 */
package de.dravirix.app.features.timeslots

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.flavor.FlavorType
import com.dravirix.moa.android.core.ui.extensions.getActivity
import com.dravirix.moa.android.core.ui.theme.LocalFlavorType
import com.dravirix.moa.android.features.timeslots.timeslots.ui.TimeslotsScreen
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.observability.GrafanaLoggerType
import de.dravirix.app.activities.ComponentContentActivity
import de.dravirix.app.utils.Log
import org.koin.androidx.compose.KoinAndroidContext
import kotlinx.coroutines.flow.MutableStateFlow

class TimeslotsActivity : ComponentContentActivity() {
    val tag = TimeslotsActivity::class.java.simpleName

    /**
     * Holds the (series id, event id) pair. It is null until onCreate sets it, and onNewIntent
     * overwrites it.
     */
    private val parameterPairFlow = MutableStateFlow<Pair<String, String?>?>(null)

    override fun getLayoutResourceId(): Int = -1

    override fun isDetailAActivity(): Boolean = true
    override fun isDetailBActivity(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val params = extractParams(intent)
        // With no series id, the activity finishes before any content is set.
        if (params == null) {
            finish()
            return
        }
        parameterPairFlow.value = params
        setContent {
            KoinAndroidContext {
                DravirixAppDesignTheme {
                    // Three flavors use white status bar text, while FNAC uses white text only in
                    // the system dark theme.
                    when (LocalFlavorType.current) {
                        FlavorType.DRAVIRIX -> SetStatusBarTextColor(whiteTextColor = true)
                        FlavorType.TELETICKET -> SetStatusBarTextColor(whiteTextColor = true)
                        FlavorType.PUNTOTICKET -> SetStatusBarTextColor(whiteTextColor = true)
                        FlavorType.FNAC -> if (isSystemInDarkTheme()) {
                            SetStatusBarTextColor(whiteTextColor = true)
                        } else {
                            SetStatusBarTextColor(whiteTextColor = false)
                        }
                    }

                    // Collecting the flow here makes a value written by onNewIntent recompose the
                    // screen with the new ids.
                    val parameterPair = parameterPairFlow.collectAsStateWithLifecycle().value
                    if (parameterPair != null) {
                        TimeslotsScreen(
                            {
                                finish()
                            },
                            parameterPair.first,
                            parameterPair.second
                        )
                    }
                }

            }
        }
    }

    @Composable
    private fun SetStatusBarTextColor(whiteTextColor: Boolean) {
        val view = LocalView.current
        val activity = LocalContext.current.getActivity()
        // Because the effect is keyed on Unit, it applies the color once when this call enters the
        // composition and does not rerun if whiteTextColor changes at the same call site.
        DisposableEffect(Unit) { // Run once when composable enters the composition
            activity?.let {
                // A light status bar means dark icons, so white text maps to false.
                WindowCompat.getInsetsController(it.window, view).isAppearanceLightStatusBars = !whiteTextColor
            }
            onDispose { } // Cleanup logic if necessary (not needed here)
        }
    }

    override fun onBackPressedInvoked() {
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        private val TAG = TimeslotsActivity::class.java.simpleName

        // Returns null (after logging and reporting) when the event series id is missing
        internal fun extractParams(intent: Intent): Pair<String, String?>? {
            // For example, a series id of "S" with no event id yields ("S", null), and a missing
            // series id yields null.
            val seriesId = intent.getStringExtra("param_event_series_id")
            if (seriesId == null) {
                val msg = "TimeslotsActivity launched without param_event_series_id — finishing gracefully"
                Log.e(TAG, msg)
                // runCatching keeps a failure in remote reporting from crashing the activity, and
                // the failure is logged locally instead.
                runCatching { CoreSDK.grafanaLogger().logError(msg, type = GrafanaLoggerType.TIMESLOTS) }
                    .onFailure { Log.e(TAG, "Failed to report missing timeslots params", it) }
                return null
            }
            return seriesId to intent.getStringExtra("param_event_id")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val params = TimeslotsActivity.extractParams(intent)
        // A new intent without a series id closes the activity even if it was already showing a
        // screen.
        if (params == null) {
            finish()
            return
        }
        // Copying the new extras onto the held intent keeps getIntent() in line with the ids on
        // screen.
        val currentIntent = getIntent()
        currentIntent.removeExtra("param_event_series_id")
        currentIntent.removeExtra("param_event_id")
        currentIntent.putExtra("param_event_series_id", params.first)
        currentIntent.putExtra("param_event_id", params.second)
        setIntent(currentIntent)
        // Setting the flow last triggers recomposition with the new pair.
        parameterPairFlow.value = params
    }
}
