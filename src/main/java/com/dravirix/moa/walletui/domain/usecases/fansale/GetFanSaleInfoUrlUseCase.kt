/*
 * Produces the FanSale information URL by one of two routes, picked by whether the UI
 * configuration reports MOA. The MOA route asks the FanSale service directly. The other route
 * takes the platform URL from P24InfoProvider and has the configuration service append a secure
 * token. Both routes report failure as a Result rather than throwing.
 */
package com.dravirix.moa.walletui.domain.usecases.fansale

import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.config.ConfigService
import com.dravirix.moa.core.api.config.models.SecureTokenParam
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider

class GetFanSaleInfoUrlUseCase(
    private val configService: ConfigService,
    private val fanSaleService: FanSaleService,
    private val uiConfigProvider: WalletUIConfigProvider,
) {
    private val logger = AndroidKLogger(this)

    suspend fun call(): Result<String> {
        return if (uiConfigProvider.isMOA()) {
            getFanSaleInfoUrlForMoa()
        } else {
            getFanSaleUrlForOlympic()
        }
    }

    /**
     * Follows the same token-adding steps as the account admin link but uses the fan sale platform
     * URL, and passes errors through without logging them.
     */
    private suspend fun getFanSaleUrlForOlympic(): Result<String> {
        val fanSaleUrl: String = P24InfoProvider.getFanSalePlatformUrl(isDebugDevice = false)
        val paramName = SecureTokenParam.AUTHORIZATION.paramName
        // Adds the secure token to the link as a URL parameter.
        return when (val result = configService.addSecureTokenToURL(fanSaleUrl, paramName)) {
            is ServiceResult.Success -> {
                Result.success(result.resultObject)
            }
            is ServiceResult.Error -> Result.failure(result.sdkException)
        }
    }

    private suspend fun getFanSaleInfoUrlForMoa(): Result<String> {
        val result = fanSaleService.getFanSaleInfoUrl()
        // A success with a null object counts as a failure here, so a successful Result always
        // holds a non-null URL.
        if (result is OptionalServiceResult.Success && result.resultObject != null) {
            return Result.success(result.resultObject!!)
        }
        // The exception is the service's own on error, or a new one naming the null URL when the
        // call succeeded without a value; either way it is logged before being returned.
        val exception: Exception = if (result is OptionalServiceResult.Error) {
            result.sdkException
        } else {
            Exception("FanSale info url is null")
        }
        logger.e { "Couldn't get FanSale info url: ${exception.message}" }
        return Result.failure(exception)
    }
}
