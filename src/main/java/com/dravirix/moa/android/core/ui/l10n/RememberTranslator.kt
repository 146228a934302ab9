package com.dravirix.moa.android.core.ui.l10n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.dravirix.moa.android.core.connect.l10n.Translator
import org.koin.compose.koinInject

/**
 * The app's translator from Koin; previews, which have no Koin, read the bundled English texts.
 */
@Composable
fun rememberTranslator(): Translator = if (LocalInspectionMode.current) {
    val context = LocalContext.current
    remember(context) { PreviewTicketAppTranslator(context) }
} else {
    koinInject()
}
