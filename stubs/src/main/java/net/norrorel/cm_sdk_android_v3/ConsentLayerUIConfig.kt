// Stand-in for the consent SDK cm_sdk_android_v3 (vendor, not served): how the consent layer dialog looks.
package net.norrorel.cm_sdk_android_v3

import android.graphics.Color
import android.view.Gravity

data class ConsentLayerUIConfig(
    val position: Position = Position.FULL_SCREEN,
    val backgroundStyle: BackgroundStyle = BackgroundStyle.Dimmed(),
    val cornerRadius: Float = 0f,
    val respectsSafeArea: Boolean = true,
    val isCancelable: Boolean = false,
    val showSystemBars: Boolean = true,
    /** When false, the activity keeps its current orientation while the layer is shown. */
    val allowsOrientationChanges: Boolean = true,
    val containerBackgroundColor: Int = Color.WHITE,
    val statusBarColor: Int? = null,
    val navigationBarColor: Int? = null,
    /** Colour behind the page while it loads; null takes the container colour. */
    val webViewBackgroundColor: Int? = null,
    /** Whether the WebView's page may use JavaScript storage (the layer keeps its state there). */
    val domStorageEnabled: Boolean = true,
) {
    /** [value] 0 full screen, 1 top half, 2 bottom half, 3 custom ([width] × [height] px at [gravity]). */
    data class Position(
        val value: Int,
        val gravity: Int = Gravity.CENTER,
        val width: Int = 0,
        val height: Int = 0,
    ) {
        companion object {
            val FULL_SCREEN = Position(0)
            val HALF_SCREEN_TOP = Position(1, Gravity.TOP)
            val HALF_SCREEN_BOTTOM = Position(2, Gravity.BOTTOM)

            fun custom(width: Int, height: Int, gravity: Int = Gravity.CENTER) = Position(3, gravity, width, height)
        }
    }

    sealed class BackgroundStyle {
        data class Dimmed(val color: Int = Color.BLACK, val alpha: Float = 0.5f) : BackgroundStyle()
        data class Solid(val color: Int) : BackgroundStyle()
        data object None : BackgroundStyle()
    }
}
