package com.dravirix.moa.walletui.ui.common.displaybrightness

import android.view.Window
import android.view.WindowManager

/**
 * Turns the screen to full brightness while a ticket's code is shown (for scanners), and back.
 */
class DisplayBrightnessController {
    private var isFullBrightnessActive = false

    /**
     * Switches full brightness on; when it is already on and turnOffWhenActive, switches it off.
     */
    fun toggleFullDisplayBrightness(window: Window, turnOffWhenActive: Boolean) {
        if (isFullBrightnessActive) {
            if (turnOffWhenActive) cancelFullDisplayBrightness(window)
            return
        }
        setBrightness(window, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
        isFullBrightnessActive = true
    }

    fun cancelFullDisplayBrightness(window: Window) {
        setBrightness(window, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
        isFullBrightnessActive = false
    }

    private fun setBrightness(window: Window, brightness: Float) {
        window.attributes = window.attributes.apply { screenBrightness = brightness }
    }
}
