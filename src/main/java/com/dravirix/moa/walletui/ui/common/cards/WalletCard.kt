/*
 * Draws a flat Material card with a 1.dp outline, in a static form and a clickable form. Both take
 * default background and outline colors from the app's color-scheme local and choose a corner
 * shape from the feature-toggle local. The previews wrap the card in DynamicWalletAppTheme, once
 * with defaults and once with isMOA = true.
 */
package com.dravirix.moa.walletui.ui.common.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppShapes
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle

/**
 * Static variant. A caller that passes no colors gets the theme's colors, and colors passed here
 * change only this card.
 */
@Composable
fun WalletCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = localAppColorScheme.current.cardBackground,
    borderColor: Color = localAppColorScheme.current.cardOutline,
    content: @Composable () -> Unit
) {
    // When isMOA() is true the small shape is used, otherwise the medium shape.
    val cornerSize =
        if (localAppUIFeatureToggle.current.isMOA()) localAppShapes.current.small else localAppShapes.current.medium
    // Elevation is zero, so the outline, not a shadow, sets the card apart.
    Card(
        modifier = modifier,
        shape = cornerSize,
        backgroundColor = backgroundColor,
        border = BorderStroke(1.dp, borderColor),
        elevation = 0.dp,
        content = content
    )
}

/**
 * Clickable variant. It needs the experimental Material Card overload that takes onClick, hence
 * the opt-in. Since onClick has no default, a call with only a trailing lambda resolves to the
 * static variant.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WalletCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    backgroundColor: Color = localAppColorScheme.current.cardBackground,
    borderColor: Color = localAppColorScheme.current.cardOutline,
    content: @Composable () -> Unit
) {
    // Same shape rule as the static card; change both together.
    val cornerSize =
        if (localAppUIFeatureToggle.current.isMOA()) localAppShapes.current.small else localAppShapes.current.medium
    Card(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = cornerSize,
        backgroundColor = backgroundColor,
        border = BorderStroke(1.dp, borderColor),
        elevation = 0.dp,
        content = content
    )
}

@Preview(name = "WalletCard", group = "Cards")
@Composable
private fun Preview_WalletCard_Block() {
    DynamicWalletAppTheme {
        WalletCard {
            Text(
                text = "I am a WalletCard",
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}

@Preview(name = "WalletCard MOA", group = "Cards")
@Composable
private fun Preview_MOA_Block() {
    // Same content as the preview above, but with isMOA = true passed to the theme.
    DynamicWalletAppTheme(isMOA = true) {
        WalletCard {
            Text(
                text = "I am a WalletCard",
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}
