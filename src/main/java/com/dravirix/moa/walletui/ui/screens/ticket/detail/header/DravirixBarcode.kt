/*
 * Draws a ticket's QR code inside a gradient card that tilts with device rotation. DravirixBarcode
 * ties a rotation sensor manager to the lifecycle, starting collection on resume and stopping it
 * on pause or disposal, and pushes each reading into sensorData. DravirixBarcodeView applies that
 * rotation to the card, and DynamicQRCode bounces the QR image in once, then draws it statically.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.dravirix.moa.walletui.ui.common.animation.BounceInAnimated
import com.dravirix.moa.walletui.ui.common.animation.p24AnimatedGradientBrush
import com.dravirix.moa.walletui.ui.screens.painter.rememberQrBitmapPainter
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.utils.RotationSensorDataManager
import com.dravirix.moa.walletui.ui.utils.SensorData

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun DravirixBarcode(
    barcode: String,
    modifier: Modifier,
    lifeCycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Starts at zero rotation. In inspection mode it stays there, because no sensor manager is
    // ever created.
    var sensorData by remember { mutableStateOf(SensorData(0f)) }
    // The observer lambda and onDispose capture these locals, so within one effect run they share
    // the same manager and collection job.
    var dataManager: RotationSensorDataManager? = remember { null }
    var job: Job? = remember { null }

    val isInspectionMode = LocalInspectionMode.current

    // Keyed on the lifecycle owner, so a new owner removes the old observer and registers a fresh
    // one.
    DisposableEffect(key1 = lifeCycleOwner) {

        val observer = LifecycleEventObserver { _, event ->

            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Skipping creation in inspection mode leaves dataManager null, so every later
                    // ?. call does nothing in previews.
                    if (isInspectionMode.not() && dataManager == null) {
                        dataManager = RotationSensorDataManager(context)
                    }
                    dataManager?.init()
                    // Each resume launches a new collector, and the matching pause cancels it, so
                    // at most one job from this observer runs between resume and pause.
                    job = scope.launch {
                        dataManager?.getQRRotationData()?.collect { data ->
                            sensorData = data
                        }
                    }
                }

                // Stops the sensor and the collector while the screen is paused; a later resume
                // re-inits the same manager.
                Lifecycle.Event.ON_PAUSE -> {
                    dataManager?.cancel()
                    job?.cancel()
                }

                else -> {
                    // DO NOTHING
                }
            }
        }

        lifeCycleOwner.lifecycle.addObserver(observer)

        // Also stops the sensor here, because disposal can happen without a pause event reaching
        // the observer.
        onDispose {
            lifeCycleOwner.lifecycle.removeObserver(observer)
            dataManager?.cancel()
            job?.cancel()
        }
    }
    DravirixBarcodeView(barcode, sensorData, modifier)
}

@Composable
private fun DravirixBarcodeView(
    barcode: String,
    sensorData: SensorData?,
    modifier: Modifier = Modifier
) {
    val qrCodeContainerSize = QRCodeConstants.PASS_QR_CODE_CONTAINER_SIZE
    // The rotate step follows requiredSize, so the fixed-size card turns as a whole, gradient and
    // clip included, and the caller's modifier is applied after it.
    Box(
        modifier = Modifier
            .clip(LocalAppShapes.current.medium)
            .background(p24AnimatedGradientBrush(qrCodeContainerSize))
            .requiredSize(qrCodeContainerSize)
            .rotate(sensorData?.rotation ?: 0f)
            .then(modifier)
    ) {
        DynamicQRCode(barcode, Modifier.align(Alignment.Center))

        // The time text sits in the bottom-end corner, inset 8dp from the bottom and 30dp from the
        // end, and rotates with the card.
        Box(Modifier.align(Alignment.BottomEnd)) {
            CurrentTimeText(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .padding(end = 30.dp),
                textColor = LocalAppColorScheme.current.foreground
            )
        }
    }
}

@Composable
private fun DynamicQRCode(barcode: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(220.dp)
            .clip(LocalAppShapes.current.medium)
            .background(color = LocalAppColorScheme.current.foreground),
    ) {
        // The painter can be null, and nothing is drawn inside the white box until it is non-null.
        val visibilityPainter = rememberQrBitmapPainter(barcode)
        // Remembered, so once it is true, later recompositions take the plain Image branch and the
        // bounce does not replay.
        var isQrVisible by remember { mutableStateOf(false) }

        if (isQrVisible) {
            visibilityPainter?.let {
                Image(
                    painter = it,
                    contentDescription = "QR Code",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(LocalAppSizes.current.large),
                    contentScale = ContentScale.FillBounds
                )
            }
        } else {
            BounceInAnimated(
                visibilityPainter,
                "QRCodeVisibilityAnmiation"
            ) { animatedPainter: BitmapPainter? ->
                animatedPainter?.let {
                    // Set as soon as the animation first hands over a non-null painter, which
                    // switches this box to the static branch.
                    isQrVisible = true
                    Image(
                        painter = it,
                        contentDescription = "QR Code",
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(LocalAppSizes.current.large),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun Preview_Barcode() {
    DynamicWalletAppTheme {
        DravirixBarcode("BARCODE", Modifier)
    }
}

@Preview
@Composable
private fun Preview_MOA_Barcode() {
    // Same preview with the MOA theme variant, to compare colours and shapes.
    DynamicWalletAppTheme(isMOA = true) {
        DravirixBarcode("BARCODE", Modifier)
    }
}
