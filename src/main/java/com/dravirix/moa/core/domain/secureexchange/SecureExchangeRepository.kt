package com.dravirix.moa.core.domain.secureexchange

interface SecureExchangeRepository {
    /** Exchanges the user's access token for a one-time token that a web page accepts. */
    suspend fun getWebSecureExchangeToken(): Result<String>

    /** Exchanges the user's access token for the retrieval code of the customer-completion page. */
    suspend fun getWebSecureExchangeTokenForCustomerCompletion(): Result<String>
}
