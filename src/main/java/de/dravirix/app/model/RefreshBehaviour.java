/*
 * Names when a list or async section reloads, read from the metadata value "refreshBehaviour";
 * none is the answer for anything unrecognised.
 */
package de.dravirix.app.model;

/** When a list or async section reloads its content (metaData "refreshBehaviour"). */
public enum RefreshBehaviour {
    direct, onResume, triggered, none;

    public boolean isDirectRefreshBehaviour() {
        return this == direct;
    }

    public boolean isOnResumeRefreshBehaviour() {
        return this == onResume;
    }

    public boolean isTriggeredRefreshBehaviour() {
        return this == triggered;
    }

    public static RefreshBehaviour getRefreshBehaviourFromMetaData(MetaData metaData) {
        Object value = metaData == null ? null : metaData.get("refreshBehaviour");
        if (value != null) {
            for (RefreshBehaviour behaviour : values()) {
                // Matching ignores case and uses the value's string form, so "OnResume" gives
                // onResume; null metadata, a missing key or an unmatched value falls through to
                // none.
                if (behaviour.name().equalsIgnoreCase(String.valueOf(value))) {
                    return behaviour;
                }
            }
        }
        return none;
    }
}
