/*
 * Public user service that forwards login, logout, profile storage and customer-info watching to
 * DeviceDataRepository.
 */
package com.dravirix.moa.core.domain.user

import com.dravirix.moa.core.api.user.UserService
import com.dravirix.moa.core.api.user.WalletCustomerInfo
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import kotlinx.coroutines.flow.Flow

class UserServiceImpl(
    private val deviceDataRepository: DeviceDataRepository,
) : UserService {
    override suspend fun handleLogin() = deviceDataRepository.onLogin()

    override suspend fun handleLogout() = deviceDataRepository.onLogout()

    override suspend fun storeUpsProfile(profileId: String) = deviceDataRepository.storeUpsProfileId(profileId)

    /**
     * The repository's Flow of non-null info is returned as a Flow of nullable info, which Flow's
     * covariance allows.
     */
    override fun watchCustomerInfo(): Flow<WalletCustomerInfo?> = deviceDataRepository.watchCustomerInfo()
}
