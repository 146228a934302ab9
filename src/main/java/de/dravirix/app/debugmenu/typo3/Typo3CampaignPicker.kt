/*
 * Shows a debug bottom sheet of staging campaign pages, where each page can be opened or have its
 * URL copied. The Java-callable show method hosts the stateful Typo3CampaignPicker composable
 * inside a BottomSheetDialog. That composable owns the copy-confirmation state and the clipboard
 * writes, and hands everything to the stateless Typo3CampaignPickerContent, which draws one row
 * per campaign. Every campaign URL gets inApp=true once, when the list is built. Picking a row
 * dismisses the dialog before the listener gets the label and URL.
 */
package de.dravirix.app.debugmenu.typo3

import android.content.ClipData
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.composables.bottomsheet.EDSBottomSheet
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public object Typo3CampaignPicker {
  @JvmStatic
  public fun show(context: Context, onCampaignSelected: OnTypo3CampaignSelectedListener) {
    // The dialog is created first so the callbacks below can capture it and dismiss it.
    val dialog = BottomSheetDialog(context)
    val view = ComposeView(context)
    // EDSAppTheme wraps the picker, whose rows read LocalColors, LocalDimens, LocalIcons and
    // LocalTextStyles.
    view.setContent {
      EDSAppTheme {
        // Selection dismisses the dialog first, then passes only the plain label and url, so the
        // public listener never exposes the internal Typo3Campaign type.
        Typo3CampaignPicker(
          typo3Campaigns,
          onClose = dialog::dismiss,
          onCampaignSelected = { campaign ->
            dialog.dismiss()
            onCampaignSelected.onCampaignSelected(campaign.label, campaign.url)
          }
        )
      }
    }
    // The ComposeView becomes the dialog content before show, so the sheet opens with its content
    // already set.
    dialog.setContentView(view)
    dialog.show()
  }
}

/**
 * How long the check icon replaces the copy icon after a copy, in milliseconds.
 */
private const val COPY_CONFIRMATION_DURATION_MS = 2_000L

/**
 * Each URL goes through withInAppParameter once at initialization, for example
 * ".../campaign/gutschein" becomes ".../campaign/gutschein?inApp=true".
 */
internal val typo3Campaigns: ImmutableList<Typo3Campaign> =
    persistentListOf(
        Typo3Campaign(
            label = "Festivals",
            url = "https://typo-staging.example/campaign/festivals".withInAppParameter(),
        ),
        Typo3Campaign(
            label = "Angebote",
            url = "https://typo-staging.example/campaign/angebote".withInAppParameter(),
        ),
        Typo3Campaign(
            label = "Stage & Musical Sommer",
            url = "https://typo-staging.example/campaign/stage-musical-sommer/".withInAppParameter(),
        ),
        Typo3Campaign(
            label = "Disney's Der König der Löwen",
            url = "https://typo-staging.example/campaign/musicals/disneys-der-koenig-der-loewen/".withInAppParameter(),
        ),
        Typo3Campaign(
            label = "Gutschein",
            url = "https://typo-staging.example/campaign/gutschein".withInAppParameter(),
        ),
    )

/**
 * Stateful wrapper that remembers which URL was last copied, clears it after the confirmation
 * delay and writes the clipboard.
 */
@Composable
internal fun Typo3CampaignPicker(
    campaigns: ImmutableList<Typo3Campaign>,
    onClose: () -> Unit,
    onCampaignSelected: (Typo3Campaign) -> Unit,
) {
    val clipboard = LocalClipboard.current
    // Clipboard writes suspend, so they run in a scope tied to this composition, and that scope is
    // cancelled when the composition leaves.
    val scope = rememberCoroutineScope()
    // url of the campaign whose copy icon shows the check confirmation
    var copiedCampaignUrl by remember { mutableStateOf<String?>(null) }

    // Keyed on the copied URL: copying another campaign inside the 2 s window restarts the delay
    // for the new URL. Copying the same one again leaves the state unchanged, so the delay does
    // not restart.
    LaunchedEffect(copiedCampaignUrl) {
        // Clearing to null restarts this effect with a null key, and this check keeps that restart
        // from starting another delay.
        if (copiedCampaignUrl != null) {
            delay(COPY_CONFIRMATION_DURATION_MS)
            // Back to null, so the check icon turns back into the copy icon.
            copiedCampaignUrl = null
        }
    }

    Typo3CampaignPickerContent(
        campaigns = campaigns,
        copiedCampaignUrl = copiedCampaignUrl,
        onClose = onClose,
        onCampaignSelected = onCampaignSelected,
        onCopy = { campaign ->
            copiedCampaignUrl = campaign.url
            scope.launch {
                // The state is set before this launch, so the check shows while the write may
                // still be pending; the label is the clip description and the URL is its text.
                clipboard.setClipEntry(ClipEntry(ClipData.newPlainText(campaign.label, campaign.url)))
            }
        },
    )
}

