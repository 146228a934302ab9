/*
 * Supplies four preview pairs for NotLoggedInEventsView, each made of a content lambda and a
 * preview lambda that wraps it in a Material Surface. Every content lambda reads WalletSize from
 * localAppSizes to build a full-width padded modifier, remembers a do-nothing tap callback, and
 * calls NotLoggedInEventsView with two boolean flags that differ between pairs. All eight lambdas
 * are built once, in declaration order, when the object first loads, so each preview must follow
 * the content lambda it passes to Surface. When shouldExecute returns false, a lambda skips to the
 * end of its group and keeps its earlier output.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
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
import com.dravirix.moa.walletui.ui.theme.WalletSize
import com.dravirix.moa.walletui.ui.theme.localAppSizes

// Preview content for NotLoggedInEventsView
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$NotLoggedInEventsViewKt` {
    /**
     * Must stay declared above loginViewPreview, which reads it while the object initializes.
     * The four previews pass these two flags: false/false here and in secondLoginView,
     * true/false in reLoginView, true/true in loadingReLoginView.
     */
    internal val loginView: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1475907421,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C102@3441L7,103@3485L2,99@3303L269:NotLoggedInEventsView.kt#pqcmz6")
            // For changed = 6, changed and 3 is 2, so the first argument is false and
            // shouldExecute may let the composer skip; for changed = 1 the result is 1 and the
            // body runs.
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    // Tracing is checked before the start event and again before the end event, so
                    // when no trace is recording only these two checks run.
                    traceEventStart(1475907421, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$NotLoggedInEventsViewKt.lambda\$1475907421.<anonymous> (NotLoggedInEventsView.kt:99)")
                }
                val appSizes: CompositionLocal<WalletSize> = localAppSizes
                sourceInformationMarkerStart(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
                // Reads the WalletSize currently provided through localAppSizes, or its default
                // when nothing provides one; sizes.default then pads every side of the full-width
                // modifier.
                val sizes = composer.consume(appSizes)
                sourceInformationMarkerEnd(composer)
                val modifier = Modifier.fillMaxWidth().padding(sizes.default)
                sourceInformationMarkerStart(composer, 1007830175, "CC(remember):NotLoggedInEventsView.kt#9igjgp")
                // Empty on first composition, so a no-op lambda is created and stored; each later
                // recomposition returns the same stored instance, so NotLoggedInEventsView gets an
                // unchanged callback.
                var trackFButtonTap = composer.rememberedValue()
                if (trackFButtonTap === Composer.Empty) {
                    trackFButtonTap = {}
                    composer.updateRememberedValue(trackFButtonTap)
                }
                sourceInformationMarkerEnd(composer)
                NotLoggedInEventsView(trackFButtonTap as () -> Unit, false, false, modifier, composer, 0x01b6, 0x0000)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached when shouldExecute refuses; skipping to the group end leaves the output
                // from the previous run in place.
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Wraps loginView in a Surface from material, not material3, so its parameter list differs
     * from the one in the FAQ button preview.
     */
    internal val loginViewPreview: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1027898343,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C98@3281L301:NotLoggedInEventsView.kt#pqcmz6")
            // When this preview skips, Surface is not called and loginView is never invoked from
            // here, so its own check is not reached.
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1027898343, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$NotLoggedInEventsViewKt.lambda\$-1027898343.<anonymous> (NotLoggedInEventsView.kt:98)")
                }
                // loginView fills the content slot; the nulls, zeros and trailing ints are the
                // same in every preview in this object.
                Surface(null, null, 0L, 0L, null, 0.0f, loginView, composer, 0x180000, 0x003f)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Same body as loginView, with both flags false, but with its own group key and remember key,
     * so its remembered callback and slots are kept apart from loginView's.
     */
    internal val secondLoginView: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -255174659,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C124@3955L7,125@3999L2,121@3817L269:NotLoggedInEventsView.kt#pqcmz6")
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-255174659, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$NotLoggedInEventsViewKt.lambda\$-255174659.<anonymous> (NotLoggedInEventsView.kt:121)")
                }
                val appSizes: CompositionLocal<WalletSize> = localAppSizes
                sourceInformationMarkerStart(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
                val sizes = composer.consume(appSizes)
                sourceInformationMarkerEnd(composer)
                val modifier = Modifier.fillMaxWidth().padding(sizes.default)
                sourceInformationMarkerStart(composer, -409705153, "CC(remember):NotLoggedInEventsView.kt#9igjgp")
                var trackFButtonTap = composer.rememberedValue()
                if (trackFButtonTap === Composer.Empty) {
                    trackFButtonTap = {}
                    // Storing the lambda makes the next rememberedValue call in this group return
                    // it instead of Composer.Empty.
                    composer.updateRememberedValue(trackFButtonTap)
                }
                sourceInformationMarkerEnd(composer)
                NotLoggedInEventsView(trackFButtonTap as () -> Unit, false, false, modifier, composer, 0x01b6, 0x0000)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Must stay declared below secondLoginView, which it passes to Surface while the object
     * initializes.
     */
    internal val secondLoginViewPreview: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1555263815,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C120@3795L301:NotLoggedInEventsView.kt#pqcmz6")
            // As in every lambda here, changed = 2 lets shouldExecute skip the body, while changed
            // = 0 makes it run.
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1555263815, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$NotLoggedInEventsViewKt.lambda\$-1555263815.<anonymous> (NotLoggedInEventsView.kt:120)")
                }
                // Passes secondLoginView, so this preview draws the same false/false content as
                // loginViewPreview, but inside its own Surface group.
                Surface(null, null, 0L, 0L, null, 0.0f, secondLoginView, composer, 0x180000, 0x003f)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Differs from secondLoginView only in passing true as the first flag; the second flag stays
     * false.
     */
    internal val reLoginView: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -831627926,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C153@4610L7,154@4654L2,150@4472L268:NotLoggedInEventsView.kt#pqcmz6")
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-831627926, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$NotLoggedInEventsViewKt.lambda\$-831627926.<anonymous> (NotLoggedInEventsView.kt:150)")
                }
                val appSizes: CompositionLocal<WalletSize> = localAppSizes
                sourceInformationMarkerStart(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
                val sizes = composer.consume(appSizes)
                sourceInformationMarkerEnd(composer)
                // sizes.default is applied on every side, so this content is inset by the same
                // amount as in the other three previews.
                val modifier = Modifier.fillMaxWidth().padding(sizes.default)
                sourceInformationMarkerStart(composer, -330513556, "CC(remember):NotLoggedInEventsView.kt#9igjgp")
                var trackFButtonTap = composer.rememberedValue()
                if (trackFButtonTap === Composer.Empty) {
                    trackFButtonTap = {}
                    composer.updateRememberedValue(trackFButtonTap)
                }
                sourceInformationMarkerEnd(composer)
                // The remembered value is cast back to () -> Unit because rememberedValue returns
                // Any?; the cast holds because only a () -> Unit is ever stored in this slot.
                NotLoggedInEventsView(trackFButtonTap as () -> Unit, true, false, modifier, composer, 0x01b6, 0x0000)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Must stay declared below reLoginView for the same initialization order.
     */
    internal val reLoginViewPreview: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1807281370,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C149@4450L300:NotLoggedInEventsView.kt#pqcmz6")
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1807281370, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$NotLoggedInEventsViewKt.lambda\$-1807281370.<anonymous> (NotLoggedInEventsView.kt:149)")
                }
                Surface(null, null, 0L, 0L, null, 0.0f, reLoginView, composer, 0x180000, 0x003f)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * The only pair that passes true for both flags; everything else matches reLoginView,
     * including the remembered no-op tap callback.
     */
    internal val loadingReLoginView: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -6394842,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C171@5026L7,172@5070L2,168@4888L267:NotLoggedInEventsView.kt#pqcmz6")
            // With changed = 3, changed and 3 is 3, not 2, so the body runs; changed and 1 is 1
            // and is passed to shouldExecute as its second argument.
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    // The trace label names the lambda by its key and a source position, so a
                    // recorded trace can be matched to this preview.
                    traceEventStart(-6394842, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$NotLoggedInEventsViewKt.lambda\$-6394842.<anonymous> (NotLoggedInEventsView.kt:168)")
                }
                val appSizes: CompositionLocal<WalletSize> = localAppSizes
                sourceInformationMarkerStart(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp")
                val sizes = composer.consume(appSizes)
                sourceInformationMarkerEnd(composer)
                val modifier = Modifier.fillMaxWidth().padding(sizes.default)
                sourceInformationMarkerStart(composer, -1850469592, "CC(remember):NotLoggedInEventsView.kt#9igjgp")
                var trackFButtonTap = composer.rememberedValue()
                if (trackFButtonTap === Composer.Empty) {
                    trackFButtonTap = {}
                    composer.updateRememberedValue(trackFButtonTap)
                }
                sourceInformationMarkerEnd(composer)
                NotLoggedInEventsView(trackFButtonTap as () -> Unit, true, true, modifier, composer, 0x01b6, 0x0000)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Must stay declared below loadingReLoginView, which it passes to Surface while the object
     * initializes.
     */
    internal val loadingReLoginViewPreview: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1306483998,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C167@4866L299:NotLoggedInEventsView.kt#pqcmz6")
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1306483998, changed, -1, "com.dravirix.moa.walletui.ui.screens.p24only.ComposableSingletons\$NotLoggedInEventsViewKt.lambda\$-1306483998.<anonymous> (NotLoggedInEventsView.kt:167)")
                }
                // Surface gets loadingReLoginView as content, with the same fixed arguments and
                // trailing ints as the other three previews.
                Surface(null, null, 0L, 0L, null, 0.0f, loadingReLoginView, composer, 0x180000, 0x003f)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
}
