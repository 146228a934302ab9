package com.dravirix.moa.network.core.platform

import com.dravirix.moa.core.CoreSDKAndroidSetup
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.CookieJar

/**
 * OkHttp-backed client. It runs on the OkHttpClient the app handed to
 * [CoreSDKAndroidSetup.setPreconfiguredOkHttpClient], when there is one.
 */
internal fun providePlatformHttpClient(block: HttpClientConfig<*>.() -> Unit): HttpClient =
    HttpClient(OkHttp) {
        engine {
            CoreSDKAndroidSetup.preconfiguredOkHttpClient?.let { preconfigured = it }
        }
        block()
    }

/**
 * Like [providePlatformHttpClient], but the app client's own cookie jar is left out, so the
 * cookie storage that [block] installs is the only one.
 */
internal fun providePlatformHttpClientWithCookieStore(block: HttpClientConfig<*>.() -> Unit): HttpClient =
    HttpClient(OkHttp) {
        engine {
            CoreSDKAndroidSetup.preconfiguredOkHttpClient?.let {
                preconfigured = it.newBuilder().cookieJar(CookieJar.NO_COOKIES).build()
            }
        }
        block()
    }
