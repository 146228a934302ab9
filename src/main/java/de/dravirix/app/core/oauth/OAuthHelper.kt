package de.dravirix.app.core.oauth

import io.reactivex.rxjava3.core.Single

/** The identity server of the current init context: its discovery url and the app's client name. */
interface OAuthHelper {
    fun savOAuthDiscoveryUrl(url: String)
    fun saveOAuthClientName(clientName: String)

    /** Fails while no init context has named a discovery url. */
    fun getOAuthDiscoveryUrlRXJavaInterop(): Single<String>
    fun getOAuthClientNameRXJavaInterop(): Single<String>
}
