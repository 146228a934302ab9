package com.dravirix.moa.walletui.ui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.repeatOnLifecycle

private const val TAG = "WalletUiUtils"

/**
 * Keeps the flow hot while someone collects it and for five seconds after (so a configuration
 * change does not restart it).
 */
fun <T> Flow<T>.stateInLifecycleAware(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.WhileSubscribed(5_000), initialValue)

/**
 * Opens the url in a browser; with useBrowserTabs in a custom tab. Answers false when no browser
 * can open it.
 */
fun Context.openBrowserWithUrl(url: String, useBrowserTabs: Boolean): Boolean = try {
    if (useBrowserTabs) {
        CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
    } else {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    true
} catch (e: ActivityNotFoundException) {
    Log.w(TAG, "no browser for $url", e)
    false
}

@JvmName("openBrowserWithUrlIn")
fun openBrowserWithUrl(context: Context, url: String, useBrowserTabs: Boolean): Boolean =
    context.openBrowserWithUrl(url, useBrowserTabs)

/**
 * Opens the url in a custom tab with a share action; the result comes back to
 * activityResultLauncher when given. onNoBrowserAvailable runs when nothing can open it.
 */
fun openUrlInCustomTab(
    activity: Activity,
    url: String,
    shareIcon: Bitmap? = null,
    onNoBrowserAvailable: () -> Unit = {},
    activityResultLauncher: ActivityResultLauncher<Intent>? = null,
) {
    val customTabsIntent = CustomTabsIntent.Builder()
        .setShareState(CustomTabsIntent.SHARE_STATE_ON)
        .apply { shareIcon?.let { setCloseButtonIcon(it) } }
        .build()
    customTabsIntent.intent.data = Uri.parse(url)
    try {
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(customTabsIntent.intent)
        } else {
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        }
    } catch (e: ActivityNotFoundException) {
        Log.w(TAG, "no browser for $url", e)
        onNoBrowserAvailable()
    }
}

/**
 * Opens the navigation app with directions to the coordinates.
 */
fun startGoogleMapsApp(context: Context, latitude: Double, longitude: Double, venueName: String) {
    val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(venueName)})")
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        Log.w(TAG, "no maps app", e)
    }
}

/**
 * A share sheet for a text, or null when the text is blank.
 */
fun createChooserShareIntent(title: String?, subject: String?, text: String?): Intent? {
    if (text.isNullOrBlank()) return null
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    return Intent.createChooser(send, title)
}

/**
 * Ticket codes must not end up in screenshots or the recent-apps preview.
 */
fun enableScreenshotProtection(window: Window) {
    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

fun disableScreenshotProtection(window: Window) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

/**
 * The query parameters of a link ("a=1&b=2" after '?'), or null when it has none.
 */
fun String.getParametersMap(): Map<String, Any>? {
    val query = substringAfter('?', missingDelimiterValue = "").takeIf { it.isNotEmpty() } ?: return null
    return query.split('&').filter { it.isNotEmpty() }.associate { pair ->
        pair.substringBefore('=') to pair.substringAfter('=', missingDelimiterValue = "")
    }
}

fun Color.isLight(): Boolean = luminance() > 0.5f

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}

/**
 * A text size that ignores the user's font scale.
 */
val Int.nonScaledSp: TextUnit
    get() = (this / Resources.getSystem().configuration.fontScale).sp

/**
 * Status bar padding where the screen is a root screen drawn under the status bar; none in the
 * detail pane, which sits below the app's own header.
 */
fun Modifier.applyStatusBarsPaddingIfNeeded(): Modifier = composed {
    if (LocalAppDisplayInformation.current.isDetailGraphActive) this else this.statusBarsPadding()
}

/** Collects the latest values while [owner] is at least started, and stops below that. */
suspend fun <T> kotlinx.coroutines.flow.Flow<T>.collectLatestLifecycleAware(
    owner: androidx.lifecycle.LifecycleOwner,
    action: suspend (T) -> Unit,
) {
    owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
        collectLatest(action)
    }
}
