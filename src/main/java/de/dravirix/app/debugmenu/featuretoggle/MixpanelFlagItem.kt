/*
 * Composes one lazy-list row for the MixpanelFlag at a given index and hands that flag to
 * MixpanelFlagRow. The caller's changed bits are completed into dirty by asking the composer
 * whether scope and index changed. The row is recomposed only when the composer agrees to execute;
 * otherwise the existing group is skipped.
 */
package de.dravirix.app.debugmenu.featuretoggle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import de.dravirix.app.experiment.MixpanelFlag

class MixpanelFlagItem(
            private val items: List<MixpanelFlag>,
        ) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
            override fun invoke(
                scope: LazyItemScope,
                index: Int,
                composer: Composer,
                changed: Int,
            ) {
                sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
                var dirty = changed
                // Scope bits 2 and 4 are filled in only when the caller left both clear: an
                // unchanged scope adds 2 and a changed one adds 4.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                }
                // Index bits 16 and 32 follow the same rule, so an unchanged scope and index give
                // dirty 2 or 16, which is 18.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // With dirty 18 the masked value is 18, not 146, so the first argument is true.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            802480018,
                            dirty,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                        )
                    }
                    val flag: MixpanelFlag = items[index]
                    composer.startReplaceGroup(2115786176)
                    sourceInformation(composer, "CN(flag)*229@9375L28:FeatureToggleInspectionActivity.kt#k8i0f8")
                    MixpanelFlagRow(flag, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    return
                }
                // When execution is refused, the row composed earlier stays as it is.
                composer.skipToGroupEnd()
            }
        }
