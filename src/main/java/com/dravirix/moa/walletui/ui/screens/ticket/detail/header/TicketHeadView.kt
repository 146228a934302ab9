/*
 * Draws the header of a ticket detail screen from a ticket with its actions and info, the optional
 * live event and the login state. TicketHeadView picks black or white text from the header
 * background's brightness, lowers display brightness when a shown QR ticket appears, and hands
 * everything to TicketHeadViewContent. That content stacks notices and bubbles, then draws one
 * ticket body chosen from the data (pass barcode, pass placeholder, e-ticket image or event
 * image), then a status and action column. Pass barcodes come from a barcode state holder that is
 * started and stopped by screen visibility and lifecycle. E-ticket and regular views share
 * SimpleTicketInfo, whose spinner follows the image load callbacks.
 */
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
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import androidx.compose.material3.Surface
import com.dravirix.moa.wallet.api.order.models.OrderETicketsUrls
import com.dravirix.moa.wallet.api.ticket.models.TimeslotEntranceTimes
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Height bounds for the event image in RegularTicketView: at least MIN_HEADER_HEIGHT, and at most
 * the tablet value in split mode or the smartphone value otherwise.
 */
private val MAX_HEADER_HEIGHT_TABLET = 280.dp
private val MAX_HEADER_HEIGHT_SMARTPHONE = 200.dp
private val MIN_HEADER_HEIGHT = 180.dp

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
    // A light header background gets black text and a dark one gets white, so this colour is
    // passed to every text-bearing child below.
    val headerColor = if (isHeaderBackgroundLightColor) WalletColors.black else WalletColors.white

    // when the QR code ticket becomes visible, the brightness toggle is called with false
    ScopedLaunchedEffect(isShownOnScreen && info.barcodeStatus == QRCodeTicketStatus.TICKET_WITH_QR) { enter ->
        if (enter) onToggleDisplayBrightness(false)
    }

    // Brightness is split into two directions: the effect above sends false, while the content
    // only gets a callback that sends true, used when the barcode is tapped.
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
    // The formatted date is cached, and appLocale is used only as a key, so a locale change
    // reformats the date even though it is not passed to the formatter.
    val formatter = rememberDateFormatter()
    val dateString: String? = remember(appLocale, info.ticket.timeslotEntranceTimes, event) {
        // Each event field falls back to null when there is no event, and both show flags fall
        // back to false, so a missing event gives the formatter no date and no time to show.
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
    // A non-null pass decides below both whether the scanned box appears and which ticket body is
    // drawn.
    val pass: TicketPass? = info.ticket.pass
    val sizes = LocalAppSizes.current
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val hasConnection = LocalHasInternetConnection.current
        // The flag is nullable, so a missing order ticket or a null flag both count as no
        // validation needed.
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
        // A null result draws no banner; true or false selects the banner's success or failure
        // form.
        pass?.reconciliationIsSuccess?.let {
            ReconciliationBanner(isSuccess = it)
        }
        // A bubble appears only when the info carries a bubble definition, with its text localized
        // and its highlight used as background.
        info.bubbleDefinition?.let { bubble ->
            BubbleView(
                modifier = Modifier
                    .padding(bottom = sizes.default),
                text = rememberLocalizedTextRes(bubble.text),
                infoHighlight = bubble.background,
            )
        }
        // A broken login adds a red re-login bubble, independent of any bubble defined by the
        // ticket info.
        if (loginState.isLoginBroken()) {
            BubbleView(
                modifier = Modifier
                    .padding(bottom = sizes.default),
                text = rememberLocalizedTextRes(textRes = WalletTextRes.bubble_relogin),
                infoHighlight = InfoHighlightEnum.RED,
            )
        }
        // The scanned notice exists only for tickets with pass data, and only once that pass
        // reports it was scanned.
        if (pass != null && pass.wasScanned) {
            TicketScannedInfoBox(
                modifier = Modifier
                    .padding(horizontal = sizes.default)
                    .padding(bottom = sizes.big),
            )
        }
        // The order of branches matters: pass data wins, then a PASS order ticket without pass
        // data gets a placeholder in the just-before state, then e-tickets, and every other ticket
        // falls back to the event image view.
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
    // This column is a sibling of the one above, placed by the caller's layout, and the caller's
    // modifier applies only to the first column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = sizes.default),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The status row is skipped when both its state text and hint text are null, even if the
        // info object exists.
        info.ticketInfoTop?.let { statusInfo ->
            if (statusInfo.stateText != null || statusInfo.hintText != null) {
                TicketStatusInfoView(
                    textColor = headerColor,
                    statusInfo = statusInfo,
                )
            }
        }
        // Actions require a logged-in, unbroken session, actions in the ticket info, and a
        // non-null event; missing any of these hides the whole action row.
        if (loginState.isLoggedIn() && !loginState.isLoginBroken()) {
            info.ticketInfoTop?.actions?.let { actions ->
                val webEventId = event?.webEventId ?: "webEventID"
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
    // Pass, print data and holder name are read once here and shared by both barcode status
    // branches below.
    val pass = ticketDataWithActionsAndInfo.ticket.pass
    val printData = ticketDataWithActionsAndInfo.ticket.printData
    // First and last name are joined with a space after dropping nulls, so first "X" with last
    // null gives "X", and both null gives an empty string that the blank check below skips.
    val holderData = ticketDataWithActionsAndInfo.ticket.personalizationData
        ?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }
    // A null barcode status draws nothing at all, including the trailing spacer.
    ticketDataWithActionsAndInfo.barcodeStatus?.let { barcodeStatus ->
        when (barcodeStatus) {
            QRCodeTicketStatus.TICKET_WITH_QR -> {
                // Without any barcode the whole view, including the spacer, is skipped
                if (pass?.barcode == null && pass?.dynamicBarcode == null) return
                // After the early return at least one barcode is non-null, which lets pass be used
                // without a null check here.
                val barcodeStateHolder = rememberBarcodeStateHolder(pass.barcode, pass.dynamicBarcode)
                // The barcode value is collected with lifecycle awareness, and a null value leaves
                // the barcode area empty while the effects still run.
                val barcodeValue by barcodeStateHolder.barcodeFlow.collectAsStateWithLifecycle()
                val lifecycleOwner = LocalLifecycleOwner.current

                // Stopping on dispose covers leaving the composition and a new holder replacing
                // this one, which would otherwise leave the old holder running.
                DisposableEffect(barcodeStateHolder) {
                    onDispose { barcodeStateHolder.stop() }
                }

                // Restarting on isShownOnScreen changes re-reads the current lifecycle state; for
                // example, moving to the background drops below RESUMED and stops the holder, and
                // resuming while shown starts it again.
                LaunchedEffect(barcodeStateHolder, isShownOnScreen) {
                    lifecycleOwner.lifecycle.currentStateFlow.collect { lifecycleState ->
                        if (isShownOnScreen && lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                            barcodeStateHolder.start()
                        } else {
                            barcodeStateHolder.stop()
                        }
                    }
                }

                barcodeValue?.let {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The barcode spans the full width and is tappable with a localized
                        // accessibility label, and a tap asks the caller to raise display
                        // brightness.
                        DravirixBarcode(
                            barcode = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    onClickLabel = WalletTextRes.a11y_increase_screen_brightness.rememberLocalizedTextRes(),
                                    onClick = { onIncreaseDisplayBrightness() },
                                ),
                        )
                        // The holder caption is drawn only for a non-blank name, so an empty
                        // joined name adds nothing.
                        if (!holderData.isNullOrBlank()) TicketHolderCaption(holderData)
                    }
                }

            }

            else -> {
                // Every status other than TICKET_WITH_QR shows the greyed placeholder, which adds
                // text only for the just-before status.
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
        // The spacer is added after either branch, but not when the barcode branch returned early.
        VerticalSpacer(
            localAppSizes.current.default + localAppSizes.current.large
        )
    }
}

/**
 * The caption matches the pass QR container width, and its top padding equals its upward offset,
 * so the text lands in the part that stays visible below the container.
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
 * Greyed QR placeholder for tickets whose barcode cannot be shown, sized like the pass QR
 * container.
 */
@Composable
private fun NoBarcodeView(status: QRCodeTicketStatus) = Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    val walletUiShapes = LocalAppShapes.current

    Box(
        modifier = Modifier
            .size(size = QRCodeConstants.PASS_QR_CODE_CONTAINER_SIZE)
            .clip(walletUiShapes.medium)
            .background(color = WalletColors.white),
        contentAlignment = Alignment.Center
    ) {
        // The icon resource is looked up through the shared icon mapper, so the QR glyph follows
        // whatever that mapper returns for QR_CODE.
        val icon = ImageVector.vectorResource(
            id = rememberIconResourceMapper().resourceIdFromEnum(IconResourceEnum.QR_CODE)
        )

        // The QR glyph is drawn at 20 percent opacity in steel so it reads as unavailable rather
        // than scannable.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(size = 210.dp)
                .alpha(alpha = 0.2f),
            tint = WalletColors.steel
        )

        // Only TICKET_WITH_QR_JUST_BEFORE gets an explanatory text; every other status shows the
        // faded icon alone.
        if (
            status in listOf(
                QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE,
            )
        ) {
            val res = WalletTextRes.qr_code_just_before
            val walletUiSizes = LocalAppSizes.current
            val walletUiTypography = LocalAppTypography.current
            val text = rememberLocalizedTextRes(textRes = res)

            // The text uses the same 210 dp width as the icon, so it stays within the icon's area.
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

/**
 * E-ticket body that shows the event name and date under a barcode image loaded from the order's
 * download URL.
 */
@Composable
private fun ETicketView(
    textColor: Color,
    barcodeUrl: String?,
    event: LiveEvent?,
    formattedDateTime: String?,
    modifier: Modifier
) {
    // The load flag starts false, so the spinner shows until the image reports success; an error,
    // or a null URL that never loads, leaves the spinner visible.
    var imageLoaded by remember { mutableStateOf(false) }

    SimpleTicketInfo(
        name = event?.name,
        formattedDateTime = formattedDateTime,
        textColor = textColor,
        imageLoaded = imageLoaded,
        modifier = modifier,
    ) {
        // With no barcode URL the image slot stays empty and only name and date appear below it.
        barcodeUrl?.let { url ->
            Box(
                modifier = Modifier
                    .clip(LocalAppShapes.current.medium)
                    .size(QRCodeConstants.E_TICKET_QR_CODE_CONTAINER_SIZE)
                    .background(WalletColors.white)
                    .padding(LocalAppSizes.current.default)
                    .align(Alignment.Center)
            ) {
                // Fit scaling keeps the whole barcode inside the padded white square without
                // cropping.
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

/**
 * Default ticket body that shows the event's artwork or image above its name and date.
 */
@Composable
private fun RegularTicketView(
    event: LiveEvent?,
    textColor: Color,
    formattedDateTime: String?,
    modifier: Modifier = Modifier
) {
    // As in ETicketView, the spinner stays until the image loads successfully, and a missing URL
    // never clears it.
    var imageLoaded by remember { mutableStateOf(false) }

    SimpleTicketInfo(
        name = event?.name,
        formattedDateTime = formattedDateTime,
        textColor = textColor,
        imageLoaded = imageLoaded,
        modifier = modifier,
    ) {
        // Artwork takes priority over the event image, and the scaling follows that choice:
        // artwork fills the width, while the fallback image fits entirely.
        val imageUrl = event?.artworkImgUrl ?: event?.eventImgUrl
        val contentScale = if (event?.artworkImgUrl != null) {
            ContentScale.FillWidth
        } else {
            ContentScale.Fit
        }

        // In split mode the image may grow from 180 to 280 dp tall; otherwise it stays between 180
        // and 200 dp.
        val maxHeight = if (LocalAppDisplayInformation.current.isSplitMode) {
            MAX_HEADER_HEIGHT_TABLET
        } else {
            MAX_HEADER_HEIGHT_SMARTPHONE
        }

        // With neither image URL set, no image is drawn and the slot holds only the loading
        // overlay.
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
        // Children of the Box are drawn in order, so the overlay sits on top of the image it
        // covers.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The slot runs in BoxScope so callers can align their image inside this Box.
            imageComposable()
            LoadingOverlay(visible = !imageLoaded)
        }
        VerticalSpacer(LocalAppSizes.current.default)
        // Name and date are each drawn only when non-null, in the header's text colour, with the
        // name in bold large type.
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
        // The spinner fills the Box that the image sizes and sits at its bottom centre, so it does
        // not cover the middle of the image.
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
    val shape = LocalAppShapes.current.medium
    // The MOA feature toggle switches the whole box between two colour sets: background and
    // border, plus icon and text tint.
    val isMOA = LocalAppUIFeatureToggle.current.isMOA()
    // The border uses the same colour as the background, so it matches the fill rather than
    // outlining it.
    val secondaryColor = if (isMOA) LocalAppColorScheme.current.secondary else LocalAppColorScheme.current.actionNegativeBackground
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
            // The check icon is 40 dp and shares its tint with both text lines, so icon and text
            // change colour together under the toggle.
            Icon(
                painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.CIRCLE_CHECK_MARK),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = if (isMOA) LocalAppColorScheme.current.interaction else LocalAppColorScheme.current.typoHeader,
            )
            // Title and subtitle are localized, with a small gap under the bold title before the
            // medium-weight subtitle.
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
