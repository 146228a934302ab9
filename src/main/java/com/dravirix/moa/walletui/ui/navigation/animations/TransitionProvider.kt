package com.dravirix.moa.walletui.ui.navigation.animations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.utils.destination

/**
 * The four animations of one destination style: its push (enter, and the exit of the screen
 * below) and its pop.
 */
interface TransitionProvider {
    fun enterSlideInTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition
    fun exitSlideOutTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition
    fun reverseEnterSlideInTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition
    fun reverseExitSlideOutTransitionAnimation(animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition
}

/**
 * The style of the destination being navigated to, when it provides transitions.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.getTargetTransitionProvider(): TransitionProvider? =
    runCatching { targetState.destination().style as? TransitionProvider }.getOrNull()

/**
 * The style of the destination being left (on pop: the one being popped).
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.getInitialTransitionProvider(): TransitionProvider? =
    runCatching { initialState.destination().style as? TransitionProvider }.getOrNull()
