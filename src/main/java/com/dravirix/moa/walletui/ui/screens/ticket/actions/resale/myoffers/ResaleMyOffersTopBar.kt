/*
 * Draws the header of the resale my-offers screen: a back-button row, a localized headline, a
 * two-tab switcher and, when present, an error card. The composable keeps no state of its own. It
 * reads the selected tab and any SDK error from the passed ResaleMyOffersUiState and reports taps
 * through the onNavigateBack and onTabSelected callbacks, so the caller must update that state
 * before a new selection shows on screen. Tab text comes from the caller's tabLabels map, while
 * the headline, accessibility and error texts are resolved through rememberLocalizedTextRes.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.infocard.EDSAppInfoCard
import com.dravirix.moa.android.core.ui.composables.infocard.InfoCardType
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.common.takeIfNotBlank
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab

/**
 * Thickness of the accent bar drawn under the selected tab.
 */
private val TabIndicatorHeight: Dp = 3.dp

/**
 * This radius is far larger than the 3 dp indicator height, so the indicator's top corners come
 * out as round as the shape allows, while its bottom corners stay square.
 */
private val TabIndicatorCornerRadius: Dp = 100.dp

/**
 * Emits the header top to bottom in a full-width Column. The selected tab sets the tab index, the
 * indicator position, and each label's style and colour.
 */
@Composable
internal fun resaleMyOffersTopBar(
    state: ResaleMyOffersUiState,
    onNavigateBack: () -> Unit,
    onTabSelected: (ResaleMyOffersTab) -> Unit,
    tabLabels: Map<ResaleMyOffersTab, String>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimens.current.page.padding.xxs)
                    .padding(top = LocalDimens.current.container.padding.xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            EDSAppMonoIconButton(
                EDSAppMonoIconButtonHierarchy.PRIMARY,
                rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
                onNavigateBack,
                contentDescription = rememberLocalizedTextRes(WalletTextRes.a11y_button_back_hint),
            )
        }
        EDSAppText(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimens.current.page.padding.xxs)
                    .padding(
                        top = LocalDimens.current.container.padding.xxs,
                        bottom = LocalDimens.current.container.padding.sm,
                    ),
            text = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_headline),
            style = LocalTextStyles.current.title.emphasize.medium,
            color = LocalColors.current.content.primary,
        )
        // The indicator offset below repeats the same ACTIVE-to-0 mapping, and both must agree
        // with the order of the list that builds the tabs. The container is transparent and the
        // divider slot is empty, so only the accent indicator separates the tabs from the content
        // beneath.
        PrimaryTabRow(
            // Only two tabs are shown: ACTIVE at index 0, everything else at index 1
            selectedTabIndex = if (state.selectedTab == ResaleMyOffersTab.ACTIVE) 0 else 1,
            containerColor = Color.Transparent,
            indicator = {
                TabRowDefaults.PrimaryIndicator(
                    modifier =
                        Modifier.tabIndicatorOffset(
                            if (state.selectedTab == ResaleMyOffersTab.ACTIVE) 0 else 1,
                            matchContentSize = false,
                        ),
                    width = Dp.Unspecified,
                    height = TabIndicatorHeight,
                    color = LocalColors.current.content.accent,
                    shape = RoundedCornerShape(
                        topStart = TabIndicatorCornerRadius,
                        topEnd = TabIndicatorCornerRadius,
                    ),
                )
            },
            divider = {},
        ) {
            // The list order fixes the tab indexes: ACTIVE is 0 and PAST is 1. Each click lambda
            // is remembered per tab and callback, so it is rebuilt only when onTabSelected
            // changes. A tab with no entry in tabLabels shows empty text rather than failing.
            listOf(ResaleMyOffersTab.ACTIVE, ResaleMyOffersTab.PAST).forEach { tab ->
                Tab(
                    selected = state.selectedTab == tab,
                    onClick = remember(onTabSelected, tab) { { onTabSelected(tab) } },
                    text = {
                        EDSAppText(
                            text = tabLabels[tab].orEmpty(),
                            style =
                                if (state.selectedTab == tab) {
                                    // The selected tab uses the emphasized label style and the
                                    // accent colour, which match the indicator. The other tab uses
                                    // the default style in the primary content colour.
                                    LocalTextStyles.current.label.emphasize.medium
                                } else {
                                    LocalTextStyles.current.label.default.medium
                                },
                            color =
                                if (state.selectedTab == tab) {
                                    LocalColors.current.content.accent
                                } else {
                                    LocalColors.current.content.primary
                                },
                        )
                    },
                )
            }
        }

        // The card appears only while the state carries an SDK error. When its message is blank,
        // takeIfNotBlank yields null, and the localized unknown text is shown instead.
        state.sdkError?.let { error ->
            EDSAppInfoCard(
                title = rememberLocalizedTextRes(WalletTextRes.alert_info_headline),
                content = error.message.takeIfNotBlank() ?: rememberLocalizedTextRes(WalletTextRes.unknown),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalDimens.current.page.padding.xxs),
                type = InfoCardType.DANGER,
            )
        }
    }
}
