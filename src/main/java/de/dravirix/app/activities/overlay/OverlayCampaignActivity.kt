/*
 * Shows a campaign overlay that arrives in the launching intent as a serialized Overlay, and
 * routes its button taps to tracking, in-app link handling or closing the screen. onCreate reads
 * and checks the overlay, reports it as shown to the view model, then composes
 * OverlayCampaignView. On tablets the view sits in a size-capped dialog; on other devices it is
 * centered at full height. The cancel button captured in onCreate is kept in a field so the back
 * handler can track a close too. Each button handler tracks the click before deciding whether to
 * finish, and onActivityResult finishes the screen whenever a started activity returns.
 */
package de.dravirix.app.activities.overlay

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberMaxContentWidthFraction
import de.dravirix.app.activities.ComponentContentActivity
import de.dravirix.app.activities.overlay.pojo.Overlay
import de.dravirix.app.activities.overlay.pojo.OverlayButton
import de.dravirix.app.activities.overlay.view.OverlayCampaignView
import de.dravirix.app.utils.StringUtil

class OverlayCampaignActivity : ComponentContentActivity() {

    /**
     * Set from the overlay's cancel button in onCreate and read by both the close callback and the
     * back handler. It stays null when the overlay has no cancel button, and then closing is not
     * tracked.
     */
    var closeButton: OverlayButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // From API 33 the typed getSerializableExtra overload is used. Older versions fall back to
        // the untyped call with a safe cast, so an extra of the wrong type yields null.
        val overlay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("overlay", Overlay::class.java)
        } else {
            intent.getSerializableExtra("overlay") as? Overlay
        }
        // Without at least one page there is nothing to show, so the activity closes before
        // anything is tracked or composed. The return stops the rest of onCreate from running.
        if (overlay == null || overlay.pages == null || overlay.pages!!.isEmpty()) {
            finish()
            return
        }

        val okButton = overlay.okButton
        val secondaryButton = overlay.secondaryButton
        closeButton = overlay.cancelButton
        viewModel.onOverlayShown(overlay)
        setContent {
            EDSAppTheme(dravirixEncore) {
                // Tablets get a dialog capped at 340dp wide in landscape or 400dp in portrait, and
                // at 80 percent of the available height; for example, 800dp available allows at
                // most 640dp. Dismissing the dialog calls finish directly, without the close
                // tracking that onCloseAction performs.
                if (deviceInfo.isTablet) {
                    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
                    Dialog(
                        onDismissRequest = { finish() }
                    ) {
                        BoxWithConstraints {
                            val width =
                                if (landscape) 340.dp else 400.dp
                            Surface(
                                modifier = Modifier
                                    .heightIn(
                                        max = maxHeight * 0.8f,
                                    )
                                    .widthIn(
                                        max = width
                                    ),
                                shape = RoundedCornerShape(LocalDimens.current.container.radius.lg),
                                color = Color.Transparent,
                            ) {
                                OverlayCampaignView(
                                    overlay = overlay,
                                    useContentHeight = true,
                                    onPrimaryButtonAction = { onPrimaryButtonAction(okButton!!) },
                                    onSecondaryButtonAction = { onSecondaryButtonAction(secondaryButton!!) },
                                    onCloseAction = { onCloseAction(closeButton) },
                                )
                            }
                        }
                    }
                } else {
                    // On other devices the view fills the full height and a remembered fraction of
                    // the width, centered on screen.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        OverlayCampaignView(
                            overlay = overlay,
                            modifier = Modifier
                                .fillMaxWidth(rememberMaxContentWidthFraction())
                                .fillMaxHeight(),
                            onPrimaryButtonAction = { onPrimaryButtonAction(okButton!!) },
                            onSecondaryButtonAction = { onSecondaryButtonAction(secondaryButton!!) },
                            onCloseAction = { onCloseAction(closeButton) },
                        )
                    }
                }
            }
        }
    }

    /**
     * Content is supplied through setContent rather than through a layout resource.
     */
    override fun getLayoutResourceId(): Int {
        return -1
    }

    /**
     * Tracks the click with the "close" label only when a cancel button exists; the screen
     * finishes either way.
     */
    private fun onCloseAction(closeButton: OverlayButton?) {
        if (closeButton != null) {
            trackingService.track(
                closeButton.clickTracking,
                listOf("close")
            )
        }
        finish()
    }

    /**
     * Tracks the click with the "continue" label, then passes a non-empty inAppLink to the view
     * model. In that case this method does not finish the activity; it finishes only when the link
     * is empty.
     */
    private fun onPrimaryButtonAction(primaryButton: OverlayButton) {
        trackingService.track(
            primaryButton.clickTracking,
            listOf("continue")
        )
        if (!StringUtil.isEmpty(primaryButton.inAppLink)) {
            viewModel.handleInAppLink(primaryButton.inAppLink, null)
        } else {
            finish()
        }
    }

    /**
     * Follows the same flow as the primary action, including the "continue" label, for the
     * secondary button.
     */
    private fun onSecondaryButtonAction(secondaryButton: OverlayButton) {
        trackingService.track(
            secondaryButton.clickTracking,
            listOf("continue")
        )
        if (!StringUtil.isEmpty(secondaryButton.inAppLink)) {
            viewModel.handleInAppLink(secondaryButton.inAppLink, null)
        } else {
            finish()
        }
    }

    /**
     * Hands the back press to the dispatcher first, then records a "close" click when a cancel
     * button is present, matching the tracking in onCloseAction.
     */
    override fun onBackPressedInvoked() {
        onBackPressedDispatcher.onBackPressed()
        closeButton?.let { trackingService.track(it.clickTracking, listOf("close")) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever the request code or result, returning from a started activity ends this
        // overlay.
        finish()
    }
}
