/*
 * Supplies the status bar height in Dp for Compose and animates it by connectivity. A first pixel
 * reading, or a 25 dp fallback when that reading is zero, seeds a state. A disposable effect
 * refreshes that state from the root window insets, and again once the view attaches to its
 * window.
 */
package com.dravirix.moa.android.core.ui.composables.insets

import android.view.View
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

private const val ANIMATION_DURATION_MS = 500

private const val FALLBACK_HEIGHT_DP = 25

@Composable
fun rememberStatusBarHeightDp(): Dp {
    val view = LocalView.current
    val density = LocalDensity.current

    // Keyed on view and density; a zero reading, as when no root insets are available yet, falls
    // back to FALLBACK_HEIGHT_DP converted to pixels.
    val calculatedValue = remember(view, density) {
        readStatusBarInsetPx(view).takeIf { it > 0 }
            ?: with(density) { FALLBACK_HEIGHT_DP.dp.roundToPx() }
    }

    // Unkeyed, so only the first calculated value seeds it; later changes arrive through the
    // effect below.
    val statusBarDp = remember {
        mutableStateOf(with(density) { calculatedValue.toDp() })
    }

    DisposableEffect(view, density) {

        fun updateFromInsets() {
            val px = readStatusBarInsetPx(view)
            // Zero readings are ignored, keeping the fallback or the last real height.
            if (px > 0) statusBarDp.value = with(density) { px.toDp() }
        }

        updateFromInsets()

        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                updateFromInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        }


        // A detached view has no root insets, so the listener waits for attachment before reading.
        if (!view.isAttachedToWindow) {
            view.addOnAttachStateChangeListener(listener)
        } else {
            updateFromInsets()
        }

        onDispose {
            view.removeOnAttachStateChangeListener(listener)
        }
    }

    return statusBarDp.value
}

/*
* Любые ошибки при чтении инсетов перехватываются и возвращается 0, после чего
* `rememberStatusBarHeightDp` откатится на фиксированную высоту по умолчанию
* */
private fun readStatusBarInsetPx(view: View): Int {
    return try {
        ViewCompat.getRootWindowInsets(view)
            ?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
            ?.top ?: 0
    } catch (_: Throwable) {
        0
    }
}

@Composable
fun animateStatusBarInset(hasInternetConnection: Boolean): Dp {
    return animateDpAsState(
        targetValue = if (hasInternetConnection) rememberStatusBarHeightDp() else 0.dp,
        animationSpec = tween(durationMillis = ANIMATION_DURATION_MS)
    ).value
}
