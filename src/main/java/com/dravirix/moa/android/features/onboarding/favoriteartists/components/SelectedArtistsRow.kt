/*
 * Shows the artists a user has picked as a horizontally scrolling row of chips, each with a round
 * cropped image, the name and a close icon. SelectedArtistsRow keys each chip by artist id, which
 * lets chips animate as they are added or removed. It jumps back to the first item whenever the
 * current selection holds an id that the caller's previous set lacks. Clicks go straight back to
 * the caller through onArtistClicked, and the row keeps no selection state of its own.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.chip.EDSAppChip
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.ArtistId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Passed as maxLength to the chip for every selected artist's label.
 */
private const val SELECTED_ARTIST_LABEL_CHARACTER_LIMIT = 15

@Composable
fun SelectedArtistsRow(
    selectedArtists: ImmutableList<Artist>,
    previousSelectedArtistIds: Set<ArtistId>,
    onArtistClicked: (Artist) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    // when a new artist is added, scroll back to the beginning
    val selectedArtistIds = selectedArtists.map { it.id }.toSet()
    // The effect reruns when either set changes. Removing an artist alone adds no new id, so the
    // scroll stays where it is. Example: previous {a, b} and current {a, b, c} make c new, so the
    // row scrolls to item 0.
    LaunchedEffect(selectedArtistIds, previousSelectedArtistIds) {
        if (selectedArtistIds.any { id -> id !in previousSelectedArtistIds }) {
            listState.scrollToItem(0)
        }
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(
            LocalDimens.current.container.gap.xs
        )
    ) {
        // Compose requires unique keys, so artist ids must not repeat within selectedArtists.
        items(
            items = selectedArtists,
            key = { selectedArtistChip -> selectedArtistChip.id }
        ) { artist ->
            SelectedArtistChip(
                artist = artist,
                onClick = { onArtistClicked(artist) },
                modifier = Modifier.animateItem(),
            )
        }
    }
}

@Composable
private fun SelectedArtistChip(
    artist: Artist, onClick: () -> Unit, modifier: Modifier = Modifier
) {
    // The close icon has no description of its own, so this localized label, built from the artist
    // name and passed as clickLabel, is what describes the click.
    val description = rememberLocalizedTextRes(
        TextRes.Onboarding.FAVORITE_ARTISTS_REMOVE_ARTIST_CLICK_LABEL,
        artist.name,
    )
    EDSAppChip(
        text = artist.name,
        onClick = onClick,
        modifier = modifier,
        isSelected = true,
        maxLength = SELECTED_ARTIST_LABEL_CHARACTER_LIMIT,
        leadingIcon = {
            DravirixAsyncImage(
                artist.imageUrl, modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape), contentScale = ContentScale.Crop,
                contentDescription = artist.name
            )
        },
        trailingIcon = {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        },
        clickLabel = description
    )
}

/**
 * With an empty list, the preview renders no chips and the effect finds no new id to scroll for.
 */
@Preview
@Composable
fun Preview_SelectedArtistsRow() {
    EDSAppTheme {
        SelectedArtistsRow(
            selectedArtists = persistentListOf(),
            previousSelectedArtistIds = emptySet(),
            onArtistClicked = {}
        )
    }
}
