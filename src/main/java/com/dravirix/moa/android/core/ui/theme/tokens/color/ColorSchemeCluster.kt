package com.dravirix.moa.android.core.ui.theme.tokens.color

// === CLUSTER ===
data class ColorSchemeCluster(
    val gradient: ColorSchemeClusterGradient
)
