/*
 * Lists the condition kinds a constraint can test, mapping payload names to them
 * case-insensitively.
 */
package com.dravirix.moa.core.domain.experiment

internal enum class FtsConditionType {
    APP_VERSION,
    PLATFORM,
    OS_TYPE,
    OS_VERSION,
    ENVIRONMENT;

    companion object {
        /**
         * For example, "osversion" gives OS_VERSION, while "OS_VERSION" gives null because the
         * underscore does not match.
         */
        fun from(value: String): FtsConditionType? = when {
            value.equals("AppVersion", ignoreCase = true) -> APP_VERSION
            value.equals("Platform", ignoreCase = true) -> PLATFORM
            value.equals("OsType", ignoreCase = true) -> OS_TYPE
            value.equals("OsVersion", ignoreCase = true) -> OS_VERSION
            value.equals("Environment", ignoreCase = true) -> ENVIRONMENT
            else -> null
        }
    }
}
