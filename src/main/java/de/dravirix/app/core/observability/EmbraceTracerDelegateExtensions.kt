/*
 * Maps SpanAutoTermination onto Embrace's AutoTerminationMode; the when has no else, so a new enum
 * value fails compilation until it is mapped.
 */
@file:JvmName("EmbraceTracerDelegateKt")

package de.dravirix.app.core.observability

import com.dravirix.moa.core.api.observability.SpanAutoTermination
import io.embrace.android.embracesdk.spans.AutoTerminationMode

internal fun SpanAutoTermination.toEmbrace(): AutoTerminationMode = when (this) {
    SpanAutoTermination.NONE -> AutoTerminationMode.NONE
    SpanAutoTermination.ON_BACKGROUND -> AutoTerminationMode.ON_BACKGROUND
}
