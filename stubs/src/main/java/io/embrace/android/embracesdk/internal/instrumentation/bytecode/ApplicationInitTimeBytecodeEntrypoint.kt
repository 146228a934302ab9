// Stand-in for the Embrace SDK (not served): marks of the Application.onCreate span, which Embrace's build plugin would insert.
package io.embrace.android.embracesdk.internal.instrumentation.bytecode

import android.os.SystemClock

object ApplicationInitTimeBytecodeEntrypoint {
    @Volatile
    var initStartMs: Long? = null
        private set

    @Volatile
    var initEndMs: Long? = null
        private set

    @JvmStatic
    fun applicationInitStart() {
        initStartMs = SystemClock.uptimeMillis()
        initEndMs = null
    }

    @JvmStatic
    fun applicationInitEnd() {
        if (initStartMs != null && initEndMs == null) initEndMs = SystemClock.uptimeMillis()
    }
}
