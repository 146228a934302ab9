/*
 * Supplies seven ready-made composable blocks, each rendering SwimGroupPetrolBlue in its loading
 * state with placeholder text, no-op callbacks and dummy swim lane state from
 * ExploreFeedPreviewDataProvider. The blocks fall into three layout groups: NONE appears twice,
 * LOCATION three times and STAR twice. Within a group the blocks differ only by their runtime key.
 * Because the holder is an object, each block is built once when the object initialises, and that
 * same instance is reused by every later caller.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation

// Cached composable lambdas holding the SwimGroupPetrolBlue preview content.
internal object `ComposableSingletons$SwimGroupPetrolBlueKt` {
  /**
   * The key passed as the first argument identifies this lambda to the Compose runtime. The false
   * argument creates an untracked instance. That fits here because the block captures nothing that
   * changes.
   */
  internal val loadingNoneVariation: @Composable () -> Unit = composableLambdaInstance(
    402801585,
    false,
  ) @Composable {
    // The provider call sits inside the block, so the dummy lane list is requested each time this
    // block composes rather than once when the field is set up; the same holds for every field
    // below.
    SwimGroupPetrolBlue(
      title = "LOREM IPSUM DOLOR SIT AMET.",
      description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
      layoutVariation = ExploreFeedSwimGroupLayoutVariation.NONE,
      swimLaneStateList = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueNone(),
      isLoading = true,
      navigateToExploreListScreen = { },
      navigateToExperienceDetailScreen = { _, _, _ -> },
      onToggledBookmarkUseCase = { _, _, _ -> },
      onOpenIncompatibleEntitlementDialog = { },
      navigateToEntitlement = { },
    )
  } as @Composable () -> Unit

  /**
   * Same loading preview as the NONE block but with the LOCATION layout, and its lane data comes
   * from the matching LOCATION provider call so the layout and the dummy lanes agree.
   */
  internal val loadingLocationVariation: @Composable () -> Unit = composableLambdaInstance(
    -1633701958,
    false,
  ) @Composable {
    // Passing isLoading = true here, as in every block, means these previews only exercise the
    // loading presentation; no field in this object renders the loaded state.
    SwimGroupPetrolBlue(
      title = "LOREM IPSUM DOLOR SIT AMET.",
      description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
      layoutVariation = ExploreFeedSwimGroupLayoutVariation.LOCATION,
      swimLaneStateList = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueLocation(),
      isLoading = true,
      navigateToExploreListScreen = { },
      navigateToExperienceDetailScreen = { _, _, _ -> },
      onToggledBookmarkUseCase = { _, _, _ -> },
      onOpenIncompatibleEntitlementDialog = { },
      navigateToEntitlement = { },
    )
  } as @Composable () -> Unit

  /**
   * Content identical to loadingLocationVariation; only the key differs, so the runtime treats it
   * as a separate lambda.
   */
  internal val secondLoadingLocationVariation: @Composable () -> Unit = composableLambdaInstance(
    1474206290,
    false,
  ) @Composable {
    SwimGroupPetrolBlue(
      title = "LOREM IPSUM DOLOR SIT AMET.",
      description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
      layoutVariation = ExploreFeedSwimGroupLayoutVariation.LOCATION,
      swimLaneStateList = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueLocation(),
      isLoading = true,
      navigateToExploreListScreen = { },
      navigateToExperienceDetailScreen = { _, _, _ -> },
      onToggledBookmarkUseCase = { _, _, _ -> },
      onOpenIncompatibleEntitlementDialog = { },
      navigateToEntitlement = { },
    )
  } as @Composable () -> Unit

  /**
   * STAR layout, paired with the STAR-specific dummy lanes.
   */
  internal val loadingStarVariation: @Composable () -> Unit = composableLambdaInstance(
    1028005167,
    false,
  ) @Composable {
    // The two three-parameter callbacks discard all their arguments, so tapping an experience or
    // toggling a bookmark in a preview has no effect.
    SwimGroupPetrolBlue(
      title = "LOREM IPSUM DOLOR SIT AMET.",
      description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
      layoutVariation = ExploreFeedSwimGroupLayoutVariation.STAR,
      swimLaneStateList = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueStar(),
      isLoading = true,
      navigateToExploreListScreen = { },
      navigateToExperienceDetailScreen = { _, _, _ -> },
      onToggledBookmarkUseCase = { _, _, _ -> },
      onOpenIncompatibleEntitlementDialog = { },
      navigateToEntitlement = { },
    )
  } as @Composable () -> Unit

  /**
   * Duplicate of loadingStarVariation under its own key.
   */
  internal val secondLoadingStarVariation: @Composable () -> Unit = composableLambdaInstance(
    2124505597,
    false,
  ) @Composable {
    SwimGroupPetrolBlue(
      title = "LOREM IPSUM DOLOR SIT AMET.",
      description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
      layoutVariation = ExploreFeedSwimGroupLayoutVariation.STAR,
      swimLaneStateList = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueStar(),
      isLoading = true,
      navigateToExploreListScreen = { },
      navigateToExperienceDetailScreen = { _, _, _ -> },
      onToggledBookmarkUseCase = { _, _, _ -> },
      onOpenIncompatibleEntitlementDialog = { },
      navigateToEntitlement = { },
    )
  } as @Composable () -> Unit

  /**
   * Second NONE block; its content matches loadingNoneVariation.
   */
  internal val secondLoadingNoneVariation: @Composable () -> Unit = composableLambdaInstance(
    -883909957,
    false,
  ) @Composable {
    SwimGroupPetrolBlue(
      title = "LOREM IPSUM DOLOR SIT AMET.",
      description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
      layoutVariation = ExploreFeedSwimGroupLayoutVariation.NONE,
      swimLaneStateList = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueNone(),
      isLoading = true,
      navigateToExploreListScreen = { },
      navigateToExperienceDetailScreen = { _, _, _ -> },
      onToggledBookmarkUseCase = { _, _, _ -> },
      onOpenIncompatibleEntitlementDialog = { },
      navigateToEntitlement = { },
    )
  } as @Composable () -> Unit

  /**
   * Third LOCATION block; all seven keys shown in this object are distinct from one another.
   */
  internal val thirdLoadingLocationVariation: @Composable () -> Unit = composableLambdaInstance(
    1292545970,
    false,
  ) @Composable {
    // The trailing cast after the block exposes the runtime lambda object under the plain
    // composable function type that the field declares.
    SwimGroupPetrolBlue(
      title = "LOREM IPSUM DOLOR SIT AMET.",
      description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
      layoutVariation = ExploreFeedSwimGroupLayoutVariation.LOCATION,
      swimLaneStateList = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueLocation(),
      isLoading = true,
      navigateToExploreListScreen = { },
      navigateToExperienceDetailScreen = { _, _, _ -> },
      onToggledBookmarkUseCase = { _, _, _ -> },
      onOpenIncompatibleEntitlementDialog = { },
      navigateToEntitlement = { },
    )
  } as @Composable () -> Unit
}
