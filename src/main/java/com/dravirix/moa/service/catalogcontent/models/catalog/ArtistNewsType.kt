package com.dravirix.moa.service.catalogcontent.models.catalog

enum class ArtistNewsType(val value: String) {
    MAG2("mag2");

    companion object {
        /** Null for a value that is not listed. */
        fun from(value: String): ArtistNewsType? = entries.firstOrNull { it.value == value }
    }
}
