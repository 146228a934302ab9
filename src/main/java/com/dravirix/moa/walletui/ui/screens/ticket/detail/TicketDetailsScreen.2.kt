package com.dravirix.moa.walletui.ui.screens.ticket.detail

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.secondary.WalletSecondaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.p24only.BannerView
import com.dravirix.moa.walletui.ui.screens.p24only.SponsorsView
import com.dravirix.moa.walletui.ui.screens.p24only.souvenirticket.SouvenirTicketView
import com.dravirix.moa.walletui.ui.screens.ticket.detail.views.AddToGoogleWalletButton
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTextStyle
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider
import java.util.Locale

// Builds the lazy list content of the ticket detail screen: the header, print data, seat and
// auxiliary sections, the action rows, the wallet and pass blocks, and the banner or spacer tail.
fun ticketDetailsLazyContent(
    ticketInfo: TicketWithActionsAndInfo,
    hideMenuAndUfo: Boolean,
    headerColor: Color,
    webEvent: LiveEvent?,
    myOptionsAction: (TicketAction) -> Unit,
    loginState: LoginState,
    onAction: (TicketAction) -> Unit,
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
    onBannerClicked: (TrackingEventKey?) -> Unit,
    onSouvenirClicked: (Uri) -> Unit,
    lazyListScope: LazyListScope,
) {
    // The header item is always emitted, even when the ticket has no print data. In that case the
    // list holds only this item, with no banner or spacer tail.
    lazyListScope.item(key = "ticketHeadView") {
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
        lazyListScope.item(key = "printData") {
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
        lazyListScope.item(key = "seatView") {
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
                lazyListScope.items(data) { item ->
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
                    lazyListScope.item(key = "auxExpandableView") {
                        auxExpandableContent(
                            auxDataExpanded = auxDataExpanded,
                            headerColor = touchAreaColor,
                            printData = printData,
                            textColor = textColor,
                            labelColor = labelColor
                        )
                    }
                    lazyListScope.item(key = "auxExpandableAction") {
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
            lazyListScope.item(key = "My options section") {
                myOptionsContent(
                    hideMenuAndUfo = hideMenuAndUfo,
                    secondaryActions = ticketInfo.ticketInfoBottom?.secondaryActions,
                    ticketInfo = ticketInfo,
                    primaryActions = ticketInfo.ticketInfoBottom?.primaryActions,
                    webEventId = webEventId,
                    myOptionsAction = myOptionsAction,
                    actionsEnabled = actionsEnabled,

                    )
            }

        }
        // REPERSONALIZATION
        ticketInfo.repersonalizationUrl?.let { repersonalizationUrl ->
            lazyListScope.item(key = "repersonalization section") {
                repersonalizationContent(
                    loginState,
                    webEventId,
                    onRepersonalize,
                    repersonalizationUrl
                )
            }
        }

        // ADD TO GOOGLE WALLET
        ticketInfo.ticket.orderTicket?.eTicketDownloadUrls?.walletUrl?.let { walletUrl ->
            lazyListScope.item(key = "eTicketAddToWallet") {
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
            lazyListScope.item(key = "passTicketInfo") {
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
            lazyListScope.item(key = "fanSaleTicketInfo") {
                VerticalSpacer(LocalAppSizes.current.xl)
                TicketDetailBlockView(
                    ticketWithActionsAndInfo = fanSaleTicketInfo,
                    color = LocalAppColorScheme.current.primary
                )
            }
        }

        // PLAIN INFO
        ticketInfo.orderData?.let { orderData ->
            lazyListScope.item(key = "orderData") {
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
                lazyListScope.item(key = "personalisationInfo") {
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
            lazyListScope.item(key = "hasPassBeenForwardedToHolder") {
                forwardedToAnotherUserContent()
            }
        }

        // UFO BANNERS and spacer
        if (!hideMenuAndUfo && isBannerVisible) {
            lazyListScope.item(key = "BannerView") {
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
                    onClick = { onBannerClicked(it) },
                    trackingEventKey = WalletTrackingEventKey.BANNER_PARIS_2024,
                    contentDescription = WalletTextRes.a11y_banner_hint_games_app,
                    modifier = bannerModifier
                )

                SouvenirTicketView(
                    onClick = onSouvenirClicked,
                    trackingEventKey = { onBannerClicked(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default)
                        .padding(top = LocalAppSizes.current.default)
                )

                Spacer(modifier = Modifier.size(LocalAppSizes.current.sponsorsVSpacing))

                SponsorsView(
                    sponsorBannerData = P24InfoProvider.getSponsorBanner(ufoBanner),
                    onClick = { onBannerClicked(it) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        } else {
            // This tail is 50dp plus the navigation bar edge-to-edge modifier. It is painted in
            // touchAreaColor so the list bottom matches the sections above it.
            lazyListScope.item(key = "Spacer") {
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
                painter = painterResource(R.drawable.ic_info),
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
                parseHTML = rememberLocalizedTextRes(textRes = WalletTextRes.wallet_ticket_forwarded_to_another_user)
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
 * The repersonalize button passes webEventId to onRepersonalize, not the repersonalization URL.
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
            text = "${loginState.firstName?.plus(", ")}" +
                rememberLocalizedTextRes(textRes = WalletTextRes.wallet_ticket_reperosnalisation_title),
            textAlign = TextAlign.Start,
            style = LocalAppTextStyle.current.strong1
        )

        Spacer(modifier = Modifier.height(LocalAppSizes.current.xxxl))
        WalletButton(
            onClick = { onRepersonalize(webEventId) },
            modifier = Modifier.fillMaxWidth()
        ) {
            // The button label uses onPrimary so it contrasts with the primary-colored button it
            // sits on.
            WalletText(
                text = rememberLocalizedTextRes(textRes = WalletTextRes.wallet_ticket_action_repersonalize),
                color = LocalAppColorScheme.current.onPrimary,
                style = LocalAppTextStyle.current.strong3
            )
        }
    }
}
