/*
 * Implements the resale offer API over a Ktor HttpClient and delegates the generic KtorApi calls
 * to a helper built from that same client. The forwarding-offer lookup goes through the delegated
 * executeAPICall. Access to the fastlane sub-API is gated on the URL provider having been
 * initialized, so callers must initialize it first or receive an error value instead.
 */
package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import io.ktor.client.HttpClient

/**
 * By default, ktorApi wraps the same httpClient with the JSON failure parser, and the "by ktorApi"
 * clause routes every KtorApi member, including executeAPICall, to that instance.
 */
class ResaleOfferAPIImpl internal constructor(
    private val httpClient: HttpClient,
    private val urlProvider: APIURLProvider,
    private val accessTokenProvider: AccessTokenProvider,
    private val ktorApi: KtorApi = KtorApiImpl(httpClient, NetworkFailureParserJson),
) : ResaleOfferAPI, KtorApi by ktorApi {

    /**
     * The getter runs on each access, so every read while initialized builds a new
     * FastlaneOfferAPIImpl sharing this class's client and providers; while isInitialized is false
     * it returns an Error instead of throwing.
     */
    override val fastlaneOfferAPI: Either<Failure, FastlaneOfferAPI>
        get() = when (urlProvider.isInitialized) {
            true -> Either.Success(
                FastlaneOfferAPIImpl(
                    httpClient = httpClient,
                    apiUrlProvider = urlProvider,
                    accessTokenProvider = accessTokenProvider,
                ),
            )
            else -> Either.Error(RuntimeError("URL provider is not initialized"))
        }

    /**
     * The offer code is appended to the path as given, e.g. offerCode "A1" yields
     * "resaleoffer/v3/" + PARTNER_ID + "/forwarding/A1", while the reference and ticket codes
     * travel as the "rn" and "tc" name-value pairs.
     */
    override suspend fun getForwardingOfferInfo(
        offerCode: String,
        ticketReferenceCode: String,
        ticketCode: String,
    ): Either<Failure, ForwardingOfferEntity> = executeAPICall(
        GET, "$ROUSSETTE_URL/forwarding/$offerCode",
        listOf("rn" to ticketReferenceCode, "tc" to ticketCode),
    )

    // Error codes returned by the resale offer API and their messages
    private enum class ApiError(
        val errorCode: Int,
        val errorMessage: String,
    ) {
        // Codes below 1000 and the 4000 and 5000 ranges repeat several messages, e.g. 5 and 4005
        // share the same text, and the low range skips 7, 13, 16 and 17.
        INTERNAL_ERROR(1, "Internal Error"),
        PASS_ERROR(2, "Pass Ticket invalid"),
        WEB_CUSTOMER_ERROR(3, "WEB Customer invalid"),
        TDL_ERROR(4, "Ticket invalid"),
        RESALE_RESTRICTION_ERROR(5, "Tickets for this event cannot be offered for sale"),
        TICKETS_NOT_SELLABLE_FOR_USER_ERROR(6, "The user may not sell these tickets"),
        AUTHORIZATION_ERROR(8, "Not authorized to access this resource"),
        TICKET_ALREADY_OFFERED(9, "Ticket(s) already in offer"),
        TICKET_ALREADY_RESOLD(10, "Ticket(s) already resold"),
        EVENT_CANCELLED(11, "The event has been cancelled"),
        TRY_AGAIN_LATER(12, "Try again later"),
        TICKETS_NOT_COMBINABLE(14, "Tickets cannot be sold together"),
        API_VALIDATION_FAILED(15, "API validation failed."),
        TDL_ERROR_BUNDLE(18, "Ticket is part of a bundle; e.g. for combined ticket type"),

        GENERAL_ERROR_1000(1000, "Internal Error"),
        GENERAL_ERROR_1001(1001, "API validation failed"),
        OFFER_ERROR_4001(4001, "Cancellation failed"),
        OFFER_ERROR_4002(4002, "The event has been cancelled"),
        OFFER_ERROR_4003(4003, "Edit failed"),
        OFFER_ERROR_4004(4004, "Offer creation is blocked for that event"),
        OFFER_ERROR_4005(4005, "Tickets for this event cannot be offered for sale"),
        OFFER_ERROR_4006(4006, "Offer has expired"),
        OFFER_ERROR_4007(4007, "Offer is reserved"),
        OFFER_ERROR_4008(4008, "Offer has already been sold"),

        TICKET_ERROR_5001(5001, "Pass Ticket invalid"),
        TICKET_ERROR_5002(5002, "Ticket invalid"),
        TICKET_ERROR_5003(5003, "The user may not sell these tickets"),
        TICKET_ERROR_5004(5004, "Ticket(s) already in offer"),
        TICKET_ERROR_5005(5005, "Ticket(s) already resold"),
        TICKET_ERROR_5006(5006, "Ticket type is blocked for resale"),
        TICKET_ERROR_5007(5007, "Subscription tickets can not be resold"),
        TICKET_ERROR_5008(5008, "Timeslot tickets can not be resold"),
        TICKET_ERROR_5009(5009, "Tickets cannot be sold together"),
        TICKET_ERROR_5010(5010, "Ticket is part of a bundle"),
        TICKET_ERROR_5011(5011, "Payment method does not allow for a refund of the purchase price"),
    }

    companion object {

        private const val PARTNER_ID = "ticketmaster"
        /**
         * The base path is built at compile time from PARTNER_ID and has no leading slash.
         */
        private const val ROUSSETTE_URL = "resaleoffer/v3/$PARTNER_ID"
    }
}
