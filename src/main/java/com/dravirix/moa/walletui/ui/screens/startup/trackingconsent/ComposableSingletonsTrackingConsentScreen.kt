/*
 * Holds ready-made composable lambdas for the tracking consent screen: a privacy button label and
 * two fixed renderings of TrackingConsentScreenContent, one with partial and one with full
 * consent. Both renderings use no-op callbacks, costly remote consent and debug off. The preview
 * lambdas wrap them in a Surface.
 */
package com.dravirix.moa.walletui.ui.screens.startup.trackingconsent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

@Suppress("FunctionNaming")
object `ComposableSingletons$TrackingConsentScreenKt` {

    /**
     * The RowScope receiver means this label can only be invoked inside a row scope, such as a
     * button's content slot.
     */
    @Suppress("LambdaNamingConvention", "ktlint:standard:function-naming")
    internal val privacyButtonLabel: @Composable RowScope.() -> Unit = {
        WalletText(
            text = rememberLocalizedTextRes(WalletTextRes.tracking_consent_button_privacy),
            color = LocalAppColorScheme.current.primary,
            style = LocalAppTypography.current.button,
        )
    }

    /**
     * All callbacks are empty, so taps on this rendering change nothing.
     */
    internal val partialConsentContent: @Composable () -> Unit = {
        TrackingConsentScreenContent(
            consentFull = false,
            isRemoteConsentCostly = true,
            onRemoteTrackingSettingChanged = {},
            onSubmitClick = {},
            onInfoClick = {},
            onPrivacyClick = {},
            isDebug = false,
        )
    }

    /**
     * Reuses partialConsentContent as the Surface content, so the two always show the same layout.
     */
    internal val partialConsentContentPreview: @Composable () -> Unit = {
        Surface(content = partialConsentContent)
    }

    /**
     * Differs from partialConsentContent only in consentFull being true.
     */
    internal val fullConsentContent: @Composable () -> Unit = {
        TrackingConsentScreenContent(
            consentFull = true,
            isRemoteConsentCostly = true,
            onRemoteTrackingSettingChanged = {},
            onSubmitClick = {},
            onInfoClick = {},
            onPrivacyClick = {},
            isDebug = false,
        )
    }

    internal val fullConsentContentPreview: @Composable () -> Unit = {
        Surface(content = fullConsentContent)
    }
}
