/*
 * Reads and sets the server language as a plain string.
 */
package com.dravirix.moa.core.api.language

interface LanguageService {
    fun getServerLanguage(): String
    fun setServerLanguage(language: String)
}
