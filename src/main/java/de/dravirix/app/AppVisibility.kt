package de.dravirix.app

/** Whether an activity of the process is resumed (set from the process lifecycle). */
object AppVisibility {

    @Volatile
    private var inForeground: Boolean = false

    @JvmStatic
    fun isInForeground(): Boolean = inForeground

    @JvmStatic
    fun setInForeground(inForeground: Boolean) {
        this.inForeground = inForeground
    }
}
