/*
 * Supplies a vertical push in which both screens move together, the vertical counterpart of
 * HorizontalSlideTransition. All four methods use the same tween from
 * BaseComposeDestinationsAnimation. Unlike ModalSlideTransition, the screen below is animated out
 * too, so the two screens stay edge to edge instead of one covering the other.
 */
package com.dravirix.moa.walletui.ui.navigation.animations.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

import com.dravirix.moa.walletui.ui.navigation.animations.BaseComposeDestinationsAnimation

/**
 * The new screen slides up and the previous one moves up with it; pop slides both back down.
 */
object VerticalSlideTransition : BaseComposeDestinationsAnimation() {

    /**
     * Enter on push: the new screen starts below the container and slides up into place.
     */
    override fun enterSlideInTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return animatedContentTransitionScope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec = tween(
                durationMillis = duration,
                easing = easing
            )
        )
    }

    /**
     * Exit on push: the previous screen slides up and out of the top at the same speed.
     */
    override fun exitSlideOutTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return animatedContentTransitionScope.slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec = tween(
                durationMillis = duration,
                easing = easing
            )
        )
    }

    /**
     * Enter on pop: Down brings the previous screen back from above.
     */
    override fun reverseEnterSlideInTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return animatedContentTransitionScope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Down,
            animationSpec = tween(
                durationMillis = duration,
                easing = easing
            )
        )
    }

    /**
     * Exit on pop: the popped screen slides down and out of the bottom, where it came from.
     */
    override fun reverseExitSlideOutTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return animatedContentTransitionScope.slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Down,
            animationSpec = tween(
                durationMillis = duration,
                easing = easing
            )
        )
    }
}
