package com.dravirix.moa.android.core.connect.preferences

/**
 * A simple decoupling mechanism to signal changes to user preferences.
 *
 * It allows the UI layer to signal user preferences changes without introducing a direct dependency
 * to the feature layer which persists the preferences.
 */
object UserPreferencesSignal {
    /**
     * Only one callback is held. Until one is registered, notifyChanged does nothing.
     */
    private var onChanged: (() -> Unit)? = null

    /** Registers the callback that connects the bridge, replacing any previous one. */
    fun register(callback: () -> Unit) {
        onChanged = callback
    }

    /** Invoke this at any point to signal user preferences changes. */
    fun notifyChanged() {
        onChanged?.invoke()
    }
}
