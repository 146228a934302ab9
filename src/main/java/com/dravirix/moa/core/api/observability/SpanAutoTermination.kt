/*
 * Choices for whether a started span is closed automatically.
 */
package com.dravirix.moa.core.api.observability

public enum class SpanAutoTermination {
    NONE,
    ON_BACKGROUND,
}
