/*
 * Declares the suspend calls for creating, listing, editing and cancelling resale offers, each
 * returning a Result that wraps a generated DTO. Offer creation comes in two parallel sets of four
 * calls, one keyed by pass ids and one by barcodes, which share the same prepare, validate and
 * complete response types. Editing an existing offer goes through prepareEditOffer,
 * validateEditOffer and completeEditOffer, the last two also taking an eTag string.
 */
package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferFilterDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferSortDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOffersResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomizableOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferCompleteRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferCompleteResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferPrepareResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferValidateRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferValidateResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditPaymentReferenceResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCancelResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodeEligibilityCheckResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassCompleteResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassEligibilityCheckResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassPrepareResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassValidateResponseDTO

internal interface ResaleOfferAPI {
    /**
     * Checks a whole list of pass ids in one call.
     */
    suspend fun checkPassEligibility(passIds: List<String>): Result<ROOfferCreatePassEligibilityCheckResponseDTO>
    /**
     * backURL goes to prepare and validate but not to createResaleOffer, which needs only the ids
     * and the customizable values.
     */
    suspend fun prepareResaleOffer(passIds: List<String>, backURL: String): Result<ROOfferCreatePassPrepareResponseDTO>
    suspend fun validateResaleOffer(passIds: List<String>, backURL: String, customizableValues: ROCustomizableOfferValuesDTO): Result<ROOfferCreatePassValidateResponseDTO>
    suspend fun createResaleOffer(passIds: List<String>, customizableValues: ROCustomizableOfferValuesDTO): Result<ROOfferCreatePassCompleteResponseDTO>
    suspend fun checkBarcodeEligibility(barcodes: List<String>): Result<ROOfferCreateBarcodeEligibilityCheckResponseDTO>
    /**
     * Returns the same prepare DTO type as prepareResaleOffer, so both paths can be handled alike.
     */
    suspend fun prepareBarcodeOffer(barcodes: List<String>, backURL: String): Result<ROOfferCreatePassPrepareResponseDTO>
    suspend fun validateBarcodeOffer(barcodes: List<String>, backURL: String, customizableValues: ROCustomizableOfferValuesDTO): Result<ROOfferCreatePassValidateResponseDTO>
    suspend fun createBarcodeOffer(barcodes: List<String>, customizableValues: ROCustomizableOfferValuesDTO): Result<ROOfferCreatePassCompleteResponseDTO>
    /**
     * Called with no arguments, this asks for page 0 with a null filter and a null sort.
     */
    suspend fun getCustomerOffers(page: Int = 0, filter: ROCustomerOfferFilterDTO? = null, sort: ROCustomerOfferSortDTO? = null): Result<ROCustomerOffersResponseDTO>
    suspend fun requestPayoutDataUrl(backURL: String): Result<ROEditPaymentReferenceResponseDTO>
    /**
     * The second element of the pair is a nullable String next to the prepare DTO, so callers must
     * handle its absence.
     */
    suspend fun prepareEditOffer(offerId: String): Result<Pair<ROEditOfferPrepareResponseDTO, String?>>
    /**
     * Needs both the offerId and an eTag string, and completeEditOffer takes the same two keys.
     */
    suspend fun validateEditOffer(offerId: String, eTag: String, request: ROEditOfferValidateRequestDTO): Result<ROEditOfferValidateResponseDTO>
    suspend fun completeEditOffer(offerId: String, eTag: String, request: ROEditOfferCompleteRequestDTO): Result<ROEditOfferCompleteResponseDTO>
    /**
     * Cancelling needs only the offerId, with no eTag.
     */
    suspend fun cancelOffer(offerId: String): Result<ROOfferCancelResponseDTO>
}
