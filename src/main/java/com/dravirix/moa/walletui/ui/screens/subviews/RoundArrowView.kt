/*
 * Draws a small circle with a forward-arrow icon centered in it, used as a decorative indicator.
 * RoundArrowView reads the isMOA flag from LocalAppUIFeatureToggle and picks the circle color,
 * arrow tint, circle size and icon size from it, using fixed values or the theme's
 * LocalAppColorScheme and LocalAppSizes. The two previews wrap the view in DynamicWalletAppTheme,
 * one passing true and one using the default argument.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.WalletColors

@Composable
fun RoundArrowView() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The flag is read once and drives all four choices below, so colors and sizes always
        // switch together.
        val isMOA = LocalAppUIFeatureToggle.current.isMOA

        val accentBGColor: Color = if (isMOA)
            LocalAppColorScheme.current.accent
        else
            LocalAppColorScheme.current.primary

        val arrowColor = if (isMOA)
            WalletColors.white
        else
            LocalAppColorScheme.current.secondary

        val boxSise = if (isMOA)
            25.dp
        else
            LocalAppSizes.current.xl

        // With isMOA, the 18.dp icon in the 25.dp circle leaves (25 - 18) / 2 = 3.5.dp around it
        // on each side.
        val arrowIconSize = if (isMOA)
            18.dp
        else
            LocalAppSizes.current.large

        // Padding comes before size, so the start gap sits outside the circle; clip comes before
        // background, so the fill is drawn round.
        Box(
            modifier = Modifier
                .padding(start = LocalAppSizes.current.small)
                .size(boxSise)
                .clip(CircleShape)
                .background(accentBGColor),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos, // Arrow forward icon
                contentDescription = null,
                modifier = Modifier.size(arrowIconSize),
                tint = arrowColor
            )
        }
    }
}

@Preview(
    showBackground = true
)
@Composable
fun RoundArrowView_MOA_Preview() {
    // Passes true to the theme, unlike the preview below, which uses the default argument.
    DynamicWalletAppTheme(true) {
        RoundArrowView()
    }
}

@Preview(
    showBackground = true
)
@Composable
fun RoundArrowViewPreview() {
    DynamicWalletAppTheme {
        RoundArrowView()
    }
}
