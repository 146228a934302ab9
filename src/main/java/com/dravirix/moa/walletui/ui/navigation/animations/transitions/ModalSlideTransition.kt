/*
 * Supplies a push where only the top screen moves, sliding up from the bottom, with the same tween
 * as the other slide transitions from BaseComposeDestinationsAnimation. The two None results keep
 * the screen below still in both directions, so the top screen covers it and then uncovers it.
 */
package com.dravirix.moa.walletui.ui.navigation.animations.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

import com.dravirix.moa.walletui.ui.navigation.animations.BaseComposeDestinationsAnimation

/**
 * Modal style from below: the pushed screen slides up over the previous one, which stays still; on pop only the top screen slides down.
 */
object ModalSlideTransition : BaseComposeDestinationsAnimation() {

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
     * None keeps the screen below in place during the push, so the new screen covers it as it
     * slides up.
     */
    override fun exitSlideOutTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return ExitTransition.None
    }

    /**
     * None on pop: the screen below is already in place and is uncovered as the top screen slides
     * down.
     */
    override fun reverseEnterSlideInTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }

    /**
     * Up on entry and Down on exit make the pop retrace the push path in reverse.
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
