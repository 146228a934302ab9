package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dravirix.moa.walletui.R

/** The app's logo, as shown in the title of the event detail's top bar while it loads. */
@Composable
fun AppLogo(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.doubleembleme_logo),
        contentDescription = null,
        modifier = modifier,
    )
}
