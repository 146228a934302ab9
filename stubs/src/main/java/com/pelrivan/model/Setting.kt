// Stand-in for the PelriVan feature-flag SDK (com.pelrivan): one flag value and its type.
package com.pelrivan.model

/** type: 0 boolean, 1 string, 2 int, 3 double. */
class Setting {
    var type: Int = 0
    val settingValue: SettingValue = SettingValue()
}

class SettingValue {
    var booleanValue: Boolean? = null
    var stringValue: String? = null
    var integerValue: Int? = null
    var doubleValue: Double? = null
}
