/*
 * Shows a debug screen that lists feature toggles from the view model's UI state, split into valid
 * and malformed, followed by Mixpanel flags with a reload button. The activity collects the state
 * into Compose and passes it to FeatureToggleInspectionScreen together with callbacks for closing
 * and reloading. Tapping a toggle row stores that toggle as the screen's local selection. The
 * selection swaps the whole list for the toggle's detail view until Back clears it.
 */
package de.dravirix.app.debugmenu.featuretoggle

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.button.EDSAppButton
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionStatus
import de.dravirix.app.experiment.MixpanelFlag

/** Debug screen: the feature toggles (valid and malformed) and the Mixpanel flags, with details. */
class FeatureToggleInspectionActivity : ComponentActivity() {

    /**
     * Scoped to this activity, so the same view model and its state survive a configuration
     * change.
     */
    private val viewModel: FeatureToggleInspectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EDSAppTheme {
                // Each new state value recomposes the screen.
                val state by viewModel.uiState.collectAsState()
                FeatureToggleInspectionScreen(
                    state = state,
                    onBack = { finish() },
                    onReloadMixpanel = viewModel::reloadMixpanelFlags,
                )
            }
        }
    }
}

@Composable
internal fun FeatureToggleInspectionScreen(
    state: FeatureToggleInspectionUiState,
    onBack: () -> Unit,
    onReloadMixpanel: () -> Unit = {},
) {
    // Held only in composition memory, so a recreated activity comes back to the list rather than
    // the detail view.
    var selected by remember { mutableStateOf<FeatureToggleInspection?>(null) }
    // Copied to a local val so the null check smart-casts, because the delegated var cannot be
    // smart-cast.
    val current = selected
    if (current != null) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            EDSAppButton(text = "Back", onClick = { selected = null })
            FeatureToggleDetailContent(current)
        }
        // The detail view replaces the list entirely, so nothing below runs while a toggle is
        // selected.
        return
    }
    // Two opposite filters over the same list put each toggle in exactly one section, so the two
    // section counts add up to the total.
    val valid = state.toggles.filter { it.status != FeatureToggleInspectionStatus.MALFORMED }
    val malformed = state.toggles.filter { it.status == FeatureToggleInspectionStatus.MALFORMED }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
        item { EDSAppButton(text = "Close", onClick = onBack) }
        item { OverviewSectionTitle(title = "FTS \u2014 Valid") }
        // Each row's click closes over its own toggle, which becomes the selection.
        items(valid) { toggle -> FeatureToggleOverviewRow(toggle) { selected = toggle } }
        item { OverviewSectionTitle(title = "FTS \u2014 Malformed") }
        items(malformed) { toggle -> FeatureToggleOverviewRow(toggle) { selected = toggle } }
        item { OverviewSectionTitle(title = "Mixpanel") }
        item { EDSAppButton(text = "Reload Mixpanel flags", onClick = onReloadMixpanel) }
        // Rows come straight from state.mixpanelFlags and change only when a new state is
        // collected.
        items(state.mixpanelFlags) { flag -> MixpanelFlagRow(flag) }
    }
}

@Composable
internal fun OverviewSectionTitle(title: String) {
    Text(text = title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
}

@Composable
internal fun SeparatorLabel(text: String) {
    Text(text = text, modifier = Modifier.padding(vertical = 4.dp))
}

@Composable
internal fun FeatureToggleOverviewRow(inspection: FeatureToggleInspection, onClick: () -> Unit) {
    val status = inspection.statusUiModel()
    // The whole row, padding included, is the click target because clickable comes before padding.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
        Text(text = inspection.identifier, fontWeight = FontWeight.Medium)
        Text(text = status.label)
    }
    HorizontalDivider()
}

@Composable
internal fun MixpanelFlagRow(flag: MixpanelFlag) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(text = flag.name, fontWeight = FontWeight.Medium)
        // For example, a value v with active false reads "v (inactive)".
        Text(text = "${flag.value} (${if (flag.active) "active" else "inactive"})")
    }
    HorizontalDivider()
}

@Composable
internal fun FeatureToggleDetailContent(toggle: FeatureToggleInspection) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        OverviewSectionTitle(title = toggle.identifier)
        // A null FTS id prints as a dash; a null enabled value does the same on the next line.
        Text(text = "FTS id: ${toggle.ftsId ?: "-"}")
        Text(text = "Status: ${toggle.statusUiModel().label}")
        Text(text = "Enabled: ${toggle.enabled ?: "-"}, active: ${toggle.active}")
        toggle.malformedReason?.let { Text(text = "Malformed: $it") }
        if (toggle.constraintGroups.isEmpty()) {
            Text(text = "No constraint groups.")
        }
        // Groups are separated by an OR label; for example, three groups print g0, OR, g1, OR, g2.
        // Each group's text comes from its toString.
        toggle.constraintGroups.forEachIndexed { index, group ->
            if (index > 0) {
                SeparatorLabel(text = "OR")
            }
            Text(text = group.toString())
        }
    }
}
