package com.dravirix.moa.walletui.ui.screens.startup.trackingconsent

/** Whether the consent screen was reached from the splash screen at start-up. */
data class TrackingConsentScreenNavArgs(val isFromSplashScreen: Boolean = false)
