/*
 * Caches device, identity, customer-number, push-token and install-date values as they arrive, and
 * sends them to the Collect SDK as user identities and properties once the SDK is initialized and
 * the four required values are present. Each update method stores its value in an AtomicReference
 * and calls flushIfReady. That method checks the init state and the experiment toggle, builds a
 * FlushSnapshot, and sends nothing when the snapshot equals the last one sent. After a send, a
 * coroutine on the IO dispatcher fetches a UCID through AddonSDK and passes it, with the device id
 * and push token, to BrazeService. Values may arrive before init, and init flushes them itself.
 */
package de.dravirix.app.evsatec

import android.content.Context
import android.os.Build
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.android.features.tracking.domain.experiment.TrackingExperimentService
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.observability.GrafanaLoggerParam
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.api.observability.GrafanaLoggerType
import com.evsatec.collect.Collect
import com.evsatec.collect.CollectOptions
import de.dravirix.app.services.braze.BrazeService
import de.dravirix.app.utils.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EvsatecService(
    private val context: Context,
    private val experimentService: TrackingExperimentService,
    private val brazeService: BrazeService,
) {

    companion object {
        private const val TAG = "EvsatecService"
        private const val EVSATEC_WRITE_KEY = "YOUR_EVSATEC_WRITE_KEY"
        private const val EVSATEC_WORKSPACE_ID = "YOUR_EVSATEC_WORKSPACE_ID"
    }

    /**
     * Value copy of all cached inputs at send time; as a data class its equals compares every
     * field, so a change to any one of them, including a customer number going to or from null,
     * makes the next flush send again.
     */
    private data class FlushSnapshot(
        val deviceId: String,
        val moaIdentityId: Long,
        val plainCustomerNumber: String?,
        val computedCustomerNumber: String?,
        val pushToken: String,
        val appInstallDate: String,
    )

    /**
     * UCID fetches run on this scope's IO dispatcher, so the update callers are not blocked by the
     * network call.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Set only after Collect.init returns without throwing; volatile so update calls on other
     * threads see it and start flushing.
     */
    @Volatile
    private var initialized = false

    // Cached values; data is only flushed once all required values are present
    private val cachedDeviceId = AtomicReference<String?>(null)
    private val cachedMoaIdentityId = AtomicReference<Long?>(null)
    private val cachedPlainCustomerNumber = AtomicReference<String?>(null)
    private val cachedComputedCustomerNumber = AtomicReference<String?>(null)
    private val cachedPushToken = AtomicReference<String?>(null)
    private val cachedAppInstallDate = AtomicReference<String?>(null)

    // Tracks the last flushed state to ensure content-based deduplication
    private val lastFlushedSnapshot = AtomicReference<FlushSnapshot?>(null)

    // Guard against multiple updateDeviceId() calls; only the first one is used
    private var deviceIdWasSet = false

    /**
     * A new formatter is built on each call; the output is UTC to the second with a literal Z, and
     * Locale.ROOT keeps the digits independent of the device locale.
     */
    private fun currentTimestamp(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date())
    }

    /**
     * Checks run in order: toggle, then write key, then SDK init. Every early return or exception
     * leaves initialized false, which keeps flushIfReady a no-op. Each outcome is reported to the
     * Grafana logger as skipped, failed or success.
     */
    fun init() {
        if (!isEvsatecEnabled()) {
            Log.d(TAG, "Evsatec feature toggle disabled, skipping SDK init")
            CoreSDK.grafanaLogger().logInfo(
                "SDK init: Evsatec",
                mapOf(
                    GrafanaLoggerParam.SDK_INIT_STATUS.value to "skipped",
                    GrafanaLoggerParam.SDK_INIT_FAILURE_REASON.value to "feature_toggle_disabled",
                ),
                GrafanaLoggerType.SDK_INIT,
                GrafanaLoggerTeam.MOA_CORE,
            )
            return
        }
        if (EVSATEC_WRITE_KEY.isBlank()) {
            Log.w(TAG, "Evsatec write key not configured, skipping SDK init")
            CoreSDK.grafanaLogger().logError(
                "SDK init: Evsatec",
                mapOf(
                    GrafanaLoggerParam.SDK_INIT_STATUS.value to "failed",
                    GrafanaLoggerParam.SDK_INIT_FAILURE_REASON.value to "write_key_blank",
                ),
                GrafanaLoggerType.SDK_INIT,
                GrafanaLoggerTeam.MOA_CORE,
            )
            return
        }

        try {
            val options = CollectOptions.builder(context)
                .credential(EVSATEC_WRITE_KEY)
                .build()
            Collect.init(options)
            initialized = true
            Log.i(TAG, "Evsatec SDK initialized")
            CoreSDK.grafanaLogger().logInfo(
                "SDK init: Evsatec",
                mapOf(GrafanaLoggerParam.SDK_INIT_STATUS.value to "success"),
                GrafanaLoggerType.SDK_INIT,
                GrafanaLoggerTeam.MOA_CORE,
            )
            // Sends any values cached by update calls made before init.
            flushIfReady()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize Evsatec SDK", e)
            CoreSDK.grafanaLogger().logError(
                "SDK init: Evsatec",
                mapOf(
                    GrafanaLoggerParam.SDK_INIT_STATUS.value to "failed",
                    GrafanaLoggerParam.SDK_INIT_FAILURE_REASON.value to (e.message ?: "unknown"),
                ),
                GrafanaLoggerType.SDK_INIT,
                GrafanaLoggerTeam.MOA_CORE,
            )
        }
    }

    /**
     * Only the first device id is kept; later calls return at once without flushing. The flag is
     * checked and set under the instance lock, so two concurrent first calls cannot both store a
     * value.
     */
    fun updateDeviceId(deviceId: String) {
        synchronized(this) {
            if (deviceIdWasSet) return
            cachedDeviceId.set(deviceId)
            deviceIdWasSet = true
        }
        flushIfReady()
    }

    /**
     * A null id clears the cache, so flushIfReady returns early until a non-null id arrives.
     */
    fun updateMoaIdentityId(moaIdentityId: Long?) {
        cachedMoaIdentityId.set(moaIdentityId)
        flushIfReady()
    }

    /**
     * Stores both the raw number and the prefixed form, so 12345 becomes 1_12345. A null clears
     * both but does not flush, so the cleared state is sent only by the next flush that another
     * update triggers.
     */
    fun updateCustomerNumber(customerNumber: String?) {
        cachedPlainCustomerNumber.set(customerNumber)
        cachedComputedCustomerNumber.set(customerNumber?.let { "1_$it" })
        if (customerNumber == null) return
        flushIfReady()
    }

    fun updatePushToken(pushToken: String) {
        cachedPushToken.set(pushToken)
        flushIfReady()
    }

    fun updateAppInstallDate(appInstallDate: String?) {
        cachedAppInstallDate.set(appInstallDate)
        flushIfReady()
    }

    /**
     * Both gates are checked again on every call because updates can arrive before init or after
     * the toggle changes. A missing required value returns silently; the two customer numbers are
     * optional.
     */
    private fun flushIfReady() {
        if (!initialized || !isEvsatecEnabled()) return
        if (EVSATEC_WRITE_KEY.isBlank()) return

        val deviceId = cachedDeviceId.get() ?: return
        val moaIdentityId = cachedMoaIdentityId.get() ?: return
        val pushToken = cachedPushToken.get() ?: return
        val appInstallDate = cachedAppInstallDate.get() ?: return
        val plainCustomerNumber = cachedPlainCustomerNumber.get()
        val computedCustomerNumber = cachedComputedCustomerNumber.get()

        val snapshot = FlushSnapshot(
            deviceId = deviceId,
            moaIdentityId = moaIdentityId,
            plainCustomerNumber = plainCustomerNumber,
            computedCustomerNumber = computedCustomerNumber,
            pushToken = pushToken,
            appInstallDate = appInstallDate,
        )

        // An equal snapshot means these exact values were already sent, so both the SDK calls and
        // the UCID fetch are skipped.
        if (lastFlushedSnapshot.get() == snapshot) {
            Log.d(TAG, "Evsatec flush skipped — no changes since last flush")
            return
        }

        try {
            val identities = buildIdentities(moaIdentityId, deviceId)
            val properties = buildProperties(pushToken, appInstallDate, plainCustomerNumber)
            Log.d(TAG, "Evsatec flush — identities: $identities, properties: $properties")
            // The callbacks are empty, so only a thrown exception keeps the snapshot from being
            // recorded and lets the same data be sent again on the next update.
            Collect.getInstance().setUserIdentities(identities) { }
            Collect.getInstance().setUserProperties(properties) { }
            lastFlushedSnapshot.set(snapshot)
            Log.d(TAG, "Evsatec data flushed")
            // This runs only after a new snapshot is recorded, so each distinct flush starts one
            // UCID fetch.
            fetchAndApplyUCID(deviceId)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to flush Evsatec data", e)
        }
    }

    /**
     * The computed customer number is read when the coroutine runs, not when the flush happened,
     * so a value changed in between is the one sent.
     */
    private fun fetchAndApplyUCID(deviceId: String) {
        val workspaceId = EVSATEC_WORKSPACE_ID
        if (workspaceId.isBlank()) return

        scope.launch {
            try {
                val identifiers = buildMap {
                    put("device_id", deviceId)
                    cachedComputedCustomerNumber.get()?.let { put("id_pool__web_customer_number", it) }
                }
                Log.d(TAG, "Evsatec UCID fetch — identifiers: $identifiers")
                // Error and a blank Success both end the coroutine without calling Braze; only a
                // non-blank UCID goes on.
                val ucid = when (val result = AddonSDK.evsatecInteractService().fetchUCID(workspaceId, identifiers)) {
                    is ServiceResult.Success<String> -> result.resultObject.takeIf { it.isNotBlank() }
                        ?: run { Log.w(TAG, "Evsatec UCID fetch returned blank result"); return@launch }
                    is ServiceResult.Error ->
                        { Log.w(TAG, "Evsatec UCID fetch failed: ${result.sdkException}"); return@launch }
                }

                Log.d(TAG, "Evsatec UCID fetched: $ucid")
                val pushToken = cachedPushToken.get()
                // A missing push token is passed as an empty string.
                brazeService.changeUserAndSyncInstallationAttributes(context, ucid, deviceId, pushToken ?: "")
            } catch (e: Exception) {
                Log.e(TAG, "Failed to fetch Evsatec UCID", e)
            }
        }
    }

    /**
     * Keys the SDK user by the identity id and the device id.
     */
    private fun buildIdentities(moaIdentityId: Long, deviceId: String): HashMap<String, Any> {
        val identities = HashMap<String, Any>()
        identities["moa_identity_id"] = moaIdentityId
        identities["device_id"] = deviceId
        return identities
    }

    /**
     * Fixed values come first, then per-install values. app_start_date is stamped when the
     * properties are built, at each flush. customer_number is left out when null rather than sent
     * as null.
     */
    private fun buildProperties(pushToken: String, appInstallDate: String, customerNumber: String?): HashMap<String, Any> {
        val properties = HashMap<String, Any>()
        properties["customer_pool_id"] = 1
        properties["platform_code"] = "DE"
        properties["moa_platform_id"] = 1
        properties["moa_affiliate"] = "IPM"
        properties["device_os"] = "Android"
        properties["device_api_version"] = Build.VERSION.SDK_INT.toString()

        properties["push_token"] = pushToken
        properties["app_install_date"] = appInstallDate
        properties["app_start_date"] = currentTimestamp()

        customerNumber?.let { properties["customer_number"] = it }

        return properties
    }

    /**
     * Read on every init and flush, so a toggle change takes effect on the next call.
     */
    private fun isEvsatecEnabled(): Boolean = experimentService.isEvsatecEnabled()
}
