package com.dravirix.moa.core.api.common

/** Wraps a list so that it can travel as one service result object. */
data class ListWrapper<T>(val items: List<T>)
