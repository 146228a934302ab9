/*
 * One picker entry: a display label and its page URL.
 */
package de.dravirix.app.debugmenu.typo3

internal data class Typo3Campaign(
  public val label: String,
  public val url: String,
)
