/*
 * Prepares the souvenir ticket URL and adds an authorization token to it through the config
 * service. It returns the tokenized URL on success, or a failure carrying the service's exception.
 * It returns success with null when no plain URL is prepared.
 */
package com.dravirix.moa.walletui.domain.usecases.souvenirticket

import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.config.ConfigService
import com.dravirix.moa.core.api.config.models.SecureTokenParam
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider

class GetSouvenirTicketUrlUseCase(
    private val configService: ConfigService,
) {
    private val logger = AndroidKLogger(this)

    suspend fun call(): Result<String?> {
        // A null URL from prepareSouvenirTicketUrl skips the token step and falls through to the
        // elvis branch, which logs and returns success with null.
        return P24InfoProvider.prepareSouvenirTicketUrl(false)?.let { plainSouvenirTicketUrl ->
            when (val secureUrl = configService.addSecureTokenToURL(
                url = plainSouvenirTicketUrl,
                tokenParamName = SecureTokenParam.AUTHORIZATION.paramName
            )) {
                is ServiceResult.Success -> Result.success(secureUrl.resultObject)
                is ServiceResult.Error -> {
                    logger.e { "Error adding secure token to souvenir ticket URL: ${secureUrl.sdkException}" }
                    Result.failure(secureUrl.sdkException)
                }
            }
        } ?: Result.success(null).also {
            logger.d { "Souvenir ticket URL is null, suppressed by SHOULD_IGNORE_FUNCTIONALITY" }
        }

    }
}
