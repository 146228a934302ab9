/*
 * Direction of a tracked swipe, left or right.
 */
package com.dravirix.moa.shared.features.explorefeed.api.tracking

enum class SwipeDirection {
    LEFT,
    RIGHT,
}
