/*
 * Keeps composable lambdas as fields of one object, so each lambda is built once and the same
 * instance is reused wherever it is passed. One lambda draws a back arrow, and five render
 * OnboardingWorkflowContent with fixed arguments and no-op callbacks.
 */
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
   * The AutoMirrored arrow flips in right-to-left layouts, and the null contentDescription leaves
   * it unannounced by accessibility services.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
  }

  /**
   * All five previews pass identical positional arguments, so any change to
   * OnboardingWorkflowContent's parameter list needs each one updated.
   */
  internal val workflowContentPreview: @Composable () -> Unit = {
    OnboardingWorkflowContent(
      {}, {}, {}, {},
      true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
      0.75f, false, true,
      {}, {},
    )
  }

  internal val secondWorkflowContentPreview: @Composable () -> Unit = {
    OnboardingWorkflowContent(
      {}, {}, {}, {},
      true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
      0.75f, false, true,
      {}, {},
    )
  }

  internal val thirdWorkflowContentPreview: @Composable () -> Unit = {
    OnboardingWorkflowContent(
      {}, {}, {}, {},
      true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
      0.75f, false, true,
      {}, {},
    )
  }

  internal val fourthWorkflowContentPreview: @Composable () -> Unit = {
    OnboardingWorkflowContent(
      {}, {}, {}, {},
      true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
      0.75f, false, true,
      {}, {},
    )
  }

  internal val fifthWorkflowContentPreview: @Composable () -> Unit = {
    OnboardingWorkflowContent(
      {}, {}, {}, {},
      true, true, OnboardingWorkflowStep.FAVORITE_ARTISTS,
      0.75f, false, true,
      {}, {},
    )
  }
}
