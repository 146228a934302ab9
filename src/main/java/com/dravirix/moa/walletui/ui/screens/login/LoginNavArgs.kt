package com.dravirix.moa.walletui.ui.screens.login

/** When set, cancelling the login also finishes the app start-up. */
data class LoginNavArgs(val setAppStartupToFinishOnCancel: Boolean = false)
