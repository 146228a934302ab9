/*
 * A full-height modal sheet for searching artists: a top bar with a close button, a search field,
 * the user's current selection, and a results area that shows a skeleton, a no-results message or
 * a grid. All state is hoisted. The caller supplies the query, results, selection and searching
 * flag, and every user action goes back through callbacks. FavoriteArtistsSearchBottomSheet owns
 * the sheet, the window setup and the lifecycle effects. It hands drawing to a private content
 * composable that stacks SearchModalTopAppBar over SearchView, which embeds SearchInputField. The
 * query is reset to empty when the sheet is dismissed and again when it leaves composition, and
 * any scroll or tap in the results drops focus and hides the keyboard.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.search

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat

import com.dravirix.moa.android.core.connect.l10n.ImmutableText
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.background.encoreGradientBackground
import com.dravirix.moa.android.core.ui.composables.inputfield.EDSAppInputField
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.features.onboarding.R
import com.dravirix.moa.android.features.onboarding.favoriteartists.components.ArtistsGrid
import com.dravirix.moa.android.features.onboarding.favoriteartists.components.RecommendedArtistsSkeletonGrid
import com.dravirix.moa.android.features.onboarding.favoriteartists.components.SelectedArtistsRow
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.Artist
import com.dravirix.moa.android.features.onboarding.favoriteartists.models.ArtistId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * Width of the pill-shaped handle drawn in the top bar; the height below gives a 36 by 5 dp bar
 * that CircleShape rounds at both ends.
 */
private val ModalTopHandleWidth = 36.dp

private val ModalTopHandleHeight = 5.dp

/**
 * Used both for the close button and for the empty spacer opposite it, so equal 44 dp boxes on
 * both sides keep the title centred in the row.
 */
private val SearchModalActionButtonSize = 44.dp

private val SearchModalActionButtonIconSize = 24.dp

/**
 * Shared by the spinner and the clear icon so the trailing slot keeps the same 24 dp size when it
 * switches between them.
 */
private val SearchInputClearButtonIconSize = 24.dp

/**
 * Entry point: wraps the search content in a ModalBottomSheet, tracks a screen view once on entry,
 * and makes sure the query ends up empty however the sheet goes away.
 */
