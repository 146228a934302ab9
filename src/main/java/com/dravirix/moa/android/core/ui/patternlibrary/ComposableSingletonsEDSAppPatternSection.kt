/*
 * Shows a sample section: exampleSection renders EDSAppPatternSection with a fixed id and title
 * and passes exampleText as its body.
 */
package com.dravirix.moa.android.core.ui.patternlibrary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

public object `ComposableSingletons$EDSAppPatternSectionKt` {
  /**
   * The ColumnScope receiver means this lambda can be invoked only as column content, such as the
   * section's content slot.
   */
  internal val exampleText: @Composable ColumnScope.() -> Unit = {
    val textSection = LocalTextStyles.current
    EDSAppText(style = textSection.title.default.small, text = "Example text")
  }

  internal val exampleSection: @Composable () -> Unit = {
    EDSAppPatternSection(id = "example", title = "Example", content = exampleText)
  }
}
