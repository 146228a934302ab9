/*
 * Draws a small filled circle with an icon centred in it, styled by the theme's feature toggle.
 * RoundIconView reads the MOA flag, colours and sizes from composition locals. It then puts a
 * padded, circle-clipped Box inside a top-start Column and tints the icon mapped from the given
 * enum. Two previews wrap content in the theme, one with isMOA set.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.WalletColors

@Composable
fun RoundIconView(iconResourceEnum: IconResourceEnum) {
    // Every style choice below branches on this flag, so the MOA and default variants differ in
    // background, icon tint and size.
    val isMOA = LocalAppUIFeatureToggle.current.isMOA
    val miniCirBackground = if (isMOA) LocalAppColorScheme.current.accent else LocalAppColorScheme.current.typoHeader
    // In MOA mode the icon is always white; otherwise a dark system theme picks tint and a light
    // one picks secondary.
    val miniCircleIconColor = if (isMOA) WalletColors.white else if (isSystemInDarkTheme()) LocalAppColorScheme.current.tint else LocalAppColorScheme.current.secondary
    val startPadding: Dp = LocalAppSizes.current.small
    // MOA uses a fixed 25dp circle and an 18dp icon, leaving a 3.5dp ring on each side; the other
    // mode uses the theme sizes xl and large.
    val miniCircleSize: Dp = if (isMOA) 25.dp else LocalAppSizes.current.xl
    val miniCircleIconSize: Dp = if (isMOA) 18.dp else LocalAppSizes.current.large

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before size, so the start gap lies outside the circle, and clip comes
        // before background so the fill is round.
        Box(
            modifier = Modifier
                .padding(start = startPadding)
                .size(miniCircleSize)
                .clip(CircleShape)
                .background(miniCirBackground),
            contentAlignment = Alignment.Center
        ) {
            // With a null contentDescription, accessibility services treat the icon as decorative.
            Icon(
                painter = rememberIconResourceMapper().painterResourceFromEnum(iconResourceEnum),
                contentDescription = null,
                modifier = Modifier.size(miniCircleIconSize),
                tint = miniCircleIconColor
            )
        }
    }

}

@Preview
@Composable

fun RoundIconView_MOA_Preview() {
    // Passes isMOA = true, the setting the second preview leaves at the theme default.
    DynamicWalletAppTheme( isMOA = true){
    }
}

@Preview
@Composable

fun RoundIconViewPreview() {
    DynamicWalletAppTheme {
    }
}
