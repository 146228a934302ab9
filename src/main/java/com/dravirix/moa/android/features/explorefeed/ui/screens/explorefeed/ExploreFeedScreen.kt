package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState
import com.dravirix.moa.android.features.explorefeed.ui.composables.error.ExploreFeedError
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.ExploreFeedScaffold

/**
 * Previews the error view inside the feed scaffold. Only the top inset reaches the error content,
 * so it starts below the top bar while the bottom padding is left unused.
 */
@Preview
@Composable
private fun ExploreFeedErrorPreview() {
  EDSAppTheme {
    ExploreFeedScaffold(
      state = ExploreFeedCheckoutState(cartItemCount = 2),
      onBackClick = { },
      showTopBar = true,
    ) { innerPadding ->
      ExploreFeedError(
        modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
        onBackClick = {},
      )
    }
  }
}
