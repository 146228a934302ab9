/*
 * Stores the details headline as a composable lambda on a singleton, so the lambda is built once,
 * while its style, color and text are read from the composition each time it runs.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

/**
 * The backticks let the name contain a dollar sign, and internal visibility limits access to this
 * module.
 */
internal object `ComposableSingletons$ResaleOfferDetailsScreenKt` {
    /** Headline item shown at the top of the offer details list. */
    internal val detailsHeadline: @Composable LazyItemScope.() -> Unit = {
        EDSAppText(
            LocalTextStyles.current.title.emphasize.small,
            rememberLocalizedTextRes(WalletTextRes.resale_create_details_headline),
            color = LocalColors.current.content.primary,
        )
    }
}
