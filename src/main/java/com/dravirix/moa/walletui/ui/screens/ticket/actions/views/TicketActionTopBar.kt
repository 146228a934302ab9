/*
 * Builds a single-row top bar: a close icon button that runs the caller's action, a one-line title
 * that takes the remaining width, and an optional trailing icon button. Both icons come from one
 * remembered mapper and are tinted with the theme's text color.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/**
 * Top bar of the ticket action screens: a close button running [action], the title, and an
 * optional trailing icon with its own action.
 */
@Composable
fun TopActionBar(
    title: String,
    action: () -> Unit,
    modifier: Modifier = Modifier,
    trailingIcon: IconResourceEnum? = null,
    trailingAction: () -> Unit = {},
) {
    // The mapper is remembered once here and reused for both the close icon and the trailing icon.
    val iconMapper = rememberIconResourceMapper()
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Tapping close only runs action; what closing means, for example popping a screen, is
        // left to the caller.
        IconButton(onClick = action) {
            Icon(
                painter = iconMapper.painterResourceFromEnum(IconResourceEnum.CLOSE),
                contentDescription = null,
                tint = LocalAppColorScheme.current.typo,
            )
        }
        // weight(1f) makes the title fill the space between the buttons. maxLines 1 with an
        // ellipsis truncates long titles instead of growing the bar.
        WalletText(
            text = title,
            modifier = Modifier.weight(1f).padding(horizontal = LocalAppSizes.current.small),
            style = LocalAppTypography.current.h2,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // trailingAction is reachable only when an icon is given. Passing an action without an
        // icon shows nothing, and the title then extends to the end of the row.
        if (trailingIcon != null) {
            IconButton(onClick = trailingAction) {
                Icon(
                    painter = iconMapper.painterResourceFromEnum(trailingIcon),
                    contentDescription = null,
                    tint = LocalAppColorScheme.current.typo,
                )
            }
        }
    }
}