/**
 * Stateless layout that draws rows from the given list and copied URL and only forwards clicks;
 * the previews feed it fixed values.
 */
@Composable
internal fun Typo3CampaignPickerContent(
    campaigns: ImmutableList<Typo3Campaign>,
    copiedCampaignUrl: String?,
    onClose: () -> Unit,
    onCampaignSelected: (Typo3Campaign) -> Unit,
    onCopy: (Typo3Campaign) -> Unit,
) {
    EDSBottomSheet(
        headerText = "Typo3 Campaign Pages",
        onCloseClick = onClose,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The copied flag matches by URL, so campaigns sharing a URL would show the check
            // together.
            campaigns.forEachIndexed { index, campaign ->
                Typo3CampaignRow(
                    campaign = campaign,
                    copied = campaign.url == copiedCampaignUrl,
                    onClick = { onCampaignSelected(campaign) },
                    onCopy = { onCopy(campaign) },
                )
                // A divider goes only between rows: with five campaigns, indices 0 to 3 get one
                // and index 4 gets none.
                if (index < campaigns.lastIndex) {
                    HorizontalDivider(color = LocalColors.current.container.border.secondary)
                }
            }
        }
    }
}

/**
 * One row with the campaign label above a single-line URL and a copy button.
 */
@Composable
private fun Typo3CampaignRow(
    campaign: Typo3Campaign,
    copied: Boolean,
    onClick: () -> Unit,
    onCopy: () -> Unit,
) {
    // The whole column selects the campaign on click; the copy button inside carries its own
    // onClick.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = LocalDimens.current.container.padding.sm),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
    ) {
        EDSAppText(
            text = campaign.label,
            style = LocalTextStyles.current.subtitle.emphasize.medium,
            color = LocalColors.current.content.primary,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Horizontally scrollable, single-line URL so long campaign pages stay on one line
            // and can be scrolled through instead.
            Box(
                modifier = Modifier.weight(1f).horizontalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart,
            ) {
                EDSAppText(
                    text = campaign.url,
                    style = LocalTextStyles.current.label.default.medium,
                    color = LocalColors.current.content.secondary,
                    maxLines = 1,
                    overflow = TextOverflow.Visible,
                )
            }
            // The icon switches on copied alone; the row holds no state of its own.
            EDSAppMonoIconButton(
                hierarchy = EDSAppMonoIconButtonHierarchy.TERTIARY,
                icon = if (copied) LocalIcons.current.action.check else LocalIcons.current.action.copy,
                onClick = onCopy,
            )
        }
    }
}

/**
 * Preview of the sheet with nothing copied.
 */
@Preview(showBackground = true)
@Composable
private fun Typo3CampaignPickerPreview() {
    EDSAppTheme {
        Typo3CampaignPickerContent(
            campaigns = typo3Campaigns,
            copiedCampaignUrl = null,
            onClose = {},
            onCampaignSelected = {},
            onCopy = {},
        )
    }
}

/**
 * Preview with the first campaign showing the check icon.
 */
@Preview(showBackground = true)
@Composable
private fun Typo3CampaignPickerCopiedPreview() {
    EDSAppTheme {
        Typo3CampaignPickerContent(
            campaigns = typo3Campaigns,
            copiedCampaignUrl = typo3Campaigns.first().url,
            onClose = {},
            onCampaignSelected = {},
            onCopy = {},
        )
    }
}

/**
 * Rebuilds the URL with every query parameter except inApp, then appends inApp=true, so the result
 * has exactly one inApp; for example "?x=1&inApp=false" becomes "?x=1&inApp=true".
 */
private fun String.withInAppParameter(): String {
    val uri = Uri.parse(this)
    // clearQuery drops the whole query so the kept parameters can be added back; the path stays as
    // parsed, trailing slash included.
    val builder = uri.buildUpon().clearQuery()

    // Every value of a name is re-added, so repeated parameters survive, though grouped by name:
    // "?x=1&y=2&x=3" becomes "?x=1&x=3&y=2".
    uri.queryParameterNames
        .filterNot { it == "inApp" }
        .forEach { name ->
            uri.getQueryParameters(name).forEach { value ->
                builder.appendQueryParameter(name, value)
            }
        }

    // inApp is appended last, after all kept parameters.
    return builder
        .appendQueryParameter("inApp", "true")
        .build()
        .toString()
}
