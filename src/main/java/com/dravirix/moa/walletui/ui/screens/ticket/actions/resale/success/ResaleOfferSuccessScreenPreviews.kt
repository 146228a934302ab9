/*
 * Renders design-time previews of the resale offer success content in light, dark, Encore and
 * physical-ticket variants. The Light, Dark and Encore previews go through one container that
 * turns a boolean into the theme's encoreTheme argument and composes a shared content body. Those
 * three previews therefore differ only in that flag and in the annotation's uiMode. The two
 * physical previews build their content inline, using the physical step texts and an outer
 * padding. Every preview passes empty close and done lambdas, so tapping the buttons does nothing.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlin.collections.listOfNotNull

/**
 * Light and Dark differ only in uiMode. Both keep the default colors.
 */
@Preview(showBackground = true, name = "ResaleOfferSuccess - Light", uiMode = UI_MODE_NIGHT_NO)
@Composable
private fun Preview_ResaleOfferSuccess_Light() {
    // Night mode is never passed to the container; it comes only from the annotation. This body is
    // identical to the Dark one, and only the preview configuration separates them.
    ResaleOfferSuccessPreviewContainer(forceEncoreColors = false)
}

/**
 * UI_MODE_NIGHT_YES renders the preview with the night configuration, which is the only input that
 * separates it from the Light preview.
 */
@Preview(showBackground = true, name = "ResaleOfferSuccess - Dark", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun Preview_ResaleOfferSuccess_Dark() {
    ResaleOfferSuccessPreviewContainer(forceEncoreColors = false)
}

/**
 * The default uiMode is used, so the Encore colors are previewed only in that mode.
 */
@Preview(showBackground = true, name = "ResaleOfferSuccess - Encore")
@Composable
private fun Preview_ResaleOfferSuccess_Encore() {
    // Among the container-based previews, this true is the only value that sets encoreTheme on
    // EDSAppTheme. The shared content body takes no flag of its own.
    ResaleOfferSuccessPreviewContainer(forceEncoreColors = true)
}

/**
 * This is the single place where the boolean reaches the theme. A new theme variant needs only
 * another preview calling this with a different flag, and the content stays shared.
 */
@Composable
private fun ResaleOfferSuccessPreviewContainer(forceEncoreColors: Boolean) {
    // The content is composed inside the theme's lambda, so it renders with whatever the theme
    // provides for the chosen encoreTheme value.
    EDSAppTheme(encoreTheme = forceEncoreColors) {
        ResaleOfferSuccessPreviewContent()
    }
}

/**
 * Shows the non-physical steps with the create-mode title.
 */
@Composable
private fun ResaleOfferSuccessPreviewContent() {
    // Calls the real content composable with localized create-mode texts. The four steps are
    // listed in numbered order, next_1 through next_4, with no formatting arguments. fillMaxSize
    // lets the content take the whole preview area.
    ResaleOfferSuccessContent(
        modifier = Modifier.fillMaxSize(),
        successTitle =
            rememberLocalizedTextRes(
                WalletTextRes.resale_create_confirmation_success,
            ),
        nextStepsTitle =
            rememberLocalizedTextRes(
                WalletTextRes.resale_create_confirmation_next,
            ),
        nextSteps =
            listOf(
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_1),
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_2),
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_3),
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_4),
            ),
        doneButtonText =
            rememberLocalizedTextRes(
                WalletTextRes.resale_create_confirmation_continue,
            ),
        onCloseDialog = { },
        onDoneClick = {},
    )
}

/**
 * Uses example shipping cost arguments for the second step. It pads by 16dp instead of filling the
 * size, unlike the other previews.
 */
@Preview(showBackground = true, name = "ResaleOfferSuccess - Physical")
@Composable
private fun Preview_ResaleOfferSuccess_Physical() {
    // EDSAppTheme is called here without encoreTheme, so this preview takes that parameter's
    // default rather than the explicit false the container passes. The two match only if that
    // default is false.
    EDSAppTheme {
        // The titles and the button text use the same keys as the non-physical body; only the four
        // steps switch to their _physical keys. The second step alone gets an extra argument, the
        // example provider's physicalShippingCostList, so that its localized text can show sample
        // shipping costs.
        ResaleOfferSuccessContent(
            successTitle =
                rememberLocalizedTextRes(
                    WalletTextRes.resale_create_confirmation_success,
                ),
            nextStepsTitle =
                rememberLocalizedTextRes(
                    WalletTextRes.resale_create_confirmation_next,
                ),
            nextSteps =
                listOf(
                    rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_1_physical),
                    rememberLocalizedTextRes(
                        WalletTextRes.resale_create_confirmation_next_2_physical,
                        com.dravirix.moa.walletui.ui.screens.ticket.i18n.WalletUIResaleExampleProvider.physicalShippingCostList,
                    ),
                    rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_3_physical),
                    rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_4_physical),
                ),
            doneButtonText =
                rememberLocalizedTextRes(
                    WalletTextRes.resale_create_confirmation_continue,
                ),
            onCloseDialog = { },
            onDoneClick = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Same content as the physical preview, rendered with night mode on.
 */
@Preview(
    showBackground = true,
    name = "ResaleOfferSuccess - Physical Dark",
    uiMode = UI_MODE_NIGHT_YES,
)
/**
 * This preview repeats the Physical body line for line. Any change to the physical step keys,
 * their arguments or the padding must be made in both previews to keep the light and dark
 * renderings comparable.
 */
@Composable
private fun Preview_ResaleOfferSuccess_Physical_Dark() {
    EDSAppTheme {
        ResaleOfferSuccessContent(
            successTitle =
                rememberLocalizedTextRes(
                    WalletTextRes.resale_create_confirmation_success,
                ),
            nextStepsTitle =
                rememberLocalizedTextRes(
                    WalletTextRes.resale_create_confirmation_next,
                ),
            nextSteps =
                listOf(
                    rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_1_physical),
                    rememberLocalizedTextRes(
                        WalletTextRes.resale_create_confirmation_next_2_physical,
                        com.dravirix.moa.walletui.ui.screens.ticket.i18n.WalletUIResaleExampleProvider.physicalShippingCostList,
                    ),
                    rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_3_physical),
                    rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_4_physical),
                ),
            doneButtonText =
                rememberLocalizedTextRes(
                    WalletTextRes.resale_create_confirmation_continue,
                ),
            onCloseDialog = { },
            onDoneClick = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}
