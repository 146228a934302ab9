/*
 * Builds the app's icon set from drawable resources and declares the composition local that
 * carries it. Because painterResource must run in composition, the set is made in a composable
 * function and the local has no default of its own.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.painterResource

import com.dravirix.moa.android.core.ui.R

/**
 * Painters are resolved for the current composition on each call. For bookmark and heart, the
 * filled drawable goes under enabled and the other under disabled.
 */
@Composable
fun dravirixIcons() = EDSAppIcons(
        action = Icons.Group.Action(
            close = painterResource(id = R.drawable.ic_close),
            dropDown = painterResource(id = R.drawable.ic_dropdown_arrow),
            copy = painterResource(id = R.drawable.ic_copy),
            check = painterResource(id = R.drawable.ic_check),
            search = painterResource(id = R.drawable.ic_search),
            bookmark = IconToggle(
                disabled = painterResource(id = R.drawable.ic_bookmark),
                enabled = painterResource(id = R.drawable.ic_bookmark_filled)
            ),
            heart = IconToggle(
                disabled = painterResource(id = R.drawable.ic_heart_outlined),
                enabled = painterResource(id = R.drawable.ic_heart_filled)
            ),
            swap = painterResource(id = R.drawable.ic_swap)
        ),
        media = Icons.Group.Media(
            imageFallback = painterResource(id = R.drawable.ic_image)
        ),
        checkMark = painterResource(id = R.drawable.ic_check_small)
    )

val LocalIcons = staticCompositionLocalOf<EDSAppIcons> {
    // Reading LocalIcons with no provider above it throws IllegalStateException with this message.
    error("LocalIcons not provided — wrap your UI in EDSAppTheme")
}
