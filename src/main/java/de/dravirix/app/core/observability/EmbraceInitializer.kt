/*
 * Starts the Embrace SDK through AndroidX App Startup, tags the session with fixed app and device
 * properties, and opens a cold-startup root span. The span gets attributes for first install and
 * network type and is handed to StartupSpanHolder, which ends it later or after its timeout. Only
 * a recording span is stored, so StartupSpanHolder stays empty when Embrace does not record.
 */
package de.dravirix.app.core.observability

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.Initializer
import de.dravirix.app.R
import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.spans.AutoTerminationMode

class EmbraceInitializer : Initializer<Embrace> {

    override fun create(context: Context): Embrace {
        val embrace = Embrace

        // Initialize Embrace SDK
        embrace.start(context)

        // Populate session properties
        embrace.addSessionProperty("app.name", getAppName(context), permanent = true)
        // Flavor and env are fixed literals, and permanent = true keeps them on later sessions as
        // well.
        embrace.addSessionProperty("app.flavor", "DE", permanent = true)
        embrace.addSessionProperty("app.env", "PROD", permanent = true)
        val deviceType = EmbraceDeviceTypeResolver.resolve(context)
        embrace.addSessionProperty("app.device_type", deviceType.sessionPropertyValue, permanent = true)

        // Start cold startup root span
        val rootSpan = embrace.startSpan(STARTUP_ROOT_SPAN_NAME, autoTerminationMode = AutoTerminationMode.ON_BACKGROUND)
        // A non-recording span is neither annotated nor stored, so no startup timeout is scheduled
        // for it.
        if (rootSpan.isRecording()) {
            rootSpan.addAttribute("startup.type", "cold")
            rootSpan.addAttribute("startup.is_first_install", isFirstInstall(context).toString())
            rootSpan.addAttribute("startup.network_type", getNetworkType(context))
            StartupSpanHolder.setRootSpan(rootSpan)
        }

        return embrace
    }

    /**
     * No dependencies, so App Startup can run this without starting other initializers first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    private fun getAppName(context: Context): String {
        val name = context.getString(R.string.app_name)
        // Example: "DRAVIRIX" matches after lowercasing and becomes "DRAVIRIX DE". Any other name is
        // sent unchanged.
        return if (name.trim().lowercase() == DRAVIRIX_APP_NAME_LOWERCASE) "$name DE" else name
    }

    private fun isFirstInstall(context: Context): Boolean = runCatching {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // A package that was never updated has equal install and update times, so equality counts
        // as first install; any failure in the lookup yields false.
        packageInfo.firstInstallTime == packageInfo.lastUpdateTime
    }.getOrDefault(false)

    /**
     * Returns "none" when the service, the active network or its capabilities are missing. Wi-Fi
     * is checked before cellular, so a network with both transports reports "wifi", and other
     * transports such as ethernet report "none".
     */
    private fun getNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "none"
        val activeNetwork = connectivityManager.activeNetwork ?: return "none"
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "none"
        }
    }

    private companion object {
        const val DRAVIRIX_APP_NAME_LOWERCASE = "dravirix"
        const val STARTUP_ROOT_SPAN_NAME = "app-startup-full"
    }
}
