/*
 * Lists the levels that pick which mono icon button variant renders.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.icon

enum class EDSAppMonoIconButtonHierarchy {
  PRIMARY,
  TERTIARY,
}
