/*
 * Holds one row of the device data table: the device id, push token state, the server language and
 * the logged-in customer's ids. language is non-null, while every customer and token field may be
 * null.
 */
package com.dravirix.moa.core.data.config

public data class DeviceDataSQL(
  public val id: Long,
  public val deviceId: String?,
  public val language: String,
  public val firstName: String?,
  public val lastName: String?,
  public val email: String?,
  public val customerId: String?,
  public val pushToken: String?,
  public val tokenSent: Long?,
  public val tokenLanguage: String?,
  public val upsProfileId: String?,
)
