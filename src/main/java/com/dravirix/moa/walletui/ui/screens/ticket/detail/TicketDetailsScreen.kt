package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.sp
import com.dravirix.moa.android.core.ui.formatting.time.rememberTimeFormatter
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.getFgBgSeColorFromTicketPrintData
import java.util.Locale
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.formatting.time.AndroidTimeFormatter
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.secondary.WalletSecondaryButton
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.p24only.BannerView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.screens.p24only.souvenirticket.SouvenirTicketView
import com.dravirix.moa.walletui.ui.screens.ticket.detail.views.AddToGoogleWalletButton
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTextStyle
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.LinkProviderData
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.TicketHeadView
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.TicketOptionsPillButton
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.isLight
import androidx.compose.foundation.layout.Arrangement
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.AdditionalInfoView
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.AdmissionInfoSection
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatView
import com.dravirix.moa.walletui.ui.utils.resolveAdmissionData
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import com.dravirix.moa.walletui.ui.screens.ticket.detail.views.AuxDataView
import android.annotation.SuppressLint
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions.PrimaryTicketActions
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions.SecondaryTicketActionsView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import androidx.compose.material3.Surface
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.walletui.ui.common.formatting.date.rememberEventDateFormatter
import com.dravirix.moa.walletui.ui.screens.dialog.WalletAlertDialogView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import co.touchlab.kermit.Logger
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoElement
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoWrapper
import com.dravirix.moa.walletui.ui.theme.p24.P24WalletAppTheme
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.launch
import com.dravirix.moa.wallet.api.pass.models.PassState
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOption
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOptionKey

private const val TAG = "TicketDetailScreen"

/**
 * Displays a ticket's details as one lazy list and forwards every user action to the caller
 * through callbacks.
 */
@Composable
fun TicketDetailScreen(
    eventPostponedInfo: LiveEventPostponedInfo?,
    p24EventStateBackgroundColor: Color,
    event: LiveEvent?,
    isExpandableAuxiliaryVisible: Boolean,
    loginState: LoginState,
    ticketWithActionAndInfo: TicketWithActionsAndInfo,
    onHandleTicketAction: (TicketActionData) -> Unit,
    onToggleDisplayBrightness: (Boolean) -> Unit,
    onTrackEvent: (TrackingEventKey) -> Unit,
    onStartValidation: () -> Unit,
    appLocale: Locale,
    onAddToGoogleWallet: (ticketId: String) -> Unit,
    onShowWebView: (url: WebViewScreenNavArgs) -> Unit,
    modifier: Modifier = Modifier,
    isShownOnScreen: Boolean = true,
    onHandleRepersonalizationAction: (ticketId: String) -> Unit,
    onExpandableAuxiliaryVisibilityChangeRequest: () -> Unit,
    isLoadingFanSalePlatformInfoLink: Boolean,
    onShowTicketOptions: () -> Unit,
) {
    // True when rendered in an IDE preview, and passed down so the content can tell it is in a
    // preview.
    val isInPreview = LocalInspectionMode.current

    val ticketCategoryColors = ticketWithActionAndInfo.ticket.printData?.colors
    // printData may be null, so the color extension is called on a nullable receiver and must
    // still return all three colors.
    val (fgColor, bgColor, seColor) = ticketCategoryColors.getFgBgSeColorFromTicketPrintData()

    val bodyLarge = LocalAppTypography.current.bodyLarge
    val bodyLarge1 = LocalAppTypography.current.bodyLarge

    // Bold medium body style enlarged to 26sp
    val titleTextStyle = LocalAppTypography.current.bodyMediumBold.copy(fontSize = (26.sp))

    val bodyMediumLight =
        LocalAppTypography.current.bodyMediumLight

    val appFeatureToggle = LocalAppUIFeatureToggle.current
    val showMoaDesign = appFeatureToggle.isMOA()
    val showSponsorsView = appFeatureToggle.showSponsorsView

    // Remembered so the same formatter is reused across recompositions.
    val timeFormatter = rememberTimeFormatter()
    // LazyColumn's builder lambda is not composable, so composition locals and remembered values
    // are read above and passed in as plain values. The arguments are positional and several share
    // a type (Color, Boolean, text style), so a swapped pair still compiles and shows wrong colors
    // or flags.
    LazyColumn(modifier = modifier) {
        ticketDetailScreenContent(
            ticketWithActionAndInfo,
            showMoaDesign,
            p24EventStateBackgroundColor,
            event,
            onHandleTicketAction,
            loginState,
            onToggleDisplayBrightness,
            onStartValidation,
            appLocale,
            isShownOnScreen,
            onShowTicketOptions,
            showSponsorsView,
            bgColor,
            eventPostponedInfo,
            fgColor,
            bodyLarge,
            titleTextStyle,
            bodyLarge1,
            bodyMediumLight,
            seColor,
            timeFormatter,
            isExpandableAuxiliaryVisible,
            onExpandableAuxiliaryVisibilityChangeRequest,
            isLoadingFanSalePlatformInfoLink,
            onHandleRepersonalizationAction,
            onAddToGoogleWallet,
            isInPreview,
            onTrackEvent,
            onShowWebView,
        )
    }
}

