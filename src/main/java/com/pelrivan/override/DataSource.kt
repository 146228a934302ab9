/*
 * Wraps a plain value in a Setting, choosing the value slot and the numeric type code from the
 * value's runtime type.
 */
package com.pelrivan.override

import com.pelrivan.model.Setting

private object TypeMap {
    const val boolean: Int = 0
    const val string: Int = 1
    const val int: Int = 2
    const val double: Int = 3
}

/**
 * Cases are tried in order, and any other type falls to else: a Long 5L, for example, is stored as
 * string "5" with type 1.
 */
internal fun commonConvertToSetting(value: Any): Setting {
    val setting = Setting()
    when (value) {
        is Boolean -> {
            setting.settingValue.booleanValue = value
            setting.type = TypeMap.boolean
        }

        is Int -> {
            setting.settingValue.integerValue = value
            setting.type = TypeMap.int
        }

        is Double -> {
            setting.settingValue.doubleValue = value
            setting.type = TypeMap.double
        }

        else -> {
            setting.settingValue.stringValue = value.toString()
            setting.type = TypeMap.string
        }
    }
    return setting
}
