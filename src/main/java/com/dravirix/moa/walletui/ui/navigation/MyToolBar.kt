/*
 * Builds the wallet's top app bar with Material (not Material 3) components, in the theme's
 * background and header colours. BurgerMenu supplies a menu icon button for the optional leading
 * slot and leaves its action to onClick.
 */
package com.dravirix.moa.walletui.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/**
 * The wallet's top bar with a title and, when given, a navigation icon.
 */
@Composable
fun MyToolBar(title: String, navigationIcon: (@Composable RowScope.() -> Unit)? = null) {
    TopAppBar(
        backgroundColor = LocalAppColorScheme.current.background,
        contentColor = LocalAppColorScheme.current.typoHeader,
    ) {
        // The navigation icon runs in the bar's RowScope before the title, so it sits at the start
        // of the row; with null, the title starts at the bar's edge.
        navigationIcon?.invoke(this)
        WalletText(text = title, style = LocalAppTypography.current.h2, color = LocalAppColorScheme.current.typoHeader)
    }
}

@Composable
fun BurgerMenu(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Default.Menu, contentDescription = null, tint = LocalAppColorScheme.current.typoHeader)
    }
}
