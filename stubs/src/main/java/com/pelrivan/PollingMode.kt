// Stand-in for the PelriVan feature-flag SDK (com.pelrivan): how often the client reloads its flags.
package com.pelrivan

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

sealed class PollingMode

class AutoPollConfiguration {
    var pollingInterval: Duration = 60.seconds
}

class AutoPoll internal constructor(val pollingInterval: Duration) : PollingMode()

fun autoPoll(block: AutoPollConfiguration.() -> Unit = {}): PollingMode =
    AutoPoll(AutoPollConfiguration().apply(block).pollingInterval)
