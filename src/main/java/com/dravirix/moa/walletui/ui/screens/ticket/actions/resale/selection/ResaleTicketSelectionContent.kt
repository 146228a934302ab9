/*
 * Renders the ticket-selection step of the resale flow as a stateless screen. The caller supplies
 * titles, event details and tickets already grouped by GroupKey, with selection and eligibility
 * baked into each FanSaleTicketSelectionInfo. ResaleFlowScaffold hosts a fixed submit button and a
 * lazy list: a page title, an event card, a section heading, and then one bordered card per group,
 * optionally preceded by an order header. The private builders at the bottom turn seat fields and
 * personalization names into the text of each row. A row click only reports the ticket through
 * onTicketClicked, so the caller must feed back new selection flags.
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
 * Draws the whole screen from its parameters and keeps no state of its own. onError is an error
 * value despite its name; it is handed to the scaffold as sdkError along with onErrorDismissed.
 */
@Composable
fun ResaleTicketSelectionContent(
    pageTitle: String,
    sectionTitle: String,
    sectionDescription: String,
    event: ResaleEventInfoUi,
    // Internal UI model - state such as selection and ineligibility already baked.
    ticketsGroupedByOrderIdWithSelectionInfo: Map<GroupKey, List<FanSaleTicketSelectionInfo>>,
    hasSelectedTickets: Boolean,
    buttonText: String,
    isLoading: Boolean,
    onSubmitTicketsToResale: () -> Unit,
    onTicketClicked: (FanSaleTicketInfo) -> Unit,
    onCloseDialog: () -> Unit,
    modifier: Modifier = Modifier,
    onError: SDKException?,
    onErrorDismissed: () -> Unit,
) {
    // The bottom bar sits outside the scrolling list, so the submit button stays visible however
    // long the list is. The button is disabled while hasSelectedTickets is false.
    ResaleFlowScaffold(
        onCloseFlow = onCloseDialog,
        modifier = modifier,
        sdkError = onError,
        onErrorDismissed = onErrorDismissed,
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = LocalColors.current.page.background.primary,
                    )
                    .padding(LocalDimens.current.page.padding.xxs),
                contentAlignment = Alignment.TopStart,
            ) {
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    text = buttonText,
                    onClick = onSubmitTicketsToResale,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = hasSelectedTickets,
                    size = ButtonSize.MEDIUM,
                    isLoading = isLoading,
                )
            }
        },
    ) { innerPadding ->
        val labelEntrance = WalletTextRes.seatinfo_entrance.rememberLocalizedTextRes()
        // These labels, together with labelEntrance above, are resolved once here in composable
        // scope. buildTicketOverline and buildTicketHeadline are plain functions that only take
        // ready strings.
        val labelStand = WalletTextRes.seatinfo_stand.rememberLocalizedTextRes()
        val labelSector = WalletTextRes.seatinfo_sector.rememberLocalizedTextRes()
        val labelAccess = WalletTextRes.seatinfo_access.rememberLocalizedTextRes()
        val labelArea = WalletTextRes.seatinfo_area.rememberLocalizedTextRes()
        val labelRow = WalletTextRes.seatinfo_row.rememberLocalizedTextRes()
        val labelTable = WalletTextRes.seatinfo_table.rememberLocalizedTextRes()
        val labelSeat = WalletTextRes.seatinfo_seat.rememberLocalizedTextRes()

        // Headers appear only when more than one key carries an order id. The count is over keys,
        // not distinct ids: the keys ("A", position 1), ("A", position 2) and (null, null) give 2.
        // Both "A" groups then get a header, while the null-order group still gets none.
        val showHeaders =
            ticketsGroupedByOrderIdWithSelectionInfo.keys.count { it.orderId != null } > 1

        // The bottom content padding adds UIConstants.NAVIGATION_BAR_HEIGHT to the page padding,
        // so the last card can scroll above that height. Horizontal padding is set on the modifier
        // rather than on contentPadding.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(
                    vertical = 0.dp,
                    horizontal = LocalDimens.current.page.padding.xxs,
                ),
            contentPadding = PaddingValues(
                bottom = LocalDimens.current.page.padding.xs + UIConstants.NAVIGATION_BAR_HEIGHT,
                top = LocalDimens.current.page.padding.xxs,
            ),
            verticalArrangement = Arrangement.spacedBy(
                LocalDimens.current.container.gap.md,
            ),
        ) {
            // LazyColumn requires unique keys, so these fixed keys must not clash with the
            // generated order_header_ and ticketListCard_ keys below.
            item(key = "pageTitle") {
                EDSAppText(
                    text = pageTitle,
                    style = LocalTextStyles.current.title.emphasize.medium,
                    color = LocalColors.current.content.primary,
                )
            }

            item(key = "eventCard") {
                ResaleEventCard(
                    eventName = event.eventName,
                    eventDate = event.eventDate,
                    eventLocation = event.eventLocation,
                    eventImageUrl = event.eventImageUrl,
                )
            }

            item(key = "selectTicketTitle") {
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        LocalDimens.current.container.gap.xxxs,
                    ),
                ) {
                    VerticalSpacer(LocalDimens.current.container.gap.xxl)

                    EDSAppText(
                        text = sectionTitle,
                        style = LocalTextStyles.current.title.emphasize.small,
                        color = LocalColors.current.content.primary,
                    )

                    EDSAppText(
                        text = sectionDescription,
                        style = LocalTextStyles.current.subtitle.default.small,
                        color = LocalColors.current.content.secondary,
                    )
                }
            }

            // Groups are emitted in the map's iteration order, each as an optional header item
            // followed by one card item. The order of the incoming map is therefore the order on
            // screen.
            ticketsGroupedByOrderIdWithSelectionInfo.forEach { (key, row) ->
                if (showHeaders && key.orderId != null) {
                    // hasSelectedTickets covers the whole screen, not this group. The hint
                    // therefore shows when none of this group's tickets is selectable and some
                    // ticket anywhere is selected. For example, a group of two ineligible tickets
                    // while another group has a selection gives true; with nothing selected it
                    // gives false.
                    val showHint = row.none { it.isSelectable } && hasSelectedTickets
                    // The key combines orderId and tdlPositionId, with "no_pos" for a missing
                    // position. Groups that share an order id but differ in position therefore get
                    // separate header items.
                    item(key = "order_header_${key.orderId}_${key.tdlPositionId ?: "no_pos"}") {
                        Column(
                            verticalArrangement = Arrangement.Top,
                        ) {
                            EDSAppText(
                                text = WalletTextRes.resale_create_order
                                    .rememberLocalizedTextRes(listOf(key.orderId)),
                                style = LocalTextStyles.current.subtitle.emphasize.small,
                                color = LocalColors.current.content.primary,
                            )

                            if (showHint) {
                                EDSAppText(
                                    text = WalletTextRes.resale_create_order_hint.rememberLocalizedTextRes(),
                                    style = LocalTextStyles.current.subtitle.default.small,
                                    color = LocalColors.current.content.secondary,
                                )
                            }
                        }
                    }
                }
                // The placeholders let the group without an order id still form a key; orderId "A"
                // with no position gives "ticketListCard_A_no_pos".
                item(key = "ticketListCard_${key.orderId ?: "no_order"}_${key.tdlPositionId ?: "no_pos"}") {
                    val cardModifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = LocalDimens.current.container.border.xs,
                            color = LocalColors.current.container.border.tertiary,
                            shape = RoundedCornerShape(LocalDimens.current.container.radius.lg),
                        )

                    Column(
                        modifier = cardModifier,
                    ) {
                        // Inside this loop `it` is one ticket's FanSaleTicketSelectionInfo. index
                        // is used only to skip the divider after the last row.
                        row.forEachIndexed { index, it ->
                            val overline = buildTicketOverline(
                                row = it,
                                labelEntrance = labelEntrance,
                                labelStand = labelStand,
                                labelSector = labelSector,
                                labelAccess = labelAccess,
                            )

                            val headline = buildTicketHeadline(
                                row = it,
                                labelArea = labelArea,
                                labelRow = labelRow,
                                labelTable = labelTable,
                                labelSeat = labelSeat,
                            )

                            // When personalizationData is missing, both names are null and the row
                            // gets no supporting text.
                            val firstName =
                                it.ticketInfo.personalizationData?.firstName
                            val lastName = it.ticketInfo.personalizationData?.lastName
                            val fullName = buildFullName(firstName, lastName)

                            // headline.orEmpty() covers a fallback chain that still ends in null.
                            // A row that is not selectable is drawn disabled with a null onClick,
                            // so it ignores taps. The checkbox has no change handler of its own
                            // and only mirrors isSelected, so toggling always goes through the
                            // row's onClick and the caller.
                            EDSAppListMultiActionItem(
                                condition = EDSAppListItemCondition.THREE_LINE_PLUS,
                                headline = headline.orEmpty(),
                                overline = overline,
                                supportingText = fullName,
                                enabled = it.isSelectable,
                                onClick = if (it.isSelectable) {
                                    { onTicketClicked(it.ticketInfo) }
                                } else {
                                    null
                                },
                                trailingContent = {
                                    EDSAppCheckbox(
                                        checked = it.isSelected,
                                        onCheckedChange = null,
                                        enabled = it.isSelectable,
                                    )
                                },
                                bottomContent = it.ineligibilityHint?.let {
                                    {
                                        // The inner `it` here is the ineligibilityHint string,
                                        // shadowing the ticket. When the hint is null,
                                        // bottomContent is null and no tag is drawn.
                                        EDSAppTagPromotion(
                                            colorVariant = EDSAppTagPromotionColorVariant.BLACK,
                                            label = it,
                                        )
                                    }
                                },
                            )

                            // Dividers only separate rows within one card, so a group with a
                            // single ticket shows none.
                            if (index != row.lastIndex) {
                                HorizontalDivider(
                                    thickness = LocalDimens.current.container.border.xs,
                                    color = LocalColors.current.container.border.tertiary,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            horizontal = LocalDimens.current.container.padding.xs,
                                            vertical = 0.dp,
                                        ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// --- Private helpers ---

private fun buildTicketOverline(
    row: FanSaleTicketSelectionInfo,
    labelEntrance: String,
    labelStand: String,
    labelSector: String,
    labelAccess: String,
): String? {
    // Builds the overline from entrance, stand, sector and access, in that fixed order. Each part
    // is prefixed with its localized label and skipped when blank or null. For example, entrance
    // "3", blank stand, sector "B" and null access give "<entrance label> 3, <sector label> B".
    val entrance = row.seatViewParams.entrance.takeIfNotBlank()?.let { "$labelEntrance $it" }
    val stand = row.seatViewParams.stand.takeIfNotBlank()?.let { "$labelStand $it" }
    val sector = row.seatViewParams.sector.takeIfNotBlank()?.let { "$labelSector $it" }
    val access = row.seatViewParams.access.takeIfNotBlank()?.let { "$labelAccess $it" }
    // When every part is skipped, the list joins to an empty string and takeIfNotBlank yields
    // null. The row then has no overline rather than an empty one.
    return listOfNotNull(entrance, stand, sector, access)
        .joinToString(separator = ", ")
        .takeIfNotBlank()
}

/**
 * Builds area, row, table and seat the same way as the overline. When none of those has text, it
 * falls back to the free-form seatInfo, and then to the ticket's id.
 */
private fun buildTicketHeadline(
    row: FanSaleTicketSelectionInfo,
    labelArea: String,
    labelRow: String,
    labelTable: String,
    labelSeat: String,
): String? {
    val area = row.seatViewParams.area.takeIfNotBlank()?.let { "$labelArea $it" }
    val seatRow = row.seatViewParams.row.takeIfNotBlank()?.let { "$labelRow $it" }
    val table = row.seatViewParams.table.takeIfNotBlank()?.let { "$labelTable $it" }
    val seat = row.seatViewParams.seat.takeIfNotBlank()?.let { "$labelSeat $it" }

    val fullSeatInfo = listOfNotNull(area, seatRow, table, seat)
        .joinToString(separator = ", ")
        .takeIfNotBlank()

    // For example, with all four fields blank and seatInfo "Standing", the headline is "Standing".
    // With seatInfo blank too, ticketId is used.
    return fullSeatInfo
        ?: row.seatViewParams.seatInfo.takeIfNotBlank()
        ?: row.ticketInfo.ticketId
}

/**
 * Joins the non-blank first and last names with one space. ("X", null) gives "X", and (" ", "Y")
 * gives "Y". Two blank or null names give null, which leaves the row without supporting text.
 */
private fun buildFullName(firstName: String?, lastName: String?): String? {
    return listOfNotNull(firstName.takeIfNotBlank(), lastName.takeIfNotBlank())
        .joinToString(separator = " ")
        .takeIfNotBlank()
}
