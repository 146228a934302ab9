/*
 * Draws one settings row: a column that takes the row's spare width and holds optional plain text
 * and optional HTML text, followed by an optional switch. The switch keeps no state of its own;
 * the caller supplies checked and onCheckedChange. The HTML text is shown in a classic TextView
 * through AndroidView. Its touch listener finds the URLSpan under a press and hands the URL to
 * onLinkClicked. When that callback is null, it opens the URL in a custom tab through the hosting
 * activity, using a launcher and an icon obtained during composition. Three previews render the
 * enabled, disabled and HTML variants.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import android.text.Spanned
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.TextView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.dravirix.moa.walletui.R
import com.dravirix.moa.walletui.common.activity
import com.dravirix.moa.walletui.ui.common.P24Switch
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppTypography
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.openUrlInCustomTab

/**
 * Used only to tag the debug log of the custom tab's activity result.
 */
private const val TAG = "SettingsSwitchItem"

@Composable
fun SettingSwitchItem(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: String?,
    htmlText: String? = null,
    enabled: Boolean = true,
    hasSwitch: Boolean = true,
    switchActionLabelUnChecked: String? = null,
    switchActionLabelChecked: String? = null,
    switchStateLabelUnChecked: String? = null,
    switchStateLabelChecked: String? = null,
    onLinkClicked: ((String) -> Unit)? = null,
    onNoBrowserAvailable: () -> Unit
) {
    // These theme colours are also keys of the update lambda below, so a theme change reapplies
    // them to the TextView.
    val typo = localAppColorScheme.current.typo
    val interactive = localAppColorScheme.current.interaction
    val sizes = localAppSizes.current

    val dynModifier =
        modifier
            .wrapContentHeight()
            .fillMaxWidth()

    Row(
        modifier = dynModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column whatever width the switch leaves, so long text wraps instead
        // of pushing the switch out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(sizes.small),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null text adds nothing, but an empty string still adds a WalletText.
            text?.let {
                WalletText(
                    text = it,
                    modifier = Modifier.padding(end = sizes.default),
                    color = typo,
                    style = localAppTypography.current.bodyMedium,
                )
            }

            htmlText?.let {
                // This composable call happens only when htmlText is non-null, so the launcher is
                // registered only for rows that can show links. Its result is only logged.
                val activityResultLauncher =
                    rememberLauncherForActivityResult(
                        contract = ActivityResultContracts.StartActivityForResult()
                    ) { result ->
                        Log.d(TAG, "chromeTabActivityForResult : $result")
                    }
                val iconsMapper = rememberIconResourceMapper()
                // The icon is kept as a resource id and decoded into a bitmap only when a link is
                // tapped and the custom-tab path is taken.
                val icon = iconsMapper.resourceIdFromEnum(IconResourceEnum.ARROW_OUT_BLACK)

                // The factory lambda is remembered, keyed on the four values it captures, so
                // recompositions reuse the same instance unless one of those values changes.
                AndroidView<TextView>(
                    modifier = Modifier.padding(sizes.default),
                    factory = remember(
                        onNoBrowserAvailable,
                        onLinkClicked,
                        icon,
                        activityResultLauncher
                    ) {
                        { context ->
                            TextView(context).apply {
                                // Link taps are resolved here: handed to onLinkClicked or opened in a custom tab
                                setOnTouchListener { v, event ->
                                    val offset = (v as TextView).getOffsetForPosition(event.x, event.y)

                                    // TextView.getOffsetForPosition returns -1 when the view has
                                    // no layout yet, and this check skips that case.
                                    if (offset >= 0) {
                                        val spannedText = (v as TextView).text

                                        // Only the press is handled, and only Spanned text can
                                        // carry URLSpans. The text set by fromHtml in update is
                                        // what makes this true.
                                        if (event.action == MotionEvent.ACTION_DOWN && spannedText is Spanned) {
                                            // A zero-length range at offset returns every URLSpan
                                            // that covers that character.
                                            val links =
                                                spannedText.getSpans(offset, offset, URLSpan::class.java)

                                            // If several spans overlap at the tapped character,
                                            // only the first one returned is used.
                                            if (links.isNotEmpty()) {
                                                val url = links[0].url
                                                url?.let {
                                                    // Every single and double quote is removed from the
                                                    // URL, so a value written as 'abc' becomes abc.
                                                    val cleanUrl =
                                                        it.replace("\"", "").replace("'", "")

                                                    // A supplied onLinkClicked takes precedence. Without
                                                    // it, the link opens only if the context resolves to
                                                    // an Activity; otherwise nothing opens, but the
                                                    // press is still consumed.
                                                    when (onLinkClicked) {
                                                        null -> {
                                                            context.activity?.let { activity ->
                                                                openUrlInCustomTab(
                                                                    activity = activity,
                                                                    url = cleanUrl,
                                                                    shareIcon = android.graphics.BitmapFactory.decodeResource(context.resources, icon),
                                                                    onNoBrowserAvailable = onNoBrowserAvailable,
                                                                    activityResultLauncher = activityResultLauncher,
                                                                )
                                                            }
                                                        }

                                                        else -> onLinkClicked(cleanUrl)
                                                    }
                                                }

                                                // Returning true consumes the press on a link, so
                                                // the TextView does not go on to handle it.
                                                return@setOnTouchListener true
                                            }
                                        }
                                    }

                                    // All other cases return false: other actions, a negative
                                    // offset, non-Spanned text, or no link under the finger. The
                                    // TextView then handles the event normally.
                                    false
                                }
                            }
                        }
                    },
                    update = remember(htmlText, interactive, typo) {
                        {
                            // COMPACT mode separates block-level elements with a single newline
                            // instead of a blank line.
                            it.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
                            // The size is a fixed 16 in DIP units, which ignores the theme
                            // typography and the user's font scale.
                            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                            it.setLinkTextColor(interactive.toArgb())
                            it.setTextColor(typo.toArgb())
                        }
                    },
                )
            }
        }

        // With hasSwitch false the row is text only, and checked, enabled, onCheckedChange and the
        // label arguments go unused.
        if (hasSwitch) {
            P24Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 6.dp, bottom = 4.dp),
                enabled = enabled,
                switchActionLabelUnChecked = switchActionLabelUnChecked,
                switchActionLabelChecked = switchActionLabelChecked,
                switchStateLabelUnChecked = switchStateLabelUnChecked,
                switchStateLabelChecked = switchStateLabelChecked,
            )
        }
    }
}

