// Stand-in for Firebase Remote Config (firebase-config, not served): one config value and its typed readings.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    /** Throws IllegalArgumentException when the text is not a boolean word. */
    boolean asBoolean() throws IllegalArgumentException;

    /** Throws IllegalArgumentException when the text is not a whole number. */
    long asLong() throws IllegalArgumentException;

    /** Throws IllegalArgumentException when the text is not a number. */
    double asDouble() throws IllegalArgumentException;

    /** One of {@link FirebaseRemoteConfig#VALUE_SOURCE_STATIC}, _DEFAULT or _REMOTE. */
    int getSource();
}
