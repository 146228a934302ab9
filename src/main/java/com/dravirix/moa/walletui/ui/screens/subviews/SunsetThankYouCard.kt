/*
 * Builds a rounded, accent-colored card whose localized thank-you text carries a heart icon, and
 * animates that heart. SunsetThankYouCard hands the text, style and heart resource to
 * TextWithAutoAlignIcon and supplies an iconContent lambda, so PulsingHeart draws the heart
 * instead of a plain icon. PulsingHeart runs two endlessly reversing animations from one infinite
 * transition and applies them through a graphics layer. The constants below set the ranges and
 * durations of those animations.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.R
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.theme.MicoColors
import com.dravirix.moa.walletui.ui.theme.dravirix.DravirixWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppShapes
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppTextStyles

@Composable
fun SunsetThankYouCard(modifier: Modifier = Modifier) {
    // Elevation is the theme's zero size, so the card draws flat with no shadow.
    Card(
        modifier = modifier,
        shape = localAppShapes.current.large,
        colors = CardDefaults.cardColors(
            containerColor = MicoColors.mc_Colors_Accent_700_interaction
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = localAppSizes.current.zero
        )
    ) {
        // The iconContent lambda passes on whatever painter, description and modifier it is called
        // with, so PulsingHeart adds only the pulse on top of the layout it is given.
        TextWithAutoAlignIcon(
            rawText = stringResource(id = R.string.moa_sunset_thank_you_card_text),
            style = localAppTextStyles.current.paragraphSmall.copy(
                color = MicoColors.mc_Colors_Base_White
            ),
            iconPosition = 1,
            iconResourceEnum = IconResourceEnum.HEART,
            iconModifier = Modifier
                .size(localAppSizes.current.heartSize)
                .padding(top = 2.dp),
            iconSpacing = localAppSizes.current.xs,
            iconContent = { icon, contentDescription, modifier ->
                PulsingHeart(
                    modifier = modifier,
                    painter = icon,
                    contentDescription = contentDescription
                )
            },
            contentPadding = PaddingValues(localAppSizes.current.xl)
        )
    }
}

// Heart image that pulses endlessly in scale and alpha.
@Composable
fun PulsingHeart(
    modifier: Modifier = Modifier,
    painter: Painter,
    contentDescription: String? = null
) {
    val transition = rememberInfiniteTransition(label = "heartPulse")
    // Scale swings from 1 to 1.045 in 1000ms and back again, a 2000ms cycle, eased in and out at
    // both ends.
    val scale = transition.animateFloat(
        initialValue = HEART_SCALE_INITIAL,
        targetValue = HEART_SCALE_TARGET,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = HEART_SCALE_DURATION_MILLIS,
                easing = EaseInOut
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "heartScale"
    )
    // Alpha moves between 0.92 and 1 over 3000ms each way, a 6000ms cycle. Because 6000 is a
    // multiple of 2000, the two pulses line up again every six seconds, with three scale beats per
    // fade.
    val alpha = transition.animateFloat(
        initialValue = HEART_ALPHA_INITIAL,
        targetValue = HEART_ALPHA_TARGET,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = HEART_ALPHA_DURATION_MILLIS,
                easing = EaseInOut
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "heartAlpha"
    )

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.graphicsLayer {
            // Reading the animated values inside the graphicsLayer block updates the layer each
            // frame without recomposing the Image.
            scaleX = scale.value
            scaleY = scale.value
            // The this. prefix is required because the local val alpha shadows the layer's alpha
            // property.
            this.alpha = alpha.value
        }
    )
}

private const val HEART_SCALE_TARGET = 1.045f
private const val HEART_SCALE_INITIAL = 1f
private const val HEART_SIZE_MULTIPLIER = 5
private const val HEART_SCALE_DURATION_MILLIS = 1000
private const val HEART_ALPHA_DURATION_MILLIS = 3000
private const val HEART_ALPHA_TARGET = 1f
private const val HEART_ALPHA_INITIAL = 0.92f

@Preview(
    name = "Phone",
    group = "SunsetThankYouCard",
    device = "spec:width=360dp,height=740dp,dpi=480",
    showSystemUi = true,
    showBackground = true
)
@Composable
private fun SunsetThankYouCardPreview_Phone() {
    // The theme wrapper provides the local shapes, sizes and text styles that the card reads.
    DravirixWalletAppTheme {
        SunsetThankYouCard()
    }
}
