package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.WalletColors

@Composable
private fun ETicketView(
    textColor: Color,
    barcodeUrl: String?,
    event: LiveEvent?,
    formattedDateTime: String,
    modifier: Modifier
) {
    // Starts false and changes only through the image callbacks, so with no barcode URL it stays
    // false for the whole composition.
    var imageLoaded by remember { mutableStateOf(false) }

    SimpleTicketInfo(
        name = event?.name,
        formattedDateTime = formattedDateTime,
        textColor = textColor,
        imageLoaded = imageLoaded,
        modifier = modifier,
    ) {
        // With no barcode URL, no white QR container is drawn at all.
        barcodeUrl?.let { url ->
            Box(
                modifier = Modifier
                    .clip(LocalAppShapes.current.medium)
                    .size(QRCodeConstants.E_TICKET_QR_CODE_CONTAINER_SIZE)
                    .background(WalletColors.white)
                    .padding(LocalAppSizes.current.default)
                    .align(Alignment.Center)
            ) {
                WalletAsyncImage(
                    data = url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                    onError = { imageLoaded = false },
                    onSuccess = { imageLoaded = true }
                )
            }
        }
    }
}

@Composable
private fun RegularTicketView(
    event: LiveEvent?,
    textColor: Color,
    formattedDateTime: String,
    modifier: Modifier = Modifier
) {
    // Stays false when the event has neither image URL, because no image is requested.
    var imageLoaded by remember { mutableStateOf(false) }

    SimpleTicketInfo(
        name = event?.name,
        formattedDateTime = formattedDateTime,
        textColor = textColor,
        imageLoaded = imageLoaded,
        modifier = modifier,
    ) {
        // The fan ticket image takes priority; the default image is only the fallback.
        val imageUrl = event?.fanTicketImgUrl ?: event?.defaultImageUrl
        // Fan ticket images fill the width and may be cropped by the height bounds, while the
        // default image is fitted whole, so this check must match the fallback choice above.
        val contentScale = if (event?.fanTicketImgUrl != null) {
            ContentScale.FillWidth
        } else {
            ContentScale.Fit
        }

        // Split mode allows 280dp instead of 200dp.
        val maxHeight = if (LocalAppDisplayInformation.current.isSplitMode) {
            MAX_HEADER_HEIGHT_TABLET
        } else {
            MAX_HEADER_HEIGHT_SMARTPHONE
        }

        imageUrl?.let { url ->
            WalletAsyncImage(
                data = url,
                contentDescription = null,
                modifier = Modifier
                    .clip(LocalAppShapes.current.medium)
                    .fillMaxWidth()
                    .heightIn(
                        min = MIN_HEADER_HEIGHT,
                        max = maxHeight
                    )
                    .align(Alignment.Center),
                contentScale = contentScale,
                onError = { imageLoaded = false },
                onSuccess = { imageLoaded = true }
            )
        }
    }
}

private val MAX_HEADER_HEIGHT_TABLET = 280.dp
private val MAX_HEADER_HEIGHT_SMARTPHONE = 200.dp
/**
 * Must stay at or below both maximum heights; 180dp fits under 200dp and 280dp.
 */
private val MIN_HEADER_HEIGHT = 180.dp
