package com.dravirix.moa.core.api.user

import kotlinx.coroutines.flow.Flow

interface UserService {
    /** Tells the SDKs that a user logged in. */
    suspend fun handleLogin()

    /** Tells the SDKs that the user logged out. */
    suspend fun handleLogout()

    suspend fun storeUpsProfile(profileId: String)

    fun watchCustomerInfo(): Flow<WalletCustomerInfo?>
}