// Builds the lazy list content of the ticket detail screen: the header, print data, seat and
// auxiliary sections, the action rows, the wallet and pass blocks, and the banner or spacer tail.
fun LazyListScope.ticketDetailScreenContent(
    ticketInfo: TicketWithActionsAndInfo,
    hideMenuAndUfo: Boolean,
    headerColor: Color,
    webEvent: LiveEvent?,
    myOptionsAction: (TicketActionData) -> Unit,
    loginState: LoginState,
    onAction: (Boolean) -> Unit,
    onHeaderCallBack: () -> Unit,
    locale: Locale,
    isTablet: Boolean,
    onCloseTicket: () -> Unit,
    isBannerVisible: Boolean,
    touchAreaColor: Color,
    refreshIntervals: LiveEventPostponedInfo?,
    textColor: Color,
    title1: TextStyle,
    title2: TextStyle,
    strong4: TextStyle,
    normal2: TextStyle,
    labelColor: Color,
    parser: AndroidTimeFormatter,
    auxDataExpanded: Boolean,
    toggleAuxData: () -> Unit,
    actionsEnabled: Boolean,
    onRepersonalize: (String) -> Unit,
    onAddToGoogleWallet: (String) -> Unit,
    ufoBanner: Boolean,
    onBannerClicked: (TrackingEventKey) -> Unit,
    onSouvenirClicked: (WebViewScreenNavArgs) -> Unit,
) {
    // The header item is always emitted, even when the ticket has no print data. In that case the
    // list holds only this item, with no banner or spacer tail.
    item(key = "ticketHeadView") {
        ticketHeadContent(
            hideMenuAndUfo = hideMenuAndUfo,
            headerColor = headerColor,
            ticketInfo = ticketInfo,
            webEvent = webEvent,
            myOptionsAction = myOptionsAction,
            loginState = loginState,
            onAction = onAction,
            onHeaderCallBack = onHeaderCallBack,
            locale = locale,
            isTablet = isTablet,
            onCloseTicket = onCloseTicket
        )
    }

    // Every item after the header depends on print data being present. A null printData skips the
    // seat, auxiliary, action, wallet, pass and tail sections together.
    ticketInfo.ticket.printData?.let { printData ->
        item(key = "printData") {
            printDataContent(
                touchAreaColor = touchAreaColor,
                refreshIntervals = refreshIntervals,
                printData = printData,
                locale = locale,
                textColor = textColor,
                title1 = title1,
                title2 = title2,
                strong4 = strong4,
                normal2 = normal2
            )
        }

        // The seat view is keyed and emitted whenever print data exists, whatever that data
        // contains.
        item(key = "seatView") {
            seatViewContent(
                touchAreaColor = touchAreaColor,
                ticketInfo = ticketInfo,
                textColor = textColor,
                labelColor = labelColor,
                printData = printData,
                webEvent = webEvent,
                parser = parser
            )
        }

//         AUXILIARY DATA
        printData.auxiliary?.let { data ->
            if (data.isNotEmpty()) {
                // Auxiliary rows are added without keys, so the list tracks them by position. Each
                // row gets the total count through auxiliarySize, and an empty or null list adds
                // no rows.
                items(data) { item ->
                    auxItemsContent(
                        auxItem = item,
                        auxiliarySize = data.size,
                        textColor = textColor,
                        labelColor = labelColor,
                        accentColor = touchAreaColor
                    )
                }
            }
        }

        // EXPANDABLE
        if (!hideMenuAndUfo) {
            // The expandable block appears only while the menu is not hidden and the expandable
            // list has entries. It adds two keyed items: the animated content and its toggle
            // button.
            printData.expandableAuxiliary?.let { expandableData ->
                if (expandableData.isNotEmpty()) {
                    item(key = "auxExpandableView") {
                        auxExpandableContent(
                            auxDataExpanded = auxDataExpanded,
                            headerColor = touchAreaColor,
                            printData = printData,
                            textColor = textColor,
                            labelColor = labelColor
                        )
                    }
                    item(key = "auxExpandableAction") {
                        // This accessibility description stays the same in both states. Only the
                        // visible button label switches between show and hide.
                        val secondaryAuxButtonText = rememberLocalizedTextRes(textRes = WalletTextRes.a11y_aux_data_buton_show)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(touchAreaColor)
                        ) {
                            WalletSecondaryButton(
                                text = if (auxDataExpanded) {
                                    rememberLocalizedTextRes(textRes = TextResourceEnum.ticket_aux_data_buton_hide)
                                } else {
                                    rememberLocalizedTextRes(textRes = TextResourceEnum.ticket_aux_data_buton_show)
                                },
                                onClick = { toggleAuxData() },
                                modifier = Modifier
                                    .semantics {
                                        // Tapping the button and activating it through an
                                        // accessibility service both call toggleAuxData.
                                        showAuxTextSemantics(secondaryAuxButtonText, toggleAuxData)
                                    }
                                    .fillMaxWidth()
                                    .padding(LocalAppSizes.current.default),
                                true
                            )
                        }
                    }
                }
            }
        }
        // When webEvent or its id is null, the fixed string "webEventID" is used instead. That
        // value then reaches both the options section and the repersonalization button.
        val webEventId = webEvent?.webEventId ?: "webEventID"
        // MY OPTIONS ACTIONS
        if (!loginState.isLoginBroken && (ticketInfo.ticketInfoBottom?.primaryActions?.isNotEmpty() == true ||
                ticketInfo.ticketInfoBottom?.secondaryActions?.isNotEmpty() == true)
        ) {
            item(key = "My options section") {
                myOptionsContent(
                    hideMenuAndUfo = hideMenuAndUfo,
                    secondaryActions = ticketInfo.ticketInfoBottom?.secondaryActions,
                    ticketInfo = ticketInfo,
                    primaryActions = ticketInfo.ticketInfoBottom?.primaryActions,
                    webEventId = webEventId,
                    myOptionsAction = myOptionsAction,
                    isLoadingFanSalePlatformInfoLink = actionsEnabled,
                )
            }

        }
        // REPERSONALIZATION
        ticketInfo.repersonalizationUrl?.let { repersonalizationUrl ->
            item(key = "repersonalization section") {
                repersonalizationContent(
                    loginState,
                    webEventId,
                    onRepersonalize,
                    repersonalizationUrl
                )
            }
        }

        // ADD TO GOOGLE WALLET
        ticketInfo.ticket.orderTicket?.eTicketDownloadUrls?.googleWalletUrl?.let { walletUrl ->
            item(key = "eTicketAddToWallet") {
                // The wallet URL is captured when the item is built and passed to
                // onAddToGoogleWallet on each click.
                AddToGoogleWalletButton(
                    onClick = { onAddToGoogleWallet(walletUrl) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // FOR PASSES
        ticketInfo.passTicketInfo?.let { passTicketInfo ->
            item(key = "passTicketInfo") {
                // Each informational block below is placed after an xl spacer, so the blocks stay
                // evenly separated whichever ones are present.
                VerticalSpacer(LocalAppSizes.current.xl)
                TicketDetailClickable(
                    ticketWithActionsAndInfo = passTicketInfo,
                    color = LocalAppColorScheme.current.primary
                )
            }
        }

        // FAN SALE
        ticketInfo.fanSaleTicketInfo?.let { fanSaleTicketInfo ->
            item(key = "fanSaleTicketInfo") {
                VerticalSpacer(LocalAppSizes.current.xl)
                TicketDetailBlockView(
                    ticketWithActionsAndInfo = fanSaleTicketInfo,
                    color = LocalAppColorScheme.current.primary
                )
            }
        }

        // PLAIN INFO
        ticketInfo.orderData?.let { orderData ->
            item(key = "orderData") {
                VerticalSpacer(LocalAppSizes.current.xl)
                TicketDetailClickable(
                    ticketWithActionsAndInfo = orderData,
                    color = LocalAppColorScheme.current.primary
                )
            }
        }

        // ADDONS INFO (personalization)
        if (ticketInfo.showPersonalizationInfo) {
            ticketInfo.personalisationInfo?.let { personalizationInfo ->
                item(key = "personalisationInfo") {
                    VerticalSpacer(LocalAppSizes.current.xl)
                    TicketDetailBlockView(
                        ticketWithActionsAndInfo = personalizationInfo,
                        color = LocalAppColorScheme.current.primary
                    )
                }
            }
        }

        // "THIS TICKET HAS BEEN FORWARDED TO ANOTHER USER..."
        if (ticketInfo.hasPassBeenForwardedToHolder) {
            item(key = "hasPassBeenForwardedToHolder") {
                forwardedToAnotherUserContent()
            }
        }

        // UFO BANNERS and spacer
        if (!hideMenuAndUfo && isBannerVisible) {
            item(key = "BannerView") {
                VerticalSpacer(LocalAppSizes.current.xl)

                val bannerModifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppSizes.current.default
                    )

                // The banner content comes from ufoBanner together with the showGamesAppBanner
                // feature toggle read from the composition.
                BannerView(
                    bannerData = P24InfoProvider.getGamesAppBanner(
                        gamesAppAvailable = ufoBanner,
                        showGamesAppBanner = LocalAppUIFeatureToggle.current.showGamesAppBanner
                    ),
                    onTrackEvent = { onBannerClicked(it) },
                    trackingEventKey = WalletTrackingEventKey.BANNER_PARIS_2024,
                    a11TextResourceEnum = WalletTextRes.a11y_banner_hint_games_app,
                    modifier = bannerModifier
                )

                SouvenirTicketView(
                    onClick = { uri -> onSouvenirClicked(WebViewScreenNavArgs(webUrl = uri.toString(), title = "")) },
                    trackingEventKey = { onBannerClicked(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                        .padding(top = LocalAppSizes.current.default)
                )

                Spacer(modifier = Modifier.size(LocalAppSizes.current.sponsorsVSpacing))

                SponsorsView(
                    sponsorData = P24InfoProvider.getSponsorBanner(ufoBanner),
                    onTrackEvent = { onBannerClicked(it) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        } else {
            // This tail is 50dp plus the navigation bar edge-to-edge modifier. It is painted in
            // touchAreaColor so the list bottom matches the sections above it.
            item(key = "Spacer") {
                Spacer(
                    Modifier
                        .height(50.dp)
                        .navigationBarEdgeToEdge()
                        .background(touchAreaColor)
                )
            }
        }
    }
}

// Header item: the ticket head (barcode or pass) on the header colour, with the options pill below
// it when the ticket has options to explain.
@Composable
private fun ticketHeadContent(
    hideMenuAndUfo: Boolean,
    headerColor: Color,
    ticketInfo: TicketWithActionsAndInfo,
    webEvent: LiveEvent?,
    myOptionsAction: (TicketActionData) -> Unit,
    loginState: LoginState,
    onAction: (Boolean) -> Unit,
    onHeaderCallBack: () -> Unit,
    locale: Locale,
    isTablet: Boolean,
    onCloseTicket: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().background(headerColor)) {
        TicketHeadView(
            info = ticketInfo,
            event = webEvent,
            onSharedClicked = { link ->
                myOptionsAction(TicketActionData(ticketInfo.ticket.tdlTicketId, link.ticketAction))
            },
            loginState = loginState,
            isHeaderBackgroundLightColor = headerColor.isLight(),
            onToggleDisplayBrightness = onAction,
            onStartValidation = onHeaderCallBack,
            appLocale = locale,
            modifier = Modifier.fillMaxWidth(),
            isShownOnScreen = isTablet,
        )
        if (ticketInfo.showTicketOptionsButton) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = LocalAppSizes.current.small),
                contentAlignment = Alignment.Center
            ) {
                TicketOptionsPillButton(
                    text = rememberLocalizedTextRes(WalletTextRes.ux_my_ticket_info_option),
                    onClick = onCloseTicket
                )
            }
        }
    }
}

// "My options": the ticket's primary actions, then its secondary actions. A tapped action goes to
// myOptionsAction with this ticket's id.
@Composable
private fun myOptionsContent(
    hideMenuAndUfo: Boolean,
    secondaryActions: List<com.dravirix.moa.wallet.api.ticket.models.Action>?,
    ticketInfo: TicketWithActionsAndInfo,
    primaryActions: List<com.dravirix.moa.wallet.api.ticket.models.Action>?,
    webEventId: String,
    myOptionsAction: (TicketActionData) -> Unit,
    isLoadingFanSalePlatformInfoLink: Boolean,
) {
    val onActionClicked = remember(ticketInfo, myOptionsAction) {
        { link: LinkProviderData ->
            myOptionsAction(TicketActionData(ticketInfo.ticket.tdlTicketId, link.ticketAction))
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppSizes.current.default),
        verticalArrangement = Arrangement.spacedBy(LocalAppSizes.current.default)
    ) {
        primaryActions?.takeIf { it.isNotEmpty() }?.let { actions ->
            PrimaryTicketActions(
                webEventId = webEventId,
                ticketActions = actions.map { ActionInfo(it.action, it.textResource) },
                onActionClicked = onActionClicked,
                isLoadingFanSalePlatformInfoLink = isLoadingFanSalePlatformInfoLink,
            )
        }
        secondaryActions?.takeIf { it.isNotEmpty() }?.let { actions ->
            SecondaryTicketActionsView(
                webEventId = webEventId,
                ticketActions = actions.map { ActionInfo(it.action, it.textResource) },
                onActionClicked = onActionClicked,
            )
        }
    }
}

// Print data item: the postponement notice, then the printed title, ticket type and price category.
@Composable
private fun printDataContent(
    touchAreaColor: Color,
    refreshIntervals: LiveEventPostponedInfo?,
    printData: TicketPrintData,
    locale: Locale,
    textColor: Color,
    title1: TextStyle,
    title2: TextStyle,
    strong4: TextStyle,
    normal2: TextStyle,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(touchAreaColor)
            .padding(horizontal = LocalAppSizes.current.default)
    ) {
        refreshIntervals?.let { EventPostponedInfoCard(info = it, locale = locale) }
        printData.printTitle?.let { WalletText(text = it, style = title2, color = textColor) }
        printData.ticketType?.let { WalletText(text = it, style = title1, color = textColor) }
        printData.priceCategory?.let { WalletText(text = it, style = strong4, color = textColor) }
        printData.admission?.let { WalletText(text = it, style = normal2, color = textColor) }
    }
}

// Seat item: admission info, seat view and additional seat info.
@Composable
private fun seatViewContent(
    touchAreaColor: Color,
    ticketInfo: TicketWithActionsAndInfo,
    textColor: Color,
    labelColor: Color,
    printData: TicketPrintData,
    webEvent: LiveEvent?,
    parser: AndroidTimeFormatter,
) = ticketDetailScreenItem(touchAreaColor, textColor, labelColor, ticketInfo, printData, webEvent, parser)

// One auxiliary line of the print data.
@Composable
private fun auxItemsContent(
    auxItem: String,
    auxiliarySize: Int,
    textColor: Color,
    labelColor: Color,
    accentColor: Color,
) {
    Box(modifier = Modifier.fillMaxWidth().background(accentColor)) {
        AuxiliaryTextItemView(
            item = auxItem,
            textColor = textColor,
            infoColor = labelColor,
            modifier = Modifier.padding(horizontal = LocalAppSizes.current.default)
        )
    }
}

// One auxiliary text line in the text colour.
@Composable
private fun AuxiliaryTextItemView(item: String, textColor: Color, infoColor: Color, modifier: Modifier = Modifier) {
    WalletText(text = item, color = textColor, modifier = modifier)
}

/**
 * Shown only when the ticket reports that its pass was forwarded to the holder. It is an info icon
 * above a title and a body text, on a circle-clipped secondary background.
 */
@Composable
private fun forwardedToAnotherUserContent() {
    Box(
        modifier = Modifier
            .padding(start = LocalAppSizes.current.large)
            .fillMaxWidth()
            .padding(8.dp)
            .clip(CircleShape)
            .background(LocalAppColorScheme.current.secondary)
    ) {
        Column(
            modifier = Modifier.padding(12.dp)
        ) {
            Icon(
                painter = painterResource(IconResourceEnum.INFO.drawableRes),
                contentDescription = "Info ",
                tint = LocalAppColorScheme.current.onSecondary,
                modifier = Modifier.padding(12.dp)
            )
            WalletText(
                text = rememberLocalizedTextRes(textRes = WalletTextRes.wallet_ticket_forwarded_to_another_user_title),
                color = LocalAppColorScheme.current.onSecondary,
                style = LocalAppTextStyle.current.strong4_underlined,
                modifier = Modifier.padding(horizontal = 12.dp)
            )
            WalletText(
                text = rememberLocalizedTextRes(textRes = WalletTextRes.wallet_ticket_forwarded_to_another_user),
                color = LocalAppColorScheme.current.onSecondary,
                modifier = Modifier.padding(12.dp),
            )
        }
    }
}

/**
 * Exposes the aux toggle as a Switch to accessibility services, using a fixed description.
 */
private fun SemanticsPropertyReceiver.showAuxTextSemantics(
    secondaryAuxButtonText: String,
    toggleAuxData: () -> Unit
) {
    contentDescription = secondaryAuxButtonText
    role = Role.Switch
    onClick {
        toggleAuxData()
        // Returning true reports the accessibility click as handled.
        true
    }
}

/**
 * The column is always composed, and each expandable item sits in its own AnimatedVisibility. When
 * collapsed, the items animate out, leaving only the column's background and horizontal padding.
 */
@Composable
private fun auxExpandableContent(
    auxDataExpanded: Boolean,
    headerColor: Color,
    printData: TicketPrintData,
    textColor: Color,
    labelColor: Color
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(headerColor)
            .padding(horizontal = LocalAppSizes.current.default),
    ) {
        // The null-safe call means a null list composes an empty column, although the caller only
        // emits this item for a non-empty list.
        printData.expandableAuxiliary?.forEach { item ->
            AnimatedVisibility(visible = auxDataExpanded) {
                AuxiliaryTextItemView(
                    item = item,
                    textColor = textColor,
                    infoColor = labelColor,
                    modifier = Modifier.padding(bottom = LocalAppSizes.current.default)
                )
            }
        }
    }
}

/**
 * The repersonalize button hands the repersonalization URL to onRepersonalize, which opens it.
 */
@Composable
private fun repersonalizationContent(
    loginState: LoginState,
    webEventId: String,
    onRepersonalize: (String) -> Unit,
    repersonalizationUrl: String
) {
    // The xxxl spacer sits outside the bordered column, separating the box from the section above
    // it.
    Spacer(modifier = Modifier.height(LocalAppSizes.current.xxxl))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = LocalAppColorScheme.current.primary,
                shape = RoundedCornerShape(LocalAppSizes.current.default)
            )
            .padding(LocalAppSizes.current.default),
    ) {
        WalletText(
            text = loginState.firstName?.plus(", ").orEmpty() +
                rememberLocalizedTextRes(textRes = WalletTextRes.pass_reperso_headline),
            textAlign = TextAlign.Start,
            style = LocalAppTextStyle.current.strong1
        )

        Spacer(modifier = Modifier.height(LocalAppSizes.current.xxxl))
        WalletPrimaryButton(
            text = rememberLocalizedTextRes(textRes = WalletTextRes.info_pass_reperso_action),
            onClick = { onRepersonalize(repersonalizationUrl) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

// Item body that lays out the ticket header, its options button and the
// spacing around them.
@Composable
private fun LazyItemScope.TicketDetailItemContent(
    ticketInfo: TicketWithActionsAndInfo,
    useActionBackground: Boolean,
    backgroundColor: Color,
    event: LiveEvent,
    loginState: LoginState,
    onLoginClick: (String) -> Unit,
    onActionClick: (TicketActionData) -> Unit,
    onDetailsClick: () -> Unit,
    onOptionsClick: () -> Unit,
    showShareAction: Boolean,
    locale: Locale
) {
    // useActionBackground takes precedence, and backgroundColor is then ignored.
    val background = if (useActionBackground) localAppColorScheme.current.actionBackground else backgroundColor
    val hasPass = ticketInfo.ticket.pass != null

    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().background(background)) {
            // A ticket with a pass gets more room above the header (xl instead of large), and more
            // below it in the spacer branch.
            VerticalSpacer(if (hasPass) localAppSizes.current.xl else localAppSizes.current.large)
            // Contrast is judged on the background actually drawn, which is the action color when
            // useActionBackground is set, not necessarily backgroundColor.
            val light = background.isLight()

            // Keyed on ticketInfo and onActionClick because the lambda captures both.
            // TicketHeadView keeps the same instance across recompositions, and a new ticket never
            // gets a stale tdlTicketId.
            val onShared = remember(ticketInfo, onActionClick) {
                { result: LinkProviderData ->
                    Log.d("TicketDetailScreen", "onSharedClicked from TicketHeadView : $result")
                    // A share result is forwarded as an ordinary ticket action, tagged with this
                    // ticket's tdlTicketId.
                    onActionClick(
                        TicketActionData(
                            tdlTicketId = ticketInfo.ticket.tdlTicketId,
                            ticketAction = result.ticketAction
                        )
                    )
                }
            }

            TicketHeadView(
                ticketInfo = ticketInfo,
                event = event,
                onShared = onShared,
                loginState = loginState,
                isLight = light,
                onLoginClick = onLoginClick,
                onDetailsClick = onDetailsClick,
                locale = locale,
                modifier = Modifier.fillMaxWidth(),
                showShareAction = showShareAction
            )

            // The options button takes the place of the bottom spacer, so its small vertical
            // padding is the only gap below the header.
            if (ticketInfo.showTicketOptionsButton) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = localAppSizes.current.small),
                    contentAlignment = Alignment.Center
                ) {
                    TicketOptionsPillButton(
                        text = rememberLocalizedTextRes(WalletTextRes.ux_my_ticket_info_option),
                        onClick = onOptionsClick
                    )
                }
            } else {
                VerticalSpacer(if (hasPass) localAppSizes.current.large else localAppSizes.current.default)
            }
        }
    }
}

