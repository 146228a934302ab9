package com.dravirix.moa.wallet.data.fansale

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.fansale.models.ResaleCustomizableValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * An implementation of [FanSaleRepositoryImpl.completeOffer] use case.
 */
internal class CompleteOffer(
    private val customizableValues: ResaleCustomizableValues,
    private val impl: FanSaleRepositoryImpl,
    private val passIdList: List<String>,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<OfferCreationResult.CompleteResult> {
        val customizableValuesDTO = customizableValues.toDTO()
        val networkResult = impl.resaleOfferAPI.createResaleOffer(passIdList, customizableValuesDTO)
        return if (networkResult.isSuccess) {
            // A successful result with a null value is reported as GeneralError.Unknown.
            val response = networkResult.getOrNull() ?: return Result.failure(GeneralError.Unknown())
            val offerSummary = response.offerSummary

            // Logging and sync start as soon as the server accepts the offer, before any date
            // parsing.
            impl.walletSyncLogger.triggerFansaleComplete()
            // Not awaited, so a sync failure never changes this method's result; it runs in the
            // caller's scope.
            scope.async { CompleteOfferSyncUpdate(impl).invoke() }


            // If either date fails to parse, failure is returned, although the offer already
            // exists and sync is running.
            val startDate = parseInstantOrError(offerSummary.startDate)
                .getOrElse { exception -> return Result.failure(exception) }
            val endDate = parseInstantOrError(offerSummary.endDate)
                .getOrElse { exception -> return Result.failure(exception) }
            val tickets = offerSummary.tickets.map { it.toResaleTicket() }

            val modelOfferSummary = offerSummary.toOfferSummary(
                startDate = startDate,
                endDate = endDate,
                tickets = tickets,
                paymentReference = response.paymentReference
            )
            Result.success(OfferCreationResult.CompleteResult.Success(modelOfferSummary))
        } else {
            Result.failure(networkResult.exceptionOrNull() ?: GeneralError.Unknown())
        }
    }
}