/**
 * Shows the switch checked and enabled, with plain text only.
 */
@Preview
@Composable
fun Preview_SettingSwitchItem_Enabled() {
    DynamicWalletAppTheme {
        SettingSwitchItem(
            checked = true,
            onCheckedChange = { },
            text = "This is the TTRS secondary text for ID cloning",
            modifier = Modifier
                .padding(16.dp)
                .height(IntrinsicSize.Min),

            enabled = true,
            onNoBrowserAvailable = { }
        )
    }
}

/**
 * Shows the switch unchecked and disabled, with plain text only.
 */
@Preview
@Composable
fun Preview_SettingSwitchItem_Disabled() {
    DynamicWalletAppTheme {
        SettingSwitchItem(
            checked = false,
            onCheckedChange = { },
            text = "This is the TTRS secondary text for ID cloning",
            modifier = Modifier
                .padding(16.dp)
                .height(IntrinsicSize.Min),
            enabled = false,
            onNoBrowserAvailable = { }
        )
    }
}

/**
 * The only preview with htmlText, so it renders both the plain text and the HTML TextView, under
 * the isMOA theme variant.
 */
@Preview
@Composable
fun Preview_SettingSwitchItem_MOA() {
    // isMOA = true selects a theme variant, so the row is previewed with that variant's colours.
    DynamicWalletAppTheme(isMOA = true) {
        SettingSwitchItem(
            checked = false,
            onCheckedChange = { },
            text = "This is the TTRS secondary text for ID cloning",
            modifier = Modifier
                .padding(16.dp)
                .height(IntrinsicSize.Min),
            enabled = false,
            htmlText = stringResource(id = R.string.p24_settings_cloning_switch_secondary),
            onNoBrowserAvailable = { }
        )
    }
}