// Draws the ticket item holding the admission info, the seat view and the additional seat info.
@Composable
private fun ticketDetailScreenItem(
    backgroundColor: Color,
    primaryColor: Color,
    secondaryColor: Color,
    info: TicketWithActionsAndInfo,
    data: TicketPrintData,
    event: LiveEvent?,
    formatter: AndroidTimeFormatter
) {
    Column(
        modifier = Modifier.background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(LocalAppSizes.current.default)
        // The cached admission data is keyed only on info, so it is recomputed when info changes
        // but not when only event or formatter change. A null result leaves the admission section
        // out entirely.
        remember(info) {
            info.ticket.resolveAdmissionData(event, formatter)
        }?.let { admissionData ->
            AdmissionInfoSection(
                modifier = Modifier.padding(horizontal = LocalAppSizes.current.default),
                data = admissionData,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor
            )
        }

        // The seat view is always drawn, even when the admission section above is skipped.
        SeatView(
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            modifier = Modifier.padding(LocalAppSizes.current.default),
            seatingInfo = info.seatingInfo,
            false
        )
        // The additional info view is drawn only when the print data carries additionalSeatInfo,
        // so a null value adds no padding or empty block.
        data.additionalSeatInfo?.let { additionalSeatInfo ->
            AdditionalInfoView(
                text = additionalSeatInfo,
                textColor = primaryColor,
                iconColor = secondaryColor,
                modifier = Modifier.padding(
                    horizontal = LocalAppSizes.current.default,
                    vertical = LocalAppSizes.current.small
                )
            )
        }
    }
}

