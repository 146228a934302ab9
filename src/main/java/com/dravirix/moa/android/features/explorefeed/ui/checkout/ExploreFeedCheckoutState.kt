package com.dravirix.moa.android.features.explorefeed.ui.checkout

/**
 * State of the cart button in the feed's top bar.
 */
data class ExploreFeedCheckoutState(
    val basketCount: Int = 0,
)
