// Stand-in for the consent SDK cm_sdk_android_v3 (vendor, not served): loads the consent layer from the configured domain, shows it and stores the user's choice.
package net.norrorel.cm_sdk_android_v3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.lang.ref.WeakReference

class CMPManager private constructor(
    context: Context,
    private val urlConfig: UrlConfig,
    private val uiConfig: ConsentLayerUIConfig,
    private val delegate: CMPManagerDelegate,
) : WebViewManager.Listener {

    companion object {
        private const val TAG = "CMPManager"
        private const val PREFS = "cm_sdk_android_v3"
        private const val KEY_CONSENT = "consent_string"
        private const val KEY_CONSENT_JSON = "consent_json"
        private const val MAX_RETRIES = 2
        private const val RETRY_DELAY_MS = 1000L

        private var instance: CMPManager? = null

        /** One manager at a time; a call with another configuration or delegate replaces it. */
        @Synchronized
        fun getInstance(
            context: Context,
            urlConfig: UrlConfig,
            config: ConsentLayerUIConfig,
            delegate: CMPManagerDelegate,
        ): CMPManager {
            val current = instance
            if (current != null && current.urlConfig == urlConfig && current.uiConfig == config && current.delegate === delegate) {
                return current
            }
            current?.close()
            return CMPManager(context, urlConfig, config, delegate).also { instance = it }
        }
    }

    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var activity: WeakReference<Activity>? = null
    private var linkCallback: ((String) -> Boolean)? = null
    private var webViewManager: WebViewManager? = null
    private var dialog: ConsentLayerDialog? = null
    private var retries = 0
    private var savedOrientation: Int? = null

    val userStatus: CMPUserStatus
        get() {
            val consent = prefs.getString(KEY_CONSENT, null)
            return CMPUserStatus(
                hasUserChoice = if (consent.isNullOrEmpty()) UserChoiceStatus.NO_CHOICE else UserChoiceStatus.CHOICE_EXISTS,
                consentString = consent.orEmpty(),
            )
        }

    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    /** The callback answers true when it handled the link; otherwise the link opens in a browser. */
    fun setOnClickLinkCallback(callback: (String) -> Boolean) {
        linkCallback = callback
    }

    /** The stored consent string, to hand on to web pages ("" before any choice). */
    fun exportCMPInfo(): String = prefs.getString(KEY_CONSENT, "").orEmpty()

    /**
     * Loads and shows the consent layer over the activity given to [setActivity], in its settings
     * view when [jumpToSettings]. [completion] hears whether the layer could be shown.
     */
    fun forceOpen(jumpToSettings: Boolean = false, completion: (Result<Boolean>) -> Unit) {
        val host = activity?.get()
        if (host == null || host.isFinishing || host.isDestroyed) {
            val message = "forceOpen: no activity set"
            delegate.didReceiveError(message)
            completion(Result.failure(IllegalStateException(message)))
            return
        }
        closeLayer(notify = false)
        val manager = WebViewManager(host, this, uiConfig.webViewBackgroundColor, uiConfig.domStorageEnabled)
        webViewManager = manager
        retries = 0
        manager.load(layerUrl(jumpToSettings)) { loaded -> onLoaded(host, manager, loaded, completion) }
    }

    private fun onLoaded(host: Activity, manager: WebViewManager, loaded: Boolean, completion: (Result<Boolean>) -> Unit) {
        if (manager !== webViewManager) return
        if (loaded) {
            showLayer(host, manager)
            completion(Result.success(true))
            return
        }
        if (retries < MAX_RETRIES) {
            retries++
            RetryManager(manager, scope).retry(RETRY_DELAY_MS) { ok -> onLoaded(host, manager, ok, completion) }
            return
        }
        val message = "consent layer could not be loaded from ${urlConfig.domain}"
        Log.w(TAG, message)
        closeLayer(notify = false)
        delegate.didReceiveError(message)
        completion(Result.failure(IllegalStateException(message)))
    }

    private fun showLayer(host: Activity, manager: WebViewManager) {
        if (!uiConfig.allowsOrientationChanges && savedOrientation == null) {
            savedOrientation = host.requestedOrientation
            host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
        val layer = ConsentLayerDialog(host, uiConfig, WebViewContainer(manager), manager)
        dialog = layer
        layer.show()
        if (layer.isShowing()) delegate.didShowConsentLayer()
    }

    private fun layerUrl(jumpToSettings: Boolean): String {
        val domain = urlConfig.domain.trim().trimEnd('/')
        val base = if (domain.contains("://")) domain else "https://$domain"
        val builder = Uri.parse("$base/consent").buildUpon()
            .appendQueryParameter("cdid", urlConfig.id)
            .appendQueryParameter("l", urlConfig.language)
            .appendQueryParameter("appname", urlConfig.appName)
        exportCMPInfo().takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("cmpimport", it) }
        if (jumpToSettings) builder.appendQueryParameter("settings", "1")
        return builder.build().toString()
    }

    override fun onConsentReceived(consent: String, json: String) {
        val details = runCatching { CMPConsentModel.toMap(json) }.getOrElse {
            delegate.didReceiveError("consent JSON unreadable: ${it.message}")
            return
        }
        prefs.edit().putString(KEY_CONSENT, consent).putString(KEY_CONSENT_JSON, json).apply()
        delegate.didReceiveConsent(consent, details)
        closeLayer(notify = true)
    }

    override fun onLayerRequested() {
        val host = activity?.get() ?: return
        val manager = webViewManager ?: return
        if (dialog?.isShowing() != true) showLayer(host, manager)
    }

    override fun onLinkClicked(url: String): Boolean {
        if (linkCallback?.invoke(url) == true) return true
        val host = activity?.get() ?: return false
        return runCatching {
            host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.isSuccess
    }

    override fun onLayerError(message: String) {
        delegate.didReceiveError(message)
        closeLayer(notify = true)
    }

    fun onApplicationPause() {
        webViewManager?.pause()
    }

    fun onApplicationResume() {
        webViewManager?.resume()
    }

    /** The layer goes with its activity; the stored consent stays. */
    fun onActivityDestroyed() {
        closeLayer(notify = false)
        activity = null
    }

    private fun closeLayer(notify: Boolean) {
        val wasShowing = dialog?.isShowing() == true
        dialog?.dismiss()
        dialog = null
        webViewManager?.destroy()
        webViewManager = null
        savedOrientation?.let { orientation -> activity?.get()?.requestedOrientation = orientation }
        savedOrientation = null
        if (notify && wasShowing) delegate.didCloseConsentLayer()
    }

    private fun close() {
        closeLayer(notify = false)
        activity = null
    }
}
