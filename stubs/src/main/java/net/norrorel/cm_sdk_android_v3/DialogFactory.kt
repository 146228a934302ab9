// Stand-in for the consent SDK cm_sdk_android_v3 (vendor, not served): creates the dialog that hosts the consent layer.
package net.norrorel.cm_sdk_android_v3

import android.app.Activity
import android.app.Dialog
import android.view.Window

internal interface DialogFactory {
    fun createDialog(activity: Activity): Dialog
}

internal class DefaultDialogFactory : DialogFactory {
    override fun createDialog(activity: Activity): Dialog =
        Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
}
