/*
 * Holds ready-made composable lambdas that each render SwimGroupLight with one dummy swim group
 * from ExploreFeedPreviewDataProvider, a fixed title and description, a logged-in user and
 * callbacks that do nothing. Each lambda is stored in a val of an object, so it is built once when
 * ComposableSingletons is first accessed and is then shared by every caller. The provider call
 * sits inside each lambda body, so the dummy data is requested again each time that lambda is
 * composed, not once when the object is created. All navigation, filter, loading and tracking
 * callbacks are empty, so interacting with these renderings changes no state and loads nothing.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.light

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider

/**
 * Silences Detekt's TooManyFunctions rule for the whole object, so more preview lambdas can be
 * added here without tripping that check.
 */
@Suppress("Detekt.TooManyFunctions")
internal object ComposableSingletons {
    /**
     * Renders the M-sized single-row portrait data. The filter-tap and item-list-loading lambdas
     * ignore all three of their arguments with underscores, but their parameter counts must still
     * match what SwimGroupLight expects. If a callback signature in SwimGroupLight changes, all
     * seven properties here must be updated.
     */
    val portrait1RowMSwimGroup: @Composable () -> Unit =
        {
            SwimGroupLight(
                titleText =
                    "Lorem ipsum dolor sit amet, " +
                        "consectetur adipiscing elit.",
                htmlDescription = "Lorem Ipsum Dolor Sit Amet.",
                swimGroup =
                    ExploreFeedPreviewDataProvider
                        .provideDummySwimLaneLightPortrait1RowSwiperM(),
                isUserLoggedIn = true,
                onNavigateUp = { },
                onTrackFilterTap = { _, _, _ -> },
                onLoadSwimGroupItemList = { _, _, _ -> },
                onTrackImpressionItems = { },
                onTrackSwimLaneImpression = { },
            )
        }
    /**
     * Same setup as portrait1RowMSwimGroup, but with the S-sized portrait swiper data instead of the
     * M-sized one.
     */
    val portrait1RowSSwimGroup: @Composable () -> Unit =
        {
            SwimGroupLight(
                titleText =
                    "Lorem ipsum dolor sit amet, " +
                        "consectetur adipiscing elit.",
                htmlDescription = "Lorem Ipsum Dolor Sit Amet.",
                swimGroup =
                    ExploreFeedPreviewDataProvider
                        .provideDummySwimLaneLightPortrait1RowSwiperS(),
                isUserLoggedIn = true,
                onNavigateUp = { },
                onTrackFilterTap = { _, _, _ -> },
                onLoadSwimGroupItemList = { _, _, _ -> },
                onTrackImpressionItems = { },
                onTrackSwimLaneImpression = { },
            )
        }
    /**
     * Uses the portrait two-row data. Apart from the provider call, its arguments are identical to
     * the other portrait entries, so any change to the shared arguments has to be repeated in each
     * property.
     */
    val portrait2RowsLikeSwimGroup: @Composable () -> Unit =
        {
            SwimGroupLight(
                titleText =
                    "Lorem ipsum dolor sit amet, " +
                        "consectetur adipiscing elit.",
                htmlDescription = "Lorem Ipsum Dolor Sit Amet.",
                swimGroup =
                    ExploreFeedPreviewDataProvider
                        .provideDummySwimLaneLightPortrait2RowsLike(),
                isUserLoggedIn = true,
                onNavigateUp = { },
                onTrackFilterTap = { _, _, _ -> },
                onLoadSwimGroupItemList = { _, _, _ -> },
                onTrackImpressionItems = { },
                onTrackSwimLaneImpression = { },
            )
        }
    /**
     * Landscape two-row data with the same arguments as secondLandscape2RowsLikeSwimGroup. Changes to one do not
     * reach the other.
     */
    val landscape2RowsLikeSwimGroup: @Composable () -> Unit =
        {
            SwimGroupLight(
                titleText =
                    "Lorem ipsum dolor sit amet, " +
                        "consectetur adipiscing elit.",
                htmlDescription = "Lorem Ipsum Dolor Sit Amet.",
                swimGroup =
                    ExploreFeedPreviewDataProvider
                        .provideDummySwimLaneLightLandscape2RowsLike(),
                isUserLoggedIn = true,
                onNavigateUp = {},
                onTrackFilterTap = { _, _, _ -> },
                onLoadSwimGroupItemList = { _, _, _ -> },
                onTrackImpressionItems = {},
                onTrackSwimLaneImpression = {},
            )
        }
    /**
     * As its own val, this lambda is a separate instance from landscape2RowsLikeSwimGroup. Each of
     * the two calls provideDummySwimLaneLightLandscape2RowsLike itself whenever it is composed.
     */
    val secondLandscape2RowsLikeSwimGroup: @Composable () -> Unit =
        {
            SwimGroupLight(
                titleText =
                    "Lorem ipsum dolor sit amet, " +
                        "consectetur adipiscing elit.",
                htmlDescription = "Lorem Ipsum Dolor Sit Amet.",
                swimGroup =
                    ExploreFeedPreviewDataProvider
                        .provideDummySwimLaneLightLandscape2RowsLike(),
                isUserLoggedIn = true,
                onNavigateUp = {},
                onTrackFilterTap = { _, _, _ -> },
                onLoadSwimGroupItemList = { _, _, _ -> },
                onTrackImpressionItems = {},
                onTrackSwimLaneImpression = {},
            )
        }
    /**
     * Same setup as the others, with the three-row landscape data. isUserLoggedIn is true here, as
     * it is in every entry, so this object produces no logged-out rendering.
     */
    val landscape3RowsSwimGroup: @Composable () -> Unit =
        {
            SwimGroupLight(
                titleText =
                    "Lorem ipsum dolor sit amet, " +
                        "consectetur adipiscing elit.",
                htmlDescription = "Lorem Ipsum Dolor Sit Amet.",
                swimGroup =
                    ExploreFeedPreviewDataProvider
                        .provideDummySwimLaneLightLandscape3Rows(),
                isUserLoggedIn = true,
                onNavigateUp = { },
                onTrackFilterTap = { _, _, _ -> },
                onLoadSwimGroupItemList = { _, _, _ -> },
                onTrackImpressionItems = { },
                onTrackSwimLaneImpression = { },
            )
        }
    /**
     * The only entry that passes empty strings for both titleText and htmlDescription, paired with
     * the campaign in-app banner data. What appears for title and description here depends
     * entirely on how SwimGroupLight handles empty input.
     */
    val campaignInAppBannerSwimGroup: @Composable () -> Unit =
        {
            SwimGroupLight(
                titleText = "",
                htmlDescription = "",
                swimGroup =
                    ExploreFeedPreviewDataProvider
                        .provideDummySwimLaneLightCampaignInAppBanner(),
                isUserLoggedIn = true,
                onNavigateUp = { },
                onTrackFilterTap = { _, _, _ -> },
                onLoadSwimGroupItemList = { _, _, _ -> },
                onTrackImpressionItems = { },
                onTrackSwimLaneImpression = { },
            )
        }
}
