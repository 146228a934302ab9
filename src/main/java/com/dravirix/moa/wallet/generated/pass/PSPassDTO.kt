/*
 * Holds one pass as a kotlinx.serialization value: string identifiers and permission flags at the
 * top level, with nested types for the event, state, timeslot, print, personalization, barcode and
 * subscription data.
 */
package com.dravirix.moa.wallet.generated.pass

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
public data class PSPassDTO(
    public val passId: String,
    public val event: PSEventDTO,
    @Required
    public val state: PSStateDTO = PSStateDTO.ASSIGNED,
    public val tdlEventId: String,
    public val tdlOrderId: String,
    @Deprecated("This property is deprecated.")
    public val tanRequired: Boolean,
    public val tdlTicketId: String,
    public val claimAllowed: Boolean,
    public val unmappedData: Boolean,
    public val resaleAllowed: Boolean,
    public val returnAllowed: Boolean,
    public val tdlPositionId: String,
    public val withdrawAllowed: Boolean,
    public val cancellationAllowed: Boolean,
    public val repersonalizationAllowed: Boolean,
    @Deprecated("This property is deprecated.")
    public val secure: Boolean? = null,
    public val barCode: String? = null,
    public val claimId: String? = null,
    public val version: String? = null,
    public val holderId: String? = null,
    public val redeemed: Boolean? = null,
    public val timeslot: PSTimeSlotDTO? = null,
    public val claimLink: String? = null,
    public val printData: PSTicketPrintDataDTO? = null,
    public val purchaserId: String? = null,
    public val mobileNumber: String? = null,
    public val forwardingEnd: String? = null,
    public val barCodeVisible: String? = null,
    public val forwardingStart: String? = null,
    @Deprecated("This property is deprecated.")
    public val remainingClaims: Int? = null,
    public val freePersonalization: Boolean? = null,
    public val personalizationData: PSPersonalizationDataDTO? = null,
    public val useExternalRepersonalization: Boolean? = null,
    public val dynamicBarcode: PSDynamicBarcodeDTO? = null,
    public val subscriptionData: PSSubscriptionDataDTO? = null,
)
