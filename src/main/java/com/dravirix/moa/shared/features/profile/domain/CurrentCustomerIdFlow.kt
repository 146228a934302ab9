/*
 * Turns a stream of wallet customer info into a stream of customer ids by routing each upstream
 * value through CurrentCustomerIdFlowCollector.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.core.api.user.WalletCustomerInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CurrentCustomerIdFlow(private val flow: Flow<WalletCustomerInfo?>): Flow<String?> {
    public override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(CurrentCustomerIdFlowCollector(collector))
    }
}
