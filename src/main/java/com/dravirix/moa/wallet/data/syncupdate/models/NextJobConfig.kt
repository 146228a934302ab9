package com.dravirix.moa.wallet.data.syncupdate.models

/**
 * The next background update: what to load, after how many seconds, and the current cascade
 * interval of the single-pass polling.
 */
internal data class NextJobConfig(
    val type: NextJobType,
    val cascadeInterval: Int?,
    val delayInSec: Int,
)
