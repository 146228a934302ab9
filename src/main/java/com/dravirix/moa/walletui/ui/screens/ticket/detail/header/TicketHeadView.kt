package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.walletui.ui.common.sideeffects.ScopedLaunchedEffect
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import java.util.Locale
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.wallet.api.order.models.OrderTicketType
import com.dravirix.moa.wallet.api.pass.models.TicketPass
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.walletui.LocalHasInternetConnection
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.subviews.BubbleView
import com.dravirix.moa.walletui.ui.screens.subviews.NoInternetBubbleView
import com.dravirix.moa.walletui.ui.screens.subviews.ReconciliationBanner
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import androidx.compose.foundation.clickable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.ContentScale
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.ui.screens.ticket.detail.createTicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import androidx.compose.material3.Surface
import com.dravirix.moa.wallet.api.order.models.OrderETicketsUrls
import com.dravirix.moa.wallet.api.ticket.models.TimeslotEntranceTimes
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

private val MAX_HEADER_HEIGHT_TABLET = 280.dp
private val MAX_HEADER_HEIGHT_SMARTPHONE = 200.dp
private val MIN_HEADER_HEIGHT = 180.dp

/**
 * Header of the ticket detail screen. It derives the element color from the background brightness
 * and forwards everything else to TicketHeadViewContent.
 */
@Composable
fun TicketHeadView(
    info: TicketWithActionsAndInfo,
    event: LiveEvent?,
    onSharedClicked: (LinkProviderData) -> Unit,
    loginState: LoginState,
    // Used for coloring elements depending on brightness of header background
    isHeaderBackgroundLightColor: Boolean,
    onToggleDisplayBrightness: (Boolean) -> Unit,
    onStartValidation: () -> Unit,
    appLocale: Locale,
    modifier: Modifier = Modifier,
    isShownOnScreen: Boolean = false,
) {
    // Elements on a light background are drawn black and on a dark one white, so they keep
    // contrast with the header.
    val headerColor = if (isHeaderBackgroundLightColor) WalletColors.black else WalletColors.white

    // when the QR code ticket becomes visible, the brightness toggle is called with false
    ScopedLaunchedEffect(isShownOnScreen && info.barcodeStatus == QRCodeTicketStatus.TICKET_WITH_QR) { enter ->
        if (enter) onToggleDisplayBrightness(false)
    }

    // Brightness is switched on only through onShowBrightness, which passes true. The effect above
    // only ever passes false.
    TicketHeadViewContent(
        info = info,
        loginState = loginState,
        headerColor = headerColor,
        onSharedClicked = onSharedClicked,
        onShowBrightness = { onToggleDisplayBrightness(true) },
        onStartValidation = onStartValidation,
        event = event,
        appLocale = appLocale,
        modifier = modifier,
        isShownOnScreen = isShownOnScreen
    )
}

/**
 * Not logged in, white elements and a German locale. The preview does not run the brightness
 * effect.
 */
@Preview(name = "Default")
@Composable
fun TicketHeadView(
    @PreviewParameter(TicketWithActionsAndInfoProvider::class) info: TicketWithActionsAndInfo,
) {
    val modifier: Modifier = Modifier
    DynamicWalletAppTheme {
        TicketHeadViewContent(
            info = info,
            loginState = LoginState.NOT_LOGGED_IN,
            headerColor = WalletColors.white,
            onSharedClicked = {},
            onShowBrightness = {},
            onStartValidation = {},
            event = mockLiveEvent(
                eventId = "65a09334-497f-4502-82c5-1885cced01b6",
            ),
            appLocale = Locale("de"),
            modifier = modifier,
        )
    }
}


/**
 * Same setup as the default preview, at double font scale, to check the header layout with large
 * text.
 */
@Preview(name = "Default", fontScale = 2f)
@Composable
fun TicketHeadView2(
    @PreviewParameter(TicketWithActionsAndInfoProvider::class) info: TicketWithActionsAndInfo
) {
    val modifier: Modifier = Modifier
    DynamicWalletAppTheme {
        TicketHeadViewContent(
            info = info,
            loginState = LoginState.NOT_LOGGED_IN,
            headerColor = WalletColors.white,
            onSharedClicked = {},
            onShowBrightness = {},
            onStartValidation = {},
            event = mockLiveEvent(
                eventId = "65a09334-497f-4502-82c5-1885cced01b6",
            ),
            appLocale = Locale("de"),
            modifier = modifier
        )
    }
}

