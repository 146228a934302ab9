/*
 * Supplies network capture with two fixed request patterns to ignore; the getter builds a fresh
 * list on every read.
 */
package io.embrace.android.embracesdk.internal.config.instrumented

import io.embrace.android.embracesdk.internal.config.instrumented.schema.NetworkCaptureConfig

@EmbraceInstrumented
object NetworkCaptureConfigImpl : NetworkCaptureConfig {
    override val ignoredRequestPatternList: List<String>
        get() = listOf(
            "grafana.net",
            "firebaselogging-pa.googleapis.com",
        )
}
