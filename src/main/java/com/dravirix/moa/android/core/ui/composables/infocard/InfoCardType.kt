package com.dravirix.moa.android.core.ui.composables.infocard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** The kinds of info card; each has its own border and background colour. */
enum class InfoCardType {
    DEFAULT,
    INVERTED,
    INFO,
    WARNING,
    DANGER,
    SUCCESS,
}

/** Border and background colour of an info card. */
data class InfoCardColors(
    val borderColor: Color,
    val backgroundColor: Color,
)

/** Every info card type, for previews. */
class InfoCardTypePreviewProvider : PreviewParameterProvider<InfoCardType> {
    override val values: Sequence<InfoCardType> = InfoCardType.entries.asSequence()
}