// Content of the ticket header: the connectivity and login notices, the bubbles, the pass or
// barcode section, followed by the status and action rows.
@Composable
private fun TicketHeadViewContent(
    info: TicketWithActionsAndInfo,
    loginState: LoginState,
    headerColor: Color,
    onSharedClicked: (LinkProviderData) -> Unit,
    onShowBrightness: () -> Unit,
    onStartValidation: () -> Unit,
    event: LiveEvent?,
    appLocale: Locale,
    modifier: Modifier = Modifier,
    isShownOnScreen: Boolean = false,
) {
    val formatter = rememberDateFormatter()
    // appLocale is a key here though the formatter never receives it, so a locale change still
    // redoes the formatting. A missing event gives null dates and hides both time and date.
    val dateString: String? = remember(appLocale, info.ticket.timeslotEntranceTimes, event) {
        formatter.formatEventDate(
            entityStartDate = event?.startDate,
            entityEndDate = event?.endDate,
            entityTimeZoneId = event?.timezone?.id,
            startEntranceTime = info.ticket.timeslotEntranceTimes?.entranceStart,
            endEntranceTime = info.ticket.timeslotEntranceTimes?.entranceEnd,
            showEventTime = event?.showEventTime ?: false,
            showEventDate = event?.showEventDate ?: false,
        )
    }
    val pass: TicketPass? = info.ticket.pass
    val sizes = LocalAppSizes.current
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val hasConnection = LocalHasInternetConnection.current
        if (info.ticket.orderTicket?.tanValidationNeeded == true) {
            TanValidationRequiredView(
                textColor = headerColor,
                onStartValidation = onStartValidation,
            )
        }
        if (!hasConnection) {
            NoInternetBubbleView(
                modifier = Modifier
                    .padding(bottom = sizes.small)
            )
        }
        // A null result shows no banner. False still shows it, as a failure.
        pass?.reconciliationIsSuccess?.let {
            ReconciliationBanner(isSuccess = it)
        }
        info.bubbleDefinition?.let { bubble ->
            BubbleView(
                modifier = Modifier
                    .padding(bottom = sizes.default),
                text = rememberLocalizedTextRes(bubble.text),
                infoHighlight = bubble.background,
            )
        }
        // This bubble is independent of bubbleDefinition, so both can appear, one after the other.
        if (loginState.isLoginBroken()) {
            BubbleView(
                modifier = Modifier
                    .padding(bottom = sizes.default),
                text = rememberLocalizedTextRes(textRes = WalletTextRes.bubble_relogin),
                infoHighlight = InfoHighlightEnum.RED,
            )
        }
        // The scanned notice needs a pass, and it sits above the pass view.
        if (pass != null && pass.wasScanned) {
            TicketScannedInfoBox(
                modifier = Modifier
                    .padding(horizontal = sizes.default)
                    .padding(bottom = sizes.big),
            )
        }
        // Branch order decides the view. An existing pass always wins. A PASS-type order without a
        // pass shows the no-barcode placeholder. An e-ticket comes next, and everything else falls
        // back to the regular view.
        if (pass != null) {
            PassTicketView(info, onShowBrightness, isShownOnScreen)
        } else if (info.ticket.orderTicket?.ticketType == OrderTicketType.PASS) {
            NoBarcodeView(status = QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE)
        } else if (info.ticket.isETicket) {
            ETicketView(
                textColor = headerColor,
                barcodeUrl = info.ticket.orderTicket?.eTicketDownloadUrls?.eTicketBarcodeUrl,
                event = event,
                formattedDateTime = dateString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = sizes.default)
            )
        } else {
            RegularTicketView(
                event = event,
                textColor = headerColor,
                formattedDateTime = dateString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = sizes.default)
            )
        }
    }
    // This column is a sibling of the first one, so its placement depends on the caller's layout.
    // Unlike the centred header, it is start-aligned.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = sizes.default),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The status row is skipped when both status and hint are null.
        info.ticketInfoTop?.let { statusInfo ->
            if (statusInfo.stateText != null || statusInfo.hintText != null) {
                TicketStatusInfoView(
                    textColor = headerColor,
                    statusInfo = statusInfo,
                )
            }
        }
        // Actions need a working login. A logged-in state with a broken login gets the relogin
        // bubble above instead.
        if (loginState.isLoggedIn() && !loginState.isLoginBroken()) {
            info.ticketInfoTop?.actions?.let { actions ->
                val webEventId = event?.webEventId ?: "webEventID"
                // Nothing is drawn without an event. With an event whose webEventId is null, the
                // fallback text is what gets passed on.
                if (event != null) {
                    TicketActionView(
                        webEventId = webEventId,
                        ticketInfoActions = actions,
                        onSharedClicked = onSharedClicked,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

// Draws a pass ticket: the barcode when one is available, otherwise the no-barcode view,
// plus the optional personalization caption and a trailing spacer.
// Nothing is drawn when the ticket has no barcode status.
@Composable
private fun PassTicketView(
    ticketDataWithActionsAndInfo: TicketWithActionsAndInfo,
    onIncreaseDisplayBrightness: () -> Unit,
    isShownOnScreen: Boolean = false,
) {
    val pass = ticketDataWithActionsAndInfo.ticket.pass
    val printData = ticketDataWithActionsAndInfo.ticket.printData
    val holderData = ticketDataWithActionsAndInfo.ticket.personalizationData
        ?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }
    ticketDataWithActionsAndInfo.barcodeStatus?.let { barcodeStatus ->
        when (barcodeStatus) {
            QRCodeTicketStatus.TICKET_WITH_QR -> {
                // Without any barcode the whole view, including the spacer, is skipped
                if (pass?.barcode == null && pass?.dynamicBarcode == null) return
                // Past the early return at least one barcode is non-null, so pass cannot be null
                // here.
                val barcodeStateHolder = rememberBarcodeStateHolder(pass.barcode, pass.dynamicBarcode)
                val barcodeValue by barcodeStateHolder.barcodeFlow.collectAsStateWithLifecycle()
                val lifecycleOwner = LocalLifecycleOwner.current

                // Cancelling the LaunchedEffect does not call stop(). This stops the holder when
                // it leaves composition or is replaced by a new one.
                DisposableEffect(barcodeStateHolder) {
                    onDispose { barcodeStateHolder.stop() }
                }

                // Restarts whenever the holder or isShownOnScreen changes, then follows the
                // lifecycle state. The holder runs only while the ticket is shown and the screen
                // is at least RESUMED. Pausing or leaving the screen stops it.
                LaunchedEffect(barcodeStateHolder, isShownOnScreen) {
                    lifecycleOwner.lifecycle.currentStateFlow.collect { lifecycleState ->
                        if (isShownOnScreen && lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                            barcodeStateHolder.start()
                        } else {
                            barcodeStateHolder.stop()
                        }
                    }
                }

                // Nothing is drawn until the holder emits a value, but the spacer below is still
                // added.
                barcodeValue?.let {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        DravirixBarcode(
                            barcode = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    onClickLabel = WalletTextRes.a11y_increase_screen_brightness.rememberLocalizedTextRes(),
                                    onClick = { onIncreaseDisplayBrightness() },
                                ),
                        )
                        // A null or blank personalization text shows no caption.
                        if (!holderData.isNullOrBlank()) TicketHolderCaption(holderData)
                    }
                }

            }

            else -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    NoBarcodeView(barcodeStatus)
                    if (!holderData.isNullOrBlank()) TicketHolderCaption(holderData)
                }
            }
        }
        // Added after either branch, with a height of default plus large app size.
        VerticalSpacer(
            localAppSizes.current.default + localAppSizes.current.large
        )
    }
}

