package com.dravirix.moa.core.utils

/** Lower-cases A-Z only, so the result does not depend on the device locale. */
fun String.toLowerCasePreservingASCIIRules(): String =
    buildString(length) {
        for (c in this@toLowerCasePreservingASCIIRules) append(if (c in 'A'..'Z') c + ('a' - 'A') else c)
    }
