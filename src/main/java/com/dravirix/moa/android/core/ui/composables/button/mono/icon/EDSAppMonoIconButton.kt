/*
 * Routes one set of icon button arguments to either the primary or the tertiary mono icon button,
 * chosen by the hierarchy value, and passes every other argument through unchanged.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default used when callers omit size; it equals the 40 dp the primary lambdas pass explicitly.
 */
private val MONO_ICON_BUTTON_SIZE = 40.dp

@Composable
fun EDSAppMonoIconButton(
  hierarchy: EDSAppMonoIconButtonHierarchy,
  icon: Painter,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  contentDescription: String? = null,
  enabled: Boolean = true,
  isLoading: Boolean = false,
  size: Dp = MONO_ICON_BUTTON_SIZE,
) {
  // The when is exhaustive over the enum, so a new hierarchy value won't compile until it gets a
  // branch here.
  when (hierarchy) {
    EDSAppMonoIconButtonHierarchy.PRIMARY -> {
      EDSAppMonoPrimaryIconButton(
        icon = icon,
        onClick = onClick,
        modifier = modifier,
        contentDescription = contentDescription,
        enabled = enabled,
        isLoading = isLoading,
        size = size,
      )
    }
    EDSAppMonoIconButtonHierarchy.TERTIARY -> {
      EDSAppMonoTertiaryIconButton(
        icon = icon,
        onClick = onClick,
        modifier = modifier,
        contentDescription = contentDescription,
        enabled = enabled,
        isLoading = isLoading,
        size = size,
      )
    }
  }
}