/**
 * Caption strip under the QR code container, matching its width so both line up edge to edge.
 */
@Composable
fun TicketHolderCaption(text: String) {
    // Drawn behind the QR code container and shifted up so its top part is hidden under it
    Box(
        modifier = Modifier
            .offset(y = -LocalAppSizes.current.huge)
            .zIndex(-1f)
            .width(QRCodeConstants.PASS_QR_CODE_CONTAINER_SIZE)
            .height(QRCodeConstants.PASS_QR_CODE_NAME_CONTAINER_HEIGHT)
            .background(color = WalletColors.white, shape = LocalAppShapes.current.medium),
        contentAlignment = Alignment.Center
    ) {
        // The top padding equals the upward offset, so the text starts just below the part hidden
        // under the container.
        WalletText(
            text = text,
            modifier = Modifier.padding(top = LocalAppSizes.current.huge),
            color = WalletColors.black,
            style = LocalAppTypography.current.bodyMediumBold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Placeholder shown in place of a QR code: a faded QR icon, plus a message for three statuses.
 */
@Composable
private fun NoBarcodeView(status: QRCodeTicketStatus) = Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    val walletUiShapes = LocalAppShapes.current

    // Same size as the caption width in TicketHolderCaption, so the caption lines up beneath this
    // box.
    Box(
        modifier = Modifier
            .size(size = QRCodeConstants.PASS_QR_CODE_CONTAINER_SIZE)
            .clip(walletUiShapes.medium)
            .background(color = WalletColors.white),
        contentAlignment = Alignment.Center
    ) {
        val icon = ImageVector.vectorResource(
            id = rememberIconResourceMapper().resourceIdFromEnum(IconResourceEnum.QR_CODE)
        )

        // Decorative only, so it has no content description; the low alpha keeps it from reading
        // as a scannable code.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(size = 210.dp)
                .alpha(alpha = 0.2f),
            tint = WalletColors.steel
        )

        // Any other status shows only the faded icon, with no message.
        if (
            status in listOf(
                QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE,
            )
        ) {
            // The guard above means the else branch is reached only for
            // TICKET_WITH_QR_JUST_BEFORE. A status added to the list without its own branch here
            // would show the "just before" text.
            val res = WalletTextRes.qr_code_just_before
            val walletUiSizes = LocalAppSizes.current
            val walletUiTypography = LocalAppTypography.current
            val text = rememberLocalizedTextRes(textRes = res)

            // The width matches the 210.dp icon so the message stays within the icon's area.
            WalletText(
                text = text,
                modifier = Modifier
                    .width(210.dp)
                    .padding(all = walletUiSizes.mini)
                    .align(alignment = Alignment.Center),
                color = WalletColors.black,
                style = walletUiTypography.bodyMediumBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun ETicketView(
    textColor: Color,
    barcodeUrl: String?,
    event: LiveEvent?,
    formattedDateTime: String?,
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
                    imageUrlValue = url,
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
    formattedDateTime: String?,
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
        val imageUrl = event?.artworkImgUrl ?: event?.eventImgUrl
        // Fan ticket images fill the width and may be cropped by the height bounds, while the
        // default image is fitted whole, so this check must match the fallback choice above.
        val contentScale = if (event?.artworkImgUrl != null) {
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
                imageUrlValue = url,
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


// Lays out the ticket header's event name, start date, loading overlay and image slot.
@Composable
private fun SimpleTicketInfo(
    name: String?,
    formattedDateTime: String?,
    textColor: Color,
    imageLoaded: Boolean,
    modifier: Modifier,
    imageComposable: @Composable BoxScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Drawn before the indicator so that the indicator, as the later child of this Box, is
            // painted on top of the image.
            imageComposable()
            // Fades the spinner in and out rather than toggling it abruptly; the spinner leaves
            // composition once the fade-out ends.
            LoadingOverlay(visible = !imageLoaded)
        }
        // This spacer stays even when both the name and the date are null.
        VerticalSpacer(LocalAppSizes.current.default)
        // A null name skips only this line. The start date below still shows and keeps
        // WalletText's default style.
        name?.also { name ->
            WalletText(
                text = name,
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                style = LocalAppTypography.current.bodyLargeBold
            )
        }
        formattedDateTime?.also { startDate ->
            WalletText(
                text = startDate,
                modifier = Modifier.fillMaxWidth(),
                color = textColor
            )
        }
    }
}

// Spinner over the image slot while the image loads. Its own function, outside the column's scope,
// so AnimatedVisibility is the plain one.
@Composable
private fun LoadingOverlay(visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Pins the spinner to the bottom centre instead of the centre used for the image.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            CircularProgressIndicator()
        }
    }
}

// Composable info box that tells the user the ticket was scanned. It draws a
// bordered, rounded box with a check icon and two localized text lines, all
// styled from the app theme.
@Composable
private fun TicketScannedInfoBox(modifier: Modifier = Modifier) {
    // Clip and border take this one shape so their corners line up.
    val shape = LocalAppShapes.current.medium
    // The toggle is read once, and this one value picks the container, icon and text colours so
    // they always switch together.
    val isMOA = LocalAppUIFeatureToggle.current.isMOA()
    // Border and fill use this one colour: secondary when the MOA toggle is on,
    // actionNegativeBackground otherwise.
    val secondaryColor = if (isMOA) LocalAppColorScheme.current.secondary else LocalAppColorScheme.current.actionNegativeBackground
    // Clipping comes before background so the fill follows the rounded shape; the border takes the
    // same shape so its edge matches.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(width = 1.dp, color = secondaryColor, shape = shape)
            .background(secondaryColor),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .padding(LocalAppSizes.current.default),
            horizontalArrangement = Arrangement.spacedBy(LocalAppSizes.current.default, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null contentDescription because it is decorative; the two text lines
            // carry the meaning for screen readers.
            Icon(
                painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.CIRCLE_CHECK_MARK),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = if (isMOA) LocalAppColorScheme.current.interaction else LocalAppColorScheme.current.typoHeader,
            )
            // The title gets a mini bottom padding to set it apart from the subtitle; both use the
            // icon's tint.
            Column(
                content = {
                    WalletText(
                        text = rememberLocalizedTextRes(WalletTextRes.ticket_ticketinfo_scanned_title),
                        color = if (isMOA) LocalAppColorScheme.current.interaction else LocalAppColorScheme.current.typoHeader,
                        style = LocalAppTypography.current.bodyLargeBold,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = LocalAppSizes.current.mini),
                    )
                    WalletText(
                        text = rememberLocalizedTextRes(WalletTextRes.ticket_ticketinfo_scanned_subtitle),
                        color = if (isMOA) LocalAppColorScheme.current.interaction else LocalAppColorScheme.current.typoHeader,
                        style = LocalAppTypography.current.bodyMedium,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            )
        }
    }
}

/**
 * Only this preview fixes the width at 400 dp and draws a background. The other two use the
 * preview tool's default sizing.
 */
@Preview(name = "Preview Scanned view", showBackground = true, group = "TicketHeadView", widthDp = 400)
@Composable
fun Preview_TicketHeadViewP24_PassScanned() {
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()

    // The color scheme is read inside DynamicWalletAppTheme, so the background and typo come from
    // this theme rather than from the composition local's default.
    DynamicWalletAppTheme {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(localAppColorScheme.current.background), horizontalAlignment = Alignment.CenterHorizontally) {
            // A fixed Locale.US keeps the rendered text independent of the machine's default
            // locale.
            TicketHeadViewContent(
                ticketWithActions = ticket.createTicketWithActionsAndInfo(),
                loginState = LoginState(isUserLoggedIn = true, isAgentFound = true),
                typo = localAppColorScheme.current.typo,
                onLinkProviderData = {},
                onDownloadPdf = {},
                onReAuthenticate = { },
                currentEvent = event, locale = Locale.US
            )
        }
    }
}

@Preview(name = "Preview NO QR Code", group = "TicketHeadView")
@Composable
fun Preview_TicketHeadViewP24_NoQR() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.getTicketWithPass()
    DynamicWalletAppTheme {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(localAppColorScheme.current.background), horizontalAlignment = Alignment.CenterHorizontally) {
            // This differs from the scanned preview in two inputs: the TICKET_WITHOUT_QR status
            // and isAgentFound set to false.
            TicketHeadViewContent(
                ticketWithActions = ticket.createTicketWithActionsAndInfo(QRCodeTicketStatus.TICKET_WITHOUT_QR),
                loginState = LoginState(isUserLoggedIn = true, isAgentFound = false),
                typo = localAppColorScheme.current.typo,
                onLinkProviderData = {},
                onDownloadPdf = {},
                onReAuthenticate = {},
                currentEvent = event, locale = Locale.US
            )
        }
    }
}

