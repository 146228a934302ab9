/*
 * Distinguishes list items showing one, two, or three or more lines.
 */
package com.dravirix.moa.android.core.ui.composables.list

enum class EDSAppListItemCondition {
    ONE_LINE,
    TWO_LINE,
    THREE_LINE_PLUS,
}
