package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

/**
 * Singleton composable lambdas of the success screen.
 */
@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$ResaleOfferSuccessScreenKt` {

    /**
     * Renders the preview content of the success screen.
     */
    internal val successPreviewContent: @Composable () -> Unit = {
        ResaleOfferSuccessPreviewContent()
    }

    /**
     * Success content with the physical-ticket next steps and a sample shipping cost.
     */
    internal val physicalSuccessContent: @Composable () -> Unit = {
        ResaleOfferSuccessContent(
            title = rememberLocalizedTextRes(
                textRes = WalletTextRes.resale_create_confirmation_success
            ),
            nextHeading = rememberLocalizedTextRes(
                textRes = WalletTextRes.resale_create_confirmation_next
            ),
            nextItems = listOf(
                rememberLocalizedTextRes(
                    textRes = WalletTextRes.resale_create_confirmation_next_1_physical
                ),
                rememberLocalizedTextRes(
                    textRes = WalletTextRes.resale_create_confirmation_next_2_physical,
                    arguments = listOf("5,90 €")
                ),
                rememberLocalizedTextRes(
                    textRes = WalletTextRes.resale_create_confirmation_next_3_physical
                ),
                rememberLocalizedTextRes(
                    textRes = WalletTextRes.resale_create_confirmation_next_4_physical
                )
            ),
            continueLabel = rememberLocalizedTextRes(
                textRes = WalletTextRes.resale_create_confirmation_continue
            ),
            onContinue = remember { {} },
            onBack = remember { {} },
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * Success content with the physical-ticket next steps and a sample shipping cost.
     */
    internal val secondPhysicalSuccessContent: @Composable () -> Unit = {
        ResaleOfferSuccessContent(
            title = rememberLocalizedTextRes(
                textRes = WalletTextRes.resale_create_confirmation_success
            ),
            nextHeading = rememberLocalizedTextRes(
                textRes = WalletTextRes.resale_create_confirmation_next
            ),
            nextItems = listOf(
                rememberLocalizedTextRes(
                    textRes = WalletTextRes.resale_create_confirmation_next_1_physical
                ),
                rememberLocalizedTextRes(
                    textRes = WalletTextRes.resale_create_confirmation_next_2_physical,
                    arguments = listOf("5,90 €")
                ),
                rememberLocalizedTextRes(
                    textRes = WalletTextRes.resale_create_confirmation_next_3_physical
                ),
                rememberLocalizedTextRes(
                    textRes = WalletTextRes.resale_create_confirmation_next_4_physical
                )
            ),
            continueLabel = rememberLocalizedTextRes(
                textRes = WalletTextRes.resale_create_confirmation_continue
            ),
            onContinue = remember { {} },
            onBack = remember { {} },
            modifier = Modifier.fillMaxSize()
        )
    }
}