@Composable
fun FavoriteArtistsSearchBottomSheet(
    artists: ImmutableList<Artist>,
    selectedArtists: ImmutableList<Artist>,
    previousSelectedArtistIds: ImmutableSet<ArtistId>,
    searchQuery: String,
    isSearching: Boolean,
    onDismissRequest: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onTrackSearchScreenView: () -> Unit,
    onArtistClick: (Artist) -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-open resting point.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Captured during composition so that onDispose, which runs later outside composition, can
    // still reach the activity window.
    val activity = LocalActivity.current
    // dismissSheet and the dispose block are built once but must call the caller's latest
    // callbacks, not the ones from the first composition; reading through these states gives the
    // current lambdas.
    val onSearchQueryChangedState = rememberUpdatedState(onSearchQueryChanged)
    val onDismissRequestState = rememberUpdatedState(onDismissRequest)
    // Clears the search query before the sheet is dismissed
    val dismissSheet = {
        onSearchQueryChangedState.value("")
        onDismissRequestState.value()
    }

    // Keyed on Unit, so it is set up once when the sheet enters composition and torn down only
    // when it leaves. That covers removal by the caller without going through dismissSheet.
    DisposableEffect(Unit) {
        onDispose {
            // Clears the query on removal as well, so a removal that skips dismissSheet still
            // leaves an empty query for the next time the sheet opens.
            onSearchQueryChangedState.value("")
            // Sets the activity window to not fit system windows, so its content lays out behind
            // the system bars after the sheet is gone; with no activity or window this step is
            // skipped.
            activity?.window?.let { activityWindow ->
                WindowCompat.setDecorFitsSystemWindows(activityWindow, false)
            }
        }
    }

    // Keyed on Unit, so the screen view is reported once per entry into composition and not on
    // each recomposition.
    LaunchedEffect(Unit) {
        onTrackSearchScreenView()
    }

    // The sheet's own container, scrim, elevation and drag handle are all turned off. The content
    // draws its own gradient and handle, so the sheet adds only its shape and gestures, and the
    // rounded top corners match the clip in the content.
    val dimensions = LocalDimens.current
    ModalBottomSheet(
        onDismissRequest = dismissSheet,
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetGesturesEnabled = true,
        shape = RoundedCornerShape(
            topStart = dimensions.container.radius.lg,
            topEnd = dimensions.container.radius.lg,
            bottomEnd = dimensions.container.radius.none,
            bottomStart = dimensions.container.radius.none,
        ),
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
        scrimColor = Color.Transparent,
        dragHandle = null,
        content = {
            val view = LocalView.current
            (view.parent as? DialogWindowProvider)?.window?.let { dialogWindow ->
                SideEffect {
                    // ModalBottomSheet hosts its content in a dialog window, found through the
                    // parent of LocalView. Setting isAppearanceLightStatusBars to false asks for
                    // light status bar icons over the dark content; SideEffect repeats this after
                    // every successful composition. If the parent is not a DialogWindowProvider,
                    // nothing is set.
                    val insetsController = WindowCompat.getInsetsController(dialogWindow, view)
                    insetsController.isAppearanceLightStatusBars = false
                }
            }
            FavoriteArtistsSearchBottomSheetContent(
                artists = artists,
                selectedArtists = selectedArtists,
                previousSelectedArtistIds = previousSelectedArtistIds,
                searchQuery = searchQuery,
                isSearching = isSearching,
                onDismissRequest = dismissSheet,
                onSearchQueryChanged = onSearchQueryChanged,
                onArtistClick = onArtistClick,
            )
        },
    )
}

/**
 * Draws the sheet body: clips the rounded top corners, paints the gradient, then stacks the top
 * bar over the search view with status-bar and horizontal padding.
 */
@Composable
private fun FavoriteArtistsSearchBottomSheetContent(
    artists: ImmutableList<Artist>,
    selectedArtists: ImmutableList<Artist>,
    previousSelectedArtistIds: ImmutableSet<ArtistId>,
    searchQuery: String,
    isSearching: Boolean,
    onDismissRequest: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onArtistClick: (Artist) -> Unit,
) {
    val dimensions = LocalDimens.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                shape = RoundedCornerShape(
                    topStart = dimensions.container.radius.lg,
                    topEnd = dimensions.container.radius.lg,
                ),
            )
            .encoreGradientBackground()
    ) {
        // The status-bar inset padding keeps the top bar below the system status bar, since the
        // sheet fills the whole screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(horizontal = dimensions.container.padding.md),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Close goes to dismissSheet, so tapping it clears the query before dismissing, the
            // same as a swipe or outside dismiss.
            SearchModalTopAppBar(
                onDismissRequest = onDismissRequest,
            )
            // shouldRequestFocus is false here, so opening the sheet does not focus the field or
            // raise the keyboard on its own.
            SearchView(
                modifier = Modifier.fillMaxSize(),
                artists = artists,
                selectedArtists = selectedArtists,
                previousSelectedArtistIds = previousSelectedArtistIds,
                searchQuery = searchQuery,
                isSearching = isSearching,
                onSearchQueryChanged = onSearchQueryChanged,
                onArtistClicked = onArtistClick,
                shouldRequestFocus = false,
            )
        }
    }
}

/**
 * Two stacked parts: a band holding the handle pill, then a row with a round close button, a
 * centred title and an invisible spacer the same size as the button.
 */
