package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState
import com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer.SwimGroupSkeleton
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.ExploreFeedScaffold

/**
 * Loading state of the explore feed. It draws skeleton rows inside the same scaffold as the loaded
 * feed, so the top bar and checkout state stay in place while content loads.
 */
@Composable
fun ExploreFeedLoading(
  state: ExploreFeedCheckoutState,
  showTopBar: Boolean,
  onBackClick: () -> Unit,
  onCheckoutDismiss: () -> Unit,
  blockUI: Boolean = false,
) {
  ExploreFeedScaffold(
    state = state,
    onBackClick = onBackClick,
    onCheckoutDismiss = onCheckoutDismiss,
    showTopBar = showTopBar,
  ) { innerPadding ->
    LazyColumn(
      modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
      userScrollEnabled = !blockUI,
    ) {
      // Placeholder swim groups shown while the feed is loading
      items(3) {
        EDSAppTheme { SwimGroupSkeleton() }
      }
    }
  }
}

@Preview
@Composable
private fun ExploreFeedLoadingPreview() {
  EDSAppTheme {
    // This preview has a cart count of 2 and shows the top bar, and blockUI keeps its default of
    // false.
    ExploreFeedLoading(
      state = ExploreFeedCheckoutState(cartItemCount = 2),
      showTopBar = true,
      onBackClick = {},
      onCheckoutDismiss = {},
    )
  }
}

@Preview
@Composable
private fun ExploreFeedLoadingWithoutCheckoutPreview() {
  EDSAppTheme {
    ExploreFeedLoading(
      state = ExploreFeedCheckoutState(cartItemCount = 2),
      showTopBar = true,
      onBackClick = {},
      onCheckoutDismiss = {},
    )
  }
}

@Preview
@Composable
private fun ExploreFeedLoadingUnblockedPreview() {
  EDSAppTheme {
    ExploreFeedLoading(
      state = ExploreFeedCheckoutState(cartItemCount = 2),
      showTopBar = true,
      onBackClick = {},
      onCheckoutDismiss = {},
      blockUI = false,
    )
  }
}

@Preview
@Composable
private fun ExploreFeedLoadingUnblockedSecondPreview() {
  EDSAppTheme {
    ExploreFeedLoading(
      state = ExploreFeedCheckoutState(cartItemCount = 2),
      showTopBar = true,
      onBackClick = {},
      onCheckoutDismiss = {},
      blockUI = false,
    )
  }
}

@Preview
@Composable
private fun ExploreFeedLoadingUnblockedThirdPreview() {
  EDSAppTheme {
    ExploreFeedLoading(
      state = ExploreFeedCheckoutState(cartItemCount = 2),
      showTopBar = true,
      onBackClick = {},
      onCheckoutDismiss = {},
      blockUI = false,
    )
  }
}
