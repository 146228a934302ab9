package com.dravirix.moa.android.core.ui.composables.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.icon.EdsIconSize

/** Drawable assets of the design system, each with the size it is drawn at. */
enum class EDSAppIconAsset(@DrawableRes val resId: Int, val size: EdsIconSize) {
    SearchSmall(R.drawable.ic_search, EdsIconSize.S),
}

/**
 * Draws a design-system [asset] untinted at its own size; decorative when [contentDescription] is
 * null.
 */
@Composable
fun EDSAppImage(
    asset: EDSAppIconAsset,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(id = asset.resId),
        contentDescription = contentDescription,
        modifier = modifier.size(asset.size.size),
    )
}
