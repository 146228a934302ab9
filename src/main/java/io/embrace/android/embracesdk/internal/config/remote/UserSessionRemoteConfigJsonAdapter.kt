/*
 * Converts UserSessionRemoteConfig to and from a JSON object with two keys, both handled as
 * nullable integers by one shared adapter. fromJson records which keys appeared in a bitmask. If
 * both appeared, it calls the normal constructor. Otherwise it calls a constructor found by
 * reflection, which takes the mask and is cached in a volatile field.
 */
package io.embrace.android.embracesdk.internal.config.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserSessionRemoteConfigJsonAdapter(moshi: Moshi) : JsonAdapter<UserSessionRemoteConfig>() {
    /**
     * Key order sets the indexes that selectName returns, 0 and 1, and these must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "max_duration_seconds",
        "inactivity_timeout_seconds"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxDurationSeconds")

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<UserSessionRemoteConfig>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UserSessionRemoteConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): UserSessionRemoteConfig {
        var maxDurationSeconds: Int? = null
        var inactivityTimeoutSeconds: Int? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys give -1, and the key and its value are skipped, so extra fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    maxDurationSeconds = this.nullableIntAdapter.fromJson(reader)
                    // Clears bit 0; the next branch clears bit 1 with -3. For example, if only
                    // max_duration_seconds is present, the mask ends as -2.
                    mask0 = mask0 and -2
                }

                1 -> {
                    inactivityTimeoutSeconds = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared: both keys were read, even if their values were JSON
        // null.
        if (mask0 == -4) {
            return UserSessionRemoteConfig(
                maxDurationSeconds,
                inactivityTimeoutSeconds
            )
        }
        // Missing properties: use the synthetic defaults constructor so default values apply.
        val localConstructor: Constructor<UserSessionRemoteConfig> = this.constructorRef ?: UserSessionRemoteConfig::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            maxDurationSeconds,
            inactivityTimeoutSeconds,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSessionRemoteConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_duration_seconds")
        this.nullableIntAdapter.toJson(writer, value_.maxDurationSeconds)
        writer.name("inactivity_timeout_seconds")
        this.nullableIntAdapter.toJson(writer, value_.inactivityTimeoutSeconds)
        writer.endObject()
    }
}
