/*
 * Renders a list of artists as selectable cards in two layouts: a lazy adaptive grid that composes
 * only visible cards, and an eager flow layout that works out its own column count and card width
 * from the measured width. Both layouts send each artist through FavorableArtist, which picks an
 * accessibility click label from the selection state and passes everything to EDSAppSelectionCard.
 * Selection is not stored here: callers receive the clicked Artist and must supply a new list with
 * updated isSelected values before any card changes. Cards are keyed by artist id in both layouts.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.selectioncard.EDSAppSelectionCard
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.ArtistId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Adaptive-column grid that lists each artist card.
 * Uses `LazyVerticalGrid` with a minimum card size of [FavorableArtistCardSize].
 */
@Composable
fun ArtistsGrid(artists: ImmutableList<Artist>, onArtistClicked: (Artist) -> Unit, modifier: Modifier = Modifier) {
    val dimens = LocalDimens.current
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = FavorableArtistCardSize),
        contentPadding = PaddingValues(bottom = dimens.container.gap.xs),
        verticalArrangement = Arrangement.spacedBy(dimens.container.gap.xs),
        horizontalArrangement = Arrangement.spacedBy(dimens.container.padding.md),
        modifier = modifier
    ) {
        // Every cell gets a card of fixed width, so wider adaptive cells leave spare space around
        // the card instead of stretching it.
        artistItems(artists, onArtistClicked)
    }
}

/**
 * Non-lazy grid of artist cards that always shows at least [MIN_ARTIST_GRID_COLUMNS] columns,
 * shrinking the card width to fit the available space.
 */
@Composable
fun ArtistGridFlow(artists: ImmutableList<Artist>, onArtistClicked: (Artist) -> Unit, modifier: Modifier = Modifier) {
    val dimens = LocalDimens.current
    val itemSpacing = dimens.container.padding.md
    val lineSpacing = dimens.container.gap.xs
    val density = LocalDensity.current

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
    ) {
        // All sizes are converted to whole pixels so that the integer division below yields a
        // whole column count.
        val availableWidthPx = with(density) { maxWidth.roundToPx() }
        val itemSpacingPx = with(density) { itemSpacing.roundToPx() }
        val preferredItemWidthPx = with(density) { FavorableArtistCardSize.roundToPx() }
        val minCardWidthPx = with(density) { MinArtistCardWidth.roundToPx() }

        // n cards need n widths plus n-1 gaps, so n fits when n ≤ (width + gap) / (card + gap).
        // For example, 400px wide with 16px gaps and 111px cards gives 416 / 127 = 3. The result
        // is never below MIN_ARTIST_GRID_COLUMNS, even when fewer preferred-size cards would fit.
        val columns = maxOf(
            MIN_ARTIST_GRID_COLUMNS,
            maxOf(
                MIN_ADAPTIVE_ARTIST_GRID_COLUMNS,
                (availableWidthPx + itemSpacingPx) / (preferredItemWidthPx + itemSpacingPx)
            )
        )
        // Splits the width left after columns-1 gaps evenly. For example, (400 - 16 * 2) / 3 =
        // 122px per card at density 1. The width is never smaller than MinArtistCardWidth.
        val adaptiveItemWidth = with(density) {
            ((availableWidthPx - (itemSpacingPx * (columns - SPACING_SLOT_OFFSET))) / columns)
                .coerceAtLeast(minCardWidthPx)
                .toDp()
        }

        // The horizontal spacing must stay equal to itemSpacing; the width calculation subtracted
        // exactly that gap, so changing one without the other changes how many cards fit on a row.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalArrangement = Arrangement.spacedBy(lineSpacing)
        ) {
            // Composes every card at once, unlike the lazy grid. Keying by id keeps each card's
            // composition tied to its artist when the list order changes.
            artists.forEach { artist ->
                key(artist.id) {
                    FavorableArtist(
                        modifier = Modifier.width(adaptiveItemWidth),
                        artist = artist,
                        label = artist.name,
                        onClick = { onArtistClicked(artist) }
                    )
                }
            }
        }
    }
}

/**
 * Ids must be unique within the list, because the lazy grid requires distinct item keys.
 */
private fun LazyGridScope.artistItems(artists: ImmutableList<Artist>, onArtistClicked: (Artist) -> Unit) {
    items(
        items = artists,
        key = { artist -> artist.id }
    ) { artist ->
        FavorableArtist(
            modifier = Modifier.width(FavorableArtistCardSize),
            artist = artist,
            label = artist.name,
            onClick = { onArtistClicked(artist) }
        )
    }
}

