/*
 * Html.TagHandler for list markup. convertTagsToHTMLTagHandlerTags first renames ul, ol and li to
 * the custom tag names. Html.fromHtml with this handler then calls handleTag for each opening and
 * closing tag of those names. A stack of open lists records whether each level is ordered and its
 * item counter. Each open item gets an invisible mark at its start, so the closing tag knows which
 * range to style. This state lives in the instance between calls.
 */
package com.dravirix.moa.walletui.ui.common.html

import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.text.style.TypefaceSpan
import org.xml.sax.XMLReader

/**
 * Renders the list tags that Html.fromHtml leaves out (ul, ol, li: bullets and numbers) and, when
 * given, sets the wallet's typeface and text size on the list items.
 */
class WalletHTMLTagHandler(
    private val typeface: Typeface? = null,
    private val textSizeSp: Float? = null,
) : Html.TagHandler {

    /**
     * Open lists, innermost last; a nested list pushes its own level, so its numbering starts
     * again at 1.
     */
    private val lists = ArrayDeque<ListState>()

    /**
     * index counts the items seen so far in this list; the first li makes it 1.
     */
    private class ListState(val ordered: Boolean, var index: Int = 0)

    /**
     * A zero-length marker placed where an item's content starts, carrying whether the item is
     * numbered and its number.
     */
    private class ItemStart(val ordered: Boolean, val number: Int)

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Tags are compared in lowercase, matching the lowercase constants.
        when (tag.lowercase()) {
            TAG_UL, TAG_OL -> if (opening) {
                lists.addLast(ListState(ordered = tag.equals(TAG_OL, ignoreCase = true)))
            } else {
                // Closing pops the innermost list; removeLastOrNull makes a closing tag with no
                // open list a no-op.
                lists.removeLastOrNull()
                ensureLineBreak(output)
            }
            TAG_LI -> if (opening) {
                // Each item starts on its own line unless the output is empty or already ends in a
                // newline.
                ensureLineBreak(output)
                val list = lists.lastOrNull()
                // The counter is incremented before use, so an ordered list's items get 1, 2, 3.
                // An li outside any list gets 0 and is treated as unordered.
                val number = list?.let { it.index += 1; it.index } ?: 0
                // Only ordered items get literal number text; unordered items get their bullet
                // from a span when they close.
                if (list?.ordered == true) output.append("$number. ")
                // The zero-length SPAN_MARK_MARK mark stays at this offset while the item's text
                // is appended after it.
                output.setSpan(ItemStart(list?.ordered == true, number), output.length, output.length, Spanned.SPAN_MARK_MARK)
            } else {
                // Takes the last ItemStart returned; with no mark present the closing tag is
                // ignored.
                val start = output.getSpans(0, output.length, ItemStart::class.java).lastOrNull() ?: return
                val from = output.getSpanStart(start)
                // Removed so that a later closing li cannot reuse it.
                output.removeSpan(start)
                // The line break goes in before styling, so the styled range ends after it and
                // covers the whole item line.
                ensureLineBreak(output)
                // Ordered items already show their number as text, so they get only a standard
                // margin. Unordered items get a bullet, with INDENT as the bullet's gap width;
                // both values are in pixels.
                val margin = if (start.ordered) LeadingMarginSpan.Standard(INDENT) else BulletSpan(INDENT)
                output.setSpan(margin, from, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                typeface?.let { output.setSpan(TypefaceSpan(it), from, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                // The size is truncated to whole units (15.7f becomes 15), and the true flag makes
                // AbsoluteSizeSpan read it as density-independent pixels.
                textSizeSp?.let {
                    output.setSpan(AbsoluteSizeSpan(it.toInt(), true), from, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    private fun ensureLineBreak(output: Editable) {
        // Never adds a newline at the very start, so a list at the start of the text has no empty
        // first line.
        if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
    }

    companion object {
        /**
         * Names Html.fromHtml does not handle itself, so it passes them on to handleTag; the
         * renaming produces exactly these.
         */
        private const val TAG_UL = "wallet_ul"
        private const val TAG_OL = "wallet_ol"
        private const val TAG_LI = "wallet_li"
        private const val INDENT = 24

        /**
         * Renames the list tags to ones Html.fromHtml hands to this handler (it would otherwise
         * treat some of them itself and drop the numbering).
         */
        fun convertTagsToHTMLTagHandlerTags(html: String): String = html
            .replace(Regex("<(/?)ul(\\s[^>]*)?>", RegexOption.IGNORE_CASE), "<$1$TAG_UL>")
            .replace(Regex("<(/?)ol(\\s[^>]*)?>", RegexOption.IGNORE_CASE), "<$1$TAG_OL>")
            .replace(Regex("<(/?)li(\\s[^>]*)?>", RegexOption.IGNORE_CASE), "<$1$TAG_LI>")
    }
}
