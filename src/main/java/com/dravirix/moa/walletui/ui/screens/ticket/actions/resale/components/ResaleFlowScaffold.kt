/*
 * Wraps a resale flow screen in a Material 3 Scaffold whose top area stacks the resale top bar and
 * up to two info cards: a danger card for an SDK error and a warning card for a validation
 * message. Callers pass the screen body as content, which receives the Scaffold's inner padding so
 * it sits clear of the top stack and the optional bottom bar.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.infocard.EDSAppInfoCard
import com.dravirix.moa.android.core.ui.composables.infocard.InfoCardType
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.error.VisibleSDKException
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatable

/**
 * With both errors null only the top bar shows; with both set the danger card sits above the
 * warning card, because they are emitted in that order inside one Column.
 */
@Composable
fun ResaleFlowScaffold(
    onCloseFlow: () -> Unit,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    sdkError: SDKException? = null,
    validationError: String? = null,
    onErrorDismissed: () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // containerColor comes from the theme's primary page background, so every screen using this
    // scaffold shares that backdrop.
    Scaffold(
        modifier = modifier,
        topBar = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // onBackClick is forwarded unchanged, so what a null value does is left to
                // EDSResaleTopBar.
                EDSResaleTopBar(
                    onCloseDialog = onCloseFlow,
                    onBackClick = onBackClick,
                )

                // Only a VisibleSDKException supplies an error code to asTranslatable; for any
                // other SDKException the as? cast yields null and the message is built without a
                // code.
                sdkError?.let { error ->
                    val errorMessage =
                        extractSDKExceptionMessage(error).asTranslatable((error as? VisibleSDKException)?.errorCode)

                    EDSAppInfoCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalDimens.current.page.padding.xxs),
                        title = rememberLocalizedTextRes(WalletTextRes.alert_info_headline),
                        content = rememberTranslatable(errorMessage),
                        type = InfoCardType.DANGER,
                    )
                }

                // The validation text is passed to the card as given, with no translation step,
                // unlike the SDK error above.
                validationError?.let { message ->
                    EDSAppInfoCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalDimens.current.page.padding.xxs),
                        title = rememberLocalizedTextRes(WalletTextRes.alert_info_headline),
                        content = message,
                        type = InfoCardType.WARNING,
                    )
                }
            }
        },
        bottomBar = bottomBar,
        containerColor = LocalColors.current.page.background.primary,
        content = content,
    )
}
