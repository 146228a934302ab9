package de.dravirix.app.services.braze

import android.content.Context
import com.braze.Braze
import de.dravirix.app.utils.Log

/** The Braze user of this installation: the Evsatec user id, with the device id and push token. */
class BrazeService {

    fun changeUserAndSyncInstallationAttributes(context: Context, ucid: String, deviceId: String, pushToken: String) {
        if (!isBrazeEnabled(TAG)) {
            return
        }
        val braze = Braze.getInstance(context)
        braze.changeUser(ucid)
        braze.currentUser?.setCustomUserAttribute(ATTRIBUTE_DEVICE_ID, deviceId)
        if (pushToken.isNotEmpty()) {
            braze.registeredPushToken = pushToken
        }
        Log.d(TAG, "Braze user changed to $ucid")
    }

    private companion object {
        const val TAG = "BrazeService"
        const val ATTRIBUTE_DEVICE_ID = "device_id"
    }
}
