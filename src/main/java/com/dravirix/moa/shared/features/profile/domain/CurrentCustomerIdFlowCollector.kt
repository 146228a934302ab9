/*
 * Casts each received value to WalletCustomerInfo and passes its customerId downstream; a null
 * info, a null id or a blank id such as "  " becomes null.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.core.api.user.WalletCustomerInfo
import kotlinx.coroutines.flow.FlowCollector

public class CurrentCustomerIdFlowCollector<T>(private val collector: FlowCollector<String?>):
    FlowCollector<T> {
    public override suspend fun emit(value: T) {
        val walletCustomerInfo = value as WalletCustomerInfo?
        collector.emit(walletCustomerInfo?.customerId?.takeIf { !it.isNullOrBlank() })
    }
}
