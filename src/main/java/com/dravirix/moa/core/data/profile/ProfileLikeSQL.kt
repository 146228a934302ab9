/*
 * Plain row holder for one profile like: the same fields as a bookmark row, plus optional long and
 * lat coordinates.
 */
package com.dravirix.moa.core.data.profile

public data class ProfileLikeSQL(
  public val id: String?,
  public val profileId: String,
  public val status: String,
  public val eor_id: String?,
  public val eor_type: String?,
  public val eor_system: String?,
  public val long: Double?,
  public val lat: Double?,
  public val synced: Long?,
)
