/*
 * Converts event-content-service artist DTOs into catalog domain models. An ArtistDetailModel is
 * built from the artist, its news entries and its iTunes artist with tracks, each handed to the
 * smaller mappers below. The only outside state read is the platform OS type, which picks the
 * store link.
 */
package com.dravirix.moa.service.catalogcontent.internal.mapper

import com.dravirix.moa.core.data.NativeSystem
import com.dravirix.moa.core.data.formatDateStringToFormattedString
import com.dravirix.moa.core.data.platform
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1ArtistModel
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1ArtistNews
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1ITunesArtist
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1ITunesTrack
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNews
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNewsType
import com.dravirix.moa.service.catalogcontent.models.catalog.ITunesArtist
import com.dravirix.moa.service.catalogcontent.models.catalog.ITunesTrack

internal fun ECSV1ArtistModel.toDomainModel(): ArtistDetailModel {
    return ArtistDetailModel(
        artistId = artistId,
        name = name,
        artistImg = artistImg,
        news = news?.filter { it.detailUrl.isNullOrEmpty().not()}?.map { it.toDomainModel() },
        iTunesArtist = iTunesArtist?.toDomainModel(),
    )
}

internal fun ECSV1ArtistNews.toDomainModel(): ArtistNews {
    return ArtistNews(
        newsId = newsId,
        type = ArtistNewsType.from(type.value) ?: ArtistNewsType.MAG2,
        title = title,
        publishDate = publishDate?.let { date ->
            kotlin.runCatching { formatDateStringToFormattedString(date) }.getOrNull()
        },
        newsImg = newsImg,
        detailUrl = detailUrl
    )
}

internal fun ECSV1ITunesArtist.toDomainModel(): ITunesArtist {
    return ITunesArtist(
        iTunesId = iTunesId,
        iTunesName = iTunesName,
        artistViewUrl = when (platform.osType) {
            // Only IOS gets the iOS URL; every other OS type gets the Android one.
            NativeSystem.IOS -> artistViewUrlIOS
            else -> artistViewUrlAndroid
        },
        tracks = tracks.map { it.toDomainModel() },
    )
}

internal fun ECSV1ITunesTrack.toDomainModel(): ITunesTrack {
    return ITunesTrack(
        trackName = trackName,
        collectionName = collectionName,
        artworkUrl = artworkUrl,
        previewUrl = previewUrl,
        collectionViewUrl = collectionViewUrl,
        trackId = trackId
    )
}
