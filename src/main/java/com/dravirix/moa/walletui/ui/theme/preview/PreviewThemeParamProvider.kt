package com.dravirix.moa.walletui.ui.theme.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Previews a composable in both flavours: isMOA true (Dravirix) and false (P24).
 */
class PreviewThemeParamProvider : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(true, false)
}
