// Stand-in for the consent SDK cm_sdk_android_v3 (vendor, not served): whether the user has made a consent choice.
package net.norrorel.cm_sdk_android_v3

enum class UserChoiceStatus {
    CHOICE_EXISTS,
    NO_CHOICE,
}

/** The stored consent state of this device. */
data class CMPUserStatus(
    val hasUserChoice: UserChoiceStatus,
    val consentString: String,
)
