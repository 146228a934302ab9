package com.dravirix.moa.walletui.domain.usecases.customerinfo

import com.dravirix.moa.core.api.user.UserService
import com.dravirix.moa.core.api.user.WalletCustomerInfo
import kotlinx.coroutines.flow.Flow

/**
 * The logged-in customer as the SDK knows it; null while nobody is logged in.
 */
class WatchCustomerInfoUseCase(private val userService: UserService) {
    fun call(): Flow<WalletCustomerInfo?> = userService.watchCustomerInfo()
}
