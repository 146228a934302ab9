package com.dravirix.moa.core.api.delegate

/** Supplies the bot-manager telemetry that API calls send along. */
interface SecurityDelegate {
    fun telemetryData(): String
}