@Preview(name = "Preview QR Code", group = "TicketHeadView")
@Composable
fun Preview_TicketHeadViewP24_QRJustBeforeEvent() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.getTicketWithPass()
    DynamicWalletAppTheme {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(localAppColorScheme.current.background), horizontalAlignment = Alignment.CenterHorizontally) {
            // The inputs match the scanned preview except for focusTicketId, which only this
            // preview sets.
            TicketHeadViewContent(
                ticketWithActions = ticket.createTicketWithActionsAndInfo(),
                loginState = LoginState(isUserLoggedIn = true, isAgentFound = true),
                typo = localAppColorScheme.current.typo,
                onLinkProviderData = {},
                onDownloadPdf = {},
                onReAuthenticate = {},
                focusTicketId = "1234",
                currentEvent = event, locale = Locale.US
            )
        }

    }
}

// Preview composables for the ticket head in its QR-just-before-event and login-broken states.
@Composable
fun Preview_TicketHeadViewP24_LoginBroken() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.getTicketWithPass()
    DynamicWalletAppTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalAppColorScheme.current.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This uses the ticket's default status and a guest login with isEavMotuEnabled off.
            TicketHeadViewContent(
                ticket = ticket.createTicketWithActionsAndInfo(),
                loginState = LoginState(isEavMotuEnabled = false, isGuest = true),
                previewTypo = LocalAppColorScheme.current.typo,
                {},
                {},
                {},
                event = event,
                Locale.US
            )
        }
    }
}

