// Stand-in for the Embrace SDK (not served): the project settings written at build time.
package io.embrace.android.embracesdk.internal.config.instrumented.schema

interface ProjectConfig {
    val appId: String?
        get() = null
    val appFramework: String?
        get() = null
    val buildFlavor: String?
        get() = null
    val buildId: String?
        get() = null
    val buildType: String?
        get() = null
    val packageName: String?
        get() = null
    val versionCode: String?
        get() = null
    val versionName: String?
        get() = null
}
