/*
 * Renders FanSaleTicketSelectionContent in the design-time preview with fixed sample data and no
 * view model. Both previews pass the same structure: two order groups under GroupKey with three
 * and four tickets. In both, every callback is a no-op, loading is off and onError is null, so
 * taps in the preview change nothing. They differ in theme, in contentDescription and in button
 * text, which lets the same list be compared under the default and the Encore theme. Both
 * functions are private, so nothing else in the program calls them.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale
import android.app.Activity
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.errorhandling.ErrorBox
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketSelectionInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.GroupKey
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection.ResaleTicketSelectionContent
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.applyStatusBarsPaddingIfNeeded
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

/**
 * Preview with fixed sample data. hasSelectedTickets is false, so the button shows as disabled
 * even though some entries are marked selected.
 */
@Preview
@Composable
private fun Preview_FanSaleTicketSelectionScreen() {
    // EDSAppTheme without arguments gives the default theme, in contrast to the isEncore = true
    // variant below.
    EDSAppTheme {
        // The selection flags are fixed. In the first group id1 and id2 are selected and id3 is
        // not; in the second id5 and id6 are selected and id4 and id7 are not, so four of the
        // seven entries show as chosen. The third FanSaleTicketInfo argument is false for every
        // entry. mapOf keeps insertion order, so the first group comes first when the map is
        // iterated. contentDescription is null, so this preview shows the content without that
        // line.
        FanSaleTicketSelectionContent(
            dialogTitle = "Zusammenhängende Tickets verkaufen",
            onSubmitTicketsToFanSale = {},
            eventName = "Paw Patrol ",
            eventDate = "28.06.2025",
            contentDescription = null,
            onTicketClicked = { ticketId ->
            },
            buttonText = "Ticket auswählen",
            ticketsGroupedByOrderIdWithSelectionInfo =
                mapOf(
                    GroupKey("Bestellnummer: abc") to
                        listOf(
                            FanSaleTicketSelectionInfo(FanSaleTicketInfo("id1", "Team Grün Teil 1", false), true),
                            FanSaleTicketSelectionInfo(FanSaleTicketInfo("id2", "Team Grün Teil 2", false), true),
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id3", "Tribüne A, Block A, Reihe 3, Nr. 28", false),
                                false,
                            ),
                        ),
                    GroupKey("Bestellnummer: def") to
                        listOf(
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id4", "Tribüne B, Block A, Reihe 2, Nr. 20", false),
                                false,
                            ),
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id5", "Tribüne A, Block A, Reihe 3, Nr. 20", false),
                                true,
                            ),
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id6", "Tribüne A, Block A, Reihe 3, Nr. 21", false),
                                true,
                            ),
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id7", "Tribüne A, Block A, Reihe 3, Nr. 22", false),
                                false,
                            ),
                        ),
                ),
            hasSelectedTickets = false,
            onCloseDialog = { },
            isLoading = false,
            onError = null,
        )
    }
}

@Preview
@Composable
private fun Preview_FanSaleTicketSelectionScreen_Encore() {
    // Same content in the Encore theme, with a description to show text wrapping.
    EDSAppTheme(isEncore = true) {
        // Uses the same ids, grouping and selection flags as the first preview, with longer seat
        // texts, a non-null contentDescription and different button text. Any layout difference
        // from the first preview therefore comes from the theme and the text lengths. The ticketId
        // lambda parameter is unused, as in the first preview.
        FanSaleTicketSelectionContent(
            dialogTitle = "Zusammenhängende Tickets verkaufen",
            onSubmitTicketsToFanSale = {},
            eventName = "Paw Patrol ",
            eventDate = "28.06.2025",
            contentDescription = "Choose movie tickets: Ma 10. Jun. 2025 6:20 PM, Cinema Name To Represent Wrapping",
            onTicketClicked = { ticketId ->
            },
            buttonText = "Next",
            ticketsGroupedByOrderIdWithSelectionInfo =
                mapOf(
                    GroupKey("Bestellnummer: abc") to
                        listOf(
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id1", "Student • Seat Paar Text Wraps Combined", false),
                                true,
                            ),
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id2", "Student • Seat Paar Text Wraps", false),
                                true,
                            ),
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id3", "Senior • Seat 2", false),
                                false,
                            ),
                        ),
                    GroupKey("Bestellnummer: def") to
                        listOf(
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id4", "Senior • Seat Ticket Category Text Wraps", false),
                                false,
                            ),
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id5", "Regular • Couple Paar Text Wraps", false),
                                true,
                            ),
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id6", "Student • Seat 2", false),
                                true,
                            ),
                            FanSaleTicketSelectionInfo(
                                FanSaleTicketInfo("id7", "Student • Seat Ticket Category Combined", false),
                                false,
                            ),
                        ),
                ),
            hasSelectedTickets = false,
            onCloseDialog = { },
            isLoading = false,
            onError = null,
        )
    }
}
