package com.dravirix.moa.android.core.ui.composables.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquarePrimaryButton

/** How an [EDSAppButton] takes its width: as wide as its content, or the full width it is given. */
enum class EDSAppButtonLayout {
    WRAPPED,
    STRETCHED,
}

/** The default call-to-action button: a medium square primary button. */
@Composable
fun EDSAppButton(
    text: String,
    modifier: Modifier = Modifier,
    layout: EDSAppButtonLayout = EDSAppButtonLayout.WRAPPED,
    onClick: () -> Unit,
) {
    EDSAppSquarePrimaryButton(
        text = text,
        onClick = onClick,
        modifier = if (layout == EDSAppButtonLayout.STRETCHED) modifier.fillMaxWidth() else modifier,
    )
}