@Composable
internal fun SearchModalTopAppBar(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Used as the accessibility label for the close button's click action; the icon below reuses
    // the same text as its description.
    val closeButtonLabel = rememberLocalizedTextRes(TextRes.Button.CLOSE_MODAL)
    val dimensions = LocalDimens.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = dimensions.container.padding.xs),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The band's height is the md padding token, and Center alignment places the 5 dp pill in
        // the middle of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensions.container.padding.md),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .size(width = ModalTopHandleWidth, height = ModalTopHandleHeight)
                    .clip(CircleShape)
                    .background(LocalColors.current.container.border.secondary),
            )
        }
        // spacedBy puts an xs gap between the button, the title and the spacer; the spacer
        // balances the button so the weighted title's centre matches the row's centre.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensions.container.gap.xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Close button
            Box(
                modifier = Modifier
                    .size(SearchModalActionButtonSize)
                    .clip(CircleShape)
                    .background(
                        LocalColors.current.container.background.primary
                    )
                    .clickable(
                        onClickLabel = closeButtonLabel,
                        onClick = onDismissRequest,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = LocalIcons.current.action.close,
                    contentDescription = rememberLocalizedTextRes(TextRes.Button.CLOSE_MODAL),
                    modifier = Modifier.size(SearchModalActionButtonIconSize),
                    tint = LocalColors.current.content.primary,
                )
            }
            // Center title
            val title = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_SEARCH_PLACEHOLDER)
            // weight(1f) gives the title all the width left after the two 44 dp boxes and the
            // gaps. The title shows the same text resource as the search field's placeholder.
            EDSAppText(
                modifier = Modifier.weight(1f),
                style = LocalTextStyles.current.title.emphasize.xxSmall,
                text = title,
                color = LocalColors.current.content.primary,
                textAlign = TextAlign.Center,
            )
            // Right spacer
            Spacer(modifier = Modifier.size(SearchModalActionButtonSize))
        }
    }
}

/**
 * A full-width input whose trailing slot depends on state: a spinner while searching, otherwise a
 * clear button when there is text, otherwise nothing.
 */
@Composable
internal fun SearchInputField(
    searchQuery: String,
    isSearching: Boolean,
    onSearchQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val clearSearchButtonLabelTextRes = rememberLocalizedTextRes(
        TextRes.Onboarding.FAVORITE_ARTISTS_CLEAR_SEARCH_CLICK_LABEL
    )
    EDSAppInputField(
        modifier = modifier.fillMaxWidth(),
        value = searchQuery,
        onValueChanged = onSearchQueryChanged,
        placeholder = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_SEARCH_PLACEHOLDER),
        leadingContent = {
            Icon(
                painter = LocalIcons.current.action.search,
                contentDescription = null,
            )
        },
        trailingContent = when {
            // Searching comes first: with isSearching true and query "Tay", the spinner shows and
            // the clear button is hidden. The parentheses make the branch return the composable
            // lambda instead of calling it.
            isSearching -> ({
                CircularProgressIndicator(
                    modifier = Modifier.size(SearchInputClearButtonIconSize),
                )
            })
            // The clear button appears only when not searching and the query has at least one
            // character, including only spaces. A click sends "" through the same callback used
            // for typing.
            searchQuery.isNotEmpty() -> ({
                Icon(
                    modifier = Modifier
                        .size(SearchInputClearButtonIconSize)
                        .clickable(
                            onClickLabel = clearSearchButtonLabelTextRes,
                            onClick = {
                                onSearchQueryChanged("")
                            },
                        ),
                    painter = painterResource(R.drawable.ic_search_input_clear),
                    contentDescription = clearSearchButtonLabelTextRes,
                    tint = LocalColors.current.input.content.default,
                )
            })
            else -> null
        },
    )
}

