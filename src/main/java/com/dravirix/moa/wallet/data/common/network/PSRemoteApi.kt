/*
 * Declares the pass service calls and the small request and response bodies they exchange. Every
 * method returns a Result instead of throwing.
 */
package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.wallet.generated.pass.PSPassDTO
import com.dravirix.moa.wallet.generated.pass.PSPersonalizationDataDTO
import kotlinx.serialization.Serializable

/**
 * The pass service: the customer's passes, claim links, re-personalisation and TAN jobs.
 */
internal interface PSRemoteApi {
    suspend fun getPasses(): Result<List<PSPassDTO>>

    suspend fun getPass(passId: String): Result<PSPassDTO>

    /**
     * The implementation unwraps PSClaimLinkDTO, so callers receive only the link string.
     */
    suspend fun requestClaimLink(passId: String): Result<String>

    suspend fun returnPass(passId: String): Result<PSPassDTO>

    /**
     * token is the claim token sent in the request body. It is separate from the customer access
     * token that authorises the call.
     */
    suspend fun redeemClaim(passId: String, token: String, personalizationData: PSPersonalizationDataDTO?): Result<PSPassDTO>

    suspend fun repersonalizePass(passId: String, personalizationData: PSPersonalizationDataDTO): Result<PSPassDTO>

    suspend fun createTanJob(request: PSTanJobRequestDTO): Result<PSTanJobDTO>

    suspend fun getTanJob(jobId: Long): Result<PSTanJobDTO>

    suspend fun confirmTan(jobId: Long, tan: String): Result<PSTanJobDTO>
}

@Serializable
internal data class PSClaimLinkDTO(val claimLink: String)

/**
 * personalizationData defaults to null, so a redeem without personal data can be built from the
 * token alone.
 */
@Serializable
internal data class PSRedeemRequestDTO(val token: String, val personalizationData: PSPersonalizationDataDTO? = null)

@Serializable
internal data class PSTanJobRequestDTO(
    val organizationId: String,
    val orderCode: String,
    val customerId: String,
    val passIds: List<String>,
)

/**
 * status is kept as the raw string from the server, and no enum mapping happens here.
 */
@Serializable
internal data class PSTanJobDTO(val jobId: Long, val status: String)

@Serializable
internal data class PSTanConfirmRequestDTO(val tan: String)
