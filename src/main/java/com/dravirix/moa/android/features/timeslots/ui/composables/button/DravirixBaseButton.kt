/*
 * Draws the inner content of a button: a spinner while loading, otherwise a label with optional
 * leading and trailing icons. AnimatedContent animates the switch whenever isLoading changes.
 * Colours, spacing, dimensions and text style all come from composition locals, so a theme that
 * provides them must sit above any caller. It draws no button surface and handles no clicks
 * itself.
 */
package com.dravirix.moa.android.features.timeslots.ui.composables.button

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

@Deprecated("Replace With DRAVIRIX.Arc implementation")
@Composable
internal fun DravirixBaseButton(
    text: String,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    isLoading: Boolean = false,
) {
    // The lambda uses the animated state rather than isLoading, so during a transition the
    // outgoing and incoming content each draw their own layout.
    AnimatedContent(
        targetState = isLoading,
    ) { isLoadingAnim ->
        if (isLoadingAnim) {
            // The 100dp minimum width stops the row shrinking to the 20dp spinner; the non-loading
            // row has no such minimum.
            Row(
                modifier = Modifier.widthIn(min = 100.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    trackColor = LocalColors.current.content.accent.neutralLight,
                    color = LocalColors.current.background.accent.themeStrong,
                    strokeWidth = LocalSpacing.current.s2,
                )
            }
        } else {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When leadingIcon is null, neither the icon nor its spacer is emitted, so the
                // label starts flush.
                leadingIcon?.let { icon ->
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                    Spacer(modifier = Modifier.width(LocalSpacing.current.s8))
                }
                DravirixText(
                    text = text,
                    style = LocalTypographies.current.label.small,
                )
                // This gap uses a LocalDimens token while the leading gap uses LocalSpacing s8, so
                // the two sides can differ in width.
                trailingIcon?.let { icon ->
                    Spacer(
                        modifier = Modifier.width(LocalDimens.current.container.gap.xxxs),
                    )
                    // A null contentDescription makes the icons decorative for accessibility
                    // services, leaving the label text to carry the meaning.
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                }
            }
        }
    }
}
