package com.dravirix.moa.android.core.connect.feedback

/**
 * Short haptic confirmation of a user action (like, selection, limit reached).
 */
interface DeviceHapticFeedbackService {
    fun vibrate()
}
