/*
 * Holds fixed composable lambdas for the explore feed scaffold: a logo image, an error view placed
 * below the scaffold's top inset, and a scaffold built from a default checkout state that renders
 * that error view as its content. Because these are vals in an object, each lambda is created once
 * and reused.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState
import com.dravirix.moa.android.features.explorefeed.ui.composables.error.ExploreFeedError

// Composable lambdas shared by the explore feed scaffold.
object ComposableSingletonsExploreFeedScaffoldKt {
    /**
     * Vertical padding comes from LocalDimens at the point of composition, so it follows the theme
     * in effect there; the null content description leaves the logo without a spoken label.
     */
    internal val exploreFeedLogoLambda: @Composable () -> Unit = {
        Image(
            modifier = Modifier.padding(
                horizontal = 0.dp,
                vertical = LocalDimens.current.container.padding.xs
            ),
            painter = painterResource(R.drawable.ic_dravirix),
            contentDescription = null
        )
    }

    /**
     * Only the top value of the scaffold's inner padding is applied, so the view clears the top
     * bar while side and bottom insets are ignored; retry does nothing.
     */
    internal val exploreFeedErrorLambda: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        ExploreFeedError(
            onRetry = {},
            modifier = Modifier
                .padding(top = innerPadding.calculateTopPadding())
        )
    }

    /**
     * Builds the scaffold from a default checkout state with the connection flag on, and
     * shows the error lambda above as its error content.
     */
    internal val exploreFeedScaffoldLambda: @Composable () -> Unit = {
        ExploreFeedScaffold(
            state = ExploreFeedCheckoutState(),
            onShowBasket = {},
            hasInternetConnection = true,
            content = exploreFeedErrorLambda
        )
    }
}
