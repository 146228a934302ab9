package com.dravirix.moa.android.features.onboarding.flow

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda singletons of the onboarding workflow: the back navigation icon
 * and the workflow content previews.
 */
internal object `ComposableSingletons$OnboardingWorkflowKt` {

  /**
   * A null content description marks the arrow as decorative, so screen readers announce nothing
   * for the icon itself.
   */
  internal val `lambda$-1138626706`: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
  }

  /**
   * Each of these five lambdas passes the same positional arguments with no-op callbacks, so
   * interactions change nothing. Any reorder or new parameter in OnboardingWorkflowContent must be
   * mirrored in all five.
   */
  internal val `lambda$1205079779`: @Composable () -> Unit = {
    OnboardingWorkflowContent(
      {}, {}, {}, {},
      true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
      0.75f, false, true,
      {}, {},
    )
  }

  internal val `lambda$-149878374`: @Composable () -> Unit = {
    OnboardingWorkflowContent(
      {}, {}, {}, {},
      true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
      0.75f, false, true,
      {}, {},
    )
  }

  internal val `lambda$-1914927847`: @Composable () -> Unit = {
    OnboardingWorkflowContent(
      {}, {}, {}, {},
      true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
      0.75f, false, true,
      {}, {},
    )
  }

  internal val `lambda$1363201437`: @Composable () -> Unit = {
    OnboardingWorkflowContent(
      {}, {}, {}, {},
      true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
      0.75f, false, true,
      {}, {},
    )
  }

  internal val `lambda$1268596566`: @Composable () -> Unit = {
    OnboardingWorkflowContent(
      {}, {}, {}, {},
      true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
      0.75f, false, true,
      {}, {},
    )
  }
}
