/*
 * Binds one toggle to a handler, giving a no-argument callback that passes that same toggle to
 * onToggleClick each time it runs.
 */
package de.dravirix.app.debugmenu.featuretoggle

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection

internal class ToggleClick2(
            private val onToggleClick: Function1<FeatureToggleInspection, Unit>,
            private val toggle: FeatureToggleInspection,
        ) : Function0<Unit> {
            override fun invoke() {
                onToggleClick(toggle)
            }
        }