// Expandable auxiliary data block: animates its content in and out from the top
// and lists each auxiliary entry of the print data.
@Composable
private fun LazyItemScope.ExpandableAuxiliaryData(
    visible: Boolean,
    backgroundColor: Color,
    data: TicketPrintData,
    labelColor: Color,
    valueColor: Color,
) {
    // Resizing the outer box animates too, so surrounding list content moves smoothly while the
    // block expands or collapses.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
    ) {
        // Content grows downward from the top edge and collapses back toward it, fading at the
        // same time.
        AnimatedVisibility(
            visible = visible,
            enter = expandVertically(
                expandFrom = Alignment.Top,
            ) + fadeIn(),
            exit = shrinkVertically(
                shrinkTowards = Alignment.Top,
            ) + fadeOut(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor),
            ) {
                // A null expandableAuxiliary renders an empty column, so expanding shows nothing
                // but the animation.
                data.expandableAuxiliary?.forEach { auxData ->
                    Box(
                        modifier = Modifier
                            .background(backgroundColor),
                    ) {
                        // Every background layer uses the same color, so entries blend into the
                        // block.
                        AuxDataView(
                            auxData = auxData,
                            modifier = Modifier.fillMaxWidth(),
                            labelColor = labelColor,
                            valueColor = valueColor,
                            innerBackgroundColor = backgroundColor,
                        )
                    }
                }
            }
        }
    }
}

