/*
 * Supplies a navigation destination's four transition lambdas by passing each to a
 * TransitionProvider's slide methods, and falls back to no animation when no provider is returned.
 * Forward enter and exit ask getTargetTransitionProvider, while pop enter and exit ask
 * getInitialTransitionProvider and call the reverse methods. Subclasses therefore implement only
 * the four slide methods and use the shared duration and easing.
 */
package com.dravirix.moa.walletui.ui.navigation.animations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.EaseOutCubic
import androidx.navigation.NavBackStackEntry

import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * The duration is handed to tween as durationMillis by subclasses, so the defaults give an 800 ms
 * EaseOutCubic animation.
 */
abstract class BaseComposeDestinationsAnimation(
    protected val duration: Int = 800,
    protected val easing: Easing = EaseOutCubic,
) : DestinationStyle.Animated(), TransitionProvider {

    override val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        val transition = getTargetTransitionProvider()?.enterSlideInTransitionAnimation(this)
        transition ?: EnterTransition.None // Fallback
    }

    override val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        val transition = getTargetTransitionProvider()?.exitSlideOutTransitionAnimation(this)
        transition ?: ExitTransition.None // Fallback
    }

    /**
     * A pop transition uses the reverse methods, so a provider can animate going back differently
     * from going forward.
     */
    override val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        val transition = getInitialTransitionProvider()?.reverseEnterSlideInTransitionAnimation(this)
        transition ?: EnterTransition.None // Fallback
    }

    override val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        val transition = getInitialTransitionProvider()?.reverseExitSlideOutTransitionAnimation(this)
        transition ?: ExitTransition.None // Fallback
    }
}
