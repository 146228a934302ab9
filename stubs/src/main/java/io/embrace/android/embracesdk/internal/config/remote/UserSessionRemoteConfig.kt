// Stand-in for the Embrace SDK (not served): session limits from the remote config, read by its generated Moshi adapter.
package io.embrace.android.embracesdk.internal.config.remote

import com.squareup.moshi.Json

data class UserSessionRemoteConfig(
    @Json(name = "max_duration_seconds")
    val maxDurationSeconds: Int? = null,
    @Json(name = "inactivity_timeout_seconds")
    val inactivityTimeoutSeconds: Int? = null,
)
