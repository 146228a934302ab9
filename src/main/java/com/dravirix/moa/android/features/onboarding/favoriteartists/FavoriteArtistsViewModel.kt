/*
 * Drives the onboarding screen where a user picks favorite artists. It loads recommendations on
 * creation, runs debounced searches, toggles selections, and on continue writes the liked flags
 * back before signalling navigation. artistsCache holds each artist's current selection flag.
 * recommendedArtists and searchedArtists are copies that are rebuilt from it on every toggle, and
 * selectedArtistIdsByRecency keeps the order of picks, newest first. Each change ends in
 * updateUiState, which copies these private fields into the exposed FavoriteArtistsState.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.android.core.connect.common.updateWith
import com.dravirix.moa.android.core.connect.feedback.DeviceHapticFeedbackService
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.ArtistId
import com.dravirix.moa.core.api.analytics.delegate.TrackingEventDispatchMode
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.onboarding.api.OnboardingService
import com.dravirix.moa.shared.features.onboarding.api.artist.OnboardingArtistService
import com.dravirix.moa.shared.features.onboarding.api.artist.models.OnboardingArtist

import java.util.concurrent.CancellationException

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Every coroutine here launches on dispatcher, which defaults to Dispatchers.Main. The plain maps
 * and vars below are read and written both by these coroutines and by the public methods without
 * locking, so they rely on everything running on one thread.
 */
