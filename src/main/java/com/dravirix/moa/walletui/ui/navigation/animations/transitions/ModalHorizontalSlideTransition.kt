/*
 * Gives a modal-style horizontal push. On forward navigation the new screen slides in from the
 * right edge towards the left, and on pop it slides back out to the right. In both directions the
 * screen underneath gets no animation. Each slide uses the base class's default tween of 800 ms
 * with EaseOutCubic.
 */
package com.dravirix.moa.walletui.ui.navigation.animations.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

import com.dravirix.moa.walletui.ui.navigation.animations.BaseComposeDestinationsAnimation

/**
 * As an object, it is a single shared style that always keeps the base defaults for duration and
 * easing.
 */
object ModalHorizontalSlideTransition : BaseComposeDestinationsAnimation() {

    override fun enterSlideInTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return animatedContentTransitionScope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(
                durationMillis = duration,
                easing = easing
            )
        )
    }

    /**
     * With no exit animation when going forward, only the incoming screen moves.
     */
    override fun exitSlideOutTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return ExitTransition.None
    }

    /**
     * With no enter animation on pop, only the leaving screen slides.
     */
    override fun reverseEnterSlideInTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }

    override fun reverseExitSlideOutTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return animatedContentTransitionScope.slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(
                durationMillis = duration,
                easing = easing
            )
        )
    }
}