// Marks an element as a button whose click action runs the given callback.
private fun SemanticsPropertyReceiver.buttonSemantics(contentDescription: String, clickLabel: () -> Unit) {
    role = Role.Button
    // Passing true from the action reports the click as handled; the callback given as clickLabel
    // is what runs, while contentDescription becomes the label accessibility services announce for
    // the click.
    this.onClick(
        label = contentDescription,
        action = { clickLabel(); true },
    )
}

/**
 * Lays out the ticket detail screen. Primary actions float at the end corner, and the details
 * scroll in a lazy column below the top bar.
 */
@Composable
@SuppressLint("ComplexRefactoring")
private fun TicketDetails(
    commonState: CommonState,
    viewState: TicketDetailsViewState,
    onPersonalizeTicket: () -> Unit,
    onResalingTicket: () -> Unit,
    onDownloadTicket: () -> Unit
) {
    Scaffold(
        topBar = { TicketDetailsTopAppBar(Modifier, commonState.onBackAction, viewState.ticket) },
        floatingActionButton = {
            Box(modifier = Modifier.padding(LocalAppSizes.current.default)) {
                // The three callbacks are passed through unchanged, so the screen's caller decides
                // what each primary action does.
                PrimaryActionsView(
                    primaryActions = viewState.primaryActions,
                    onPersonalizeTicket = onPersonalizeTicket,
                    onResalingTicket = onResalingTicket,
                    onDownloadTicket = onDownloadTicket
                )
            }
        },
        floatingActionButtonPosition = FabPosition.End
    ) { scaffoldPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = LocalAppSizes.current.default)
                .padding(bottom = scaffoldPadding.calculateBottomPadding())
        ) {
            // Item order is the on-screen order, from top to bottom: login notice, header,
            // expiration, then secondary actions.
            tabsTextLoginBrokenItem(commonState.loginState, viewState)

            ticketHeaderItem(commonState, viewState)

            expirationItem(viewState)

            secondaryTicketActionsItem(commonState, viewState)
        }
    }
}

private fun LazyListScope.ticketHeaderItem(
    commonState: CommonState,
    viewState: TicketDetailsViewState
) {
    item {
        VerticalSpacer(LocalAppSizes.current.large)
        TicketDetailsHeaderView(
            ticket = viewState.ticket,
            statusLabelText = viewState.statusLabel,
            aboHeader = viewState.aboHeader,
            eventDateText = viewState.eventDate,
            isPersonalizeActive = commonState.loginState.isUserAuthenticated(),
            detailsActions = viewState.detailsActions,
            eventDetailsActions = viewState.eventDetailsActions,
            aboDetailsActions = viewState.aboDetailsActions,
            onCopyAction = commonState.onActionAreaClickAction,
            onImageClicked = commonState.onShowImagePopUp,
            onCloseImagePopup = commonState.onHideImagePopUp,
            selectedImageUrl = commonState.selectedImageUrl
        )
    }
}

private fun onSecondaryActionClicked(
    onActionClicked: (TicketActionData) -> Unit,
    info: TicketWithActionsAndInfo,
    it: LinkProviderData
) {
    // The clicked link data is logged through its string form.
    Log.d("TicketDetailScreen", "onActionClicked from SecondaryTicketActionsView : $it")
    // Both click handlers build the same TicketActionData from the ticket's tdlTicketId and the
    // link's ticketAction; only the log message differs.
    onActionClicked(TicketActionData(info.ticket.tdlTicketId, it.ticketAction))
}

private fun onPrimaryActionClicked(
    onActionClicked: (TicketActionData) -> Unit,
    info: TicketWithActionsAndInfo,
    it: LinkProviderData
) {
    Log.d("TicketDetailScreen", "onActionClicked from PrimaryTicketActions : $it")
    onActionClicked(TicketActionData(info.ticket.tdlTicketId, it.ticketAction))
}

