/*
 * Holds one row of request info: the load type's name, its epoch-millisecond timestamp, and the
 * server language and API version of that load.
 */
package com.dravirix.moa.core.data.config

public data class LastRequestInfoSQL(
  public val type: String,
  public val timestamp: Long,
  public val language: String?,
  public val apiVersion: String?,
)
