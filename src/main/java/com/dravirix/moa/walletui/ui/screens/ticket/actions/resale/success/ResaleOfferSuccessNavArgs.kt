package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success

import kotlinx.serialization.Serializable

/**
 * Navigation argument model for the resale offer success screen.
 *
 * @property isEditMode Indicates whether the screen is shown in edit mode.
 * @property physicalTicketReturnRequired Indicates whether a physical ticket has to be returned.
 * @property shippingCost Formatted shipping cost, if any.
 */
@Serializable
data class ResaleOfferSuccessNavArgs(
	val isEditMode: Boolean = false,
	val physicalTicketReturnRequired: Boolean = false,
	val shippingCost: String? = null
)
