package com.dravirix.moa.android.core.connect.common

import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.core.api.error.VisibleSDKException

/**
 * The user-facing message of an error: the SDK's own message where it has one, else "unknown".
 */
fun Throwable.asErrorTranslatable(): Translatable =
    if (this is VisibleSDKException) {
        errorMessage.asTranslatable(errorCode)
    } else {
        CommonErrorMessage.UNKNOWN.asTranslatable()
    }
