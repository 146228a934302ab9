/*
 * Holds three shared composable lambdas, each rendering ExploreFeedError with an empty retry
 * handler. They are built once when the object initializes, so callers reuse the same instances
 * instead of creating new lambdas on each composition.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas that render the error state with a no-op refresh action.
internal object `ComposableSingletons$ExploreFeedErrorKt` {
  /**
   * Tracking is turned off, which fits because the lambda captures no state.
   */
  internal val errorContent: @Composable () -> Unit = composableLambdaInstance(1036693024, false, @Composable {
    // Retry taps do nothing here.
    ExploreFeedError(onRetry = { })
  }) as @Composable () -> Unit

  internal val secondErrorContent: @Composable () -> Unit = composableLambdaInstance(-1328194055, false, @Composable {
    ExploreFeedError(onRetry = { })
  }) as @Composable () -> Unit

  /**
   * Same content as the two above; only the instance key differs.
   */
  internal val thirdErrorContent: @Composable () -> Unit = composableLambdaInstance(1559710319, false, @Composable {
    ExploreFeedError(onRetry = { })
  }) as @Composable () -> Unit
}
