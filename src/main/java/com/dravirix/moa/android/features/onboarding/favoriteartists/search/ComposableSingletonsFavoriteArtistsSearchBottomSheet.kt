/*
 * Holds single shared composable lambdas for a loading circle, a search icon, and preview
 * renderings of the favorite-artists search sheet. Each field is built once when the object is
 * initialized and can be reused wherever a fixed composable lambda is needed. The content previews
 * feed FavoriteArtistsSearchBottomSheetContent with artists from ArtistPreviewProvider, no-op
 * callbacks and an empty expanded set. They vary only the found list, the query and the
 * no-such-artist flag.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.composables.loading.EDSAppLoadingCircleView
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons
import com.dravirix.moa.android.features.onboarding.favoriteartists.ArtistPreviewProvider
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList

internal object ComposableSingletonsFavoriteArtistsSearchBottomSheet {
  @JvmField
  val loadingIndicator =
    @Composable {
      EDSAppLoadingCircleView()
    }

  @JvmField
  val searchIcon =
    @Composable {
      // A null description leaves the icon out of accessibility announcements, and the tint is
      // read from the current theme colors at composition.
      Icon(
        painter = LocalIcons.current.action.search,
        contentDescription = null,
        tint = LocalColors.current.input.content.default,
      )
    }

  @JvmField
  val topAppBarPreview =
    @Composable {
      // The only argument is an empty lambda, so its action does nothing in this preview.
      SearchModalTopAppBar({})
    }

  @JvmField
  val defaultContentPreview =
    @Composable {
      FavoriteArtistsSearchBottomSheetContent(
        foundArtists = ArtistPreviewProvider.providePreviewArtists().toImmutableList(),
        selectedArtists = (ArtistPreviewProvider.providePreviewArtists().filter { it.isSelected }).toImmutableList(),
        expandedArtistImageIDs = persistentSetOf(),
        searchQuery = "",
        isNoSuchFavoriteArtistVisible = false,
        onToggleArtistExpanded = {},
        onSelectArtist = {},
        onSearchQueryChanged = {},
      )
    }

  @JvmField
  val noSuchArtistContentPreview =
    @Composable {
      // This matches the default preview except for the query "Queen" and the flag set to true, so
      // the no-such-artist state shows alongside results.
      FavoriteArtistsSearchBottomSheetContent(
        foundArtists = ArtistPreviewProvider.providePreviewArtists().toImmutableList(),
        selectedArtists = (ArtistPreviewProvider.providePreviewArtists().filter { it.isSelected }).toImmutableList(),
        expandedArtistImageIDs = persistentSetOf(),
        searchQuery = "Queen",
        isNoSuchFavoriteArtistVisible = true,
        onToggleArtistExpanded = {},
        onSelectArtist = {},
        onSearchQueryChanged = {},
      )
    }

  @JvmField
  val emptyResultsContentPreview =
    @Composable {
      // With no found artists and the flag false, this shows empty results without the
      // no-such-artist state.
      FavoriteArtistsSearchBottomSheetContent(
        foundArtists = emptyList<Artist>().toImmutableList(),
        selectedArtists = (ArtistPreviewProvider.providePreviewArtists().filter { it.isSelected }).toImmutableList(),
        expandedArtistImageIDs = persistentSetOf(),
        searchQuery = "Unknown artist",
        isNoSuchFavoriteArtistVisible = false,
        onToggleArtistExpanded = {},
        onSelectArtist = {},
        onSearchQueryChanged = {},
      )
    }

  @JvmField
  val searchingContentPreview =
    @Composable {
      // This differs from the default preview only in its non-empty query.
      FavoriteArtistsSearchBottomSheetContent(
        foundArtists = ArtistPreviewProvider.providePreviewArtists().toImmutableList(),
        selectedArtists = (ArtistPreviewProvider.providePreviewArtists().filter { it.isSelected }).toImmutableList(),
        expandedArtistImageIDs = persistentSetOf(),
        searchQuery = "Artist",
        isNoSuchFavoriteArtistVisible = false,
        onToggleArtistExpanded = {},
        onSelectArtist = {},
        onSearchQueryChanged = {},
      )
    }
}
