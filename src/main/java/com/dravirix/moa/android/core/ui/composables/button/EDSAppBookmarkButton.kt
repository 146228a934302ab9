package com.dravirix.moa.android.core.ui.composables.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons

// region Defaults

/**
 * Default size for the bookmark button
 */
private val DefaultButtonSize = 32.dp

/**
 * Default size for the bookmark icon
 */
private val DefaultIconSize = 20.dp

// endregion

/**
 * A bookmark button component that allows users to add or remove a bookmark.
 * It uses an icon button with an icon that changes based on the bookmark state.
 *
 * The component features a circular design with customizable background color
 * and icon size. It displays a different icon based on whether the item is bookmarked or not.
 *
 * @param onBookmarkClick Callback that is invoked when the button is clicked
 * @param modifier Optional modifier to be applied to the button
 * @param backgroundColor Background color of the button
 * @param contentDescription Accessibility description for the icon
 * @param buttonSize Size of the button (affects both width and height)
 * @param iconSize Size of the bookmark icon
 * @param isBookmarked Boolean indicating whether the item is currently bookmarked
 */
@Composable
fun EDSAppBookmarkButton(
    modifier: Modifier = Modifier,
    onBookmarkClick: () -> Unit,
    backgroundColor: Color = LocalColors.current.container.background.secondary,
    contentDescription: String? = null,
    buttonSize: Dp = DefaultButtonSize,
    iconSize: Dp = DefaultIconSize,
    isBookmarked: Boolean = false
) {
    // Background comes after clip so the fill takes the shape from LocalShapes.current.full rather
    // than a square. The caller's modifier runs first, so its padding or offset stays outside the
    // clipped area.
    IconButton(
        onClick = onBookmarkClick,
        modifier = modifier
            .clip(LocalShapes.current.full)
            .size(buttonSize)
            .background(backgroundColor)
    ) {
        // Only the icon is sized to iconSize. The remaining area of buttonSize is background
        // around it.
        EDSAppIcon(
            modifier = Modifier.size(iconSize),
            icon = LocalIcons.current.action.bookmark.resolve(isBookmarked),
            contentDescription = contentDescription
        )
    }
}

// region Preview

@Preview
@Composable
private fun EDSAppBookmarkButton_Preview() {
    // With all defaults the button is shown unbookmarked and has no content description.
    EDSAppTheme {
        EDSAppBookmarkButton(onBookmarkClick = {})
    }
}

@Preview
@Composable
private fun EDSAppBookmarkButton_Preview_DravirixEncore() {
    // This is the same default button under the dravirixEncore color tokens, so theme differences
    // can be compared side by side.
    EDSAppTheme(dravirixEncore) {
        EDSAppBookmarkButton(onBookmarkClick = {})
    }
}

@Preview
@Composable
private fun EDSAppBookmarkButton_Preview_FnacEncore() {
    // This is the same default button under the fnacEncore color tokens.
    EDSAppTheme(fnacEncore) {
        EDSAppBookmarkButton(onBookmarkClick = {})
    }
}

// endregion
