/*
 * Renders an event-detail section that lists an artist's preview tracks: a localized header, an
 * optional avatar row with a description and a badge image, then one clickable card per track. The
 * public composable takes all its data from the ArtistDetailModel passed in and holds no state of
 * its own. Playback state arrives only as playedTrackId, which decides for each card whether it
 * shows a pause or a play icon. Clicks go up through onITunesClicked with the track's zero-based
 * position and the track itself, so the caller starts and stops playback and must pass the new id
 * back before any icon changes.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ITunesTrack
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.dividers.HorizontalSpacer
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.image.WalletAsyncImage
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.utils.Log

/**
 * Log tag for the debug line that ArtistPlaylistView writes each time it composes.
 */
private const val TAG = "ArtistPlaylistView"

@Composable
fun ArtistPlaylistView(
    artistInfo: ArtistDetailModel,
    onITunesClicked: (index: Int, track: ITunesTrack) -> Unit,
    playedTrackId: String?,
    modifier: Modifier = Modifier,
) {
    // This runs on every recomposition, not only the first, so it repeats for the same artist, for
    // example whenever playedTrackId changes.
    Log.d(TAG, "-> ArtistPlaylistView :${artistInfo.name}")
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        EventDetailSubSectionHeader(
            title = rememberLocalizedTextRes(
                textRes = WalletTextRes.detail_playlist_title,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalAppSizes.current.small),
        )
        // When there is no artist image, the whole row is skipped, including the description text
        // and the badge image; the inner let reads the value again and draws the image only when
        // it is non-null.
        if (artistInfo.artistImg != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // artist avatar
                artistInfo.artistImg?.let { url ->
                    WalletAsyncImage(
                        imageUrlValue = url,
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(
                                    topStart = LocalAppSizes.current.small,
                                    topEnd = LocalAppSizes.current.small,
                                    bottomStart = LocalAppSizes.current.small,
                                    bottomEnd = LocalAppSizes.current.small
                                )
                            )
                            .size(100.dp),
                        contentScale = ContentScale.Crop,
                        contentDescription = null,
                    )
                }
                HorizontalSpacer(LocalAppSizes.current.default)
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The artist name fills the placeholder argument of the localized text, and a
                    // null name becomes an empty string.
                    WalletText(
                        text = rememberLocalizedTextRes(
                            textRes = WalletTextRes.detail_artist_playlist_description,
                            args = listOf(artistInfo.name.orEmpty())
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        style = LocalAppTypography.current.bodyMedium,
                    )

                    Image(
                        painter = rememberIconResourceMapper().painterResourceFromEnum(
                            IconResourceEnum.AVAILABLE_ITUNES
                        ), contentDescription = null,
                        modifier = Modifier.padding(top = LocalAppSizes.current.default)
                    )
                }
            }
        }
        VerticalSpacer(LocalAppSizes.current.default)
        // With no iTunesArtist, nothing is listed below the spacer, and an empty tracks list
        // likewise draws no cards.
        artistInfo.iTunesArtist?.let {
            // Each card is marked as playing by comparing its trackId with playedTrackId, so every
            // track sharing that id shows the pause icon and none does when no id matches.
            it.tracks.forEachIndexed { index, iTunesTrack ->
                ITunesPlayerView(
                    index = index,
                    modifier = Modifier.fillMaxWidth(),
                    track = iTunesTrack,
                    onItunesClicked = onITunesClicked,
                    isPlaying = playedTrackId == iTunesTrack.trackId,
                )
                // A spacer follows every card, the last one included.
                VerticalSpacer(LocalAppSizes.current.default)
            }
        }
    }
}

/**
 * One bordered, flat card per track showing a state icon, a numbered title and the collection
 * name; Card with onClick is an experimental Material API, hence the opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ITunesPlayerView(
    index: Int,
    track: ITunesTrack,
    isPlaying: Boolean,
    onItunesClicked: (index: Int, track: ITunesTrack) -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = LocalAppShapes.current.small
    val border = BorderStroke(1.dp, LocalAppColorScheme.current.cardOutline)
    // remember keeps the same lambda while the callback, index and track are unchanged, so Card
    // gets a stable onClick when only isPlaying changes between recompositions.
    val onClickTrack = remember(onItunesClicked, index, track) {
        { onItunesClicked(index, track) }
    }
    Card(
        onClick = onClickTrack,
        modifier = modifier,
        shape = shape,
        border = border,
        elevation = 0.dp
    ) {
        // The icon only reflects state: pause while this card's track is playing, play otherwise,
        // and a tap reports the click the same way in both cases.
        val resource = if (isPlaying) {
            IconResourceEnum.PAUSE_OUTLINE
        } else {
            IconResourceEnum.PLAY_OUTLINE_FILLED
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppSizes.current.default),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val iconPainter = rememberIconResourceMapper().painterResourceFromEnum(resource)
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.size(25.dp),
                tint = LocalAppColorScheme.current.tint,
            )
            HorizontalSpacer(LocalAppSizes.current.small)
            // weight(1f) gives the text column the width left over after the 25.dp icon and the
            // spacer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The shown number is one-based: the track at index 0 reads as "1 " followed by
                // its trackName.
                val trackIndex = remember(index) { index + 1 }
                WalletText(
                    text = "$trackIndex ${track.trackName}",
                    style = LocalAppTypography.current.bodyMediumBold
                )
                // A null collectionName is drawn as an empty second line, so every card keeps two
                // lines of text.
                WalletText(
                    text = track.collectionName.orEmpty(),
                    style = LocalAppTypography.current.bodySmall,
                )
            }
        }
    }
}

