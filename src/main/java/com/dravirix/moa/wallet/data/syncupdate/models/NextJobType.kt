/*
 * Kinds of background update job: full update or single passes.
 */
package com.dravirix.moa.wallet.data.syncupdate.models

internal enum class NextJobType {
    FULL_UPDATE,
    SINGLE_PASSES,
}