@Composable
private fun LazyItemScope.TicketDetailActionsItem(
    isLoginBroken: LoginState,
    label: String,
    onPrimaryActionClicked: (String) -> Unit,
    ticketId: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The extra top gap is added only when login is broken, so the spacing matches that state.
        if (isLoginBroken.isLoginBroken()) {
            VerticalSpacer(LocalAppSizes.current.default)
        }
        // The list is rebuilt on every recomposition and always holds exactly one
        // re-personalization action, whatever the ticket's own actions are.
        val actions = arrayListOf(
            ActionInfo(
                ticketCta = TicketCTA.Basic.RE_PERSONALIZATION,
                text = TextResourceEnum.info_pass_reperso_action_long
            )
        )
        PrimaryTicketActions(
            label,
            primaryActions = actions,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppSizes.current.default),
            // The clicked link is ignored; only the ticket id is passed on
            onActionClicked = { onPrimaryActionClicked(ticketId) }
        )
    }
}

// Draws the event postponed info card, which opens a date-changed dialog on tap.
@Composable
private fun EventPostponedInfoCard(
    info: LiveEventPostponedInfo,
    locale: Locale,
) {
    val uiFeatureToggle = LocalAppUIFeatureToggle.current
    val colors = LocalAppColorScheme.current
    // Card and content colors switch on the same toggle so each pair stays matched for contrast.
    val cardColor = if (uiFeatureToggle.isMOA()) colors.tint else colors.accent
    val contentColor = if (uiFeatureToggle.isMOA()) colors.onTint else colors.actionForeground
    val alertShape = LocalAppShapes.current.medium

    // Plain remember, so an open dialog closes again after a configuration change.
    var showEventDateChangedInfoDialog by remember { mutableStateOf(false) }
    val sizes = LocalAppSizes.current

    VerticalSpacer(sizes.default)

    // Clip comes before border, background and clickable so the fill and the tap ripple stay
    // inside the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(alertShape)
            .border(width = 1.dp, color = colors.secondary, shape = alertShape)
            .background(cardColor)
            .clickable {
                showEventDateChangedInfoDialog = true
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight gives this row only the width left after the chevron, so a long label wraps
        // instead of pushing the chevron out.
        Row(
            modifier = Modifier
                .padding(sizes.default)
                .weight(1F),
            horizontalArrangement = Arrangement.spacedBy(sizes.default, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(rememberIconResourceMapper().resourceIdFromEnum(IconResourceEnum.NEWS_HIGHLIGHT)),
                tint = contentColor,
                contentDescription = null,
            )
            Text(
                text = rememberLocalizedTextRes(WalletTextRes.ticket_ticketinfo_event_date_changed_warning_label),
                color = contentColor,
                style = LocalAppTypography.current.bodyLargeBold
            )
        }
        // Padding is applied after size, so the end padding is taken from inside the 44dp box and
        // shrinks the drawn chevron.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .padding(end = sizes.default),
            tint = contentColor
        )
    }
    // Dismissing resets the flag, which is the only way the dialog leaves composition.
    if (showEventDateChangedInfoDialog) {
        EventDateChangedInfoDialog(
            onDismiss = { showEventDateChangedInfoDialog = false },
            info = info,
            locale = locale,
        )
    }
}

/**
 * Shows an info alert with the event's updated date. Dismissal is left to the caller through
 * onDismissRequest.
 */
@Composable
internal fun EventDateChangedInfoDialog(
    onDismissRequest: () -> Unit,
    eventPostponedInfo: LiveEventPostponedInfo,
    appLocale: Locale
) {
    val dateFormatter = rememberEventDateFormatter()

    // Formats in the event's own time zone, passed by id, and in the app locale's language rather
    // than the device's. Whether the time of day appears follows showTimeInfo.
    val formattedDate = dateFormatter.formatEventDate(
        eventPostponedInfo.updatedEventTime,
        null,
        eventPostponedInfo.timeZone.id,
        null,
        null,
        true,
        eventPostponedInfo.showTimeInfo,
        language = appLocale.language
    )

    // The formatter may return null; an empty string keeps the description text building instead
    // of failing on a missing argument.
    val infoText = rememberLocalizedTextRes(
        res = WalletTextRes.ticket_ticketinfo_event_date_changed_description,
        args = listOf(formattedDate ?: "")
    )

    WalletAlertDialogView(
        title = rememberLocalizedTextRes(res = WalletTextRes.alert_info_headline),
        infoText = infoText,
        onDismissRequest = onDismissRequest
    )
}

@Preview
@Composable
private fun EventDateChangedInfoDialogPreview() {
    DynamicWalletAppTheme {
        EventDateChangedInfoDialog(
            onDismissRequest = {},
            eventPostponedInfo = LiveEventPostponedInfo(
                updatedEventTime = Clock.System.now(),
                timeZone = TimeZone.UTC,
                showTimeInfo = true
            ),
            appLocale = Locale("en", "GB")
        )
    }
}

@Preview
@Composable
fun TicketScreenPreview() {
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()

    DynamicWalletAppTheme {
        Surface {
            val previewTicketWithAction = createTicketWithActionsAndInfo(
                ticket = ticket
            )
            val accentColor = localAppColorScheme.current.accent
            val loginState = LoginState(isLoggedIn = true, appWallet = false)
            // Remembered so recompositions keep the same instant; a fresh Clock.System.now() on
            // each pass would shift the shown postponed time.
            val postponedEventTime = remember { Clock.System.now() }
            val eventPostponedInfo = LiveEventPostponedInfo(
                updatedEventTime = postponedEventTime,
                timeZone = TimeZone.UTC,
                showTimeInfo = true
            )
            // A fixed locale keeps the preview's date text the same on any machine.
            val fakeLocale = Locale("en", "GB")
            TicketDetailScreen(
                ticket = previewTicketWithAction,
                accentColor = accentColor,
                event = event,
                offlineDataLoading = false,
                loginState = loginState,
                onClose = {},
                openSection = {},
                nextSection = {},
                previousSection = {},
                locale = fakeLocale,
                onSkipAt = {},
                isDraggableWidget = false,
                openDigitalEvents = {},
                eventPostponedInfo = eventPostponedInfo,
                onCloseEventPostponedInfo = {},
                openGetPass = {},
                hasActiveCompanions = false,
                openCompanionsList = {},
            )
        }
    }
}

@Preview
@Composable
fun TicketScreenPreview_NoNotification() {
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()

    DynamicWalletAppTheme {
        // Renders the detail screen without the postponed-event notification, for comparison with
        // TicketScreenPreview.
        TicketScreenPreviewNoNotificationContent(
            ticket = ticket,
            event = event
        )
    }
}

// Preview content: every callback is a no-op.
@Composable
internal fun TicketScreenPreview_NoNotificationContent(
    ticket: Ticket,
    event: LiveEvent
) {
    // Surface gives the screen a themed background and content colour.
    Surface {
        // The ticket is wrapped with createTicketWithActionsAndInfo so the screen has actions and
        // info to render. The locale is fixed to en-GB so the output does not depend on the device
        // locale.
        TicketDetailScreen(
            modifier = null,
            accent = localAppColorScheme.current.accent,
            event = event,
            isOffline = false,
            loginState = LoginState(isLoggedIn = true, isGuestTicket = false),
            ticket = createTicketWithActionsAndInfo(ticket),
            onActionClick = {},
            onExpandedChange = {},
            onTrackEvent = {},
            onBackClick = {},
            locale = Locale("en", "GB"),
            onShowSnackbar = {},
            onOpenWebView = {},
            isTablet = false,
            onSellClick = {},
            onHelpClick = {},
            isPreview = false,
            onShowTicketBackScreen = {}
        )
    }
}

