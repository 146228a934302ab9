/*
 * Builds the favorite-artists onboarding step. A stateful entry point gets a view model, collects
 * its UI state with lifecycle awareness and passes plain values and callbacks down to a stateless
 * content composable. When no model is available it shows fixed preview data instead. The content
 * stacks a title, a subtitle, a tappable search field, the current selection when there is one,
 * and the recommended artists in a loading, data or empty form, with a continue button in the
 * bottom bar; a search bottom sheet is drawn over all of it while it is visible. Moving to the
 * next step is event driven: the continue button only notifies the model, and the caller's
 * onNextClick runs after the state reports shouldContinue.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.image.EDSAppIconAsset
import com.dravirix.moa.android.core.ui.composables.image.EDSAppImage
import com.dravirix.moa.android.core.ui.composables.inputfield.EDSAppReadOnlyTextField
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.features.onboarding.favoriteartists.components.ArtistGridFlow
import com.dravirix.moa.android.features.onboarding.favoriteartists.components.RecommendedArtistsSkeletonGrid
import com.dravirix.moa.android.features.onboarding.favoriteartists.components.SelectedArtistsRow
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.ArtistId
import com.dravirix.moa.android.features.onboarding.favoriteartists.search.FavoriteArtistsSearchBottomSheet
import com.dravirix.moa.android.features.onboarding.ui.OnboardingScreenScaffold
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.viewmodel.koinViewModel

/**
 * The clickable overlay in SearchTriggerInput uses this fixed height instead of measuring the
 * field, so any part of the field below 48dp would not react to taps.
 */
private val TextFieldMinHeight = 48.dp

/**
 * An explicitly passed viewModel always wins; otherwise Koin supplies one, except in inspection
 * mode where model stays null.
 */
@Composable
fun FavoriteArtistsScreen(
    modifier: Modifier = Modifier,
    onNextClick: () -> Unit,
    viewModel: FavoriteArtistsViewModel? = null,
) {
    // No view model is resolved in inspection mode, so the preview content is shown instead
    val model = viewModel
        ?: if (LocalInspectionMode.current) null else koinViewModel<FavoriteArtistsViewModel>()

    // The early return skips state collection and the effects below, so the preview branch never
    // calls a view model.
    if (model == null) {
        FavoriteArtistsContentPreview(
            onNextClick = onNextClick,
            modifier = modifier,
        )
        return
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value, so no updates are processed while the screen is in the
    // background.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the screen view is tracked once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        model.trackFavoriteArtistsScreenView()
    }

    // The continue button is wired to model::onContinueClicked, not to this function's
    // onNextClick; navigation only happens through the shouldContinue effect below. Both
    // artist-click lambdas track with the artist's isSelected value from before the toggle, then
    // toggle it by id.
    FavoriteArtistsContent(
        onNextClick = model::onContinueClicked,
        artists = state.artists,
        searchArtists = state.searchArtists,
        selectedArtists = state.selectedArtists,
        previousSelectedArtistIds = state.previousSelectedArtistIds,
        searchQuery = state.searchQuery,
        isContinueEnabled = state.isContinueEnabled,
        isSubmitting = state.isSubmitting,
        isLoading = state.isLoading,
        isSearching = state.isSearching,
        isSearchViewVisible = state.isSearchViewVisible,
        onSearchQueryChanged = model::onSearchQueryChanged,
        onRecommendationArtistClick = { artist ->
            model.trackRecommendedArtistClick(artist.isSelected)
            model.toggleArtistSelection(artist.id)
        },
        onSearchArtistClick = { artist ->
            model.trackFullSearchArtistClick(artist.isSelected)
            model.toggleArtistSelection(artist.id)
        },
        onTrackSearchScreenView = model::trackArtistSearchScreenView,
        onShowSearchView = model::showSearchView,
        onHideSearchView = model::hideSearchView,
        onRetryLoadRecommendedArtists = model::retryLoadRecommendedArtists,
        modifier = modifier,
    )

    // The effect restarts whenever shouldContinue changes, and a false value returns at once, so
    // navigation only fires when the flag becomes true. The model is told the event was handled
    // before onNextClick runs.
    LaunchedEffect(state.shouldContinue) {
        if (!state.shouldContinue) return@LaunchedEffect

        model.onContinueHandled()
        onNextClick()
    }
}

/**
 * Feeds the content fixed preview artists with every callback except onNextClick as a no-op. It is
 * used both by the screenshot previews and as the fallback when FavoriteArtistsScreen has no
 * model.
 */
