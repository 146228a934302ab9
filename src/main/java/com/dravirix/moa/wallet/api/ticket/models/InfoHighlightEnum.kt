/*
 * Highlight colours for a ticket info, with NONE for no highlight.
 */
package com.dravirix.moa.wallet.api.ticket.models

enum class InfoHighlightEnum {
    NONE,
    GREEN,
    YELLOW,
    RED,
    PINK,
}
