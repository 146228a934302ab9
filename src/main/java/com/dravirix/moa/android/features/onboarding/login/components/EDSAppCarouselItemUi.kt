package com.dravirix.moa.android.features.onboarding.login.components

import androidx.annotation.DrawableRes
import com.dravirix.moa.android.core.connect.l10n.Translatable

/**
 * One page of the carousel: an icon, turned by [iconRotation] degrees, above a title and subtitle.
 */
data class EDSAppCarouselItemUi(
    @DrawableRes val iconRes: Int,
    val title: Translatable,
    val subtitle: Translatable,
    val iconRotation: Float = 0f,
)
