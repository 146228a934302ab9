/*
 * Shows a centered check-mark icon, tinted with the theme's primary color, at the top of a
 * full-width column. The preview wraps it in the app theme so the local size and color values
 * resolve.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes

@Composable
fun SuccessView() {
    // Top padding is three times the theme's default size, which pushes the icon down from the top
    // edge of the column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = localAppSizes.current.default * 3f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.CIRCLE_CHECK_MARK)
        // Size is applied before padding, so the icon keeps a 160dp box and the bottom padding
        // shrinks the drawn area inside it. The null content description leaves the icon out of
        // accessibility announcements.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(160.dp)
                .padding(bottom = localAppSizes.current.default),
            tint = localAppColorScheme.current.primary
        )
    }
}

@Preview(
    name = "SuccessView",
    device = "spec:width=540dp,height=960dp,dpi=480"
)
@Composable
fun SuccessViewPreview() {
    DynamicWalletAppTheme {
        SuccessView()
    }
}
