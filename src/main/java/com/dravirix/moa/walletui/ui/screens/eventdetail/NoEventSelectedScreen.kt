package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/** The detail pane of the split view while no event is selected: an empty page. */
@Composable
fun NoEventSelectedScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize().background(LocalAppColorScheme.current.background))
}