class FavoriteArtistsViewModel(
    private val onboardingArtistService: OnboardingArtistService,
    private val onboardingService: OnboardingService,
    private val trackingService: TrackingService,
    private val deviceHapticFeedbackService: DeviceHapticFeedbackService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ViewModel() {

    private val _uiState = MutableStateFlow(FavoriteArtistsState())
    val uiState: StateFlow<FavoriteArtistsState> = _uiState.asStateFlow()

    /**
     * Keyed by id, this holds every artist seen in recommendations or search, with its current
     * isSelected flag. onContinueClicked sends all of these values, not only the selected ones.
     */
    private val artistsCache: MutableMap<ArtistId, Artist> = mutableMapOf()
    private var recommendedArtists: ImmutableSet<Artist> = persistentSetOf()
    private var searchedArtists: ImmutableList<Artist> = persistentListOf()
    /**
     * Newest pick first: selecting A and then B gives [B, A].
     */
    private var selectedArtistIdsByRecency: ImmutableList<ArtistId> = persistentListOf()

    /**
     * Selection as it stood before the most recent toggle, exposed in the state next to the
     * current one.
     */
    private var previousSelectedArtistIds: ImmutableSet<ArtistId> = persistentSetOf()
    private var searchJob: Job? = null

    init {
        loadRecommendedArtists()
    }

    private fun loadRecommendedArtists() {
        // Ignored while an earlier load has set isLoading.
        if (_uiState.value.isLoading) return

        viewModelScope.launch(dispatcher) {
            _uiState.updateWith { copy(isLoading = true) }

            when (val result = onboardingArtistService.getRecommendedArtists()) {
                is ServiceResult.Success -> {
                    val artists = result.resultObject.toUiArtists()
                    artists.forEach { artistsCache[it.id] = it }
                    recommendedArtists = artists
                    // Favored recommendations are reversed, so the last one in server order counts
                    // as newest. For example, favored [A, B] becomes [B, A].
                    selectedArtistIdsByRecency = artists
                        .filter { it.isSelected }
                        .map { it.id }
                        .asReversed()
                        .toImmutableList()
                    // Right after a load the snapshot equals the current selection, so no artist
                    // counts as just toggled.
                    previousSelectedArtistIds = selectedArtistIdsByRecency.toImmutableSet()
                    updateUiState()
                }

                is ServiceResult.Error -> {
                    // Refreshes from the fields as they stand, so a failed retry keeps the data
                    // from an earlier successful load.
                    updateUiState()
                }
            }

            _uiState.updateWith { copy(isLoading = false) }
        }
    }

    fun retryLoadRecommendedArtists() = loadRecommendedArtists()

    fun onSearchQueryChanged(query: String) {
        val normalizedQuery = query.trim()
        // An empty or whitespace-only query cancels any pending search and clears the results
        // instead of searching.
        if (normalizedQuery.isEmpty()) {
            clearSearch()
            return
        }

        // Debounce: each keystroke cancels the previous job. Typing "ab" and then "abc" 100 ms
        // later cancels "ab" during its delay, so only "abc" reaches the service.
        searchJob?.cancel()
        // The untrimmed text is stored so the field shows what was typed, while the trimmed text
        // is what gets searched.
        _uiState.updateWith { copy(searchQuery = query) }

        searchJob = viewModelScope.launch(dispatcher) {
            delay(SEARCH_DEBOUNCE_MS)
            _uiState.updateWith { copy(isSearching = true) }

            when (val result = onboardingService.searchArtists(normalizedQuery)) {
                is ServiceResult.Success -> {
                    val artists = result.resultObject.toUiArtists()
                    // Existing cache entries are not overwritten, so a search result's isFavored
                    // cannot undo a toggle made earlier on this screen.
                    artists.forEach { artist ->
                        if (!artistsCache.containsKey(artist.id)) {
                            artistsCache[artist.id] = artist
                        }
                    }
                    // Prefer cached entries so local selection state is kept
                    searchedArtists = artists.map { artistsCache[it.id] ?: it }.toImmutableList()
                    updateUiState()
                }

                is ServiceResult.Error -> {
                    // A failed search empties the results but keeps the query.
                    searchedArtists = persistentListOf()
                    updateUiState()
                }
            }

            _uiState.updateWith { copy(isSearching = false) }
        }
    }

    fun showSearchView() {
        trackArtistSearchOpened()
        _uiState.updateWith { copy(isSearchViewVisible = true) }
    }

    fun hideSearchView() {
        _uiState.updateWith { copy(isSearchViewVisible = false) }
    }

    private fun clearSearch() {
        // A job cancelled mid-request never reaches its own isSearching reset, which is why the
        // reset is done here explicitly.
        searchJob?.cancel()
        searchJob = null
        searchedArtists = persistentListOf()
        _uiState.updateWith {
            copy(
                searchQuery = "",
                searchArtists = persistentListOf(),
                isSearching = false,
            )
        }
    }

    fun onContinueClicked() {
        // A repeated tap while the save is still running is ignored.
        if (_uiState.value.isSubmitting) return

        viewModelScope.launch(dispatcher) {
            _uiState.updateWith { copy(isSubmitting = true) }

            try {
                // Deselected artists are sent too, with isFavored false, because the whole cache
                // is submitted.
                onboardingArtistService.updateArtistsLikes(artistsCache.values.toOnboardingArtists())
                trackAddFavoriteArtistsToWishlist()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // Onboarding continues even if saving the likes failed
            } finally {
                // This runs on success, failure and cancellation alike, so shouldContinue is
                // raised whether or not the likes were saved.
                _uiState.updateWith { copy(isSubmitting = false, shouldContinue = true) }
            }
        }
    }

    /**
     * shouldContinue is a one-shot signal: the screen calls this after acting on it, so it does
     * not fire again on the next state emission.
     */
    fun onContinueHandled() {
        _uiState.updateWith { copy(shouldContinue = false) }
    }

    fun trackFavoriteArtistsScreenView() {
        trackingService.logScreen("onboarding_favorites_artists")
    }

    fun trackArtistSearchScreenView() {
        trackingService.logScreen("onboarding_favorites_artists_search")
    }

    /**
     * isSelected is the state before the click, so the user property records the negated value,
     * which is the new state. The event itself is the same either way.
     */
    fun trackRecommendedArtistClick(isSelected: Boolean) {
        trackingService.setUserProperty(
            "favorite_artist_reco_selected",
            (!isSelected).toString(),
        )
        trackingService.logEvent(
            "click_event",
            mapOf(
                "category" to "onboarding",
                "subcategory" to "recommendation",
                "element_selected" to "artist_selected",
            ),
        )
    }

    fun trackArtistSearchOpened() {
        trackingService.logEvent(
            "click_event",
            mapOf(
                "category" to "build_your_profile",
                "subcategory" to "artist_search",
                "element_selected" to "search",
            ),
        )
    }

    fun trackFullSearchArtistClick(isSelected: Boolean) {
        // isSelected is the state before the click, so true means the artist is being removed.
        val label = if (isSelected) "artist_search_full_deleted" else "artist_search_full_added"
        trackingService.logEvent(
            "click_event",
            mapOf(
                "category" to "onboarding",
                "subcategory" to "search",
                "element_selected" to label,
            ),
        )
    }

    private fun trackAddFavoriteArtistsToWishlist() {
        // Selected artists in recency order; ids with no cache entry are dropped. If nothing is
        // selected, no event is logged.
        val selectedArtists = selectedArtistIdsByRecency.mapNotNull(artistsCache::get)
        if (selectedArtists.isEmpty()) return
        val items = selectedArtists.map { artist ->
            mapOf(
                "item_id" to artist.id.value,
                "item_name" to artist.name,
                "artist_id" to artist.id.value,
                "artist_name" to artist.name,
            )
        }
        trackingService.logEvent(
            "add_to_wishlist",
            mapOf(
                "wishlist_type" to "favorite_artists",
                "wishlist_placement" to "onboarding",
                "wishlist_feature" to "onboarding",
                "items" to items,
            ),
            TrackingEventDispatchMode.RAW_EVENT_NAME,
        )
    }

    fun toggleArtistSelection(artistId: ArtistId) {
        val id = artistId
        // An id that is not in the cache is ignored without haptics or a state change.
        val artist = artistsCache[id] ?: return
        val isSelected = artist.isSelected

        // The snapshot is taken before the change, so the UI can tell which artist this toggle
        // affected.
        previousSelectedArtistIds = selectedArtistIdsByRecency.toImmutableSet()

        val updatedArtist = artist.copy(isSelected = !isSelected)
        artistsCache[id] = updatedArtist
        // Both lists are rebuilt, so the artist shows the new flag whichever list it appears in.
        recommendedArtists = recommendedArtists
            .map { if (it.id == id) updatedArtist else it }
            .toImmutableSet()
        searchedArtists = searchedArtists
            .map { if (it.id == id) updatedArtist else it }
            .toImmutableList()

        // Selecting moves the id to the front and deselecting removes it. For example, [B, A] plus
        // C gives [C, B, A], and then removing B gives [C, A].
        selectedArtistIdsByRecency = if (!isSelected) {
            (listOf(id) + selectedArtistIdsByRecency.filterNot { it == id }).toImmutableList()
        } else {
            selectedArtistIdsByRecency.filterNot { it == id }.toImmutableList()
        }

        deviceHapticFeedbackService.vibrate()
        updateUiState()
    }

    private fun updateUiState() {
        _uiState.updateWith {
            copy(
                artists = recommendedArtists,
                searchArtists = searchedArtists,
                selectedArtists = selectedArtistsByRecency(),
                isContinueEnabled = selectedArtistIdsByRecency.isNotEmpty(),
                previousSelectedArtistIds = previousSelectedArtistIds,
            )
        }
    }

    private fun selectedArtistsByRecency(): ImmutableList<Artist> {
        return selectedArtistIdsByRecency
            .mapNotNull(artistsCache::get)
            .toImmutableList()
    }

    /**
     * Duplicate ids keep their first occurrence, and a null imageUrl becomes an empty string. The
     * resulting set keeps the server's order, which the recency reversal above relies on.
     */
    private fun List<OnboardingArtist>.toUiArtists(): ImmutableSet<Artist> = map {
        Artist(
            id = ArtistId(it.id),
            name = it.name,
            imageUrl = it.imageUrl.orEmpty(),
            isSelected = it.isFavored,
        )
    }.distinctBy { it.id }.toImmutableSet()

    private fun Collection<Artist>.toOnboardingArtists(): List<OnboardingArtist> = map {
        OnboardingArtist(
            id = it.id.value,
            name = it.name,
            imageUrl = it.imageUrl,
            isFavored = it.isSelected,
        )
    }

    private companion object {
        /**
         * Quiet time, in milliseconds, after the last keystroke before a search request is sent.
         */
        const val SEARCH_DEBOUNCE_MS = 400L
    }
}
