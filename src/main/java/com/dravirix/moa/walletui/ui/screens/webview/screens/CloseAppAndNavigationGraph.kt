package com.dravirix.moa.walletui.ui.screens.webview.screens

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootGraph

/** The graph of the basket activity: its start screen closes the activity when it is left. */
@NavGraph<RootGraph>
annotation class CloseAppAndNavigationGraph
