// Stand-in for opentelemetry-kotlin (not served): a span that can be both read and written.
package io.opentelemetry.kotlin.tracing.model

interface ReadWriteSpan : ReadableSpan, Span
