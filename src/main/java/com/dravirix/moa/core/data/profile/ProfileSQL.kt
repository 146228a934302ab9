/*
 * Row holder that pairs a profile with its customer and three version numbers: likes, bookmarks
 * and areas.
 */
package com.dravirix.moa.core.data.profile

public data class ProfileSQL(
  public val id: String,
  public val customerId: String,
  public val likeVersion: Long,
  public val bookmarkVersion: Long,
  public val areaVersion: Long,
)
