package com.dravirix.moa.service.catalogcontent.models.catalog

enum class ShowServiceNews(val value: String) {
    CANCELLED("cancelled"),
    RELOCATED("relocated");

    companion object {
        /** Throws NoSuchElementException for a value that is not listed. */
        fun from(value: String): ShowServiceNews = entries.first { it.value == value }
    }
}
