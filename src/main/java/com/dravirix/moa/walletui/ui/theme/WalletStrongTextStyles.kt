/*
 * Provides bold text styles through a static composition local, with defaults of 20, 16 and 14 sp,
 * the last one underlined. Screens read them as LocalAppTextStyle.current. Unless a caller
 * provides other values, these defaults apply everywhere.
 */
package com.dravirix.moa.walletui.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/** The bold text styles of the ticket detail, from the largest (1) down; 4 is underlined for links. */
data class WalletStrongTextStyles(
    val strong1: TextStyle,
    val strong3: TextStyle,
    val strong4_underlined: TextStyle,
)

val LocalAppTextStyle = staticCompositionLocalOf {
    WalletStrongTextStyles(
        strong1 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp),
        strong3 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp),
        strong4_underlined = TextStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp, textDecoration = TextDecoration.Underline),
    )
}
