/*
 * Supplies the horizontal push animation for destinations whose style is this object. Each of the
 * four methods slides one screen through the container with the same tween, using duration and
 * easing from BaseComposeDestinationsAnimation, so changing them there changes every transition
 * built on it. A direction names the way the content moves: on push, both screens move Left, so
 * the new one enters from the right. On pop, both move Right.
 */
package com.dravirix.moa.walletui.ui.navigation.animations.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

import com.dravirix.moa.walletui.ui.navigation.animations.BaseComposeDestinationsAnimation

/**
 * Push style: the new screen comes in from the right and pushes the previous one out to the left; pop reverses it.
 */
object HorizontalSlideTransition : BaseComposeDestinationsAnimation() {

    /**
     * Enter on push: the new screen starts a full container width to the right and slides left
     * into place.
     */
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
     * Exit on push for the screen below: sliding it left at the same speed keeps the two screens
     * edge to edge.
     */
    override fun exitSlideOutTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return animatedContentTransitionScope.slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(
                durationMillis = duration,
                easing = easing
            )
        )
    }

    /**
     * Enter on pop: the screen being revealed comes back from the left.
     */
    override fun reverseEnterSlideInTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return animatedContentTransitionScope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(
                durationMillis = duration,
                easing = easing
            )
        )
    }

    /**
     * Exit on pop: the popped screen leaves to the right, the way it came in.
     */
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