/**
 * The search view composable.
 * It contains
 * - the input search bar
 * - a section for selected artists
 * - a section showing either
 * - artists obtained from search query
 * - or a loading indicator
 * - or no search results message
 *
 * @param artists The artists obtained from the search query.
 * @param selectedArtists The currently selected artists.
 * @param previousSelectedArtistIds The ids of the artists that were previously selected.
 * @param searchQuery The current search query.
 * @param isSearching Whether the search is currently in progress.
 * @param onSearchQueryChanged Callback to be called when the search query changes.
 * @param onArtistClicked Callback to be called when an artist is clicked.
 * @param modifier Modifier to be applied to the layout.
 * @param shouldRequestFocus Whether the input is requested focus on load and the keyboard is shown. Defaults to true.
 */
@Composable
internal fun SearchView(
    artists: ImmutableList<Artist>,
    selectedArtists: ImmutableList<Artist>,
    previousSelectedArtistIds: ImmutableSet<ArtistId>,
    searchQuery: String,
    isSearching: Boolean,
    onSearchQueryChanged: (String) -> Unit,
    onArtistClicked: (Artist) -> Unit,
    modifier: Modifier = Modifier,
    shouldRequestFocus: Boolean = true,
) {
    // Remembered so the same requester is attached to the input through its modifier and later
    // used by the focus effect.
    val requester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val dimensions = LocalDimens.current
    // Needs a finished search, a non-blank query and no results. For example, false, "asdfghjkl"
    // and an empty list give true. A query of "   " with no results gives false, so the else
    // branch shows an empty grid instead of the message.
    val noSearchResults = !isSearching && searchQuery.isNotBlank() && artists.isEmpty()
    // force = true clears focus even when the focused field would otherwise keep it, so the
    // keyboard can be hidden reliably.
    val clearFocusAndHideKeyboard: () -> Unit = {
        focusManager.clearFocus(force = true)
        keyboardController?.hide()
    }
    // Keyed on the focus manager and keyboard controller, so the connection is rebuilt if either
    // changes and never holds old references.
    val nestedScrollConnection = remember(focusManager, keyboardController) {
        object : NestedScrollConnection {
            /**
             * Runs before any nested child scrolls. Any non-zero delta, from touch or a fling,
             * drops focus and hides the keyboard. Returning Offset.Zero consumes nothing, so the
             * child still scrolls by the full amount.
             */
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                if (available != Offset.Zero) {
                    focusManager.clearFocus(force = true)
                    keyboardController?.hide()
                }

                return Offset.Zero
            }
        }
    }
    // Shared by the selected row and the results grid, so picking an artist from either one first
    // dismisses the keyboard and then forwards the click.
    val onArtistSelected = { artist: Artist ->
        clearFocusAndHideKeyboard()
        onArtistClicked(artist)
    }

    // Runs after composition, when the requester is already attached to the input below. It runs
    // again only if shouldRequestFocus changes, and does nothing when the flag is false.
    LaunchedEffect(shouldRequestFocus) {
        if (shouldRequestFocus) {
            requester.requestFocus()
            keyboardController?.show()
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // focusRequester comes last in the chain so the requester targets this input.
        SearchInputField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensions.container.padding.md)
                .focusRequester(requester),
            searchQuery = searchQuery,
            isSearching = isSearching,
            onSearchQueryChanged = onSearchQueryChanged,
        )
        // weight(1f) gives this column all the height below the input. Its nestedScroll catches
        // scrolls from the grids inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .nestedScroll(nestedScrollConnection),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The selection header and row appear only when at least one artist is selected.
            if (selectedArtists.isNotEmpty()) {
                // Header for selected artists
                Spacer(modifier = Modifier.height(dimensions.container.gap.xxs))
                EDSAppText(
                    style = LocalTextStyles.current.title.emphasize.xSmall,
                    text = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_YOUR_SELECTION),
                    color = LocalColors.current.content.primary,

                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(modifier = Modifier.height(dimensions.container.gap.md))
                // Receives the previously selected ids alongside the current selection; clicks go
                // through onArtistSelected so the keyboard is dismissed first.
                SelectedArtistsRow(
                    modifier = Modifier.fillMaxWidth(),
                    selectedArtists = selectedArtists,
                    previousSelectedArtistIds = previousSelectedArtistIds,
                    onArtistClicked = onArtistSelected,
                )
            }

            // Depends only on a non-empty result list, so if results are present while isSearching
            // is true, this header shows above the skeleton.
            if (artists.isNotEmpty()) {
                // Header for search results
                Spacer(modifier = Modifier.height(dimensions.container.gap.md))
                EDSAppText(
                    style = LocalTextStyles.current.title.emphasize.xSmall,
                    text = rememberLocalizedTextRes(TextRes.Onboarding.FAVORITE_ARTISTS_TOP_RESULTS),
                    color = LocalColors.current.content.primary,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            // Content of the list
            when {
                // Searching takes precedence: the skeleton grid replaces both the no-results
                // message and the results grid.
                isSearching -> {
                    Spacer(modifier = Modifier.height(dimensions.container.gap.xs))
                    RecommendedArtistsSkeletonGrid(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    )
                }
                // The message area can be clicked with no visual indication, so tapping empty
                // space drops focus and hides the keyboard.
                noSearchResults -> {
                    // Remembered so the interaction source survives recomposition while this
                    // branch is shown.
                    val focusInteractionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .clickable(
                                interactionSource = focusInteractionSource,
                                indication = null,
                                onClick = clearFocusAndHideKeyboard,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        EDSAppText(
                            style = LocalTextStyles.current.paragraph.default.medium,
                            text = rememberLocalizedTextRes(
                                TextRes.Onboarding.FAVORITE_ARTISTS_NO_SEARCH_RESULTS
                            ),
                            color = LocalColors.current.content.secondary,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                else -> {
                    Spacer(modifier = Modifier.height(dimensions.container.gap.xs))
                    // Also reached when the query is empty or blank and there are no results, in
                    // which case the grid gets an empty list.
                    ArtistsGrid(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        artists = artists,
                        onArtistClicked = onArtistSelected,
                    )
                }
            }
        }
    }
}

/**
 * Screenshot of the top bar alone, with a no-op close callback.
 */
@ScreenshotTest
@Composable
fun Preview_SearchModalTopAppBar() {
    EDSAppTheme(
        forceColorScheme = dravirixEncore,
    ) {
        SearchModalTopAppBar(
            onDismissRequest = { },
        )
    }
}

/**
 * Default state: empty query, not searching, five results and three selected, two of them marked
 * as previously selected. Both headers and the results grid render.
 */
@ScreenshotTest
@Composable
fun Preview_SearchView_Default() {
    EDSAppTheme(
        forceColorScheme = dravirixEncore,
    ) {
        SearchView(
            modifier = Modifier.fillMaxSize(),
            artists = persistentListOf(
                Artist(
                    id = ArtistId("1"),
                    name = "Taylor Swift",
                    imageUrl = "https://picsum.photos/200",
                ),
                Artist(
                    id = ArtistId("2"),
                    name = "Beyoncé",
                    imageUrl = "https://picsum.photos/200",
                ),
                Artist(
                    id = ArtistId("3"),
                    name = "Drake",
                    imageUrl = "https://picsum.photos/200",
                ),
                Artist(
                    id = ArtistId("4"),
                    name = "Ed Sheeran",
                    imageUrl = "https://picsum.photos/200",
                ),
                Artist(
                    id = ArtistId("5"),
                    name = "Adele",
                    imageUrl = "https://picsum.photos/200",
                ),
            ),
            selectedArtists = persistentListOf(
                Artist(
                    id = ArtistId("sel-1"),
                    name = "The Paper Lanterns",
                    imageUrl = "https://picsum.photos/id/237/200/300.jpg",
                ),
                Artist(
                    id = ArtistId("sel-2"),
                    name = "Velvet Echo",
                    imageUrl = "https://picsum.photos/id/26/200/300.jpg",
                ),
                Artist(
                    id = ArtistId("sel-3"),
                    name = "Northbound Choir",
                    imageUrl = "https://picsum.photos/id/237/200/300.jpg",
                ),
            ),
            previousSelectedArtistIds = persistentSetOf(
                ArtistId("sel-1"),
                ArtistId("sel-3"),
            ),
            searchQuery = "",
            isSearching = false,
            onSearchQueryChanged = {},
            onArtistClicked = {},
        )
    }
}

/**
 * Searching with no results: the field shows a spinner, and neither header shows because both
 * lists are empty.
 */
@ScreenshotTest
@Composable
fun Preview_SearchView_Searching_Encore() {
    EDSAppTheme(
        forceColorScheme = dravirixEncore,
    ) {
        SearchView(
            modifier = Modifier.fillMaxSize(),
            artists = persistentListOf(),
            selectedArtists = persistentListOf(),
            previousSelectedArtistIds = persistentSetOf(),
            searchQuery = "Tay",
            isSearching = true,
            onSearchQueryChanged = {},
            onArtistClicked = {},
        )
    }
}

/**
 * A finished search with a non-blank query and no results, which triggers the centred no-results
 * message.
 */
@ScreenshotTest
@Composable
fun Preview_SearchView_NoResults() {
    EDSAppTheme(
        forceColorScheme = dravirixEncore,
    ) {
        SearchView(
            modifier = Modifier.fillMaxSize(),
            artists = persistentListOf(),
            selectedArtists = persistentListOf(),
            previousSelectedArtistIds = persistentSetOf(),
            searchQuery = "asdfghjkl",
            isSearching = false,
            onSearchQueryChanged = {},
            onArtistClicked = {},
        )
    }
}

/**
 * The full sheet with results, a selection and query "Tay", not searching, so the field shows the
 * clear button.
 */
@ScreenshotTest
@Composable
fun Preview_FavoriteArtistsSearchBottomSheet() {
    EDSAppTheme(
        forceColorScheme = dravirixEncore,
    ) {
        FavoriteArtistsSearchBottomSheet(
            artists = persistentListOf(
                Artist(
                    id = ArtistId("1"),
                    name = "Taylor Swift",
                    imageUrl = "https://picsum.photos/200",
                ),
                Artist(
                    id = ArtistId("2"),
                    name = "Beyoncé",
                    imageUrl = "https://picsum.photos/200",
                ),
                Artist(
                    id = ArtistId("3"),
                    name = "Drake",
                    imageUrl = "https://picsum.photos/200",
                ),
                Artist(
                    id = ArtistId("4"),
                    name = "Ed Sheeran",
                    imageUrl = "https://picsum.photos/200",
                ),
                Artist(
                    id = ArtistId("5"),
                    name = "Adele",
                    imageUrl = "https://picsum.photos/200",
                ),
            ),
            selectedArtists = persistentListOf(
                Artist(
                    id = ArtistId("sel-1"),
                    name = "The Paper Lanterns",
                    imageUrl = "https://picsum.photos/id/237/200/300.jpg",
                ),
                Artist(
                    id = ArtistId("sel-2"),
                    name = "Velvet Echo",
                    imageUrl = "https://picsum.photos/id/26/200/300.jpg",
                ),
                Artist(
                    id = ArtistId("sel-3"),
                    name = "Northbound Choir",
                    imageUrl = "https://picsum.photos/id/237/200/300.jpg",
                ),
            ),
            previousSelectedArtistIds = persistentSetOf(
                ArtistId("sel-1"),
                ArtistId("sel-3"),
            ),
            searchQuery = "Tay",
            isSearching = false,
            onDismissRequest = {},
            onSearchQueryChanged = {},
            onTrackSearchScreenView = {},
            onArtistClick = {},
        )
    }
}
