/*
 * Holds a customer offer record as a kotlinx.serialization data class whose twelve fields are all
 * nullable and default to null, so a payload that leaves keys out still decodes.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

/**
 * status is the only field given its own serializer, ROCustomerOfferStatusDTO.NullableSerializer;
 * every other field uses the serializer generated for its type.
 */
@Serializable
data class ROCustomerOfferDTO(

    val id: String? = null,

    val shortId: String? = null,

    @Serializable(with = ROCustomerOfferStatusDTO.NullableSerializer::class)
    val status: ROCustomerOfferStatusDTO? = null,

    val endDate: String? = null,

    val ticketQuantity: Int? = null,

    val priceTicketSum: Double? = null,

    val canBeCancelled: Boolean? = null,

    val canBeEdited: Boolean? = null,

    val tdlEventId: Int? = null,

    val currency: String? = null,

    val physicalTicketReturnRequired: Boolean? = null,

    val allTicketsReturned: Boolean? = null
)
