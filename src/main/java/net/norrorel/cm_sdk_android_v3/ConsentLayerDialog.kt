/*
 * Shows the consent web content in a full-window Android Dialog over the given activity, sized and
 * anchored by the configured position. show() drops any earlier dialog, builds a ConstraintLayout
 * root, styles the window (background, system bars, gravity) and then calls setupContainer.
 * setupContainer gets the container view from webViewContainer, sizes it, adds safe-area padding
 * and applies the rounded background from resolveCornerConfig. The shown dialog lives in one field
 * that dismiss() and isShowing() read. The object observes the activity lifecycle only after a
 * successful show, so destroying the activity dismisses the dialog.
 */
package net.norrorel.cm_sdk_android_v3

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Manages presentation of Android Dialog for ConsentLayerUI
 *
 * Internal class responsible for:
 * - Dialog creation and configuration
 * - Position handling (Full/Top/Bottom/Custom)
 * - Container setup with rounded corners
 * - System bars management
 * - Safe area handling (insets for display cutouts/notches)
 *
 * @see WebViewContainer
 * @see WebViewManager
 * */
internal class ConsentLayerDialog(
    private val activity: Activity,
    private val config: ConsentLayerUIConfig,
    private val webViewContainer: WebViewContainer,
    private val webViewManager: WebViewManager,
    private val dialogFactory: DialogFactory = DefaultDialogFactory()
) : DefaultLifecycleObserver {

    /**
     * Holds only a dialog whose show() call returned; it is null before the first show, after
     * dismiss() and after a failed show.
     */
    private var dialog: Dialog? = null

    companion object {
        /**
         * Applied directly to View.elevation, so the unit is pixels, not dp.
         */
        private const val CONTAINER_ELEVATION = 8f
        /** Position value that marks a custom position. */
        private const val CUSTOM_POSITION_VALUE = 3

        /**
         * Custom positions are recognised by their numeric value alone, so any Position carrying
         * that value takes the custom branch in show() and setupContainer.
         */
        private fun isCustomPosition(position: ConsentLayerUIConfig.Position): Boolean =
            position.value == CUSTOM_POSITION_VALUE
    }

    /** Corner radii for GradientDrawable.setCornerRadii(FloatArray); null when corners are not rounded. */
    private data class CornerConfig(
        val radii: FloatArray?,
        val isUniform: Boolean
    )

    fun show() {
        /**
         * A finishing or destroyed activity cannot host a window, so show() logs and leaves the
         * current state untouched.
         */
        if (activity.isDestroyed || activity.isFinishing) {
            Log.w("ConsentLayerDialog", "Cannot show dialog: Activity is not valid")
            return
        }
        /**
         * Calling show() twice replaces the old dialog rather than stacking a second one; this
         * also removes the lifecycle observer, which is added again after a successful show.
         */
        dismiss()

        try {
            val dialog = dialogFactory.createDialog(activity)
            val rootLayout = createRootLayout()

            dialog.setContentView(rootLayout)
            dialog.setCancelable(config.isCancelable)

            // The container is only added inside this block, so with no window the dialog shows
            // the bare root layout.
            dialog.window?.let { window ->
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // applyBackgroundStyle replaces this for the Dimmed, Solid and None styles; any
                // other style keeps this transparent background.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                applyBackgroundStyle(window)

                val insetsController = WindowCompat.getInsetsController(window, window.decorView)

                // With bars shown, the decor fits system windows on API 30 and up, so content
                // starts below the status bar and above the navigation bar.
                if (config.showSystemBars) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowCompat.setDecorFitsSystemWindows(window, true)
                    }
                    config.statusBarColor?.let {
                        @Suppress("DEPRECATION")
                        window.statusBarColor = it
                    }
                    config.navigationBarColor?.let {
                        @Suppress("DEPRECATION")
                        window.navigationBarColor = it
                    }
                    insetsController?.show(WindowInsetsCompat.Type.systemBars())
                    insetsController?.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                } else {
                    // Without shown bars, content only stays inside the bars when respectsSafeArea
                    // is set; otherwise it draws edge to edge and relies on the container padding.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowCompat.setDecorFitsSystemWindows(
                            window,
                            config.respectsSafeArea
                        )
                    }
                    config.statusBarColor?.let {
                        @Suppress("DEPRECATION")
                        window.statusBarColor = it
                    }
                    config.navigationBarColor?.let { color ->
                        @Suppress("DEPRECATION")
                        window.navigationBarColor = color
                        // Only a transparent navigation bar is hidden; the status bar stays, and a
                        // swipe brings the hidden bar back briefly.
                        if (color == Color.TRANSPARENT) {
                            insetsController?.hide(WindowInsetsCompat.Type.navigationBars())
                            insetsController?.systemBarsBehavior =
                                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        }
                    }
                }

                when {
                    // The two half-screen positions are checked before the custom check; every
                    // other position, including full screen, falls to the centered full-window
                    // branch.
                    config.position == ConsentLayerUIConfig.Position.HALF_SCREEN_BOTTOM -> {
                        window.setGravity(Gravity.BOTTOM)
                        setupContainer(rootLayout, isTop = false)
                    }
                    config.position == ConsentLayerUIConfig.Position.HALF_SCREEN_TOP -> {
                        window.setGravity(Gravity.TOP)
                        setupContainer(rootLayout, isTop = true)
                    }
                    isCustomPosition(config.position) -> {
                        window.setGravity(config.position.gravity)
                        setupContainer(rootLayout, isCustom = true)
                    }
                    else -> {
                        window.setGravity(Gravity.CENTER)
                        setupContainer(rootLayout, isFullScreen = true)
                    }
                }
            }

            // The listener only logs and does not clear the dialog field. isShowing() still turns
            // false after a user cancel because it reads the dialog's own state.
            dialog.setOnDismissListener {
                Log.d("CMPConsentLayerDialog", "Dialog dismissed")
            }

            dialog.show()
            // Stored only after show() returns, so a thrown exception never leaves a half-built
            // dialog in the field.
            this.dialog = dialog
        } catch (e: WindowManager.BadTokenException) {
            // An invalid window token usually means the activity window is gone; the error is
            // logged and show() returns without registering the observer.
            Log.e("ConsentLayerDialog", "Failed to show dialog: Invalid window token", e)
            this.dialog = null
            return
        } catch (e: Exception) {
            Log.e("ConsentLayerDialog", "Failed to show dialog", e)
            this.dialog = null
            return
        }

        /**
         * Reached only on success. The observer lets onDestroy dismiss the dialog when the
         * activity is destroyed.
         */
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * The root fills the dialog window and gets a generated id because the container constraints
     * refer to it as parent.
     */
    private fun createRootLayout(): ConstraintLayout {
        return ConstraintLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            id = View.generateViewId()
        }
    }

    /**
     * The parameter shadows the config field, so the outer UI config is reached through
     * this@ConsentLayerDialog. Null radii leave square corners with only the fill color.
     */
    private fun createContainerBackground(config: CornerConfig): GradientDrawable {
        return GradientDrawable().apply {
            if (config.radii != null) {
                if (config.isUniform) {
                    // Uniform means every entry equals config.cornerRadius, so the single-radius
                    // call draws the same shape as the array.
                    setCornerRadius(this@ConsentLayerDialog.config.cornerRadius)
                } else {
                    setCornerRadii(config.radii)
                }
            }
            setColor(this@ConsentLayerDialog.config.containerBackgroundColor)
        }
    }

    /**
     * Radii come in GradientDrawable order: x/y pairs for top-left, top-right, bottom-right and
     * bottom-left. A top-anchored panel rounds only its bottom corners, which face the screen.
     * Example: radius 16 with isTop gives [0,0,0,0,16,16,16,16], non-uniform.
     */
    private fun resolveCornerConfig(
        isTop: Boolean,
        isFullScreen: Boolean,
        isCustom: Boolean
    ): CornerConfig {
        val radius = config.cornerRadius
        // A zero or negative radius yields square corners in every mode.
        if (radius <= 0f) {
            return CornerConfig(null, isUniform = true)
        }

        // Flags are tested in the order custom, full screen, top; with none set the panel is
        // treated as bottom-anchored and rounds its top corners.
        val radii = when {
            isCustom -> {
                // Gravity is compared for exact equality, so a combined value such as TOP or
                // CENTER_HORIZONTAL lands in the else branch with all four corners rounded.
                when (config.position.gravity) {
                    Gravity.TOP -> floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                    Gravity.BOTTOM -> floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                    else -> FloatArray(8) { radius }
                }
            }

            isFullScreen -> FloatArray(8) { radius }

            isTop -> floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)

            else -> floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }

        // True only for the all-rounded arrays, e.g. full screen with radius 16 gives eight 16s.
        val isUniform = radii.all { it == radius }

        return CornerConfig(radii, isUniform)
    }

    /**
     * Applies safe area insets to the container view (safe area for display cutouts/notches).
     *
     * @param navBarHidden when true, the bottom padding uses the system gesture inset instead of
     *   the system bar inset.
     */
    private fun applySafeAreaInsets(view: ViewGroup, insets: WindowInsetsCompat, navBarHidden: Boolean = false) {
        // Each side takes the larger of the bar and cutout inset. Example: status bar top 63 px
        // and cutout top 80 px give a top padding of 80 px.
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

        view.setPadding(
            maxOf(bars.left, cutout.left),
            maxOf(bars.top, cutout.top),
            maxOf(bars.right, cutout.right),
            if (navBarHidden) {
                // Nav bar is hidden — use the gesture area or cutout bottom inset
                maxOf(insets.getInsets(WindowInsetsCompat.Type.systemGestures()).bottom, cutout.bottom)
            } else {
                maxOf(bars.bottom, cutout.bottom)
            }
        )
    }

    /**
     * A fresh container is created on each call, and only one flag is expected to be true; with
     * none set it builds a bottom half-screen panel.
     */
    private fun setupContainer(
        rootLayout: ConstraintLayout,
        isTop: Boolean = false,
        isFullScreen: Boolean = false,
        isCustom: Boolean = false
    ) {
        val container = webViewContainer.createContainer(
            activity,
            config.containerBackgroundColor
        )

        val cornerConfig = resolveCornerConfig(isTop, isFullScreen, isCustom)

        if (isCustom) {
            // Custom position: apply width/height with gravity alignment
            val widthPixels = config.position.width
            // Width and height are used as raw pixel sizes. Example: width 600 and height 0 give a
            // 600 px wide panel that fills the parent height.
            val heightPixels = config.position.height
            val gravity = config.position.gravity

            // Width: 0 or negative = match parent
            val layoutWidth = if (widthPixels <= 0) {
                ConstraintLayout.LayoutParams.MATCH_PARENT
            } else {
                widthPixels
            }

            // Height: 0 or negative = match parent
            val layoutHeight = if (heightPixels <= 0) {
                ConstraintLayout.LayoutParams.MATCH_PARENT
            } else {
                heightPixels
            }

            val layoutParams = ConstraintLayout.LayoutParams(layoutWidth, layoutHeight)

            // Apply gravity alignment based on position
            when (gravity) {
                // A single top or bottom constraint pins the panel to that edge; constraining both
                // edges in the else branch centers it vertically.
                Gravity.TOP -> {
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                Gravity.BOTTOM -> {
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                else -> {
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            // Always center horizontally
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

            container.layoutParams = layoutParams

            // navBarHidden follows showSystemBars alone, so the bottom padding uses the gesture
            // inset whenever bars are not requested, even if the navigation bar was left visible.
            if (config.respectsSafeArea) {
                val navBarHidden = !config.showSystemBars
                ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
                    applySafeAreaInsets(v as ViewGroup, insets, navBarHidden)
                    // Returning the insets unconsumed lets the container children receive them
                    // too.
                    insets
                }
                // Asks for an insets pass so the listener runs and sets the padding.
                ViewCompat.requestApplyInsets(container)
            }
        } else if (isFullScreen) {
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            container.layoutParams = layoutParams

            if (config.respectsSafeArea) {
                val navBarHidden = !config.showSystemBars
                ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
                    applySafeAreaInsets(v as ViewGroup, insets, navBarHidden)
                    insets
                }
                ViewCompat.requestApplyInsets(container)
            }
        } else {
            // Half-screen height is half the display height in pixels, e.g. 2400 px gives a 1200
            // px panel, anchored to the top or bottom edge.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                activity.resources.displayMetrics.heightPixels / 2
            )

            if (isTop) {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            container.layoutParams = layoutParams

            if (config.respectsSafeArea) {
                val navBarHidden = !config.showSystemBars
                ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
                    applySafeAreaInsets(v as ViewGroup, insets, navBarHidden)
                    insets
                }
                ViewCompat.requestApplyInsets(container)
            }
        }

        // The background carries both the fill color and the resolved corner shape.
        container.background = createContainerBackground(cornerConfig)

        container.elevation = CONTAINER_ELEVATION
        // The same radii array is handed to the container, null when corners are square.
        container.setCornerRadii(cornerConfig.radii)

        rootLayout.addView(container)
    }

    /**
     * Applies the configured background style to the dialog window.
     * Handles color composition for [ConsentLayerUIConfig.BackgroundStyle.Dimmed] and solid backgrounds.
     *
     * @param window The window to apply the background style to
     */
    private fun applyBackgroundStyle(window: Window) {
        when (val style = config.backgroundStyle) {
            is ConsentLayerUIConfig.BackgroundStyle.Dimmed -> {
                // Compose the dimmed color manually from the configured alpha and color.
                val dimAlpha = (style.alpha * 255f).toInt()
                val dimmedColor = Color.argb(
                    dimAlpha,
                    Color.red(style.color),
                    Color.green(style.color),
                    Color.blue(style.color)
                )
                window.setBackgroundDrawable(ColorDrawable(dimmedColor))
            }

            is ConsentLayerUIConfig.BackgroundStyle.Solid -> {
                window.setBackgroundDrawable(ColorDrawable(style.color))
            }

            is ConsentLayerUIConfig.BackgroundStyle.None -> {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    fun dismiss() {
        // Does nothing when no dialog is held. The observer is removed either way, so a later
        // show() can register it again.
        dialog?.dismiss()
        dialog = null
        (activity as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

    /**
     * Reads the dialog's live state, so a dialog closed by the user reports false even though the
     * field still holds it.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    override fun onDestroy(owner: LifecycleOwner) {
        // Destroying the activity dismisses the dialog, which also clears the field and removes
        // this observer.
        dismiss()
    }
}
