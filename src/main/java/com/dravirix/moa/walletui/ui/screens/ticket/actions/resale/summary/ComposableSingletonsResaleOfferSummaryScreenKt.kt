/*
 * Holds reusable composable lambdas for a resale offer summary list: a title item and an
 * important-information card item. The card item passes `physicalReturnInfoBox` to
 * `ResaleSummaryCard` as content, together with a localized heading. Because that box has a
 * `ColumnScope` receiver, it can only be invoked from inside a column. Storing the lambdas as
 * object properties lets the same instances be reused rather than re-created.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

// Shared composable lambdas used by the resale offer summary screen.
@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$ResaleOfferSummaryScreenKt` {
    /**
     * The `LazyItemScope` receiver makes this usable only as an item of a lazy list.
     */
    internal val summaryTitle: @Composable LazyItemScope.() -> Unit = {
        val text = rememberLocalizedTextRes(
            res = WalletTextRes.resale_create_summary
        )
        EDSAppText(
            style = LocalTextStyles.current.title.emphasize.small,
            text = text,
            color = LocalColors.current.content.primary
        )
    }

    /**
     * `physicalReturnInfoBox` is read when this lambda runs, not when the object is initialized,
     * so referring to the property declared below does not see it uninitialized.
     */
    internal val importantInfoCard: @Composable LazyItemScope.() -> Unit = {
        ResaleSummaryCard(
            rememberLocalizedTextRes(
                res = WalletTextRes.resale_create_summary_important_info
            ),
            physicalReturnInfoBox
        )
    }

    /**
     * Modifier order matters: `clip` precedes `background` so the fill is cut to the rounded
     * corners. The `border` reuses the same radius to trace that outline, and `padding` comes last
     * so it insets only the text.
     */
    internal val physicalReturnInfoBox: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(LocalDimens.current.container.radius.md))
                .background(LocalColors.current.container.background.info)
                .border(
                    LocalDimens.current.container.border.xs,
                    LocalColors.current.container.border.secondary,
                    RoundedCornerShape(LocalDimens.current.container.radius.md)
                )
                .padding(LocalDimens.current.container.padding.xxs)
        ) {
            val text = rememberLocalizedTextRes(
                res = WalletTextRes.resale_create_summary_important_info_physical_return
            )
            EDSAppText(
                text = text,
                style = LocalTextStyles.current.paragraph.default.small,
                color = LocalColors.current.content.primary
            )
        }
    }
}
