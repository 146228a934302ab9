package com.dravirix.moa.core.data.requestinfo

/** Kinds of loads whose last time is kept in lastRequestInfoSQL, stored under their name. */
enum class CoreLastRequestInfoType {
    OverlayUpdate,
}
