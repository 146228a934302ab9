/*
 * Query result holding four optional e-ticket download URLs: barcode, HTML, wallet and Google.
 */
package com.dravirix.moa.core.data.wallet

public data class SelectETicketDownloadUrls(
  public val o_barcodeURL: String?,
  public val o_htmlURL: String?,
  public val o_walletURL: String?,
  public val o_googleURL: String?,
)