@Composable
fun Preview_TicketHeadView_MOA_LoginBroken() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.getTicketWithPass()
    DynamicWalletAppTheme(
        true
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalAppColorScheme.current.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This differs from the previous preview only in passing true to the theme and turning
            // isEavMotuEnabled on, so the guest state renders under both flag values.
            TicketHeadViewContent(
                ticket = ticket.createTicketWithActionsAndInfo(),
                loginState = LoginState(isEavMotuEnabled = true, isGuest = true),
                previewTypo = LocalAppColorScheme.current.typo,
                {},
                {},
                {},
                event = event,
                Locale.US
            )
        }
    }
}

// Content of the login-broken preview: offline with a broken login.
@Composable
internal fun Preview_TicketHeadView_MOA_LoginBroken_Content(
    ticket: Ticket,
    event: LiveEvent,
) {
    // Colors and typography come from LocalAppColorScheme.current, and this function sets no theme
    // itself, so a caller must wrap it in DynamicWalletAppTheme to get the app palette.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColorScheme.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No qrCodeStatus is passed here, so the default of createTicketWithActionsAndInfo
        // applies.
        val info = createTicketWithActionsAndInfo(ticket = ticket)
        // The callbacks are no-op lambdas held in remember so each keeps one instance across
        // recompositions. Locale.US pins formatted text so the preview does not follow the
        // machine's locale.
        TicketHeadViewContent(
            info = info,
            state = LoginState(isOnline = false, isLoginBroken = true),
            typo = LocalAppColorScheme.current.typo,
            onLinkClick = remember { {} },
            onClick = remember { {} },
            onDismiss = remember { {} },
            event = event,
            locale = Locale.US,
        )
    }
}

