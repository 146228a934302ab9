/*
 * Builds pass-service JSON for one pass, shared by the wallet tests, with fixed event, order and
 * customer fields and a future start date.
 */
package com.dravirix.moa.wallet

/** Pass service answers as the wallet tests need them. */
object WalletTestPasses {
    /**
     * extra is inserted as raw text before the closing brace, so it must start with a comma, for
     * example ,"freePersonalization":true; repersonalizationAllowed is true here.
     */
    fun pass(
        passId: String,
        ticketId: String,
        event: String,
        state: String = "assigned",
        extra: String = "",
    ) = """{"passId":"$passId","event":{"name":"Final","startDate":"2027-06-01T20:00:00","timeZone":"Europe/Berlin"},
        "state":"$state","tdlEventId":"$event","tdlOrderId":"O1","tanRequired":false,"tdlTicketId":"$ticketId",
        "claimAllowed":false,"unmappedData":false,"resaleAllowed":false,"returnAllowed":false,"tdlPositionId":"1",
        "withdrawAllowed":false,"cancellationAllowed":false,"repersonalizationAllowed":true,
        "holderId":"C-1","purchaserId":"C-1"$extra}"""
}
