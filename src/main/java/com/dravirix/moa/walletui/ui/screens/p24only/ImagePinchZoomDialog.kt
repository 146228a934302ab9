/*
 * Shows an image from a URL in a full-screen dialog where the user can pinch to zoom and drag to
 * pan. The public composable wraps the private content in a full-screen dialog and hands it the
 * caller's colors and dismiss callback. The content builds a scaffold with a title bar and a close
 * button. Below it, when a URL is given, the image reads its offset, scale and rotation from
 * remembered float states that a transform-gesture handler updates. The preview renders the
 * content alone under the app theme, without an image.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueInfoItem
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.edgetoedge.statusBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.fullscreendialog.DialogFullScreen
import com.dravirix.moa.walletui.ui.common.fullscreendialog.DialogPropertiesFullscreen
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.utils.Log
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Log tag used only for the debug line written when the close button is clicked.
 */
private const val TAG = "ImagePinchZoomDialog"

/**
 * Default colors are read from the theme's composition local at the call site, so callers only
 * override them for a custom look.
 */
@Composable
fun ImagePinchZoomDialog(
    title: String,
    imageUrl: String?,
    fgColor: Color = localAppColorScheme.current.foreground,
    bgColor: Color = localAppColorScheme.current.accent,
    dismissOnBackPress: Boolean = true,
    onDismissRequest: () -> Unit
) {
    // The dialog and its content get the same colors and dismiss callback, so the dialog shell
    // matches the top bar.
    DialogFullScreen(
        onDismissRequest = onDismissRequest,
        properties = DialogPropertiesFullscreen(dismissOnBackPress = dismissOnBackPress),
        fgColor = fgColor,
        bgColor = bgColor,
    ) {
        ImagePinchZoomDialogContent(fgColor, bgColor, title, imageUrl, onDismissRequest)
    }
}

/**
 * Kept apart from the dialog wrapper so the preview can render the screen without opening a
 * dialog.
 */
@Composable
private fun ImagePinchZoomDialogContent(
    fgColor: Color,
    bgColor: Color,
    title: String,
    imageUrl: String?,
    onDismissRequest: () -> Unit
) {
    // Resolved here in composable scope because the semantics block below is not a composable
    // context and cannot resolve it itself.
    val closeLabel = rememberLocalizedTextRes(textRes = WalletTextRes.a11y_close)
    Scaffold(
        modifier = statusBarEdgeToEdge(Modifier.fillMaxSize()),
        topBar = {
            TopAppBar(
                title = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        WalletText(text = title, color = fgColor, textAlign = TextAlign.Center)
                    }
                },
                navigationIcon = {
                    IconButton(
                        modifier = Modifier.semantics {
                            // Gives accessibility services a localized label for the click action,
                            // since the icon has no content description; returning true reports
                            // the action as handled.
                            onClick(label = closeLabel) {
                                onDismissRequest()
                                true
                            }
                        },
                        onClick = {
                            Log.d(TAG, "--> navigationIcon onClick")
                            onDismissRequest()
                        },
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            tint = fgColor
                        )
                    }
                },
                backgroundColor = bgColor,
                contentColor = fgColor,
                elevation = 12.dp,
            )
        }
    ) { innerPadding ->

        val angle = remember { mutableFloatStateOf(0f) }
        // Scale 1 is the unzoomed image; gestures keep it between 1 and 4.
        val zoom = remember { mutableFloatStateOf(1f) }
        // Offsets are in pixels because they go straight into an IntOffset without dp conversion.
        val offsetX = remember { mutableFloatStateOf(0f) }
        val offsetY = remember { mutableFloatStateOf(0f) }
        val scrollState = rememberScrollState()
        val configuration = LocalConfiguration.current
        // Converts dp to pixels to match the offset units, e.g. 360dp at density 3 gives 1080px;
        // these sizes bound how far the image can be panned.
        val screenWidth = configuration.screenWidthDp * LocalDensity.current.density
        val screenHeight = configuration.screenHeightDp * LocalDensity.current.density
        val sizes = localAppSizes.current

        // Top padding is applied before the scaffold's inner padding, so the image sits that much
        // further below the top bar.
        Column(
            modifier = Modifier
                .padding(top = sizes.default)
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            imageUrl?.let { nonNullImageUrl ->
                val pointerHandler = remember(screenWidth, screenHeight) {
                    PointerInputEventHandler {
                        // Only pan and zoom are used; the centroid and rotation arguments are
                        // ignored.
                        detectTransformGestures { _, pan, zoomChange, _ ->
                            zoom.value = (zoom.value * zoomChange).coerceIn(1f, 4f)
                            // Panning is allowed only while zoomed in; at scale 1 the image stays
                            // centred.
                            if (zoom.value > 1) {
                                // The drag is scaled by the zoom, so a 10px drag at zoom 2 moves
                                // the image 20px.
                                val x = pan.x * zoom.value
                                val y = pan.y * zoom.value
                                // At angle 0, cos is 1 and sin is 0, so the rotated pan below
                                // equals the scaled pan unchanged.
                                val angleRad = angle.value * PI / 180.0
                                // Rotate the pan by the current angle and keep the offset within the zoomed screen size
                                offsetX.value = (offsetX.value + (x * cos(angleRad) - y * sin(angleRad)).toFloat())
                                    .coerceIn(-zoom.value * screenWidth, zoom.value * screenWidth)
                                // The offset is clamped to plus or minus zoom times the screen
                                // size, e.g. ±2160px for a 1080px width at zoom 2.
                                offsetY.value = (offsetY.value + (x * sin(angleRad) + y * cos(angleRad)).toFloat())
                                    .coerceIn(-zoom.value * screenHeight, zoom.value * screenHeight)
                            } else {
                                // Resets the pan when zoom returns to 1, so a later zoom-in starts
                                // from the centre.
                                offsetX.value = 0f
                                offsetY.value = 0f
                            }
                        }
                    }
                }

                // Offset comes before graphicsLayer, so the image is moved in layout space and
                // then scaled and rotated by the layer; the offset lambda reads state during
                // placement.
                WalletAsyncImage(imageUrlValue = nonNullImageUrl, contentDescription = null, modifier = Modifier
                    .offset {
                        IntOffset(
                            offsetX.value.roundToInt(),
                            offsetY.value.roundToInt()
                        )
                    }
                    .graphicsLayer(
                        scaleX = zoom.value,
                        scaleY = zoom.value,
                        rotationZ = angle.value
                    )
                    .pointerInput(Unit, pointerHandler)
                    .fillMaxSize())
            }

            // The spacer's bottom padding goes through navigationBarEdgeToEdge, which ends the
            // scrollable column below the image.
            Spacer(navigationBarEdgeToEdge(Modifier.padding(bottom = sizes.default)))
        }
    }
}

@Composable
fun ImagePinchZoomDialogPreview() {
    // With a null image the preview shows only the title bar and the spacer; the item's text is
    // not passed to the content.
    val venueInfoItem = VenueInfoItem(image = null, text = "Transport info")
    DynamicWalletAppTheme {
        // The preview title comes from a localized text resource, matching how real callers pass
        // an already resolved string.
        val currentTitle = rememberLocalizedTextRes(textRes = WalletTextRes.detail_seatmap_overview)
        ImagePinchZoomDialogContent(
            fgColor = localAppColorScheme.current.foreground,
            bgColor = localAppColorScheme.current.accent,
            title = currentTitle,
            imageUrl = venueInfoItem.image,
            onDismissRequest = {},
        )
    }
}
