package com.dravirix.moa.walletui.ui.models

/**
 * The logged-in customer as shown in the wallet header and menu.
 */
data class CustomerInfo(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
) {
    /**
     * First and last name separated by a space; null when both are blank.
     */
    fun fullName(): String? = listOf(firstName, lastName).filter { it.isNotBlank() }
        .joinToString(" ")
        .ifBlank { null }
}