@Composable
fun TicketScreenMOAEticketPreview() {
    // Ticket and event both come from PreviewHelper, so no data source is needed.
    val openTicket = PreviewHelper.getETicket()
    val event = PreviewHelper.getPreviewDummyEvent()
    DynamicWalletAppTheme(true) {
        TicketScreenMOAEticketPreviewContent(openTicket, event)
    }
}

/**
 * flow has no default, so every navigation must choose one. ticketId and ticketAction may be null,
 * and both are passed through unchanged to the view model.
 */
data class TicketDetailsScreenNavArgs(
    val eventId: String,
    val ticketAction: TicketActionData? = null,
    val ticketId: String? = null,  // Optional!
    val flow: TicketDetailsFlows,
    val withFooter: Boolean = true,
)

/**
 * Identifies which entry point opened the details screen.
 */
enum class TicketDetailsFlows{
    MAIN,
    MY_TICKETS
}

@OptIn(ExperimentalTime::class)
@Composable
private fun ticketScreenMOAEticketPreviewContent(
    ticket: Ticket,
    event: LiveEvent,
) {
    Surface {
        // Create ticket with action and info
        val ticketWithActionsAndInfo = createTicketWithActionsAndInfo(
            ticket = ticket,
            ticketCTATop = false,
            isEticket = true
        )

        // The postponed instant is remembered, so recompositions of this preview keep the same
        // time.
        TicketDetailScreen(
            withFooter = false,
            appColor = localAppColorScheme.current.accent,
            event = event,
            loginState = LoginState(isUserLoggedIn = true, isGuestLoggedIn = false),
            ticketWithAllInfo = ticketWithActionsAndInfo,
            postponedInfo = LiveEventPostponedInfo(
                remember { Clock.System.now() },
                TimeZone.UTC,
                true
            ),
            locale = Locale("en","GB"),
            onActionClick = { _ -> },
            onAutoSaveEvent = { _ -> },
            toggleAutoSaveEvent = { _ -> },
            onBackNavigation = {},
            onNavigateToWebView = { _ -> },
            onNavigateToTransfer = {},
            onTicketRefresh = { _ -> },
            onPrintClick = {},
            onScrollToTop = {},
        )
    }
}

/**
 * Builds fixed sample data. ticketCTATop only decides whether auxiliaryInfo is present, and
 * isEticket only changes ticketInfo. isMOAEticket is true whichever flag is passed.
 */
internal fun createTicketWithActionsAndInfo(
    ticket: Ticket,
    barcodeStatus: QRCodeTicketStatus = QRCodeTicketStatus.TICKET_WITH_QR,
    ticketCTATop: Boolean = true,
    isEticket: Boolean = false) = TicketWithActionsAndInfo(
    ticket = ticket,
    auxiliaryInfo = if(ticketCTATop){PreviewHelper.ticketInfoMedium}else{null},
    ticketInfo = PreviewHelper.getTicketInfoExtended(isEticket),
    orderInfo = TicketInfoWrapper(
        headline = TextResourceEnum.ticket_ticketinfo_headline,
        infos = listOf(
            TicketInfoElement(
                title = TextResourceEnum.ticket_fansale_title,
                contentDescription = "Filled Text",
                value = TextResourceEnum.ticket_orderinfo_state,
                highlight = InfoHighlightEnum.NONE
            )
        )
    ),
    paymentInfo = TicketInfoWrapper(
        headline = TextResourceEnum.ticket_fansale_title,
        infos = listOf(
            TicketInfoElement(
                title = TextResourceEnum.ticket_fansale_title,
                contentDescription = "Filled Text",
                value = TextResourceEnum.ticket_fansale_status,
                highlight = InfoHighlightEnum.NONE
            )
        )
    ),
    communicationAllowed = false,
    externalQrBarcode = null,
    displayBarcodeStatus = barcodeStatus,
    transferData = null,
    seatingInfo = PreviewHelper.seatingInfo,
    isMOAEticket = true,
    personalisationInfo = PreviewHelper.personalisationInfo,
    shareLink = "https://host.com/xyz"
)

@Preview(showBackground = true)
@Composable
fun TicketScreenPreview_ExpandedAuxiliaryInfo() {
    val pdfPrintData = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()
    val auxiliaryDataList = PreviewHelper.createTicketPrintAuxiliaryDataList()
    
    pdfPrintData.printData?.copy(
        auxiliaryData = auxiliaryDataList
    )
    
    P24WalletAppTheme {
        ticketScreenPreviewExpandedAuxiliaryInfoContent(pdfPrintData, event)
    }
}

@OptIn(ExperimentalTime::class)
@Preview(showBackground = true)
@Composable
private fun TicketScreenPreview_NavOtherWebView() {
    Surface {
        // This preview reads the clock on every recomposition, so its postponed instant can shift
        // between renders.
        TicketDetailScreen(
            modifier = Modifier.fillMaxSize(),
            withFooter = false,
            appColor = localAppColorScheme.current.accent,
            event = PreviewHelper.getPreviewDummyEvent(),
            loginState = LoginState(isUserLoggedIn = true, isGuestLoggedIn = false),
            ticketWithAllInfo = createTicketWithActionsAndInfo(
                ticket = PreviewHelper.getTicketWithPass(),
                isEticket = true
            ),
            postponedInfo = LiveEventPostponedInfo(
                kotlin.time.Clock.System.now(),
                TimeZone.UTC,
                true
            ),
            locale = Locale("en","GB"),
            onActionClick = { _ -> },
            onAutoSaveEvent = { _ -> },
            toggleAutoSaveEvent = { _ -> },
            onBackNavigation = {},
            onNavigateToWebView = { _ -> },
            onNavigateToTransfer = {},
            onTicketRefresh = { _ -> },
            onPrintClick = {},
            onScrollToTop = {},
        )
    }
}

