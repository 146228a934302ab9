/*
 * Shows a web page inside a Compose dialog, with a top bar holding the title and a close button.
 * The dialog exists only while isShowingDialog is true. The close button and the dialog's own
 * dismiss request both call onDialogDone(false), and the caller must then clear isShowingDialog. A
 * WebView with JavaScript enabled loads httpUrl. Its client tracks the page history, so a back
 * press steps back through visited pages before reaching the dialog.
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
import com.dravirix.moa.walletui.ui.utils.WindowSizeClass
import com.dravirix.moa.walletui.ui.utils.LocalWindowSize
import com.dravirix.moa.walletui.ui.utils.isWidthMediumOrGreater

/**
 * Every path in this code passes false to onDialogDone.
 */
@Composable
fun WebViewDialog(
    isShowingDialog: Boolean,
    title: String,
    httpUrl: String,
    dismissOnBackPress: Boolean = false,
    onDialogDone: (Boolean) -> Unit,
) {

    if (isShowingDialog) {
        // Uses the name of the method enclosing the anonymous object's class as the log tag. That
        // name can be null, which is why the log call below uses orEmpty; remember computes it
        // once per composition.
        val tag = remember { object {}.javaClass.enclosingMethod?.name }
        val windowSize = LocalWindowSize.current
        // Declare a boolean variable to reference if the dialog
        // is in full screen mode or not
        val usePlatformDefaultWidth = isWidthMediumOrGreater(windowSize)

        // Called for outside taps and, only when dismissOnBackPress is true, for back presses that
        // the web history does not consume.
        Dialog(
            onDismissRequest = { onDialogDone(false) },
            properties = DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                usePlatformDefaultWidth = usePlatformDefaultWidth
            ),

            ) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                        title = {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                WalletText(
                                    text = title,
                                    color = LocalAppColorScheme.current.typo,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        },
                        navigationIcon = {
                            IconButton(onClick = {
                                Log.d(
                                    tag.orEmpty(),
                                    "--> navigationIcon onClick"
                                )
                                onDialogDone.invoke(false)
                            }) {
                                Icon(
                                    Icons.Filled.Close,
                                    contentDescription = "",
                                    tint = LocalAppColorScheme.current.labelNeutralText
                                )
                            }
                        },
                        backgroundColor = LocalAppColorScheme.current.background,
                        contentColor = LocalAppColorScheme.current.typo,
                        elevation = 12.dp
                    )
                },
            ) { paddingValues ->

                var canWebViewGoBack by remember { mutableStateOf(false) }
                // A plain local rather than remembered state, so it starts as null on each
                // recomposition. The factory and update callbacks store the current view so that
                // the back handler can call goBack on it.
                var webview: WebView? = null

                AndroidView(
                    factory = { context1 ->
                        WebView(context1).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // add the WebViewClient
                            webViewClient = object : WebViewClient() {
                                // keep the back handler in sync with the web history
                                override fun doUpdateVisitedHistory(
                                    view: WebView?,
                                    url: String?,
                                    isReload: Boolean
                                ) {
                                    // Becomes true once the page has navigated at least once, for
                                    // example after following a link, and false again once back at
                                    // the first page. Because it is state, the change recomposes
                                    // and toggles the BackHandler.
                                    canWebViewGoBack = view?.canGoBack() == true
                                    super.doUpdateVisitedHistory(view, url, isReload)
                                }
                            }
                            // enabled Javascript
                            settings.javaScriptEnabled = true
                            // load the http url
                            loadUrl(httpUrl)
                            // loadUrl runs only here, when the view is first created. A different
                            // httpUrl passed on a later recomposition does not trigger a new load.
                            webview = this
                        }
                    }, update = { webView ->
                        webview = webView
                    }, onRelease = { webView ->
                        webView.destroy()
                    }
                )

                // Enabled only while the page has history. Otherwise the back press reaches the
                // dialog, which closes only if dismissOnBackPress is true.
                BackHandler(enabled = canWebViewGoBack) {
                    // The null-safe call does nothing if no view has been stored yet.
                    webview?.goBack()
                }
            }
        }
    }
}

