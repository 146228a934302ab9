/*
 * Composes one lazy-list row for the FeatureToggleInspection at a given index. The row shows the
 * toggle with FeatureToggleOverviewRow and a click callback that passes that toggle to
 * onToggleClick. Before composing, the caller's changed bits are completed into dirty by asking
 * the composer whether scope and index changed, and the body runs only if the composer allows it.
 * A ToggleClick2 built from the handler and the toggle is remembered in the composer, so
 * recompositions reuse it until either input changes.
 */
package de.dravirix.app.debugmenu.featuretoggle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection

class ToggleRowItem4(
            private val items: List<FeatureToggleInspection>,
            private val onToggleClick: Function1<FeatureToggleInspection, Unit>,
        ) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
            override fun invoke(
                scope: LazyItemScope,
                index: Int,
                composer: Composer,
                changed: Int,
            ) {
                sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
                var dirty = changed
                // The caller's scope bits take priority; only when bits 2 and 4 are both clear
                // does the composer decide, adding 2 if scope is unchanged or 4 if it changed.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                }
                // Index gets the same treatment through bits 16 and 32.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // For example, dirty 18 from an unchanged scope and index masks to 18, not 146, so
                // the first argument passed is true.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            802480018,
                            dirty,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                        )
                    }
                    val inspection: FeatureToggleInspection = items[index]
                    composer.startReplaceGroup(-97127810)
                    sourceInformation(
                        composer,
                        "CN(toggle)*199@8150L25,197@8049L148:FeatureToggleInspectionActivity.kt#k8i0f8",
                    )
                    sourceInformationMarkerStart(
                        composer,
                        273964618,
                        "CC(remember):FeatureToggleInspectionActivity.kt#9igjgp",
                    )
                    // Reuse the remembered click callback unless the handler or the toggle changed
                    val invalid = composer.changed(onToggleClick) or composer.changedInstance(inspection)
                    // Composer.Empty comes back when no callback has been stored yet, as on first
                    // composition.
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ToggleClick2(onToggleClick, inspection)
                        // The fresh callback is stored so the next pass can reuse it.
                        composer.updateRememberedValue(onClick)
                    }
                    sourceInformationMarkerEnd(composer)
                    @Suppress("UNCHECKED_CAST")
                    FeatureToggleOverviewRow(inspection, onClick as Function0<Unit>, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    return
                }
                // If the composer refuses execution, the previously composed row stays as it is.
                composer.skipToGroupEnd()
            }
        }
