package de.dravirix.app.core.security

import com.akamai.botman.CYFMonitor
import com.dravirix.moa.core.api.delegate.SecurityDelegate

/** The SDKs' requests carry the Akamai bot-manager sensor data. */
class AkamaiTelemetryDataProvider : SecurityDelegate {
    override fun telemetryData(): String = CYFMonitor.getSensorData()
}