@Composable
fun FavoriteArtistsContentPreview(
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same preview set fills the recommended grid and the search list, and the selection is
    // whatever subset the preview data marks as selected.
    val artists = ArtistPreviewProvider.providePreviewArtists()

    FavoriteArtistsContent(
        onNextClick = onNextClick,
        artists = artists,
        searchArtists = artists.toImmutableList(),
        selectedArtists = artists.filter { it.isSelected }.toImmutableList(),
        previousSelectedArtistIds = persistentSetOf(),
        searchQuery = "",
        isContinueEnabled = true,
        isSubmitting = false,
        isLoading = false,
        isSearching = false,
        isSearchViewVisible = false,
        onSearchQueryChanged = {},
        onRecommendationArtistClick = {},
        onSearchArtistClick = {},
        onTrackSearchScreenView = {},
        onShowSearchView = {},
        onHideSearchView = {},
        onRetryLoadRecommendedArtists = {},
        modifier = modifier,
    )
}

/**
 * Holds no state of its own apart from the scroll position, so everything shown comes from the
 * parameters and every interaction is reported through a callback.
 */
@Composable
fun FavoriteArtistsContent(
    onNextClick: () -> Unit,
    artists: ImmutableSet<Artist>,
    searchArtists: ImmutableList<Artist>,
    selectedArtists: ImmutableList<Artist>,
    previousSelectedArtistIds: ImmutableSet<ArtistId>,
    searchQuery: String,
    isContinueEnabled: Boolean,
    isSubmitting: Boolean,
    isLoading: Boolean,
    isSearching: Boolean,
    isSearchViewVisible: Boolean,
    onSearchQueryChanged: (String) -> Unit,
    onRecommendationArtistClick: (Artist) -> Unit,
    onSearchArtistClick: (Artist) -> Unit,
    onTrackSearchScreenView: () -> Unit,
    onShowSearchView: () -> Unit,
    onHideSearchView: () -> Unit,
    onRetryLoadRecommendedArtists: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same localized string is used as both the visible text and the accessibility click
    // label.
    val continueButtonText = rememberLocalizedTextRes(TextRes.Onboarding.CONTINUE_BUTTON)
    // The button is enabled only when isContinueEnabled is true and isSubmitting is false. For
    // example, true and true gives a disabled button with a loading indicator, which blocks a
    // second submit while one is running.
    OnboardingScreenScaffold(
        modifier = modifier,
        bottomBar = {
            EDSAppSquareButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalDimens.current.container.padding.md)
                    .padding(horizontal = LocalDimens.current.page.padding.xxs),
                hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                text = continueButtonText,
                clickLabel = continueButtonText,
                enabled = isContinueEnabled && !isSubmitting,
                isLoading = isSubmitting,
                size = ButtonSize.LARGE,
                onClick = onNextClick,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = paddingValues.calculateBottomPadding())
                .padding(horizontal = LocalDimens.current.container.padding.md)
                .verticalScroll(rememberScrollState()),
        ) {
            EDSAppText(
                modifier = Modifier.fillMaxWidth(),
                text = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_TITLE),
                style = LocalTextStyles.current.display.emphasize.xxLarge,
                color = LocalColors.current.content.primary,
                isHeading = true,
            )
            Spacer(Modifier.height(LocalDimens.current.container.padding.xs))
            EDSAppText(
                modifier = Modifier.fillMaxWidth(),
                text = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_SUBTITLE),
                style = LocalTextStyles.current.subtitle.default.medium,
                color = LocalColors.current.content.primary,
            )
            // The gap before the search field is the sum of the xs and md paddings.
            Spacer(
                Modifier.height(
                    LocalDimens.current.container.padding.xs +
                        LocalDimens.current.container.padding.md,
                ),
            )
            // The field only opens the search view; the query itself is typed inside the bottom
            // sheet.
            SearchTriggerInput(
                modifier = Modifier.fillMaxWidth(),
                onClick = onShowSearchView,
            )

            // The selection header and row are composed only when at least one artist is selected.
            if (selectedArtists.isNotEmpty()) {
                Spacer(
                    Modifier.height(
                        LocalDimens.current.container.padding.md +
                            LocalDimens.current.container.padding.xxs,
                    ),
                )
                EDSAppText(
                    modifier = Modifier.fillMaxWidth(),
                    text = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_YOUR_SELECTION),
                    style = LocalTextStyles.current.title.emphasize.xSmall,
                    color = LocalColors.current.content.primary,
                )
                Spacer(Modifier.height(LocalDimens.current.container.padding.md))
                // Taps here reuse onRecommendationArtistClick, so in the stateful screen they are
                // tracked as recommended-artist clicks and toggle the artist by id.
                SelectedArtistsRow(
                    selectedArtists = selectedArtists,
                    previousSelectedArtistIds = previousSelectedArtistIds,
                    onArtistClicked = onRecommendationArtistClick,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            Spacer(Modifier.height(LocalDimens.current.container.padding.md))
            EDSAppText(
                modifier = Modifier.fillMaxWidth(),
                text = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_RECOMMENDED),
                style = LocalTextStyles.current.title.emphasize.xSmall,
                color = LocalColors.current.content.primary,
            )
            Spacer(Modifier.height(LocalDimens.current.container.padding.xs))
            // Recomputed on each recomposition from isLoading and the recommended set, and the
            // when below handles the Loading, Data and Empty cases.
            val state = RecommendedArtistsState.from(
                isLoading = isLoading,
                artists = artists,
            )
            when (state) {
                is RecommendedArtistsState.Loading -> {
                    RecommendedArtistsSkeletonGrid(
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                is RecommendedArtistsState.Data -> {
                    // ArtistGridFlow takes a list, so the set is converted and the grid order
                    // follows the set's iteration order.
                    ArtistGridFlow(
                        artists = state.artists.toImmutableList(),
                        onArtistClicked = onRecommendationArtistClick,
                    )
                }

                is RecommendedArtistsState.Empty -> {
                    // Shows a message and a tertiary retry button that calls
                    // onRetryLoadRecommendedArtists.
                    val retryText = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_RECOMMENDED_RETRY)
                    Column(modifier = Modifier.fillMaxWidth()) {
                        EDSAppText(
                            text = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_NO_RECOMMENDED),
                            style = LocalTextStyles.current.paragraph.default.medium,
                            color = LocalColors.current.content.secondary,
                        )
                        EDSAppSquareButton(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = LocalDimens.current.container.padding.md),
                            hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
                            text = retryText,
                            clickLabel = retryText,
                            onClick = onRetryLoadRecommendedArtists,
                        )
                    }
                }
            }
        }
    }

    // The sheet is drawn after the scaffold and outside it. Its visibility comes only from
    // isSearchViewVisible, so a dismissal closes it only once onHideSearchView leads to a false
    // value. The sheet gets the same selection and previously selected ids as the main screen.
    if (isSearchViewVisible) {
        FavoriteArtistsSearchBottomSheet(
            artists = searchArtists,
            selectedArtists = selectedArtists,
            previousSelectedArtistIds = previousSelectedArtistIds,
            searchQuery = searchQuery,
            isSearching = isSearching,
            onDismissRequest = onHideSearchView,
            onSearchQueryChanged = onSearchQueryChanged,
            onTrackSearchScreenView = onTrackSearchScreenView,
            onArtistClick = onSearchArtistClick,
        )
    }
}

