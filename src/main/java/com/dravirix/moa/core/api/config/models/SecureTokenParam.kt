package com.dravirix.moa.core.api.config.models

/** URL query parameter names under which a secure token is passed. */
enum class SecureTokenParam(val paramName: String) {
    AUTHORIZATION("authorization"),
}
