package com.dravirix.moa.wallet.api.pass.models

/**
 * Joins the non-null names with one space; null when both are null.
 */
val PersonalizationData.extractedFirstLastName: String?
    get() = listOfNotNull(firstName, lastName).takeIf { it.isNotEmpty() }?.joinToString(" ")
