/*
 * Pass service client. Each method builds its URL from the stored passBaseUrl plus "/v1", reads
 * the customer access token, sends the request and decodes the body. Config, token and HTTP
 * failures are all returned as a failed Result by apiCall. The order matters when both are absent:
 * baseUrl() runs before requireAccessToken(), so missing configuration is reported rather than
 * NoAccessToken.
 */
package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.pass.PSPassDTO
import com.dravirix.moa.wallet.generated.pass.PSPersonalizationDataDTO
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Pass service calls under the remote config's passBaseUrl, authorised with the customer token.
 */
internal class PSRemoteApiImpl(
    private val api: KtorApi,
    private val coreDBSource: CoreDBRepository,
) : PSRemoteApi, KtorApi by api {

    /**
     * Reads the stored config on every call rather than caching it, so a changed passBaseUrl takes
     * effect immediately. A base ending in '/pass/' becomes '.../pass/v1'.
     */
    private suspend fun baseUrl(): String = coreDBSource.requireBaseUrl { it.passBaseUrl } + VERSION

    /**
     * This is the only call in this class that goes through loadingApiClient; the rest use client.
     */
    override suspend fun getPasses(): Result<List<PSPassDTO>> = apiCall {
        val url = "${baseUrl()}/passes"
        val token = requireAccessToken()
        requireSuccess(loadingApiClient.get { secureApiUrl(url, null, token, telemetryInfo) }).body()
    }

    /**
     * passId is inserted into the path as given, with no encoding step here.
     */
    override suspend fun getPass(passId: String): Result<PSPassDTO> = apiCall {
        val url = "${baseUrl()}/passes/$passId"
        val token = requireAccessToken()
        requireSuccess(client.get { secureApiUrl(url, null, token, telemetryInfo) }).body()
    }

    /**
     * The response is decoded as PSClaimLinkDTO and only its claimLink field is returned.
     */
    override suspend fun requestClaimLink(passId: String): Result<String> = apiCall {
        val url = "${baseUrl()}/passes/$passId/claim-link"
        val token = requireAccessToken()
        requireSuccess(client.post { secureApiUrl(url, null, token, telemetryInfo) }).body<PSClaimLinkDTO>().claimLink
    }

    override suspend fun returnPass(passId: String): Result<PSPassDTO> = apiCall {
        val url = "${baseUrl()}/passes/$passId/return"
        val token = requireAccessToken()
        requireSuccess(client.post { secureApiUrl(url, null, token, telemetryInfo) }).body()
    }

    override suspend fun redeemClaim(
        passId: String,
        token: String,
        personalizationData: PSPersonalizationDataDTO?,
    ): Result<PSPassDTO> = apiCall {
        // The claim token arrives as the parameter named token, so the access token is held in
        // accessToken to keep the two apart.
        val url = "${baseUrl()}/passes/$passId/redeem"
        val accessToken = requireAccessToken()
        requireSuccess(
            client.post {
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, accessToken, telemetryInfo)
                // The claim token and the optional personal data travel in the JSON body. The
                // access token goes only to secureApiUrl.
                setBody(PSRedeemRequestDTO(token, personalizationData))
            },
        ).body()
    }

    override suspend fun repersonalizePass(
        passId: String,
        personalizationData: PSPersonalizationDataDTO,
    ): Result<PSPassDTO> = apiCall {
        // Unlike redeemClaim, the personalisation data is the whole body, with no wrapper object.
        val url = "${baseUrl()}/passes/$passId/repersonalize"
        val token = requireAccessToken()
        requireSuccess(
            client.post {
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, token, telemetryInfo)
                setBody(personalizationData)
            },
        ).body()
    }

    /**
     * The request lists the pass ids for one order and customer, and the response carries the job
     * id used by getTanJob and confirmTan.
     */
    override suspend fun createTanJob(request: PSTanJobRequestDTO): Result<PSTanJobDTO> = apiCall {
        val url = "${baseUrl()}/tan-jobs"
        val token = requireAccessToken()
        requireSuccess(
            client.post {
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, token, telemetryInfo)
                setBody(request)
            },
        ).body()
    }

    /**
     * Polls a job by its id. The status string is returned unchanged.
     */
    override suspend fun getTanJob(jobId: Long): Result<PSTanJobDTO> = apiCall {
        val url = "${baseUrl()}/tan-jobs/$jobId"
        val token = requireAccessToken()
        requireSuccess(client.get { secureApiUrl(url, null, token, telemetryInfo) }).body()
    }

    /**
     * The TAN is wrapped in PSTanConfirmRequestDTO and the returned job shows the status after
     * confirmation.
     */
    override suspend fun confirmTan(jobId: Long, tan: String): Result<PSTanJobDTO> = apiCall {
        val url = "${baseUrl()}/tan-jobs/$jobId/confirm"
        val token = requireAccessToken()
        requireSuccess(
            client.post {
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, token, telemetryInfo)
                setBody(PSTanConfirmRequestDTO(tan))
            },
        ).body()
    }

    /**
     * VERSION is appended by baseUrl(), so every path in this class sits under "/v1".
     */
    private companion object {
        const val VERSION = "/v1"
    }
}
