/*
 * Plain data for a poster wall, a poster wall swiper and an in-app banner; only the banner's image
 * url is non-null.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

data class PosterWallData(
    val title: String?,
    val imageLandscapeUrl: String?,
)

data class PosterWallSwiperData(
    val title: String?,
    val imageLandscapeUrl: String?,
    val imagePortraitUrl: String?,
)

data class InAppBannerData(
    val title: String?,
    val imageBannerUrl: String,
)
