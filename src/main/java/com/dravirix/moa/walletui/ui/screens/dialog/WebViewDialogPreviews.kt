/*
 * Renders WebViewDialog in the IDE preview, already open, with a localized title. It reads a venue
 * fixture and draws only when that venue has a transport. It then fixes the window size to a
 * medium class and applies the app theme around a Surface, and passes a callback that does
 * nothing.
 */
package com.dravirix.moa.walletui.ui.screens.dialog

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import com.dravirix.moa.walletui.ui.utils.WindowSizeClass
import com.dravirix.moa.walletui.ui.utils.LocalWindowSize
import com.dravirix.moa.walletui.ui.utils.isWidthMediumOrGreater

@Preview
@Composable
fun WebViewDialogPreview() {

    // The venue fixture serves only as the gate for the transport check below.
    val showLoginDialog: VenueDetailModel = PreviewHelper.getVenueDetailModel()

    // The title is resolved before the transport check, so it is looked up even when nothing is
    // drawn.
    val title = rememberLocalizedTextRes(TextResourceEnum.ticket_fansale_title)

    // The preview renders nothing when the sample venue has no transport.
    showLoginDialog.transport?.let {


        // Overrides LocalWindowSize so code below that reads it sees a medium width and height
        // class at 500 by 800 dp, whatever the size of the preview canvas.
        CompositionLocalProvider(
            LocalWindowSize provides  WindowSizeClass(
                windowWidthSizeClass = WindowSizeClass.WindowType.MEDIUM,
                windowHeightSizeClass =  WindowSizeClass.WindowType.MEDIUM,
                width = 500.dp,
                height = 800.dp
            )
        ) {

            // The theme wraps the Surface so both pick up the app's colours and typography.
            DynamicWalletAppTheme {
                Surface {
                    // remember keeps one lambda instance across recompositions; it ignores isDone.
                    val onDone = remember { { isDone: Boolean -> } }
                    // isShowingDialog is fixed to true, so the dialog is open as soon as the
                    // preview composes.
                    WebViewDialog(
                        isShowingDialog = true,
                        title = title,
                        onDialogDone = onDone,
                        httpUrl = "https://www.tickets.example",
                    )
                }
            }
        }
    }
}
