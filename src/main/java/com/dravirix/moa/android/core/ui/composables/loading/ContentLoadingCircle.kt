/*
 * Shows a circular progress indicator that takes its colors from the button accent tokens in
 * LocalColors. It applies the EDSAppSizePrimitives.s20 size before the caller's modifier. During
 * normal composition it spins indeterminately, while under inspection it draws a fixed arc. Two
 * previews render it under the default theme and under the dravirixEncore color scheme.
 */
package com.dravirix.moa.android.core.ui.composables.loading

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppSizePrimitives
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore

@Composable
fun EDSAppLoadingCircleView(
    modifier: Modifier = Modifier,
    trackBackgroundColor: Color = LocalColors.current.button.accent.content.primary.inactive,
    trackAnimationColor: Color = LocalColors.current.button.accent.content.primary.default,
    strokeWidth: Dp = EDSAppSizePrimitives.s2
) {
    // Both branches pass the same size, colors and stroke, and only the progress lambda differs,
    // so any change to styling must be made in both.
    if (LocalInspectionMode.current) {
        // In inspection mode a fixed progress is shown instead of the indeterminate animation
        CircularProgressIndicator(
            progress = { 0.7f },
            modifier = Modifier
                .size(EDSAppSizePrimitives.s20)
                .then(modifier),
            color = trackAnimationColor,
            strokeWidth = strokeWidth,
            trackColor = trackBackgroundColor
        )
    } else {
        CircularProgressIndicator(
            modifier = Modifier
                .size(EDSAppSizePrimitives.s20)
                .then(modifier),
            color = trackAnimationColor,
            strokeWidth = strokeWidth,
            trackColor = trackBackgroundColor
        )
    }
}

@Composable
private fun Preview_ContentLoadingCircle_Dravirix() {
    EDSAppTheme() {
        EDSAppLoadingCircleView()
    }
}

@Composable
private fun Preview_ContentLoadingCircle_Encore() {
    // With forceColorScheme set, the LocalColors defaults resolve to the accent values of the
    // dravirixEncore scheme.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        EDSAppLoadingCircleView()
    }
}
