/*
 * Provides two nested preview lambdas for FAQButtonView: faqButtonPreview draws a Surface whose
 * content is faqButton, and faqButton draws the button itself. faqButton reads the current
 * WalletSize from localAppSizes to pad a full-width modifier. It also passes a do-nothing
 * analytics callback that it stores once in the composer. Each lambda either runs its body or,
 * when shouldExecute says no, skips to the end of its group and keeps its previous output.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.walletui.ui.theme.WalletSize
import com.dravirix.moa.walletui.ui.theme.localAppSizes

// Preview content for FAQButtonView
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$FAQButtonViewKt` {
    /**
     * Must stay declared above faqButtonPreview, which reads it while the object initializes;
     * placed below, Surface would receive null.
     */
    internal val faqButton: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1634504259,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C116@4528L7,117@4577L2,113@4398L195:FAQButtonView.kt#pqcmz6")
            // With changed = 2, changed and 3 is 2, so the first argument is false and the body
            // may be skipped; with changed = 0 it is true and the body runs.
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1634504259, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$FAQButtonViewKt.lambda\$1634504259.<anonymous> (FAQButtonView.kt:113)")
                }
                val appSizes: CompositionLocal<WalletSize> = localAppSizes
                sourceInformationMarkerStart(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
                // Returns the WalletSize currently provided for localAppSizes, or its default when
                // nothing provides one, so the padding follows that value.
                val sizes = composer.consume(appSizes)
                sourceInformationMarkerEnd(composer)
                val modifier = Modifier.fillMaxWidth().padding(sizes.default)
                sourceInformationMarkerStart(composer, -1199431259, "CC(remember):FAQButtonView.kt#9igjgp")
                // On first composition rememberedValue returns Composer.Empty, so a no-op callback
                // is created and stored; later recompositions get the same instance back and pass
                // it unchanged to FAQButtonView.
                var trackToAnalytics = composer.rememberedValue()
                if (trackToAnalytics === Composer.Empty) {
                    trackToAnalytics = { _: TrackingEventKey -> }
                    composer.updateRememberedValue(trackToAnalytics)
                }
                sourceInformationMarkerEnd(composer)
                FAQButtonView(trackToAnalytics as (TrackingEventKey) -> Unit, modifier, composer, 0x0006, 0x0000)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    internal val faqButtonPreview: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 813889512,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C112@4376L227:FAQButtonView.kt#pqcmz6")
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(813889512, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$FAQButtonViewKt.lambda\$813889512.<anonymous> (FAQButtonView.kt:112)")
                }
                // Only the content slot is filled, with faqButton; the other arguments and the two
                // trailing ints are passed as the fixed values shown.
                Surface(null, null, 0L, 0L, 0.0f, 0.0f, null, faqButton, composer, 0xc00000, 127)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
}