/**
 * Shows a ticket carrying a pass while online with a working login, so only the ticket and QR
 * status differ from the broken-login content.
 */
@Preview(showBackground = true)
@Composable
internal fun Preview_TicketHeadView_MOA_OrderTicket_PassJustBefor() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val orderticket = PreviewHelper.provideOrderTicket(false)
    val ticketWithPass =
        PreviewHelper.getTicketWithPass(orderTicket = orderticket)

    DynamicWalletAppTheme(true) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColorScheme.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val info = createTicketWithActionsAndInfo(
                ticket = ticketWithPass,
                qrCodeStatus = QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE,
            )
            // Same remembered no-op callbacks and fixed Locale.US as the broken-login content.
            TicketHeadViewContent(
                info = info,
                state = LoginState(isOnline = true, isLoginBroken = false),
                typo = LocalAppColorScheme.current.typo,
                onLinkClick = remember { {} },
                onClick = remember { {} },
                onDismiss = remember { {} },
                event = event,
                locale = Locale.US,
            )
        }
    }
}

/**
 * Same QR status and login state as the pass preview; only the ticket source differs.
 */
@Preview(showBackground = true)
@Composable
internal fun Preview_TicketHeadView_MOA_TanValidation() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val orderTicket = PreviewHelper.provideOrderTicketWithOrderTicket(true)
    DynamicWalletAppTheme(true) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColorScheme.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val info = createTicketWithActionsAndInfo(
                ticket = orderTicket,
                qrCodeStatus = QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE,
            )
            TicketHeadViewContent(
                info = info,
                state = LoginState(isOnline = true, isLoginBroken = false),
                typo = LocalAppColorScheme.current.typo,
                onLinkClick = remember { {} },
                onClick = remember { {} },
                onDismiss = remember { {} },
                event = event,
                locale = Locale.US,
            )
        }
    }
}

/**
 * This function wraps no theme of its own. Its colors and typography come from the
 * `LocalAppColorScheme` the caller provides.
 */
@Composable
fun Preview_TicketHeadView_MOA_TanValidationLambda0(ticket: Ticket, liveEvent: LiveEvent) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColorScheme.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The three empty lambdas make every callback a no-op. `Locale.US` keeps the rendered
        // formatting the same on any device.
        TicketHeadViewContent(
            ticket.createTicketWithActionsAndInfo(),
            LoginState(true, false),
            LocalAppColorScheme.current.typo,
            {},
            {},
            {},
            liveEvent,
            Locale.US
        )
    }
}

@Composable
fun TicketHeadViewScannedMoaPreview() {
    val liveEvent = PreviewHelper.getPreviewDummyEvent()
    // The `?.copy` only marks an existing pass as scanned. If the dummy ticket has no pass, `pass`
    // stays null and the preview shows no scanned state.
    val ticket = PreviewHelper.getTicketWithPass().let { ticket ->
        ticket.copy(
            pass = ticket.pass?.copy(
                isScanned = true
            )
        )
    }
    DynamicWalletAppTheme(true) {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColorScheme.current.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The wrapper is built by hand instead of with `createTicketWithActionsAndInfo`,
                // so the QR status and seating info are fixed here whatever the ticket holds.
                TicketHeadViewContent(
                    TicketWithActionsAndInfo(
                        ticket,
                        PreviewHelper.getTicketInfoMedium(),
                        null,
                        null,
                        null,
                        false,
                        null,
                        QRCodeTicketStatus.TICKET_WITH_QR,
                        null,
                        PreviewHelper.getSeatingInfo(),
                        false,
                        null,
                        null
                    ),
                    LoginState(true, false),
                    LocalAppColorScheme.current.typo,
                    {},
                    {},
                    {},
                    liveEvent,
                    Locale.US
                )
            }
        }
    }
}

@Composable
fun TicketHeadViewScannedMiCoPreview() {
    val liveEvent = PreviewHelper.getPreviewDummyEvent()
    // This builds the same scanned-pass ticket as the MOA preview. Only the theme argument and the
    // content lambda differ.
    val ticket = PreviewHelper.getTicketWithPass().let { ticket ->
        ticket.copy(
            pass = ticket.pass?.copy(
                isScanned = true
            )
        )
    }
    DynamicWalletAppTheme(false) {
        TicketHeadViewScannedMiCoPreviewLambda1(ticket, liveEvent)
    }
}

/**
 * Preview of the header for a service-provider-schema ticket with QR status TICKET_WITH_QR and
 * seating info, drawn on a fixed black background.
 */
