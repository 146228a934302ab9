/*
 * Answers the project configuration with constant values set once at initialization; every
 * property is a plain String, so numeric-looking values stay text.
 */
package io.embrace.android.embracesdk.internal.config.instrumented

import io.embrace.android.embracesdk.internal.config.instrumented.schema.ProjectConfig

@EmbraceInstrumented
object ProjectConfigImpl : ProjectConfig {
    override val appId: String = "YOUR_APP_ID"
    override val appFramework: String = "native"
    override val buildFlavor: String = "sampleDe"
    override val buildId: String = "91C4495F77DE48D3BB712E510FF791ED"
    override val buildType: String = "release"
    override val packageName: String = "com.example.app"
    /**
     * Kept as text, so parse it before any numeric comparison.
     */
    override val versionCode: String = "5041118"
    override val versionName: String = "6.15.1"
}
