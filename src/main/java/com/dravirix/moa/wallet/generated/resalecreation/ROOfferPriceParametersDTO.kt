/*
 * Holds serializable price parameters: a default with min and max bounds, markup and markdown
 * percentages, and a currency string.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROOfferPriceParametersDTO(val default: Double, val min: Double, val max: Double, val markupPercent: Double, val markdownPercent: Double, val currency: String)