@Preview(heightDp = 1024, showBackground = true)
@Composable
internal fun TicketHeadViewScannedMiCoPreview(
    ticket: Ticket = PreviewHelper.provideTicketWithServiceProviderSchema(),
    event: LiveEvent = PreviewHelper.getPreviewDummyEvent()
) {
    DynamicWalletAppTheme(true) {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WalletColors.black),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The three empty lambdas make every callback a no-op, so tapping in the preview
                // does nothing. Locale.US keeps formatting the same whatever the device locale.
                TicketHeadViewContent(
                    TicketWithActionsAndInfo(
                        ticket, PreviewHelper.ticketInfoMedium, null, null, null, false, null,
                        QRCodeTicketStatus.TICKET_WITH_QR, null, PreviewHelper.seatingInfo, false, null, null
                    ),
                    LoginState(true, false),
                    LocalAppColorScheme.current.typo,
                    {},
                    {},
                    {},
                    event,
                    Locale.US,
                )
            }
        }
    }
}

/**
 * Unlike the previous preview, this one uses the theme's background colour and passes no ticket
 * info.
 */
@Preview(widthDp = 420, heightDp = 600, showBackground = true)
@Composable
fun TicketHeadViewCancelMoaPreview_ETicket() {
    val event = PreviewHelper.getPreviewDummyEvent()
    // The order ticket is forced to E_TICKET with a view link and cancelIsRefundable is set, so
    // this preview shows that combination whatever the helper returns by default.
    val ticket = PreviewHelper.provideOrderTicketWithOrderTicket().let {
        // keeps the first property and clears the second one
        it.copy(
            it.component1(),
            null,
            cancelIsRefundable = true,
            orderTicket = it.orderTicket?.copy(
                ticketType = OrderTicketType.E_TICKET,
                eTicketLinks = OrderETicketsUrls(viewTicket = "asd",)
            )
        )
    }
    DynamicWalletAppTheme(true) {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColorScheme.current.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The second argument is null here, where the scanned preview passes
                // PreviewHelper.ticketInfoMedium.
                TicketHeadViewContent(
                    TicketWithActionsAndInfo(
                        ticket, null, null, null, null, false, null,
                        QRCodeTicketStatus.TICKET_WITH_QR, null, PreviewHelper.seatingInfo, false, null, null
                    ),
                    LoginState(true, false),
                    LocalAppColorScheme.current.typo,
                    {},
                    {},
                    {},
                    event,
                    Locale.US,
                )
            }
        }
    }
}

/**
 * Preview of the header for a cancelled, non-archived ticket in the dark theme.
 */
@Preview
@Composable
fun TicketHeadViewCancelMoaPreview_TicketDirect() {
    val previewDummyEvent: LiveEvent = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.provideOrderTicketWithOrderTicket()
    // If the ticket has no pass, the safe call leaves pass null, so the preview then shows an
    // uncancelled ticket. isArchived is forced false so that the cancelled pass, not the archive
    // state, drives the header.
    val ticketCancelled = ticket.copy(
        pass = ticket.pass?.copy(isCancelled = true),
        isArchived = false
    )

    DynamicWalletAppTheme(useDarkTheme = true) {
        // Surface supplies Material3 content colour under the dark theme. The second preview omits
        // it and renders directly on the column background.
        Surface {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(localAppColorScheme.current.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The model is built field by field so the status can be TICKET_WITH_QR while
                // ticketQrCode stays null. All callbacks are no-ops, so taps do nothing in the
                // preview.
                TicketHeadViewContent(
                    ticketInfo = TicketWithActionsAndInfo(
                        ticket = ticketCancelled,
                        ticketInfo = PreviewHelper.getTicketInfoMedium(),
                        ticketQrCode = null,
                        pendingOrderRef = null,
                        pendingOrderDeadline = null,
                        tentativeOrder = false,
                        checkInMsg = null,
                        ticketStatus = QRCodeTicketStatus.TICKET_WITH_QR,
                        manualTicketOpenNavAction = null,
                        seatingInfo = PreviewHelper.getSeatingInfo(),
                        isTransferable = false,
                        transferInfo = null,
                        resaleInfo = null
                    ),
                    loginState = LoginState(
                        isSignedInWithDefaultPassword = true,
                        isAccountWithTotpDevice = false
                    ),
                    typo = localAppColorScheme.current.typo,
                    openInNativeApp = {},
                    goToWallet = {},
                    showShareDialog = {},
                    liveEvent = previewDummyEvent,
                    locale = Locale.US,
                )
            }
        }
    }
}

/**
 * Preview of the header when the QR status is TICKET_WITH_QR_JUST_BEFORE.
 */
