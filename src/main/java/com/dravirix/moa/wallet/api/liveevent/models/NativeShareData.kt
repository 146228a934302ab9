package com.dravirix.moa.wallet.api.liveevent.models

/**
 * Name and universal link of an event for the platform share sheet.
 */
data class NativeShareData(
    val name: String?,
    val universalLink: String?,
)
