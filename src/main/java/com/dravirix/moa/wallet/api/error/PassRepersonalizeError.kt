package com.dravirix.moa.wallet.api.error

import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData

/**
 * The pass service needs personal data before a pass claim can be redeemed.
 */
sealed class PassRepersonalizeError : SDKException() {
    data class RepersonalizationNeededWithData(val personalizationData: PersonalizationData?) : PassRepersonalizeError()
}
