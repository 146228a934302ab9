/*
 * Holds one shared composable lambda that draws the close icon, tinted from the current theme's
 * colors.
 */
package de.dravirix.app.activities.overlay.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons

internal object ComposableSingletons {

  /**
   * A null content description marks the icon as decorative for accessibility services.
   */
  val closeIcon: @Composable () -> Unit = {
    Icon(painter = LocalIcons.current.action.close, contentDescription = null, tint = LocalColors.current.button.accent.content.secondary.default)
  }
}
