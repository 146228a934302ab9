package com.dravirix.moa.wallet.api.pass.models

/**
 * Gender choices of the personalization form; [value] is the stored text.
 */
enum class Gender(val value: String) {
    FEMALE("female"),
    MALE("male"),
    DIVERSE("diverse"),
}
