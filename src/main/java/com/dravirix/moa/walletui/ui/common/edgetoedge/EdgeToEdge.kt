package com.dravirix.moa.walletui.ui.common.edgetoedge

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/**
 * Keeps content clear of the navigation bar where the window draws edge to edge.
 */
fun Modifier.navigationBarEdgeToEdge(): Modifier = this.navigationBarsPadding()

@JvmName("navigationBarEdgeToEdgeOf")
fun navigationBarEdgeToEdge(modifier: Modifier): Modifier = modifier.navigationBarEdgeToEdge()

/**
 * Keeps content clear of the status bar where the window draws edge to edge.
 */
fun Modifier.statusBarEdgeToEdge(): Modifier = this.statusBarsPadding()

@JvmName("statusBarEdgeToEdgeOf")
fun statusBarEdgeToEdge(modifier: Modifier): Modifier = modifier.statusBarEdgeToEdge()
