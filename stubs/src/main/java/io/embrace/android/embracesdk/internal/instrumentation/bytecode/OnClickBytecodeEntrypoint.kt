// Stand-in for the Embrace SDK (not served): View click hook, which Embrace's build plugin would insert; adds a breadcrumb.
package io.embrace.android.embracesdk.internal.instrumentation.bytecode

import android.content.res.Resources
import android.view.View
import io.embrace.android.embracesdk.Embrace

object OnClickBytecodeEntrypoint {
    @JvmStatic
    fun onClick(view: View?) {
        if (view == null) return
        val id = if (view.id == View.NO_ID) "no id" else try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Resources.NotFoundException) {
            view.id.toString()
        }
        Embrace.addBreadcrumb("click: ${view.javaClass.simpleName} ($id)")
    }
}
