/*
 * Draws one pill-shaped tab label tied to a shared PagerState. The pager's current page decides
 * its colours, and a click animates the pager to this tab's index, which then recolours the tabs.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import kotlinx.coroutines.launch

/** One tab of the ticket tab row: shown as selected while its page is shown, a click scrolls the pager to it. */
@Composable
fun TicketSelectionTabItem(
    index: Int,
    label: String,
    pagerState: PagerState,
    tabClickLabel: String,
) {
    // The scope lives as long as this tab stays in composition; the scroll animation started by a
    // click runs in it.
    val scope = rememberCoroutineScope()
    // Read from the pager state on each composition, so the highlight follows page changes. For
    // example, the tab with index 2 is filled only while currentPage is 2.
    val isSelected = pagerState.currentPage == index
    val colors = LocalAppColorScheme.current
    // Modifier order matters: the border and the filled background share the large shape, and
    // clickable sits before padding, so the padded area can be tapped too.
    WalletText(
        text = label,
        color = if (isSelected) colors.onPrimary else colors.typo,
        modifier = Modifier
            .border(1.dp, colors.primary, LocalAppShapes.current.large)
            .background(if (isSelected) colors.primary else colors.background, LocalAppShapes.current.large)
            .clickable(onClickLabel = tabClickLabel) { scope.launch { pagerState.animateScrollToPage(index) } }
            .padding(horizontal = LocalAppSizes.current.default, vertical = LocalAppSizes.current.small),
    )
}
