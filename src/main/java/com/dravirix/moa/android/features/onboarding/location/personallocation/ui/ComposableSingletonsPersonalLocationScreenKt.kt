/*
 * Holds the pieces of the personal-location onboarding screen as composable lambda values: an
 * image, a title and subtitle pair, a media-content block that combines them, and a preview. The
 * media-content lambda passes the caller's padding to OnboardingMediaContentLayout, with the image
 * and text lambdas as its slots. Because these are vals on an object, each lambda is created once
 * and the same instance is shared by every caller.
 */
package com.dravirix.moa.android.features.onboarding.location.personallocation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.background.encoreGradientBackground
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.features.onboarding.R
import com.dravirix.moa.android.features.onboarding.ui.OnboardingMediaContentLayout

internal object ComposableSingletonsPersonalLocationScreenKt {
  internal val locationImage: @Composable() () -> Unit = @Composable {
    // A null contentDescription makes accessibility services treat the image as decorative.
    Image(
      modifier = Modifier
        .fillMaxWidth()
        .padding(all = LocalDimens.current.page.padding.xxs), 
      painter = painterResource(R.drawable.image_onboarding_location), 
      contentDescription = null
    )
  }

  /**
   * The ColumnScope receiver means this can only run as column content, so the two texts stack
   * vertically in the order they are written.
   */
  internal val locationTitleAndSubtitle: @Composable() (ColumnScope.() -> Unit) = @Composable {     
    EDSAppText(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = LocalDimens.current.container.padding.md), 
      text = rememberLocalizedTextRes(TextRes.Onboarding.LOCATION_TITLE), 
      textStyle = LocalTextStyles.current.display.emphasize.xxLarge, 
      textColor = LocalColors.current.content.primary, 
      isHeading = true
    )
    // The three padding modifiers touch different sides and simply combine: xxs above, xs below
    // and md on both sides, matching the title's horizontal inset.
    EDSAppText(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = LocalDimens.current.container.padding.xxs)
        .padding(bottom = LocalDimens.current.container.padding.xs)
        .padding(horizontal = LocalDimens.current.container.padding.md), 
      text = rememberLocalizedTextRes(TextRes.Onboarding.LOCATION_SUBTITLE), 
      textColor = LocalColors.current.content.primary, 
      textStyle = LocalTextStyles.current.subtitle.default.medium
    )
  }

  /**
   * The padding values are passed through unchanged as the layout's first argument.
   */
  internal val locationMediaContent: @Composable() (PaddingValues) -> Unit = @Composable { paddingValues: PaddingValues ->      
    OnboardingMediaContentLayout(
      paddingValues, 
      image = locationImage, 
      descriptionContent = locationTitleAndSubtitle
    )
  }

  /**
   * Every callback is a no-op and isLoading is false, so this renders only the idle screen and
   * taps do nothing.
   */
  internal val personalLocationScreenPreview: @Composable() () -> Unit = @Composable {
    // Modifier order matters: fillMaxSize comes first, so the gradient covers the whole screen and
    // not just the content's own size.
    PersonalLocationScreen(
      modifier = Modifier.fillMaxSize()
        .encoreGradientBackground(), 
      isLoading = false,
      onScreenViewed = {}, 
      onUseLocationClicked = {}, 
      onChooseCity = {}
    )
  }
}
