package com.dravirix.moa.wallet.data.common

/**
 * Null for a blank string, so empty database columns read as absent.
 */
fun String.takeIfNotBlank(): String? = takeIf { it.isNotBlank() }
