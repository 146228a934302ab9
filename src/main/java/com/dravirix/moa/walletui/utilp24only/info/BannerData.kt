package com.dravirix.moa.walletui.utilp24only.info

/**
 * A banner: its image, where a tap leads (no target: the banner is not shown) and, optionally,
 * the image for the dark theme.
 */
data class BannerData(
    val imgUrl: String,
    val targetUrl: String?,
    val darkImgUrl: String?,
)
