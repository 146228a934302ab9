/*
 * Renders the detail view of one ticket as a lazy vertical list. TicketDetailScreen reads the
 * theme typography, the feature toggles and the print-data colours, then passes everything
 * positionally to ticketDetailScreenContent. That builder adds keyed list items, and each item is
 * drawn by a private composable in this file. Callbacks are handed down unchanged, so each tap or
 * accessibility click goes straight back to the caller's lambdas. The only local state is the
 * expanded flag of the postponed-date dialog. The expand state of the auxiliary data comes in from
 * the caller and is changed through a toggle callback.
 */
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
    // True only while the composable runs in a tooling preview. It is passed on in the ufoBanner
    // position, where it feeds the games-app and sponsor banner lookups.
    val isInPreview = LocalInspectionMode.current

    val ticketCategoryColors = ticketWithActionAndInfo.ticket.printData?.colors
    // Splits the optional print-data colours into three colours. fgColor is later used for text,
    // bgColor for the section backgrounds (touchAreaColor) and seColor for labels and icons
    // (labelColor).
    val (fgColor, bgColor, seColor) = ticketCategoryColors.getFgBgSeColorFromTicketPrintData()

    val bodyLarge = LocalAppTypography.current.bodyLarge
    // Read from the same bodyLarge style as the line above. It arrives at the builder as strong4,
    // so the price category is drawn in bodyLarge.
    val bodyLarge1 = LocalAppTypography.current.bodyLarge

    // Bold medium body style enlarged to 26sp
    val titleTextStyle = LocalAppTypography.current.bodyMediumBold.copy(fontSize = (26.sp))

    // Passed on as normal2, which styles the admission line in the print-data item.
    val bodyMediumLight =
        LocalAppTypography.current.bodyMediumLight

    val appFeatureToggle = LocalAppUIFeatureToggle.current
    // Passed as hideMenuAndUfo. When true, the builder leaves out the expandable auxiliary section
    // and the banner block, and ends the list with the plain spacer.
    val showMoaDesign = appFeatureToggle.isMOA()
    // Passed as isBannerVisible. The banner block is shown only when this is true and the MOA
    // design is off.
    val showSponsorsView = appFeatureToggle.showSponsorsView

    // Remembered formatter that reaches ticketDetailScreenItem as parser/formatter. It is used to
    // resolve the admission data.
    val timeFormatter = rememberTimeFormatter()
    // The builder is a LazyListScope extension, so this column only supplies the scope and the
    // caller's modifier. Every row comes from ticketDetailScreenContent.
    LazyColumn(modifier = modifier) {
        // Arguments are matched by position, not by name, so their order must follow the builder's
        // parameter list. For example, showMoaDesign lands in hideMenuAndUfo, isShownOnScreen in
        // isTablet, onShowTicketOptions in onCloseTicket, and onHandleRepersonalizationAction in
        // onRepersonalize.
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
    // The header is the only item added unconditionally. Its key must stay unique among the item
    // keys below, because LazyColumn rejects duplicate keys.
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

    // Every item after the header, including actions, wallet, pass blocks and the trailing banner
    // or spacer, is added only when the ticket has print data. Without print data the list holds
    // just the header.
    ticketInfo.ticket.printData?.let { printData ->
        item(key = "printData") {
            // touchAreaColor becomes the section background, and refreshIntervals is the
            // postponed-event info that shows the postponement card when non-null.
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

        // Shares printData and the event with the seat section, which computes the admission data
        // from the ticket, the event and the formatter.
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
                // One row per auxiliary string, without an explicit key, so these rows are
                // identified by position. An empty list adds nothing, because of the check above.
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
            // Only built when the MOA design is off. Both items below exist only when
            // expandableAuxiliary is non-null and not empty.
            printData.expandableAuxiliary?.let { expandableData ->
                if (expandableData.isNotEmpty()) {
                    // The content item is always present here. Its lines appear or disappear
                    // through AnimatedVisibility, driven by auxDataExpanded, rather than by adding
                    // or removing list items.
                    item(key = "auxExpandableView") {
                        auxExpandableContent(
                            auxDataExpanded = auxDataExpanded,
                            headerColor = touchAreaColor,
                            printData = printData,
                            textColor = textColor,
                            labelColor = labelColor
                        )
                    }
                    // The toggle button is a separate list item, so it stays below the expandable
                    // lines whatever their expanded state.
                    item(key = "auxExpandableAction") {
                        // Resolved here in composable scope because the semantics block below is
                        // not a composable and cannot look up localized text itself.
                        val secondaryAuxButtonText = rememberLocalizedTextRes(textRes = WalletTextRes.a11y_aux_data_buton_show)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(touchAreaColor)
                        ) {
                            // The label follows auxDataExpanded, showing the hide text when
                            // expanded and the show text otherwise. A tap calls toggleAuxData, and
                            // the caller flips the flag.
                            WalletSecondaryButton(
                                text = if (auxDataExpanded) {
                                    rememberLocalizedTextRes(textRes = TextResourceEnum.ticket_aux_data_buton_hide)
                                } else {
                                    rememberLocalizedTextRes(textRes = TextResourceEnum.ticket_aux_data_buton_show)
                                },
                                onClick = { toggleAuxData() },
                                modifier = Modifier
                                    .semantics {
                                        // Replaces the button's accessibility description with the
                                        // a11y text and gives it the Switch role. Accessibility
                                        // clicks also go to toggleAuxData.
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
        // When the event is missing, the literal string "webEventID" is passed to the action views
        // instead of a real id.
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
                // Arguments are positional: loginState supplies the first name for the headline,
                // and the URL is what the button hands to onRepersonalize.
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
                // The Google Wallet URL itself, not a ticket id, is handed to onAddToGoogleWallet.
                AddToGoogleWalletButton(
                    onClick = { onAddToGoogleWallet(walletUrl) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // FOR PASSES
        ticketInfo.passTicketInfo?.let { passTicketInfo ->
            item(key = "passTicketInfo") {
                // Each of the following info blocks starts with the same xl spacer, separating it
                // from the item above.
                VerticalSpacer(LocalAppSizes.current.xl)
                // The pass info is drawn in the theme's primary colour, and so are the fan-sale,
                // order and personalization blocks below.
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

                // The games-app banner data comes from P24InfoProvider, driven by ufoBanner and
                // the showGamesAppBanner toggle. Banner taps report
                // WalletTrackingEventKey.BANNER_PARIS_2024 through onBannerClicked.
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

                // Fixed gap from the sizes theme between the souvenir view and the sponsors row.
                Spacer(modifier = Modifier.size(LocalAppSizes.current.sponsorsVSpacing))

                SponsorsView(
                    sponsorData = P24InfoProvider.getSponsorBanner(ufoBanner),
                    onTrackEvent = { onBannerClicked(it) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        } else {
            item(key = "Spacer") {
                // navigationBarEdgeToEdge is applied after the fixed height and the background
                // uses the section colour, so the list ends in the section colour rather than the
                // default background.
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
    // The column carries the header colour so the head view and the options pill share one
    // background.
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
        // The pill appears only when the ticket asks for it. Its tap calls onCloseTicket, which is
        // the screen's onShowTicketOptions callback.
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
    // Keyed on the ticket and the callback, so the same lambda instance is reused across
    // recompositions and only rebuilt when either one changes.
    val onActionClicked = remember(ticketInfo, myOptionsAction) {
        { link: LinkProviderData ->
            myOptionsAction(TicketActionData(ticketInfo.ticket.tdlTicketId, link.ticketAction))
        }
    }
    // Primary actions are laid out above secondary ones, separated by the default spacing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppSizes.current.default),
        verticalArrangement = Arrangement.spacedBy(LocalAppSizes.current.default)
    ) {
        // A null or empty list skips the view. Each Action is reduced to an ActionInfo holding
        // only its action and text resource.
        primaryActions?.takeIf { it.isNotEmpty() }?.let { actions ->
            PrimaryTicketActions(
                webEventId = webEventId,
                ticketActions = actions.map { ActionInfo(it.action, it.textResource) },
                onActionClicked = onActionClicked,
                isLoadingFanSalePlatformInfoLink = isLoadingFanSalePlatformInfoLink,
            )
        }
        // Unlike the primary view, the secondary view is not given the loading flag.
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
    // The shared background and horizontal padding keep this item visually joined to the seat and
    // auxiliary items below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(touchAreaColor)
            .padding(horizontal = LocalAppSizes.current.default)
    ) {
        refreshIntervals?.let { EventPostponedInfoCard(info = it, locale = locale) }
        // title2 arrives as the 26sp bold style, so the printed title is the largest line. The
        // ticket type uses bodyLarge.
        printData.printTitle?.let { WalletText(text = it, style = title2, color = textColor) }
        printData.ticketType?.let { WalletText(text = it, style = title1, color = textColor) }
        printData.priceCategory?.let { WalletText(text = it, style = strong4, color = textColor) }
        // The admission line is drawn last, in the light body style passed as normal2.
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
    // The full-width background extends the section colour behind each auxiliary line, so
    // consecutive rows read as one block.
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
 * Notice for a ticket whose pass has been forwarded to its holder. It is an info icon, an
 * underlined title and a body text, in onSecondary colour on a secondary background clipped to a
 * circle shape.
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
 * Sets the accessibility description, marks the node as a Switch and routes the accessibility
 * click to the toggle.
 */
private fun SemanticsPropertyReceiver.showAuxTextSemantics(
    secondaryAuxButtonText: String,
    toggleAuxData: () -> Unit
) {
    contentDescription = secondaryAuxButtonText
    role = Role.Switch
    onClick {
        // Returning true after toggling reports the accessibility click as handled.
        toggleAuxData()
        true
    }
}

/**
 * Lists every expandable auxiliary line on the section background. When collapsed the column
 * remains in the list, but its lines are hidden.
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
        // Each line has its own AnimatedVisibility bound to the same flag, so all lines animate in
        // or out together when auxDataExpanded flips.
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
    // The xxxl spacer sits outside the bordered column, separating the block from the item above.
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
        // A null firstName adds nothing. A first name F gives "F, " followed by the localized
        // headline.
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
    // Top-aligned and start-aligned column on the given background. primaryColor is used for text
    // and secondaryColor for labels and icons.
    Column(
        modifier = Modifier.background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(LocalAppSizes.current.default)
        // The cached admission data is keyed on info, event and formatter, so it is recomputed
        // when any of them changes. A null result leaves the admission section
        // out entirely.
        remember(info, event, formatter) {
            // The admission data is taken from the ticket, the optional event and the formatter.
            info.ticket.resolveAdmissionData(event, formatter)
        }?.let { admissionData ->
            AdmissionInfoSection(
                modifier = Modifier.padding(horizontal = LocalAppSizes.current.default),
                data = admissionData,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor
            )
        }

        // Draws the ticket's seatingInfo with the two colours and default padding.
        SeatView(
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            modifier = Modifier.padding(LocalAppSizes.current.default),
            seatingInfo = info.seatingInfo,
            false
        )
        // Shown only when the print data has additional seat info, with small vertical padding.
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

// Marks an element as a button whose click action runs the given callback.
private fun SemanticsPropertyReceiver.buttonSemantics(contentDescription: String, clickLabel: () -> Unit) {
    // The contentDescription argument becomes the accessibility click label, and the clickLabel
    // lambda is the action that runs. Returning true marks the click as handled.
    role = Role.Button
    this.onClick(
        label = contentDescription,
        action = { clickLabel(); true },
    )
}

private fun onSecondaryActionClicked(
    onActionClicked: (TicketActionData) -> Unit,
    info: TicketWithActionsAndInfo,
    it: LinkProviderData
) {
    // Logs the clicked link, then forwards it as a TicketActionData for this ticket's tdlTicketId.
    Log.d("TicketDetailScreen", "onActionClicked from SecondaryTicketActionsView : $it")
    onActionClicked(TicketActionData(info.ticket.tdlTicketId, it.ticketAction))
}

private fun onPrimaryActionClicked(
    onActionClicked: (TicketActionData) -> Unit,
    info: TicketWithActionsAndInfo,
    it: LinkProviderData
) {
    // Same forwarding as the secondary variant, with a log message naming the primary action view.
    Log.d("TicketDetailScreen", "onActionClicked from PrimaryTicketActions : $it")
    onActionClicked(TicketActionData(info.ticket.tdlTicketId, it.ticketAction))
}

// Draws the event postponed info card, which opens a date-changed dialog on tap.
@Composable
private fun EventPostponedInfoCard(
    info: LiveEventPostponedInfo,
    locale: Locale,
) {
    val uiFeatureToggle = LocalAppUIFeatureToggle.current
    val colors = LocalAppColorScheme.current
    // With the MOA design the card uses tint and onTint, otherwise accent and actionForeground.
    val cardColor = if (uiFeatureToggle.isMOA()) colors.tint else colors.accent
    val contentColor = if (uiFeatureToggle.isMOA()) colors.onTint else colors.actionForeground
    val alertShape = LocalAppShapes.current.medium

    // Local and remembered only while the card is in composition, so the dialog closes if the item
    // leaves composition.
    var showEventDateChangedInfoDialog by remember { mutableStateOf(false) }
    val sizes = LocalAppSizes.current

    VerticalSpacer(sizes.default)

    // clip comes before border, background and clickable, so the fill and the touch ripple stay
    // inside the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(alertShape)
            .border(width = 1.dp, color = colors.secondary, shape = alertShape)
            .background(cardColor)
            .clickable {
                // A tap anywhere on the card opens the dialog.
                showEventDateChangedInfoDialog = true
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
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
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .padding(end = sizes.default),
            tint = contentColor
        )
    }
    // The dialog lives only while the flag is true. Dismissing it resets the flag, so the next tap
    // opens it again.
    if (showEventDateChangedInfoDialog) {
        EventDateChangedInfoDialog(
            onDismissRequest = { showEventDateChangedInfoDialog = false },
            eventPostponedInfo = info,
            appLocale = locale,
        )
    }
}

@Composable
internal fun EventDateChangedInfoDialog(
    onDismissRequest: () -> Unit,
    eventPostponedInfo: LiveEventPostponedInfo,
    appLocale: Locale
) {
    // Formats the postponed date in the event's own time zone and the app language, then shows it
    // inside a localized info dialog.
    val dateFormatter = rememberEventDateFormatter()

    // Uses the event's time zone id and showTimeInfo, and the app locale's language code, for
    // example "en" for Locale("en", "GB").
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

    // A null formatted date is passed as an empty argument, so the description still renders.
    val infoText = rememberLocalizedTextRes(
        textRes = WalletTextRes.ticket_ticketinfo_event_date_changed_description,
        args = listOf(formattedDate ?: "")
    )

    WalletAlertDialogView(
        title = rememberLocalizedTextRes(textRes = WalletTextRes.alert_info_headline),
        text = infoText,
        onDismissRequest = onDismissRequest
    )
}

/**
 * Preview of the dialog with the current instant in UTC and time shown.
 */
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

/**
 * Navigation arguments for opening the ticket details: the event id and flow are required, while
 * the ticket action and ticket id are optional. withFooter defaults to true.
 */
data class TicketDetailsScreenNavArgs(
    val eventId: String,
    val ticketAction: TicketActionData? = null,
    val ticketId: String? = null,  // Optional!
    val flow: TicketDetailsFlows,
    val withFooter: Boolean = true,
)

/**
 * The entry flow that opened the ticket details, carried in TicketDetailsScreenNavArgs.
 */
enum class TicketDetailsFlows{
    MAIN,
    MY_TICKETS
}
