/*
 * Draws a round like toggle: an IconToggleButton is clipped to the theme's full shape, sized,
 * filled with a background colour and given one content description, and a heart icon inside it
 * follows the liked flag. The button keeps no state of its own. The caller passes isLiked and must
 * flip it in onLikeClick, because the new checked value is dropped. Three previews each show a
 * liked and an unliked button, one under the default theme and two under forced colour schemes.
 */
package com.dravirix.moa.android.core.ui.composables.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons

@Composable
fun EDSAppLikeButton(
    modifier: Modifier = Modifier,
    onLikeClick: () -> Unit,
    contentDescription: String,
    backgroundColor: Color = LocalColors.current.container.background.secondary,
    buttonSize: Dp = DefaultButtonSize,
    iconSize: Dp = DefaultIconSize,
    isLiked: Boolean = false,
) {
    // The clip comes before background, so the fill is painted inside the full shape and not as a
    // square of buttonSize.
    IconToggleButton(
        modifier = modifier
            .clip(shape = LocalShapes.current.full)
            .size(buttonSize)
            .background(backgroundColor)
            .semantics(mergeDescendants = false) {
                // The description is set on the button with mergeDescendants false, and the icon
                // passes a null description, so only this text describes the control.
                this.contentDescription = contentDescription
            },
        checked = isLiked,
        onCheckedChange = { onLikeClick() },
    ) {
        EDSAppIcon(
            modifier = Modifier.size(iconSize),
            icon = LocalIcons.current.action.heart.resolve(isLiked),
            contentDescription = null,
        )
    }
}

/**
 * With the defaults, a 20 dp icon sits in a 32 dp button, which leaves (32 − 20) / 2 = 6 dp on
 * each side.
 */
private val DefaultButtonSize = 32.dp
private val DefaultIconSize = 20.dp

@Preview
@Composable
private fun EDSAppLikeButton_Preview() {
    // The default theme pairs an explicitly liked button with one that relies on the isLiked
    // default of false.
    EDSAppTheme {
        Row(
            modifier = Modifier.padding(all = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        ) {
            EDSAppLikeButton(
                onLikeClick = {},
                contentDescription = "contentDescription",
                isLiked = true,
            )
            EDSAppLikeButton(
                onLikeClick = {},
                contentDescription = "contentDescription",
            )
        }
    }
}

@Preview
@Composable
private fun EDSAppLikeButton_Preview_DravirixEncore() {
    // The colour scheme is forced here, so the default backgroundColor and the shapes resolve from
    // dravirixEncore rather than the default scheme.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        Row(
            modifier = Modifier.padding(all = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        ) {
            EDSAppLikeButton(
                onLikeClick = {},
                contentDescription = "contentDescription",
                isLiked = true,
            )
            EDSAppLikeButton(
                onLikeClick = {},
                contentDescription = "contentDescription",
            )
        }
    }
}

@Preview
@Composable
private fun EDSAppLikeButton_Preview_FnacEncore() {
    // This is the same liked and unliked pair again, resolved from the fnacEncore scheme.
    EDSAppTheme(forceColorScheme = fnacEncore) {
        Row(
            modifier = Modifier.padding(all = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        ) {
            EDSAppLikeButton(
                onLikeClick = {},
                contentDescription = "contentDescription",
                isLiked = true,
            )
            EDSAppLikeButton(
                onLikeClick = {},
                contentDescription = "contentDescription",
            )
        }
    }
}
