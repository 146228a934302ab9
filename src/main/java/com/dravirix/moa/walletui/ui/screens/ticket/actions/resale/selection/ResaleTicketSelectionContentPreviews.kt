/*
 * Renders preview variants of the resale ticket selection screen and supplies the sample ticket
 * maps they use. Each preview function calls ResaleTicketSelectionPreviewContainer with at most
 * one changed argument: the Encore color flag, an SDK error, or replacement ticket data. The
 * container wraps everything in EDSAppTheme and hands off to ResaleTicketSelectionPreviewContent.
 * That function fills in localized titles, a fixed sample event and no-op callbacks, then calls
 * the real ResaleTicketSelectionContent. The two public builder functions return maps from
 * GroupKey to lists of FanSaleTicketSelectionInfo, and they differ in which groups are selectable
 * or selected.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.list.EDSAppListItemCondition
import com.dravirix.moa.android.core.ui.composables.list.EDSAppListMultiActionItem
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.tag.EDSAppTagPromotion
import com.dravirix.moa.android.core.ui.composables.tag.EDSAppTagPromotionColorVariant
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.walletui.common.takeIfNotBlank
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.UIConstants
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketSelectionInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.GroupKey
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleEventCard
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi

/**
 * PreviewLightDark is a multipreview annotation, so despite its name this single function already
 * produces both a light and a dark preview of the default data.
 */
@PreviewLightDark
@Composable
private fun Preview_ResaleTicketSelection_Light() {
    // With no arguments the container uses every default: forceEncoreColors false, no error, and
    // the two-order sample map from previewTicketSelectionInfoByOrderId.
    ResaleTicketSelectionPreviewContainer()
}

/**
 * Uses the same annotation and container as the preview above, so it also renders both variants.
 */
@PreviewLightDark
@Composable
private fun Preview_ResaleTicketSelection_Dark() {
    // The call has no arguments, exactly like the Light preview, so both functions render the same
    // default data with no error and the same color flag.
    ResaleTicketSelectionPreviewContainer()
}

/**
 * This plain Preview carries no uiMode, so it renders once in the tool's default mode. The name
 * only labels it in the preview pane.
 */
@Preview(name = "Encore")
@Composable
private fun Preview_ResaleTicketSelection_Encore() {
    // Only forceEncoreColors changes here. Error and ticketData keep their null defaults, so the
    // Encore variant shows the same tickets with no error.
    ResaleTicketSelectionPreviewContainer(forceEncoreColors = true)
}

/**
 * This preview has no name, so the tool labels it by the function name. It renders with the color
 * flag false, so only the ticket map differs from the default preview.
 */
@Preview
@Composable
private fun Preview_ResaleTicketSelection_MultiplePositions() {
    // Replaces the default single-position data with groups that share an order but differ in
    // position.
    ResaleTicketSelectionPreviewContainer(
        ticketData = previewTicketSelectionMultiplePositions(),
    )
}

/**
 * The preview passes only the error. Because ticketData stays null, the error is shown together
 * with the default two-order sample, and this makes it easy to compare with the plain preview.
 */
@Preview
@Composable
private fun Preview_ResaleTicketSelection_Error() {
    // A non-null error is passed through to the scaffold, which previews the error state over the
    // same content.
    ResaleTicketSelectionPreviewContainer(
        error = GeneralError.Unknown(),
    )
}

/**
 * Every preview in this file goes through this entry point. All three parameters have defaults, so
 * each caller names only what it changes. A null ticketData is not resolved here; the substitution
 * happens one level down in ResaleTicketSelectionPreviewContent.
 */
@Composable
private fun ResaleTicketSelectionPreviewContainer(
    forceEncoreColors: Boolean = false,
    error: SDKException? = null,
    ticketData: Map<GroupKey, List<FanSaleTicketSelectionInfo>>? = null,
) {
    // forceEncoreColors switches the theme's color set. Everything else in the preview stays the
    // same.
    EDSAppTheme(encoreTheme = forceEncoreColors) {
        // The content is called inside the theme block, so every composable it draws reads the
        // values of that theme instance. This is how the Encore flag reaches the rendered colors;
        // called outside the block, the forced color set would be lost.
        ResaleTicketSelectionPreviewContent(
            error = error,
            ticketData = ticketData,
        )
    }
}

/**
 * The function passes fixed values for everything except error and ticketData. The titles and
 * button text are resolved through the rememberLocalizedTextRes extension on WalletTextRes keys,
 * and the event has a null image URL. isLoading is false, and every callback, including
 * onErrorDismissed, does nothing, so taps in the preview change no state. A null ticketData, which
 * every preview except MultiplePositions passes, falls back to
 * previewTicketSelectionInfoByOrderId(). An empty map is not null, so the elvis operator would
 * pass it through unchanged and the content would receive no groups at all.
 */
