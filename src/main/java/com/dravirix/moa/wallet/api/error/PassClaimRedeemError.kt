package com.dravirix.moa.wallet.api.error

import com.dravirix.moa.core.api.error.SDKException

/**
 * A pass claim link that cannot be redeemed.
 */
sealed class PassClaimRedeemError : SDKException() {
    data object ClaimInvalid : PassClaimRedeemError()
}
