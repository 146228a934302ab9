/*
 * Builds the account administration link with a secure token attached and turns the configuration
 * service's answer into a Kotlin Result. The link comes from P24InfoProvider with the debug flag
 * fixed to false, and the token is added under the AUTHORIZATION parameter name.
 */
package com.dravirix.moa.walletui.domain.usecases.account

import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.config.ConfigService
import com.dravirix.moa.core.api.config.models.SecureTokenParam
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider

class GetAccountAdminURLUseCase(private val configService: ConfigService) {

    private val logger = AndroidKLogger(this)

    suspend fun call(): Result<String> {
        val accountAdminLink: String = P24InfoProvider.getAccountAdminLink(isDebugDevice = false)
        val paramName = SecureTokenParam.AUTHORIZATION.paramName
        // Adds the secure token to the link as a URL parameter.
        return when (val result = configService.addSecureTokenToURL(accountAdminLink, paramName)) {
            is ServiceResult.Success -> {
                Result.success(result.resultObject)
            }
            is ServiceResult.Error -> {
                // On failure the exception message is logged and the same exception is returned to
                // the caller inside the Result, so nothing is thrown here.
                logger.e { "Failed to get account admin URL: ${result.sdkException.message}" }
                Result.failure(result.sdkException)
            }
        }
    }
}
