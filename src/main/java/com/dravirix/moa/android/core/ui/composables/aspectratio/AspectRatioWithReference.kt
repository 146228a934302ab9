package com.dravirix.moa.android.core.ui.composables.aspectratio

import androidx.compose.ui.Modifier

/**
 * A [Modifier.aspectRatioReference] modifier to set a preferred aspect ratio for the layout, with
 * an additional [AspectRatioReference] parameter to resolve [Constraints] of type by
 * specifying which bound to use as a reference to maintain the aspect ratio.
 *
 * This modifier replaces the default Compose
 * [aspectRatio](https://developer.android.com/reference/kotlin/androidx/compose/ui/layout/AspectRatioModifier)
 * modifier.
 *
 * Example usage:
 *
 * ```
 * Image(
 *     model = "https://yourimage.url",
 *     modifier = Modifier
 *         .aspectRatioReference(ratioWidth, ratioHeight, AspectRatioReference.MAX_PARENT_WIDTH_PARENT_HEIGHT)
 * )
 * ```
 */
fun Modifier.aspectRatioReference(
    ratioWidth: Float,
    ratioHeight: Float,
    reference: AspectRatioReference = AspectRatioReference.MIN_PARENT_WIDTH_PARENT_HEIGHT
) = this.then(
    AspectRatioReferenceModifier(
        ratioWidth = ratioWidth,
        ratioHeight = ratioHeight,
        reference = reference,
        debugInspectorInfo = {
            name = "aspectRatioReference"
            properties["ratioWidth"] = ratioWidth
            properties["ratioHeight"] = ratioHeight
            properties["reference"] = reference
        }
    )
)
