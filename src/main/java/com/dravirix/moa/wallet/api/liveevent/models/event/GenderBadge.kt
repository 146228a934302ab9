package com.dravirix.moa.wallet.api.liveevent.models.event

enum class GenderBadge(val value: String) {
    MEN("men"),
    WOMEN("women"),
    MIXED("mixed");

    companion object {
        /** Returns null for a value no entry uses. */
        fun from(value: String): GenderBadge? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
