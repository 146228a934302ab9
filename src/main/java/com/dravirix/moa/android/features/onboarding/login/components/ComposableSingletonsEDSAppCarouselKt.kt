/*
 * Holds two composable pager page bodies, each filling its page with an empty Box and ignoring the
 * page index, and the getters hand out the same stored lambda instance on every call.
 */
package com.dravirix.moa.android.features.onboarding.login.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("UnusedReceiverParameter", "UnusedParameter")
internal object `ComposableSingletons$EDSAppCarouselKt` {
    /**
     * Takes the page index only to match the pager's page signature.
     */
    private val emptyPage: @Composable PagerScope.(Int) -> Unit = { _: Int ->
        Box(modifier = Modifier.fillMaxSize())
    }

    fun getEmptyPage(): @Composable PagerScope.(Int) -> Unit = emptyPage

    private val secondEmptyPage: @Composable PagerScope.(Int) -> Unit = { _: Int ->
        Box(modifier = Modifier.fillMaxSize())
    }

    fun getSecondEmptyPage(): @Composable PagerScope.(Int) -> Unit = secondEmptyPage
}