@Preview
@Composable
fun Preview_TicketHeadViewMOA_QRJustBeforeEvent() {
    val previewDummyEvent: LiveEvent = PreviewHelper.getPreviewDummyEvent()
    val ticket: Ticket = PreviewHelper.getTicketWithPass()

    DynamicWalletAppTheme(useDarkTheme = true) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(localAppColorScheme.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only ticketStatus is passed. Every other field comes from the
            // createTicketWithActionsAndInfo helper for this ticket.
            TicketHeadViewContent(
                ticketInfo = ticket.createTicketWithActionsAndInfo(
                    ticketStatus = QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE
                ),
                loginState = LoginState(
                    isSignedInWithDefaultPassword = true,
                    isAccountWithTotpDevice = false
                ),
                typo = localAppColorScheme.current.typo,
                openInNativeApp = {},
                goToWallet = {},
                showShareDialog = {},
                liveEvent = previewDummyEvent,
                locale = Locale.US,
            )
        }
    }
}

/**
 * Preview of TicketHeadViewContent for a cancelled e-ticket ticket that has a timeslot entrance
 * window.
 */
@Preview(showBackground = true, name = "TicketHeadView-cancel-moa", group = "eTicket-theme")
@Composable
fun TicketHeadViewCancelMoaPreview_ETicket_timeslot() {
    val event = PreviewHelper.getPreviewDummyEvent().copy(isMoaEvent = false)

    val ticket = PreviewHelper.provideOrderTicketWithOrderTicket()
    // The ticket face is cleared, the order is switched to an e-ticket with a PDF type, the ticket
    // is marked cancelled, and a two-hour entrance window from 10:00 to 12:00 UTC is attached.
    val ticketForMoa = ticket.copy(
        ticketFace = null,
        orderTicket = ticket.orderTicket?.copy(
            orderTicketType = OrderTicketType.E_TICKET,
            mobileETickets = OrderETicketsUrls(pdfType = "asd"),
        ),
        isTicketCancelled = true,
        timeSlotEntranceTimes = TimeslotEntranceTimes(
            entranceFrom = LocalDateTime.parse("2027-09-05T10:00:00").toInstant(TimeZone.UTC),
            entranceTo = LocalDateTime.parse("2027-09-05T12:00:00").toInstant(TimeZone.UTC),
            label = "_timeslotname"
        )

    )

    // LocalAppColorScheme is read inside the theme, so the background and typo come from it.
    DynamicWalletAppTheme(true) {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColorScheme.current.background),
            ) {
                // TicketWithActionsAndInfo is built positionally, so argument order matters. Only
                // the ticket, the QR status and the seating info are set here.
                TicketHeadViewContent(
                    loginState = LoginState(true, false),
                    info = TicketWithActionsAndInfo(
                        ticketForMoa, null, null, null, null, false, null,
                        QRCodeTicketStatus.TICKET_WITH_QR, null, PreviewHelper.seatingInfo, false, null, null
                    ),
                    typo = LocalAppColorScheme.current.typo,
                    onPartnerLogoClicked = {},
                    onSellTicketClicked = {},
                    onActionClicked = {},
                    event = event,
                    locale = Locale.US,
                )
            }
        }
    }
}

/**
 * Preview of [PassTicketView] for a pass ticket with a QR code.
 */
@Preview(showBackground = true, name = "PassTicketView-with-QR", group = "wallet-app-ui")
@Composable
fun Preview_PassTicketView_WithQR() {
    val ticketWithPass: Ticket = PreviewHelper.getTicketWithPass()
    // If printData is null, the safe call keeps it null and the contract name override is dropped.
    val ticketWithPassCopy = ticketWithPass.copy(printData = ticketWithPass.printData?.copy(contractName = "Max Mustermann"))

    DynamicWalletAppTheme {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColorScheme.current.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Built with TICKET_WITH_QR so the pass renders its QR variant.
            val ticketInfo =
                createTicketWithActionsAndInfo(ticketWithPassCopy, QRCodeTicketStatus.TICKET_WITH_QR)
            PassTicketView(
                info = ticketInfo,
                onActionClicked = {},
            )
        }
    }
}

// Preview of a pass ticket without a QR code, with a ticket holder name in its print data.
@Composable
fun Preview_PassTicketView_NoQR() {
    // If the pass ticket has no print data, printData stays null and no holder name is set,
    // because the safe call skips the copy.
    val ticket = PreviewHelper.getTicketWithPass().let { it.copy(printData = it.printData?.copy(name = "Max Mustermann")) }

    // LocalAppColorScheme.current is read inside this theme block, so the column background uses
    // the colors the theme provides.
    DynamicWalletAppTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColorScheme.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The empty lambda makes the second argument do nothing in this preview.
            PassTicketView(
                createTicketWithActionsAndInfo(
                    ticket,
                    QRCodeTicketStatus.TICKET_WITHOUT_QR
                ),
                {}
            )
        }
    }
}
