package com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.countrydropdown

/**
 * A country the personalization form offers: its ISO code (the value sent) and its display name.
 */
data class FormCountry(
    val code: String,
    val country: String,
)
