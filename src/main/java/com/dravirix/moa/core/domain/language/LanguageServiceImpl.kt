/*
 * Exposes the server language through the public language service by passing reads and writes
 * straight to SDKConfigRepository, which holds the value.
 */
package com.dravirix.moa.core.domain.language

import com.dravirix.moa.core.api.language.LanguageService
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository

class LanguageServiceImpl(
    private val sdkConfigRepository: SDKConfigRepository,
) : LanguageService {
    override fun getServerLanguage(): String = sdkConfigRepository.getServerLanguage()

    override fun setServerLanguage(language: String) = sdkConfigRepository.setServerLanguage(language)
}
