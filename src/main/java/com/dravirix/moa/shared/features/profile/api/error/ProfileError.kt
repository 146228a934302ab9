package com.dravirix.moa.shared.features.profile.api.error

import com.dravirix.moa.core.api.error.SDKException

sealed class ProfileError(message: String? = null) : SDKException(message) {
    /** No customer id (or no UPS profile id) is known, so no profile can be resolved. */
    object CustomerIdNotFound : ProfileError("No customer id found for the user profile")
}
