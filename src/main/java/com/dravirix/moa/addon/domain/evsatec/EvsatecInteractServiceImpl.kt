/*
 * Turns the repository's Result into a ServiceResult that carries the UCID string. A successful
 * fetch still becomes an error when the response's ucid is null, so callers see Success only with
 * a non-null UCID.
 */
package com.dravirix.moa.addon.domain.evsatec

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.dravirix.moa.addon.api.evsatec.EvsatecInteractService
import com.dravirix.moa.addon.api.evsatec.model.EvsatecInteractError
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.SDKException

/**
 * The logger defaults to a Kermit logger tagged for this service, and passing another one
 * redirects all of its output.
 */
class EvsatecInteractServiceImpl(
    private val repository: EvsatecInteractRepository,
    private val logger: Logger = Logger.withTag("EvsatecInteractService")
) : EvsatecInteractService {

    /**
     * Suspends on the repository call and passes writeKey and identifiers through unchanged.
     */
    override suspend fun fetchUCID(writeKey: String, identifiers: Map<String, String>): ServiceResult<String> {
        // Every failed fetch is logged here once; fold then passes an SDKException through
        // unchanged and wraps any other throwable in EvsatecInteractError.Unknown.
        return repository.fetchInteractions(writeKey, identifiers)
            .onFailure { throwable ->
                logger.e { "Evsatec Interact fetch failed. cause='${throwable.message}'" }
            }
            .fold(
                onSuccess = { response ->
                    val ucid = response.ucid
                    if (ucid == null) {
                        // A response that arrives but lacks a UCID becomes a distinct MissingUCID
                        // error rather than Unknown.
                        logger.w { "Evsatec Interact response missing UCID" }
                        ServiceResult.Error(EvsatecInteractError.MissingUCID())
                    } else {
                        logger.d { "Evsatec UCID fetched successfully: $ucid" }
                        ServiceResult.Success(ucid)
                    }
                },
                onFailure = { throwable ->
                    val sdkError: SDKException = when (throwable) {
                        is SDKException -> throwable
                        else -> EvsatecInteractError.Unknown(throwable)
                    }
                    ServiceResult.Error(sdkError)
                }
            )
    }

    companion object {
        const val UCID_KEY = "ucid"
    }
}
