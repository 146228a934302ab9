package de.dravirix.app.core.oauth

import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps the values the init context names (every start sets them again). The key/value store
 * keeps whether an identity server was ever configured.
 */
class OAuthHelperImpl(private val keyValueStore: KeyValueStore) : OAuthHelper {

    private val discoveryUrl = AtomicReference<String?>(null)
    private val clientName = AtomicReference<String?>(null)

    override fun savOAuthDiscoveryUrl(url: String) {
        discoveryUrl.set(url)
        keyValueStore.putBoolean(KEY_CONFIGURED, url.isNotEmpty())
    }

    override fun saveOAuthClientName(clientName: String) {
        this.clientName.set(clientName)
    }

    override fun getOAuthDiscoveryUrlRXJavaInterop(): Single<String> =
        Single.fromCallable { discoveryUrl.get() ?: throw IllegalStateException("no OAuth discovery url yet") }

    override fun getOAuthClientNameRXJavaInterop(): Single<String> =
        Single.fromCallable { clientName.get() ?: "" }

    private companion object {
        const val KEY_CONFIGURED = "oauth_discovery_configured"
    }
}