@Composable
private fun ResaleTicketSelectionPreviewContent(
    error: SDKException? = null,
    ticketData: Map<GroupKey, List<FanSaleTicketSelectionInfo>>? = null,
) {
    // hasSelectedTickets is fixed to true so the previews render the enabled button and any group
    // hints.
    ResaleTicketSelectionContent(
        pageTitle = WalletTextRes.resale_create_headline.rememberLocalizedTextRes(),
        sectionTitle = WalletTextRes.resale_create_select_headline.rememberLocalizedTextRes(),
        sectionDescription = WalletTextRes.resale_create_select_bundle.rememberLocalizedTextRes(),
        event = ResaleEventInfoUi(
            eventName = "Die Udo Jurgens Story",
            eventDate = "Friday, 19.12.2028 - 8:00 pm",
            eventLocation = "ZAG Arena",
            eventImageUrl = null,
        ),
        hasSelectedTickets = true,
        ticketsGroupedByOrderIdWithSelectionInfo = ticketData
            ?: previewTicketSelectionInfoByOrderId(),
        buttonText = WalletTextRes.resale_create_select_continue.rememberLocalizedTextRes(),
        onSubmitTicketsToResale = { },
        onTicketClicked = { },
        onCloseDialog = { },
        modifier = Modifier.fillMaxSize(),
        onError = error,
        onErrorDismissed = { /* no-op */ },
        isLoading = false,
    )
}

/**
 * Two groups from the same order at different positions. Both count toward showHeaders, and the
 * second group is non-selectable, so with hasSelectedTickets true it shows the hint.
 */
fun previewTicketSelectionMultiplePositions(): Map<GroupKey, List<FanSaleTicketSelectionInfo>> = mapOf(
    GroupKey("8405522", "pos_1") to listOf(
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_1",
                orderId = "8405522",
                ticketPassId = "_pass_id_1",
                personalizationData = PersonalizationData(
                    firstName = "John",
                    lastName = "Doe",
                ),
                priceCategoryText = "Standard price",
                tdlPositionId = "pos_1",
            ),
            seatViewParams = SeatingInfo.default().copy(
                area = "Upper Tribune",
                row = "12",
                seat = "3",
            ),
            isSelectable = true,
            isSelected = true,
        ),
    ),
    GroupKey("8405522", "pos_2") to listOf(
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_3",
                orderId = "8405522",
                ticketPassId = "_pass_id_3",
                personalizationData = PersonalizationData(
                    firstName = "Justin",
                    lastName = "Doe",
                ),
                priceCategoryText = "Reduced price",
                tdlPositionId = "pos_2",
            ),
            seatViewParams = SeatingInfo.default().copy(
                area = "Lower Tribune",
                row = "5",
                seat = "1",
            ),
            isSelectable = false,
            isSelected = false,
        ),
    ),
)

/**
 * Two orders, each with a null position. The second order's tickets are all non-selectable, so its
 * header shows the hint while the first order is selected.
 */
fun previewTicketSelectionInfoByOrderId(): Map<GroupKey, List<FanSaleTicketSelectionInfo>> = mapOf(
    GroupKey("8405522", null) to listOf(
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_1",
                orderId = "_order_id_1",
                ticketPassId = "_pass_id_1",
                personalizationData = PersonalizationData(
                    firstName = "John",
                    lastName = "Doe",
                ),
                priceCategoryText = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                area = "Upper Tribune",
                row = "12",
                seat = "3",
            ),
            isSelectable = true,
            isSelected = true,
        ),
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_2",
                orderId = "_order_id_1",
                ticketPassId = "_pass_id_2",
                personalizationData = PersonalizationData(
                    firstName = "Jane",
                    lastName = "Doe",
                ),
                priceCategoryText = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                area = "Upper Tribune",
                row = "12",
                seat = "4",
            ),
            isSelectable = true,
            isSelected = true,
        ),
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_3",
                orderId = "_order_id_1",
                ticketPassId = "_pass_id_3",
                personalizationData = PersonalizationData(
                    firstName = "Justin",
                    lastName = "Doe",
                ),
                priceCategoryText = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                area = "Upper Tribune",
                row = "12",
                seat = "5",
            ),
            isSelectable = true,
            isSelected = true,
        ),
    ),
    GroupKey("869242", null) to listOf(
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_4",
                orderId = "_order_id_2",
                ticketPassId = "_pass_id_4",
                personalizationData = PersonalizationData(
                    firstName = "John",
                    lastName = "Doe",
                ),
                priceCategoryText = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                area = "Upper Tribune",
                row = "12",
                seat = "3",
            ),
            isSelectable = false,
            isSelected = false,
        ),
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_5",
                orderId = "_order_id_2",
                ticketPassId = "_pass_id_5",
                personalizationData = PersonalizationData(
                    firstName = "Jane",
                    lastName = "Doe",
                ),
                priceCategoryText = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                area = "Upper Tribune",
                row = "12",
                seat = "4",
            ),
            isSelectable = false,
            isSelected = false,
        ),
        FanSaleTicketSelectionInfo(
            ticketInfo = FanSaleTicketInfo(
                ticketId = "_ticket_id_6",
                orderId = "_order_id_2",
                ticketPassId = "_pass_id_6",
                personalizationData = PersonalizationData(
                    firstName = "Justin",
                    lastName = "Doe",
                ),
                priceCategoryText = "Standard price",
            ),
            seatViewParams = SeatingInfo.default().copy(
                area = "Upper Tribune",
                row = "12",
                seat = "5",
            ),
            isSelectable = false,
            isSelected = false,
        ),
    ),
)
