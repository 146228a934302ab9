package com.dravirix.moa.wallet.api.pass.models

import com.dravirix.moa.core.api.i18n.TextResourceEnum
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * Texts and event data for sharing a pass claim link.
 */
data class PassTransferData internal constructor(
    internal val titleResource: TextResourceEnum,
    internal val descriptionResource: TextResourceEnum,
    val eventName: String?,
    val eventStartDate: Instant?,
    val timeZone: TimeZone?,
)
