// Stand-in for the consent SDK cm_sdk_android_v3 (vendor, not served): the rounded frame that holds the consent WebView.
package net.norrorel.cm_sdk_android_v3

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.ViewGroup
import android.widget.FrameLayout

internal class WebViewContainer(private val webViewManager: WebViewManager) {

    /** A frame around the manager's WebView; the WebView leaves any earlier container first. */
    fun createContainer(activity: Activity, backgroundColor: Int): RoundedFrameLayout {
        val webView = webViewManager.webView
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.setBackgroundColor(webViewManager.backgroundColor ?: backgroundColor)
        return RoundedFrameLayout(activity).apply {
            addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }
}

/** Clips its children to the corner radii given (four x/y pairs, as GradientDrawable takes them). */
internal class RoundedFrameLayout(context: Context) : FrameLayout(context) {
    private var radii: FloatArray? = null
    private val clip = Path()
    private val bounds = RectF()

    fun setCornerRadii(radii: FloatArray?) {
        this.radii = radii?.copyOf()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val corners = radii
        if (corners == null) {
            super.dispatchDraw(canvas)
            return
        }
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(bounds, corners, Path.Direction.CW)
        val saved = canvas.save()
        canvas.clipPath(clip)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