@Composable
fun FavorableArtist(artist: Artist, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The label reflects the action a click would take: remove when the artist is already
    // selected, select otherwise. It is formatted with artist.name even when a different display
    // label is passed in.
    val clickLabel = rememberLocalizedTextRes(
        if (artist.isSelected) {
            TextRes.Onboarding.FAVORITE_ARTISTS_REMOVE_ARTIST_CLICK_LABEL
        } else {
            TextRes.Onboarding.FAVORITE_ARTISTS_SELECT_ARTIST_CLICK_LABEL
        },
        artist.name
    )
    EDSAppSelectionCard(
        label = label,
        imageUrl = artist.imageUrl,
        isSelected = artist.isSelected,
        modifier = modifier,
        labelMaxLines = FAVORITE_ARTIST_LABEL_MAX_LINES,
        clickLabel = clickLabel,
        onClick = onClick
    )
}

/**
 * Longer artist names are cut off after two lines of text.
 */
private const val FAVORITE_ARTIST_LABEL_MAX_LINES = 2

/**
 * The floor on columns in ArtistGridFlow; it overrides the width-based count on narrow screens.
 */
const val MIN_ARTIST_GRID_COLUMNS = 3
const val MIN_ADAPTIVE_ARTIST_GRID_COLUMNS = 1

/**
 * n columns are separated by n - 1 gaps.
 */
private const val SPACING_SLOT_OFFSET = 1

/**
 * The lower bound on the card width that ArtistGridFlow computes.
 */
val MinArtistCardWidth = 1.dp

/**
 * Serves both as the preferred width when counting flow columns and as the fixed card width in the
 * lazy grid.
 */
val FavorableArtistCardSize = 111.dp

/**
 * The preview data marks artists 0, 3, 6 and so on as selected, so selected and unselected cards
 * appear side by side; image URLs are empty.
 */
@Preview
@Composable
private fun Preview_ArtistsGrid() {
    EDSAppTheme {
        ArtistsGrid(
            artists = List(25) {
                Artist(
                    id = ArtistId("id_$it"),
                    name = "Artist $it",
                    imageUrl = "",
                    isSelected = it % 3 == 0
                )
            }.toImmutableList(),
            modifier = Modifier.fillMaxWidth(),
            onArtistClicked = {}
        )
    }
}

/**
 * A 320dp width shows how the lazy grid drops columns on a narrow screen.
 */
@Preview(widthDp = 320)
@Composable
private fun Preview_ArtistsGrid_miniscreen() {
    EDSAppTheme {
        ArtistsGrid(
            artists = List(25) {
                Artist(
                    id = ArtistId("id_$it"),
                    name = "Artist $it",
                    imageUrl = "",
                    isSelected = it % 3 == 0
                )
            }.toImmutableList(),
            modifier = Modifier.fillMaxWidth(),
            onArtistClicked = {}
        )
    }
}

/**
 * An empty list renders no cards.
 */
@Preview
@Composable
private fun Preview_ArtistsGrid_Empty() {
    EDSAppTheme {
        ArtistsGrid(
            artists = persistentListOf(),
            modifier = Modifier.fillMaxWidth(),
            onArtistClicked = {}
        )
    }
}

@Preview
@Composable
private fun Preview_ArtistGridFlow() {
    EDSAppTheme {
        ArtistGridFlow(
            artists = List(25) {
                Artist(
                    id = ArtistId("id_$it"),
                    name = "Artist $it",
                    imageUrl = "",
                    isSelected = it % 3 == 0
                )
            }.toImmutableList(),
            modifier = Modifier.fillMaxWidth(),
            onArtistClicked = {}
        )
    }
}

/**
 * At 320dp the flow layout still keeps at least three columns and shrinks each card to fit.
 */
@Preview(widthDp = 320)
@Composable
private fun Preview_ArtistGridFlow_miniscreen() {
    EDSAppTheme {
        ArtistGridFlow(
            artists = List(25) {
                Artist(
                    id = ArtistId("id_$it"),
                    name = "Artist $it",
                    imageUrl = "",
                    isSelected = it % 3 == 0
                )
            }.toImmutableList(),
            modifier = Modifier.fillMaxWidth(),
            onArtistClicked = {}
        )
    }
}
