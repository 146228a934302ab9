/*
 * Stacks an offline banner above caller-supplied content inside a full-width column that is
 * arranged from the top and aligned to the start. The connection flag goes straight to
 * OfflineBanner, which decides what to draw for each value. The content lambda is invoked right
 * after the banner. Two previews render the wrapper offline, one under the default theme and one
 * with a forced brand colour scheme.
 */
package com.dravirix.moa.android.core.ui.composables.wrappers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.error.OfflineBanner
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore

@Composable
fun OfflineBannerScaffoldWrapper(
    hasInternetConnection: Boolean,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Column lays out children in call order, so calling the banner before content keeps it on
        // top and pushes the content down instead of overlapping it.
        OfflineBanner(hasInternetConnection)
        content()
    }
}

//region Preview
@Composable
@Preview(showBackground = true)
private fun OfflineBannerScaffoldWrapperPreview() {
    EDSAppTheme {
        // Passing false renders the offline state, and the content is a 50 dp full-width box
        // painted with the theme's primary page background.
        OfflineBannerScaffoldWrapper(
            hasInternetConnection = false,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(EDSAppTheme.colors.page.background.primary)
                )
            }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun OfflineBannerScaffoldWrapperPreview_Encore() {
    // Same as above under the dravirixEncore brand, to check theming.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        OfflineBannerScaffoldWrapper(
            hasInternetConnection = false,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(EDSAppTheme.colors.page.background.primary)
                )
            }
        )
    }
}
//endregion