@Composable
fun TicketDetailsScreenNav(
    navController: NavController,
    viewModel: TicketDetailViewModel,
    args: TicketDetailsScreenNavArgs,
    deepLinkInfoService: IDeepLinkInfoService,
    ticketActionHandler: TicketActionHandler,
    isForTabletLandscape: Boolean = false,
) {
    // Tag for this screen's log lines.
    val tag = "TicketDetailsScreenNav"
    // This call sits outside any effect, so it runs on every recomposition of this screen with the
    // same arguments, not only once per navigation.
    viewModel.handleTicketAction(args.ticketAction,args.eventId,args.ticketId)
    // Keyed only on eventId: a change to ticketId or ticketAction alone does not rerun onInit, and
    // recompositions with the same eventId do not reload.
    LaunchedEffect(args.eventId) {
        Logger.withTag(tag).d("Loading ticket details for eventId: ${args.eventId}")
        viewModel.onInit(
            eventId = args.eventId,
            ticketId = args.ticketId,
            args.ticketAction
        )
    }
        
    // Obtained on every composition; print requests go through it before the PDF screen opens.
    val permissionHandler = providePermissionHandler()
    val coroutineScope = rememberCoroutineScope()
    val screenState by viewModel.ticketDetailScreenViewState.collectAsStateWithLifecycle()

    // Only EventWithTicketInfoState renders content; any other state leaves this composable empty.
    when(screenState){
        is TicketDetailScreenViewState.EventWithTicketInfoState -> {
            // screenState is a delegated property, so the compiler cannot smart-cast it inside the
            // branch and the explicit cast is required.
            val ticketViewState = screenState as TicketDetailScreenViewState.EventWithTicketInfoState
            // Destructures the current color scheme by component order: the first component is the
            // accent color and the second is the border.
            val (appColor, border) = localAppColorScheme.current
            TicketDetailScreen(
                modifier = Modifier.testTag("TicketDetailScreen"),
                withFooter = args.withFooter,
                appColor = appColor,
                border = border,
                event = ticketViewState.event,
                loginState = ticketViewState.loginState,
                ticketWithAllInfo = ticketViewState.ticketInfoWrapper,
                postponedInfo = ticketViewState.postponedInfo,
                locale = ticketViewState.locale,
                onActionClick = {
                    ticketActionHandler.handleAction(it, args.eventId)
                },
                onAutoSaveEvent = {
                    viewModel.saveTicketWithQr()
                },
                toggleAutoSaveEvent = {
                    viewModel.toggleShouldSaveWalletPass(it)
                },
                onBackNavigation = {
                   navController.popBackStack()
                },
                onNavigateToWebView = {
                    navController.navigate(it)
                },
                onNavigateToTransfer = {
                    navController.navigateToTransfer(args.eventId)
                },
                onTicketRefresh = { viewModel.onInit(args.eventId, null, null) },
                onPrintClick = {
                    viewModel.trackingService.trackWalletTapped(TrackingEventActionTypes.ViewSubEntities.EventCTADownloadEticket)
                    coroutineScope.launch {
                        // Runs in the composition-bound scope, so leaving the screen cancels a
                        // pending request before either callback fires.
                        permissionHandler.doPermissionRequest(Permission.STORAGE.value)
                            .onGranted {
                                // Navigate to PDF generation screen
                                navController.navigateToPdfGeneration(args.eventId)
                            }
                            .onDenied {
                                // Denial sends the user to the profile screen instead of the PDF
                                // screen.
                                coroutineScope.launch {
                                    // singleTop stops a second copy from being stacked on top.
                                    // Popping up to MyAccount inclusive removes the existing entry
                                    // first, so only one remains.
                                    navController.navigateToMyProfile {
                                        singleTop = true
                                        popUpTo(Routes.Main.MyAccount.route) { inclusive = true }
                                    }
                                }
                            }
                    }
                },
                onScrollToTop = {
    
                }
            )
        }
    }
}

@Composable
fun TicketScreenPreview_ExpandedAuxiliaryInfo(
    ticket: Ticket,
    event: LiveEvent,
) = DynamicWalletAppTheme(true) {
    val info = createTicketWithActionsAndInfo(ticket)
    // LocalAppColorScheme.current is read inside the DynamicWalletAppTheme content, so the accent
    // comes from that theme rather than the composition local's default.
    TicketDetailScreen(
        null,
        LocalAppColorScheme.current.accent,
        event,
        true,
        LoginState(isUserLoggedIn = true, isGuestUser = false),
        info,
        { },
        { },
        { },
        { },
        Locale("en", "GB"),
        { },
        { },
        showDetails = false,
        onShare = { },
        onRefresh = { },
        isRefreshing = false,
        onRetry = { }
    )
}

@Composable
fun TicketScreenPreview_FanSale_MOA() {
    val ticket = PreviewHelper.getTicketWithPass().run {
        // Replaces whatever pass getTicketWithPass attached with a fresh preview pass forced into
        // RESALE state.
        copy(pass = PreviewHelper.providePass().copy(state = PassState.RESALE))
    }
    val event = PreviewHelper.getPreviewDummyEvent()
    val element = TicketInfoElement(
        header = TextResourceEnum.ticket_fansale_status,
        value = "On Sale",
        message = TextResourceEnum.ticket_fansale_status,
        highlight = InfoHighlightEnum.NONE
    )
    val wrapper = TicketInfoWrapper(
        title = TextResourceEnum.ticket_fansale_title,
        info = listOf(element)
    )
    // The wrapper is swapped in after createTicketWithActionsAndInfo, so only the single fan-sale
    // element is shown while the helper's other fields are kept.
    val info = createTicketWithActionsAndInfo(ticket).run {
        copy(infoWrapper = wrapper)
    }
    DynamicWalletAppTheme(true) {
        // Surface supplies the Material background and content colour behind the screen.
        Surface {
            TicketDetailScreen(
                null,
                LocalAppColorScheme.current.accent,
                event,
                false,
                LoginState(isUserLoggedIn = true, isGuestUser = false),
                info,
                { },
                { },
                { },
                { },
                Locale("en", "GB"),
                { },
                { },
                showDetails = false,
                onShare = { },
                onRefresh = { },
                isRefreshing = false,
                onRetry = { }
            )
        }
    }
}

// Preview of the ticket screen with a ticket options pill shown.
@Composable
fun TicketScreenPreview_WithTicketOptionsPill() {
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()
    // The copy replaces any options from the helper with a single TRANSFER option and forces
    // isPillVisible on, so the pill always renders in this preview.
    val ticketWithExtras =
        ticket.createTicketWithActionsAndInfo().copy(
            ticketOptions = listOf(
                TicketOption(
                    key = TicketOptionKey.TRANSFER,
                    text = "Forwarding option ends at Sunday 24.01.27, 11:00 PM."
                )
            ),
            isPillVisible = true
        )
    // LocalAppColorScheme.current is read inside this theme's content, so paymark takes the accent
    // the theme provides rather than the default outside it.
    DynamicWalletAppTheme {
        Surface {
            // Every callback is a no-op, and the user token is marked valid.
            TicketDetailScreen(
                postponedInfo = null,
                paymark = LocalAppColorScheme.current.accent,
                event = event,
                isLoading = false,
                loginState = LoginState(isUserTokenValid = true, false),
                ticketWithExtras = ticketWithExtras,
                onTicketAction = {},
                onTicketModalChanged = {},
                onTrackEvent = {},
                reloadTickets = {},
                currencyLocale = Locale("en", "GB"),
                onShowSnackBarError = {},
                onOpenWebView = {},
                isOffline = false,
                onOpenUrl = {},
                onLogin = {},
                showFanSale = false,
                onBack = {}
            )
        }
    }
}
