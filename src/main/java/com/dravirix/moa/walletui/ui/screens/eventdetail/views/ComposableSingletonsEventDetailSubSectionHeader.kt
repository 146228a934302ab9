/*
 * Renders EventDetailSubSectionHeader with a fixed title across the full width.
 * subSectionHeaderSurface draws that same content inside a material Surface, so it sits on the
 * surface background.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Preview content for EventDetailSubSectionHeader. */
internal object ComposableSingletonsEventDetailSubSectionHeader {
    val subSectionHeader: @Composable () -> Unit = {
        EventDetailSubSectionHeader(
            title = "Test header title",
            modifier = Modifier.fillMaxWidth()
        )
    }

    val subSectionHeaderSurface: @Composable () -> Unit = {
        Surface { subSectionHeader() }
    }
}
