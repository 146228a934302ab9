/*
 * Sizes its content to a fixed width-to-height ratio, letting the reference pick whether the
 * parent's maximum height or maximum width drives the size. `measure` passes the incoming
 * constraints to `findSize`, measures the child with fixed constraints of that size and places it
 * at the origin. The intrinsic overrides derive one dimension from the other through `ratio`
 * whenever the given dimension is finite. `equals` and `hashCode` compare only `ratio` and
 * `reference`.
 */
package com.dravirix.moa.android.core.ui.composables.aspectratio

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Custom aspectRatio() modifier with the ability to switch reference.
 *
 * Replaces the Compose
 * [aspectRatio](https://developer.android.com/reference/kotlin/androidx/compose/ui/layout/AspectRatioModifier)
 * Modifier with the [AspectRatioReference] parameter.
 */
internal class AspectRatioReferenceModifier(
    private val ratioWidth: Float,
    private val ratioHeight: Float,
    private val reference: AspectRatioReference,
    debugInspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(debugInspectorInfo), LayoutModifier {
    /**
     * Width divided by height: 16 by 9 gives about 1.78. The intrinsics and equality use this
     * value, while `findSize` divides the raw fields instead.
     */
    private val ratio: Float

    init {
        // Non-positive values throw IllegalArgumentException at construction, which keeps every
        // later division by the ratio parts nonzero.
        require(ratioWidth > 0) { "ratioWidth $ratioWidth must be > 0" }
        require(ratioHeight > 0) { "ratioHeight $ratioHeight must be > 0" }
        ratio = ratioWidth / ratioHeight
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        constraints.let {
            val size = findSize(it)
            // A zero size occurs when the chosen bound is 0, for example maxWidth 0 giving 0 by 0.
            // In that case the parent's constraints pass through unchanged instead of forcing an
            // empty child.
            val finalConstraints = if (size != IntSize.Zero) {
                Constraints.fixed(size.width, size.height)
            } else {
                it
            }

            val placeable = measurable.measure(finalConstraints)
            // The modifier reports the child's measured size and places it at the start corner;
            // placeRelative mirrors for right-to-left layouts.
            return layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, 0)
            }
        }
    }

    /**
     * With ratio 16/9 and height 90, the width is 160. An unbounded height falls back to the
     * child's own intrinsic.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ) =
        if (height != Constraints.Infinity) {
            (height * ratio).roundToInt()
        } else {
            measurable.minIntrinsicWidth(height)
        }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ) =
        if (height != Constraints.Infinity) {
            (height * ratio).roundToInt()
        } else {
            measurable.maxIntrinsicWidth(height)
        }

    /**
     * The inverse of the width case: width 160 with ratio 16/9 gives 90.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ) =
        if (width != Constraints.Infinity) {
            (width / ratio).roundToInt()
        } else {
            measurable.minIntrinsicHeight(width)
        }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ) =
        if (width != Constraints.Infinity) {
            (width / ratio).roundToInt()
        } else {
            measurable.maxIntrinsicHeight(width)
        }

    /**
     * Calculates the target size for the content based on the provided [constraints] and the
     * aspect ratio. The aspect ratio is maintained by constraining the size based on the
     * maximum available width or height.
     */
    private fun findSize(constraints: Constraints): IntSize {
        // True means the height drives. For example, with maxWidth 400 and maxHeight 300, MIN
        // picks the height and a 1:1 ratio yields 300 by 300, while MAX picks the width and yields
        // 400 by 400.
        val fitsHeight = when (reference) {
            AspectRatioReference.PARENT_WIDTH -> false
            AspectRatioReference.PARENT_HEIGHT -> true
            AspectRatioReference.MIN_PARENT_WIDTH_PARENT_HEIGHT -> constraints.maxWidth >= constraints.maxHeight
            AspectRatioReference.MAX_PARENT_WIDTH_PARENT_HEIGHT -> constraints.maxWidth <= constraints.maxHeight
        }

        // An unbounded height always falls back to the width. For example, maxWidth 320 with ratio
        // 16:9 gives 320 by 180.
        if (fitsHeight && constraints.hasBoundedHeight) {
            return IntSize(
                width = (constraints.maxHeight * ratioWidth / ratioHeight).roundToInt(),
                height = constraints.maxHeight
            )
        } else {
            return IntSize(
                width = constraints.maxWidth,
                height = (constraints.maxWidth * ratioHeight / ratioWidth).roundToInt()
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? AspectRatioReferenceModifier ?: return false
        // Because only the quotient is compared, 2:1 and 4:2 with the same reference are equal,
        // and the inspector lambda plays no part.
        return ratio == otherModifier.ratio &&
                reference == otherModifier.reference
    }

    override fun hashCode(): Int = ratio.hashCode() * 31 + reference.hashCode()

    override fun toString(): String =
        "AspectRatioReferenceModifier(ratioWidth=$ratioWidth, ratioHeight=$ratioHeight, reference=$reference)"
}