/**
 * Looks like a text input but is read-only; the whole field is a button that calls onClick.
 */
@Composable
private fun SearchTriggerInput(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val searchLabel = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_SEARCH_CLICK_LABEL)
    Box(modifier = modifier) {
        // The text is always empty, so only the placeholder shows, and the search icon has a null
        // contentDescription because the overlay carries the click label.
        EDSAppReadOnlyTextField(
            modifier = Modifier.fillMaxWidth(),
            text = "",
            placeholder = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_SEARCH_PLACEHOLDER),
            trailingContent = {
                EDSAppImage(
                    asset = EDSAppIconAsset.SearchSmall,
                    contentDescription = null,
                )
            },
        )
        // Transparent overlay that makes the read-only field open the search view
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(TextFieldMinHeight)
                .clip(RoundedCornerShape(LocalDimens.current.container.radius.sm))
                .clickable(
                    onClickLabel = searchLabel,
                    onClick = onClick,
                ),
        )
    }
}

/**
 * Renders the preview content inside EDSAppTheme with the dravirixEncore scheme forced and a no-op
 * onNextClick.
 */
@Composable
@ScreenshotTest
fun Preview_FavoriteArtistsContent_Dravirix() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        FavoriteArtistsContentPreview(onNextClick = {})
    }
}

/**
 * Same themed preview content as the function above, registered as a separate screenshot test.
 */
@Composable
@ScreenshotTest
fun Preview_FavoriteArtistsContent_Dravirix_AllScreenSizes() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        FavoriteArtistsContentPreview(onNextClick = {})
    }
}

/**
 * Also forces dravirixEncore, so its content matches the two screenshot tests above.
 */
@Composable
@ScreenshotTest
fun Preview_FavoriteArtistsContent_Encore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        FavoriteArtistsContentPreview(onNextClick = {})
    }
}
