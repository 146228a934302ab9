package com.dravirix.moa.core

import okhttp3.OkHttpClient

/**
 * Android set-up of the SDKs done by the host app at start: the HTTP clients of the SDKs are built
 * on the app's preconfigured OkHttpClient, so they share its interceptors, certificates and pool.
 */
object CoreSDKAndroidSetup {
    /** Null until the host app sets it; the clients then use a plain OkHttpClient. */
    @Volatile
    var preconfiguredOkHttpClient: OkHttpClient? = null
        private set

    fun setPreconfiguredOkHttpClient(okHttpClient: OkHttpClient) {
        preconfiguredOkHttpClient = okHttpClient
    }
}
