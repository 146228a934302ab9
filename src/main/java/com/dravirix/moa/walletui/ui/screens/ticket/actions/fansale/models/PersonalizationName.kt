package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models

/** The name a ticket is personalized to. */
data class PersonalizationName(
    val firstName: String?,
    val lastName: String?,
)
