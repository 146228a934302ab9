package com.dravirix.moa.android.core.ui.composables.error

import androidx.compose.runtime.Composable

// Shared preview content: the banner in its non-offline state
internal val offlineBannerPreview: @Composable () -> Unit = {
        OfflineBanner(false)
}

// Shared preview content: the banner in its non-offline state
internal val offlineBannerPreviewSecondary: @Composable () -> Unit = {
        OfflineBanner(false)
}
