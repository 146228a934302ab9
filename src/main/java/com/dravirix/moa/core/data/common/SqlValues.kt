package com.dravirix.moa.core.data.common

/** SQLite keeps booleans as INTEGER: 1 is true, anything else (or null) false. */
fun Long?.getBoolValue(): Boolean = this == 1L

fun Boolean.getLongValue(): Long = if (this) 1L else 0L
