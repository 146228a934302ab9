package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.valentinilk.shimmer.shimmer

@Composable
private fun EventLoadingContent(
    modifier: Modifier = Modifier,
    backButtonHint: String,
    onNavBack: () -> Unit
) {
    LazyColumn(modifier = modifier) {
        // Fixed keys keep the header and title items stable across recompositions.
        item(key = "loadingHeader") {
            TopAppBar(
                title = { AppLogo() },
                modifier = modifier
                    .shimmer()
                    .background(WalletColors.frenchGrey)
                    .fillMaxWidth()
                    .height(250.dp)
                    .fillMaxWidth(),
                navigationIcon = {
                    // The back button is hidden when the screen is shown in split mode
                    if (!LocalAppDisplayInformation.current.isSplitMode) {
                        IconButton(
                            modifier = Modifier.semantics {
                                // Announces the icon as a button to accessibility services.
                                role = Role.Button
                                // The custom accessibility action carries backButtonHint as its
                                // spoken label, since the icon has no content description.
                                // Returning true reports the action as handled.
                                onClick(label = backButtonHint) {
                                    onNavBack()
                                    true
                                }
                            },
                            onClick = { onNavBack() }
                        ) { Icon(imageVector = VectorIcons.Back, contentDescription = null) }
                    }
                },
                colors = TopAppBarColors(
                    containerColor = WalletColors.frenchGrey,
                    navigationIconContentColor = LocalAppColorScheme.current.foreground,
                    titleContentColor = Color.Transparent,
                    actionIconContentColor = Color.Transparent,
                    scrolledContainerColor = Color.Transparent,
                )
            )
        }
        // The title placeholder is taller and wider (36dp, 90%) than the body rows, so it reads as
        // a heading.
        item(key = "titleShape") { TextShimmerShape(height = 36.dp, widthFraction = 0.9f) }
        // Ten unkeyed placeholder rows, each 32dp high at 70% width, stand in for the loading body
        // lines.
        items(10) { TextShimmerShape(height = 32.dp, widthFraction = 0.7f) }
    }
}

@Composable
private fun TextShimmerShape(
    height: Dp,
    widthFraction: Float,
    color: Color = WalletColors.frenchGrey
) {
    // The background is painted with the extraSmall shape. The later clip only affects content
    // drawn after it, so the visible corners come from extraSmall.
    Box(
        modifier = Modifier
            .background(color, LocalAppShapes.current.extraSmall)
            .clip(LocalAppShapes.current.medium)
            .fillMaxWidth(widthFraction)
            .height(height)
    )
}
