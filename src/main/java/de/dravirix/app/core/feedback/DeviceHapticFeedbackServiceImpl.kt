package de.dravirix.app.core.feedback

import com.dravirix.moa.android.core.connect.feedback.DeviceHapticFeedbackService
import de.dravirix.app.services.HintService

/** A short vibration, as the app's own pages give. */
class DeviceHapticFeedbackServiceImpl(private val hintService: HintService) : DeviceHapticFeedbackService {
    override fun vibrate() {
        hintService.hapticFeedback(VIBRATION_MS)
    }

    private companion object {
        const val VIBRATION_MS = 30
    }
}
