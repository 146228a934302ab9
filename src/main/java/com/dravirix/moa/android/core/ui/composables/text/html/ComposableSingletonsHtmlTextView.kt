/*
 * Holds five fixed composable samples that each render HtmlTextView at full width in the ambient
 * content color, differing only in the markup, style and line limit they pass. Each sample lambda
 * is created once, when the object is first used. Internal getters return those stored lambdas.
 * The text style and color are read inside each lambda, so they come from the composition that
 * invokes it, not from when the object is created.
 */
package com.dravirix.moa.android.core.ui.composables.text.html

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

// Sample contents rendered with HtmlTextView.
object `ComposableSingletons$HtmlTextViewKt` {
  /**
   * The string mixes a strong tag, a br tag, real newlines and runs of leading spaces, so one
   * render shows how each kind of break and the indentation come out.
   */
  private val boldTextSample = @Composable {
    HtmlTextView(
      modifier = Modifier.fillMaxWidth(),
      html = "                    This is a test HTML text with a <strong>bold text</strong>. <br> Lorem ipsum dolor sit amet, \n" +
        "                    consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, \n" +
        "                    sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor sit amet. \n" +
        "                    Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. \n" +
        "                    At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor sit amet.",
      style = LocalTextStyles.current.paragraph.default.medium,
      color = LocalContentColor.current
    )
  }

  /**
   * The escaped backslash puts the two characters backslash and n into the text rather than a
   * newline, next to </br>, <br> and one real newline, for comparing all four.
   */
  private val lineBreakSample = @Composable {
    HtmlTextView(
      modifier = Modifier.fillMaxWidth(),
      html = "                BBM INT Overlay Text \\n neue Zeile mit backslash n? ^neue Zeile mit </br> <br> kleiner slash b r und danach nur br Overlay Text Overlay Text Overlay Text Overlay \n" +
        "                Text Overlay Text Overlay Text Overlay Text Overlay Text Overlay Text Overlay Text Overlay Text Overlay Text",
      style = LocalTextStyles.current.paragraph.default.medium,
      color = LocalContentColor.current
    )
  }

  /**
   * One unbroken token far longer than two lines, with maxLines = 2, tests wrapping and cutting
   * text that has no spaces.
   */
  private val maxLinesSample = @Composable {
    HtmlTextView(
      modifier = Modifier.fillMaxWidth(),
      html = "TestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestTextTestText",
      style = LocalTextStyles.current.paragraph.default.medium,
      color = LocalContentColor.current,
      maxLines = 2
    )
  }

  /**
   * trimIndent strips the shared leading indent of the raw string, so the list markup starts at
   * column zero.
   */
  private val listSample = @Composable {
    HtmlTextView(
      modifier = Modifier.fillMaxWidth(),
      html = """
      <ul>
          <li>Moin</li>
          <li>Moin</li>
          <li>Moin</li>
          <li>Moin</li>
      </ul>
      <ol>
          <li>Moin</li>
          <li>Moin</li>
          <li>Moin</li>
          <li>Moin</li>
      </ol>
      """.trimIndent(),
      style = LocalTextStyles.current.paragraph.default.medium,
      color = LocalContentColor.current
    )
  }

  /**
   * Matches listSample except that style is null.
   */
  private val listWithoutStyleSample = @Composable {
    HtmlTextView(
      modifier = Modifier.fillMaxWidth(),
      html = """
      <ul>
          <li>Moin</li>
          <li>Moin</li>
          <li>Moin</li>
          <li>Moin</li>
      </ul>
      <ol>
          <li>Moin</li>
          <li>Moin</li>
          <li>Moin</li>
          <li>Moin</li>
      </ol>
      """.trimIndent(),
      style = null,
      color = LocalContentColor.current
    )
  }

  /**
   * Each read returns the same stored lambda instead of building a new one.
   */
  internal val boldTextContent: @Composable () -> Unit
    get() = boldTextSample


  internal val lineBreakContent: @Composable () -> Unit
    get() = lineBreakSample


  internal val maxLinesContent: @Composable () -> Unit
    get() = maxLinesSample


  internal val listContent: @Composable () -> Unit
    get() = listSample


  internal val listWithoutStyleContent: @Composable () -> Unit
    get() = listWithoutStyleSample
}
