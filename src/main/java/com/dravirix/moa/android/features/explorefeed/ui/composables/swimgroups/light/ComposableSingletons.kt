package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.light

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider

/**
 * Every lambda here counts toward Detekt's TooManyFunctions limit, so the suppression keeps this
 * object of variants from failing that check.
 */
@Suppress("Detekt.TooManyFunctions")
internal object ComposableSingletons {
    /**
     * Each entry draws SwimGroupLight with the same fixed title, description and logged-in state,
     * and differs only in the dummy swim group layout. All callbacks are empty, so navigation,
     * filter taps, item loading and impression tracking do nothing here. Only the logged-in state
     * is ever shown.
     */
    val lambda_132481350: @Composable () -> Unit =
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
     * Same setup as lambda_132481350, but with the S-sized portrait swiper data instead of the
     * M-sized one.
     */
    val lambda_779602880: @Composable () -> Unit =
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
    val lambda_351113496: @Composable () -> Unit =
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
     * Landscape two-row data with the same arguments as lambda_514947194. Changes to one do not
     * reach the other.
     */
    val lambda_558807151: @Composable () -> Unit =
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
    val lambda_514947194: @Composable () -> Unit =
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
     * Three-row landscape layout, the only entry with more than two rows.
     */
    val lambda_364807504: @Composable () -> Unit =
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
     * The campaign in-app banner case passes no title or description text, unlike every other
     * entry.
     */
    val lambda_809232183: @Composable () -> Unit =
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
