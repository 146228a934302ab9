package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.core.data.config.RemoteConfigSQL
import com.dravirix.moa.network.core.http.KtorApi
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * The access token of the logged-in customer; NoAccessToken when there is none.
 */
internal suspend fun KtorApi.requireAccessToken(): String =
    getOAuthInfo()?.accessToken ?: throw GeneralError.NoAccessToken()

/**
 * A base URL from the stored remote config, without a trailing slash; MissingConfiguration when the
 * config or the URL is missing.
 */
internal suspend fun CoreDBRepository.requireBaseUrl(select: (RemoteConfigSQL) -> String?): String =
    loadLocalConfigSQL()?.let(select)?.takeIf { it.isNotBlank() }?.trimEnd('/')
        ?: throw GeneralError.MissingConfiguration

/**
 * Throws the mapped error for any status outside 2xx.
 */
internal fun KtorApi.requireSuccess(response: HttpResponse): HttpResponse {
    if (!response.status.isSuccess()) throw mapResponseException(response.status, null)
    return response
}

/**
 * Runs [block] and turns every failure into the SDK error that describes it.
 */
internal suspend fun <T> KtorApi.apiCall(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(mapException(null, e))
    }
