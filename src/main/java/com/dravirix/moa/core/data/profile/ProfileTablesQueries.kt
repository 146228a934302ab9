/*
 * Gives typed reads and writes over four SQL tables. One is a profile table keyed by id and
 * customerId that holds three version counters. The other three hold likes, bookmarks and areas,
 * each row pointing at a profile through profileId and at an external object through eor_id and
 * eor_type. Each read returns a Query backed by a private inner class that runs the SELECT, binds
 * its arguments and registers listeners on the table it reads. Each write runs its statement
 * through the driver and then calls notifyQueries with the table names it touches, which makes
 * listeners registered under those names re-run. Reads come in pairs: a generic form that takes a
 * row mapper, and a convenience form that builds the matching SQL row class.
 */
package com.dravirix.moa.core.data.profile

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * All reads and writes share this one driver. Transaction support comes from TransacterImpl, so
 * callers can wrap several of these writes in one transaction.
 */
public class ProfileTablesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Reads columns 0 to 4 by position, in the order of the SELECT list in
   * SelectProfileDataForCustomerIdQuery. Each value is forced non-null with !!, so a NULL in any
   * column throws NullPointerException while mapping. At most one row comes back: the one with the
   * highest rowid for this customerId.
   */
  public fun <T : Any> selectProfileDataForCustomerId(customerId: String, mapper: (
    id: String,
    customerId: String,
    likeVersion: Long,
    bookmarkVersion: Long,
    areaVersion: Long,
  ) -> T): Query<T> = SelectProfileDataForCustomerIdQuery(customerId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }

  /**
   * Maps the row straight into ProfileSQL. The lambda parameter is named customerId_ so that it
   * does not clash with the method argument.
   */
  public fun selectProfileDataForCustomerId(customerId: String): Query<ProfileSQL> =
      selectProfileDataForCustomerId(customerId) { id, customerId_, likeVersion, bookmarkVersion,
      areaVersion ->
    ProfileSQL(
      id,
      customerId_,
      likeVersion,
      bookmarkVersion,
      areaVersion
    )
  }

  /**
   * Uses the same columns and mapping as the single-row read but has no LIMIT, so every profile
   * row for the customer is returned, highest rowid first. An unknown customerId yields no rows
   * rather than an error.
   */
  public fun <T : Any> selectAllProfileDataForCustomerId(customerId: String, mapper: (
    id: String,
    customerId: String,
    likeVersion: Long,
    bookmarkVersion: Long,
    areaVersion: Long,
  ) -> T): Query<T> = SelectAllProfileDataForCustomerIdQuery(customerId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }

  /**
   * Maps each returned row into ProfileSQL, in the same order as the SELECT.
   */
  public fun selectAllProfileDataForCustomerId(customerId: String): Query<ProfileSQL> =
      selectAllProfileDataForCustomerId(customerId) { id, customerId_, likeVersion,
      bookmarkVersion, areaVersion ->
    ProfileSQL(
      id,
      customerId_,
      likeVersion,
      bookmarkVersion,
      areaVersion
    )
  }

  /**
   * Looks a profile up by id, with no ordering or limit. The same five-column mapping and !!
   * checks as the customer reads apply.
   */
  public fun <T : Any> selectProfileDataForId(id: String, mapper: (
    id: String,
    customerId: String,
    likeVersion: Long,
    bookmarkVersion: Long,
    areaVersion: Long,
  ) -> T): Query<T> = SelectProfileDataForIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }

  /**
   * The lambda's first parameter is named id_ because the method argument is already called id.
   */
  public fun selectProfileDataForId(id: String): Query<ProfileSQL> = selectProfileDataForId(id) {
      id_, customerId, likeVersion, bookmarkVersion, areaVersion ->
    ProfileSQL(
      id_,
      customerId,
      likeVersion,
      bookmarkVersion,
      areaVersion
    )
  }

  /**
   * Only profileId and status are forced non-null. id, the external-object fields, the coordinates
   * and synced may be null and are passed through as they are. Columns 6 and 7 are read as long
   * and then lat, following the SELECT order, so a mapper that expects latitude first must swap
   * them.
   */
  public fun <T : Any> selectAllLikesForProfileId(profileId: String, mapper: (
    id: String?,
    profileId: String,
    status: String,
    eor_id: String?,
    eor_type: String?,
    eor_system: String?,
    long: Double?,
    lat: Double?,
    synced: Long?,
  ) -> T): Query<T> = SelectAllLikesForProfileIdQuery(profileId) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getDouble(6),
      cursor.getDouble(7),
      cursor.getLong(8)
    )
  }

  /**
   * Builds ProfileLikeSQL in the constructor's parameter order, with long before lat.
   */
  public fun selectAllLikesForProfileId(profileId: String): Query<ProfileLikeSQL> =
      selectAllLikesForProfileId(profileId) { id, profileId_, status, eor_id, eor_type, eor_system,
      long, lat, synced ->
    ProfileLikeSQL(
      id,
      profileId_,
      status,
      eor_id,
      eor_type,
      eor_system,
      long,
      lat,
      synced
    )
  }

  /**
   * Bookmark rows carry no coordinates, so synced sits at index 6 here, not at 8 as in likes.
   */
  public fun <T : Any> selectAllBookmarksForProfileId(profileId: String, mapper: (
    id: String?,
    profileId: String,
    status: String,
    eor_id: String?,
    eor_type: String?,
    eor_system: String?,
    synced: Long?,
  ) -> T): Query<T> = SelectAllBookmarksForProfileIdQuery(profileId) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)
    )
  }

  public fun selectAllBookmarksForProfileId(profileId: String): Query<ProfileBookmarkSQL> =
      selectAllBookmarksForProfileId(profileId) { id, profileId_, status, eor_id, eor_type,
      eor_system, synced ->
    ProfileBookmarkSQL(
      id,
      profileId_,
      status,
      eor_id,
      eor_type,
      eor_system,
      synced
    )
  }

  /**
   * Area rows have twelve columns. label, radius, long, lat and personalLocation sit between
   * eor_system and synced, which therefore lands at index 11. Only profileId and status are forced
   * non-null.
   */
  public fun <T : Any> selectAllAreasForProfileId(profileId: String, mapper: (
    id: String?,
    profileId: String,
    status: String,
    eor_id: String?,
    eor_type: String?,
    eor_system: String?,
    label: String?,
    radius: Double?,
    long: Double?,
    lat: Double?,
    personalLocation: Long?,
    synced: Long?,
  ) -> T): Query<T> = SelectAllAreasForProfileIdQuery(profileId) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getDouble(7),
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * Builds ProfileAreaSQL from all twelve columns, keeping the SELECT order.
   */
  public fun selectAllAreasForProfileId(profileId: String): Query<ProfileAreaSQL> =
      selectAllAreasForProfileId(profileId) { id, profileId_, status, eor_id, eor_type, eor_system,
      label, radius, long, lat, personalLocation, synced ->
    ProfileAreaSQL(
      id,
      profileId_,
      status,
      eor_id,
      eor_type,
      eor_system,
      label,
      radius,
      long,
      lat,
      personalLocation,
      synced
    )
  }

  /**
   * Finds one profile's likes for a given external object. Both eor_id and eor_type take part in
   * the match, and either may be null to match rows where that column is NULL. eor_system plays no
   * part in the filter.
   */
  public fun <T : Any> selectLikeOfExtObj(
    eor_id: String?,
    eor_type: String?,
    profileId: String,
    mapper: (
      id: String?,
      profileId: String,
      status: String,
      eor_id: String?,
      eor_type: String?,
      eor_system: String?,
      long: Double?,
      lat: Double?,
      synced: Long?,
    ) -> T,
  ): Query<T> = SelectLikeOfExtObjQuery(eor_id, eor_type, profileId) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getDouble(6),
      cursor.getDouble(7),
      cursor.getLong(8)
    )
  }

  /**
   * Lambda parameters get a trailing underscore where they would clash with the method's own
   * eor_id, eor_type and profileId.
   */
  public fun selectLikeOfExtObj(
    eor_id: String?,
    eor_type: String?,
    profileId: String,
  ): Query<ProfileLikeSQL> = selectLikeOfExtObj(eor_id, eor_type, profileId) { id, profileId_,
      status, eor_id_, eor_type_, eor_system, long, lat, synced ->
    ProfileLikeSQL(
      id,
      profileId_,
      status,
      eor_id_,
      eor_type_,
      eor_system,
      long,
      lat,
      synced
    )
  }

  /**
   * Matches bookmarks the same way as selectLikeOfExtObj: eor_id, eor_type and profileId together,
   * with null standing for a NULL column.
   */
  public fun <T : Any> selectBookmarkOfExtObj(
    eor_id: String?,
    eor_type: String?,
    profileId: String,
    mapper: (
      id: String?,
      profileId: String,
      status: String,
      eor_id: String?,
      eor_type: String?,
      eor_system: String?,
      synced: Long?,
    ) -> T,
  ): Query<T> = SelectBookmarkOfExtObjQuery(eor_id, eor_type, profileId) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)
    )
  }

  /**
   * Builds ProfileBookmarkSQL from the seven bookmark columns.
   */
  public fun selectBookmarkOfExtObj(
    eor_id: String?,
    eor_type: String?,
    profileId: String,
  ): Query<ProfileBookmarkSQL> = selectBookmarkOfExtObj(eor_id, eor_type, profileId) { id,
      profileId_, status, eor_id_, eor_type_, eor_system, synced ->
    ProfileBookmarkSQL(
      id,
      profileId_,
      status,
      eor_id_,
      eor_type_,
      eor_system,
      synced
    )
  }

  /**
   * Matches areas on eor_id, eor_type and profileId, using the same null handling as the like and
   * bookmark lookups.
   */
  public fun <T : Any> selectAreaOfExtObj(
    eor_id: String?,
    eor_type: String?,
    profileId: String,
    mapper: (
      id: String?,
      profileId: String,
      status: String,
      eor_id: String?,
      eor_type: String?,
      eor_system: String?,
      label: String?,
      radius: Double?,
      long: Double?,
      lat: Double?,
      personalLocation: Long?,
      synced: Long?,
    ) -> T,
  ): Query<T> = SelectAreaOfExtObjQuery(eor_id, eor_type, profileId) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getDouble(7),
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * Builds ProfileAreaSQL from the twelve area columns.
   */
  public fun selectAreaOfExtObj(
    eor_id: String?,
    eor_type: String?,
    profileId: String,
  ): Query<ProfileAreaSQL> = selectAreaOfExtObj(eor_id, eor_type, profileId) { id, profileId_,
      status, eor_id_, eor_type_, eor_system, label, radius, long, lat, personalLocation, synced ->
    ProfileAreaSQL(
      id,
      profileId_,
      status,
      eor_id_,
      eor_type_,
      eor_system,
      label,
      radius,
      long,
      lat,
      personalLocation,
      synced
    )
  }

  /**
   * Writes one profile row with a plain INSERT. The like, bookmark and area writes use OR REPLACE,
   * but this one does not, so a row that violates a table constraint makes the statement throw
   * instead of overwriting. Only listeners on profileSQL are notified afterwards.
   */
  public fun insertProfileData(profileSQL: ProfileSQL): QueryResult<Long> = driver.execute(-1904699408, """INSERT INTO profileSQL (id, customerId, likeVersion, bookmarkVersion, areaVersion) VALUES (?, ?, ?, ?, ?)""",
      5) {
        // Bind indexes start at 0 and follow the column list in the statement. Keep the bindings,
        // the column list and the count of 5 in step when adding a column.
        bindString(0, profileSQL.id)
        bindString(1, profileSQL.customerId)
        bindLong(2, profileSQL.likeVersion)
        bindLong(3, profileSQL.bookmarkVersion)
        bindLong(4, profileSQL.areaVersion)
      }.also {
        // This runs inside also, which only executes after execute returns. If the insert throws,
        // no listener is notified.
        notifyQueries(-1904699408) { emit ->
          emit("profileSQL")
        }
      }

  /**
   * Overwrites customerId and all three version counters of the row with this id. There is no
   * partial update, so callers must pass the current values of any field they want to keep. An id
   * that matches no row changes nothing and raises no error.
   */
  public fun updateProfileData(
    customerId: String,
    likeVersion: Long,
    bookmarkVersion: Long,
    areaVersion: Long,
    id: String,
  ): QueryResult<Long> = driver.execute(-1210206240, """
      |UPDATE profileSQL
      |SET customerId = ?,
      |    likeVersion = ?,
      |    bookmarkVersion = ?,
      |    areaVersion = ?
      |WHERE id = ?
      """.trimMargin(), 5) {
        bindString(0, customerId)
        bindLong(1, likeVersion)
        bindLong(2, bookmarkVersion)
        bindLong(3, areaVersion)
        // id is bound last because its placeholder comes after the four SET placeholders.
        bindString(4, id)
      }.also {
        notifyQueries(-1210206240) { emit ->
          emit("profileSQL")
        }
      }

  /**
   * INSERT OR REPLACE makes this an upsert. When the new row clashes with an existing one on a
   * uniqueness constraint, SQLite deletes the old row and inserts this one, so the stored row ends
   * up holding exactly the values of profileLikeSQL.
   */
  public fun upsertProfileLikeData(profileLikeSQL: ProfileLikeSQL): QueryResult<Long> =
      driver.execute(758297585, """INSERT OR REPLACE INTO profileLikeSQL (id, profileId, status, eor_id, eor_type, eor_system, long, lat, synced) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""",
          9) {
        // id is nullable in the like row and is bound as given. bindString with a null value binds
        // SQL NULL.
        bindString(0, profileLikeSQL.id)
        bindString(1, profileLikeSQL.profileId)
        bindString(2, profileLikeSQL.status)
        bindString(3, profileLikeSQL.eor_id)
        bindString(4, profileLikeSQL.eor_type)
        bindString(5, profileLikeSQL.eor_system)
        // long is bound before lat, matching the column list. This is the reverse of the common
        // latitude-then-longitude order.
        bindDouble(6, profileLikeSQL.long)
        bindDouble(7, profileLikeSQL.lat)
        bindLong(8, profileLikeSQL.synced)
      }.also {
        notifyQueries(758297585) { emit ->
          emit("profileLikeSQL")
        }
      }

  /**
   * Upserts a bookmark with seven placeholders. The count passed after the SQL must equal the
   * number of ? marks.
   */
  public fun upsertProfileBookmarkData(profileBookmarkSQL: ProfileBookmarkSQL): QueryResult<Long>
      = driver.execute(1197816336, """INSERT OR REPLACE INTO profileBookmarkSQL (id, profileId, status, eor_id, eor_type, eor_system, synced) VALUES (?, ?, ?, ?, ?, ?, ?)""",
      7) {
        bindString(0, profileBookmarkSQL.id)
        bindString(1, profileBookmarkSQL.profileId)
        bindString(2, profileBookmarkSQL.status)
        bindString(3, profileBookmarkSQL.eor_id)
        bindString(4, profileBookmarkSQL.eor_type)
        bindString(5, profileBookmarkSQL.eor_system)
        bindLong(6, profileBookmarkSQL.synced)
      }.also {
        notifyQueries(1197816336) { emit ->
          emit("profileBookmarkSQL")
        }
      }

  /**
   * Upserts an area with twelve placeholders. Only profileAreaSQL listeners re-run afterwards.
   */
  public fun upsertProfileAreaData(profileAreaSQL: ProfileAreaSQL): QueryResult<Long> =
      driver.execute(-2010617369, """INSERT OR REPLACE INTO profileAreaSQL (id, profileId, status, eor_id, eor_type, eor_system, label, radius, long, lat, personalLocation, synced) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
          12) {
        bindString(0, profileAreaSQL.id)
        bindString(1, profileAreaSQL.profileId)
        bindString(2, profileAreaSQL.status)
        bindString(3, profileAreaSQL.eor_id)
        bindString(4, profileAreaSQL.eor_type)
        bindString(5, profileAreaSQL.eor_system)
        bindString(6, profileAreaSQL.label)
        // radius, long and lat are bound as doubles at indexes 7 to 9; personalLocation and synced
        // follow as longs.
        bindDouble(7, profileAreaSQL.radius)
        bindDouble(8, profileAreaSQL.long)
        bindDouble(9, profileAreaSQL.lat)
        bindLong(10, profileAreaSQL.personalLocation)
        bindLong(11, profileAreaSQL.synced)
      }.also {
        notifyQueries(-2010617369) { emit ->
          emit("profileAreaSQL")
        }
      }

  /**
   * Deletes every row of profileSQL and nothing else: the like, bookmark and area tables are not
   * touched by this statement. Even so, listeners on all four tables are notified, so queries over
   * any of them re-run.
   */
  public fun deleteAllProfileData(): QueryResult<Long> = driver.execute(-1637822489, """DELETE FROM profileSQL""",
      0).also {
        notifyQueries(-1637822489) { emit ->
          emit("profileAreaSQL")
          emit("profileBookmarkSQL")
          emit("profileLikeSQL")
          emit("profileSQL")
        }
      }

  /**
   * Removes the profile row with this id. As with deleteAllProfileData, listeners on all four
   * tables are notified, although the statement deletes only from profileSQL.
   */
  public fun deleteProfileDataById(id: String): QueryResult<Long> = driver.execute(1444719280, """DELETE FROM profileSQL WHERE id = ?""",
      1) {
        bindString(0, id)
      }.also {
        notifyQueries(1444719280) { emit ->
          emit("profileAreaSQL")
          emit("profileBookmarkSQL")
          emit("profileLikeSQL")
          emit("profileSQL")
        }
      }

  /**
   * Removes every like of one profile, whatever its eor_id or status. Only listeners on
   * profileLikeSQL re-run.
   */
  public fun deleteProfileLikeDataByProfileId(profileId: String): QueryResult<Long> =
      driver.execute(429006552, """DELETE FROM profileLikeSQL WHERE profileId = ?""", 1) {
        bindString(0, profileId)
      }.also {
        notifyQueries(429006552) { emit ->
          emit("profileLikeSQL")
        }
      }

  /**
   * Removes every bookmark of one profile. Only listeners on profileBookmarkSQL are notified.
   */
  public fun deleteProfileBookmarkDataByProfileId(profileId: String): QueryResult<Long> =
      driver.execute(1855570265, """DELETE FROM profileBookmarkSQL WHERE profileId = ?""", 1) {
        bindString(0, profileId)
      }.also {
        notifyQueries(1855570265) { emit ->
          emit("profileBookmarkSQL")
        }
      }

  /**
   * Removes every area of one profile. Only listeners on profileAreaSQL are notified.
   */
  public fun deleteProfileAreaDataByProfileId(profileId: String): QueryResult<Long> =
      driver.execute(-1038208222, """DELETE FROM profileAreaSQL WHERE profileId = ?""", 1) {
        bindString(0, profileId)
      }.also {
        notifyQueries(-1038208222) { emit ->
          emit("profileAreaSQL")
        }
      }

  /**
   * In SQL, = never matches NULL, so the operator switches to IS when eorId is null. Trace with
   * eorId null: the clause becomes eor_id IS NULL OR (eor_id IS NULL AND NULL IS NULL), which
   * matches rows whose eor_id is NULL. Trace with eorId "a": it becomes eor_id = 'a' OR (eor_id IS
   * NULL AND 'a' IS NULL); the second half is false, so only rows with eor_id 'a' are deleted.
   * Because the SQL text depends on eorId, null is passed where the other writes pass a number.
   */
  public fun deleteProfileLikeDataByProfileIdAndEorId(profileId: String, eorId: String?):
      QueryResult<Long> = driver.execute(null, """
  |DELETE FROM profileLikeSQL
  |WHERE profileId = ?
  |  AND ((eor_id ${if (eorId == null) "IS" else "="} ?) OR (eor_id IS NULL AND ? IS NULL))
  """.trimMargin(), 3) {
        bindString(0, profileId)
        // eorId is bound twice, once for each of its two placeholders. Both must get the same
        // value, or the null branch stops matching.
        bindString(1, eorId)
        bindString(2, eorId)
      }.also {
        notifyQueries(1343274916) { emit ->
          emit("profileLikeSQL")
        }
      }

  /**
   * Uses the same nullable eor_id match as the like delete, here on bookmarks of one profile.
   */
  public fun deleteProfileBookmarkDataByProfileIdAndEorId(profileId: String, eorId: String?):
      QueryResult<Long> = driver.execute(null, """
  |DELETE FROM profileBookmarkSQL
  |WHERE profileId = ?
  |  AND ((eor_id ${if (eorId == null) "IS" else "="} ?) OR (eor_id IS NULL AND ? IS NULL))
  """.trimMargin(), 3) {
        bindString(0, profileId)
        bindString(1, eorId)
        bindString(2, eorId)
      }.also {
        notifyQueries(-1294839515) { emit ->
          emit("profileBookmarkSQL")
        }
      }

  /**
   * Uses the same nullable eor_id match as the like delete, here on areas of one profile.
   */
  public fun deleteProfileAreaDataByProfileIdAndEorId(profileId: String, eorId: String?):
      QueryResult<Long> = driver.execute(null, """
  |DELETE FROM profileAreaSQL
  |WHERE profileId = ?
  |  AND ((eor_id ${if (eorId == null) "IS" else "="} ?) OR (eor_id IS NULL AND ? IS NULL))
  """.trimMargin(), 3) {
        bindString(0, profileId)
        bindString(1, eorId)
        bindString(2, eorId)
      }.also {
        notifyQueries(-518985234) { emit ->
          emit("profileAreaSQL")
        }
      }

  /**
   * Changes status on every row of the profile whose eor_id matches, switching = to IS when eorId
   * is null so that rows with a NULL eor_id can be targeted. eor_type is not checked, so rows of
   * different object types that share an eor_id all change. Unlike the deletes there is no second
   * OR branch; the IS switch alone covers the null case.
   */
  public fun updateProfileLikeStatus(
    status: String,
    profileId: String,
    eorId: String?,
  ): QueryResult<Long> = driver.execute(null, """
  |UPDATE profileLikeSQL
  |SET status = ?
  |WHERE profileId = ?
  |  AND eor_id ${if (eorId == null) "IS" else "="} ?
  """.trimMargin(), 3) {
        // Placeholders in order: status in SET, then profileId, then eorId.
        bindString(0, status)
        bindString(1, profileId)
        bindString(2, eorId)
      }.also {
        notifyQueries(-2126748129) { emit ->
          emit("profileLikeSQL")
        }
      }

  /**
   * Updates bookmark status with the same IS-or-= switch on eorId. eor_type is not checked here
   * either.
   */
  public fun updateProfileBookmarkStatus(
    status: String,
    profileId: String,
    eorId: String?,
  ): QueryResult<Long> = driver.execute(null, """
  |UPDATE profileBookmarkSQL
  |SET status = ?
  |WHERE profileId = ?
  |  AND eor_id ${if (eorId == null) "IS" else "="} ?
  """.trimMargin(), 3) {
        bindString(0, status)
        bindString(1, profileId)
        bindString(2, eorId)
      }.also {
        notifyQueries(558734718) { emit ->
          emit("profileBookmarkSQL")
        }
      }

  /**
   * Updates area status with the same IS-or-= switch on eorId, and notifies profileAreaSQL
   * listeners only.
   */
  public fun updateProfileAreaStatus(
    status: String,
    profileId: String,
    eorId: String?,
  ): QueryResult<Long> = driver.execute(null, """
  |UPDATE profileAreaSQL
  |SET status = ?
  |WHERE profileId = ?
  |  AND eor_id ${if (eorId == null) "IS" else "="} ?
  """.trimMargin(), 3) {
        bindString(0, status)
        bindString(1, profileId)
        bindString(2, eorId)
      }.also {
        notifyQueries(-174295403) { emit ->
          emit("profileAreaSQL")
        }
      }

  /**
   * Backs the single-profile read by customer. The Query calls execute each time results are
   * requested, and listeners keyed on profileSQL make it re-run after any write that notifies that
   * table.
   */
  private inner class SelectProfileDataForCustomerIdQuery<out T : Any>(
    public val customerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering under the table name ties this query to every notifyQueries call that emits
     * profileSQL, including both delete methods and both profile writes.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("profileSQL", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("profileSQL", listener = listener)
    }

    /**
     * ORDER BY rowid DESC with LIMIT 1 picks the row with the highest rowid for the customer.
     * Example: with rows of rowid 3 and 7 for one customerId, only the row with rowid 7 is
     * returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(472081013, """
    |SELECT profileSQL.id, profileSQL.customerId, profileSQL.likeVersion, profileSQL.bookmarkVersion, profileSQL.areaVersion FROM profileSQL
    |WHERE customerId = ?
    |ORDER BY rowid DESC
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, customerId)
    }

    /**
     * Returns a label that names the .sq source and the query, not the SQL text.
     */
    override fun toString(): String = "ProfileTables.sq:selectProfileDataForCustomerId"
  }

  /**
   * Runs the same SELECT as the single read without LIMIT, so rows come back highest rowid first.
   */
  private inner class SelectAllProfileDataForCustomerIdQuery<out T : Any>(
    public val customerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("profileSQL", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("profileSQL", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1801273174, """
    |SELECT profileSQL.id, profileSQL.customerId, profileSQL.likeVersion, profileSQL.bookmarkVersion, profileSQL.areaVersion FROM profileSQL
    |WHERE customerId = ?
    |ORDER BY rowid DESC
    """.trimMargin(), mapper, 1) {
      bindString(0, customerId)
    }

    override fun toString(): String = "ProfileTables.sq:selectAllProfileDataForCustomerId"
  }

  /**
   * Looks profiles up by id and re-runs on any notification for profileSQL.
   */
  private inner class SelectProfileDataForIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("profileSQL", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("profileSQL", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-70843913, """SELECT profileSQL.id, profileSQL.customerId, profileSQL.likeVersion, profileSQL.bookmarkVersion, profileSQL.areaVersion FROM profileSQL WHERE id = ?""",
        mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "ProfileTables.sq:selectProfileDataForId"
  }

  /**
   * Listens on profileLikeSQL only. Changes to profileSQL reach this query only through writes
   * that also emit profileLikeSQL, such as the two profile deletes.
   */
  private inner class SelectAllLikesForProfileIdQuery<out T : Any>(
    public val profileId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("profileLikeSQL", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("profileLikeSQL", listener = listener)
    }

    /**
     * There is no ORDER BY, so callers must not rely on the order in which likes come back.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2130265212, """SELECT profileLikeSQL.id, profileLikeSQL.profileId, profileLikeSQL.status, profileLikeSQL.eor_id, profileLikeSQL.eor_type, profileLikeSQL.eor_system, profileLikeSQL.long, profileLikeSQL.lat, profileLikeSQL.synced FROM profileLikeSQL WHERE profileId = ?""",
        mapper, 1) {
      bindString(0, profileId)
    }

    override fun toString(): String = "ProfileTables.sq:selectAllLikesForProfileId"
  }

  /**
   * Reads bookmarks for one profile and re-runs on notifications for profileBookmarkSQL.
   */
  private inner class SelectAllBookmarksForProfileIdQuery<out T : Any>(
    public val profileId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("profileBookmarkSQL", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("profileBookmarkSQL", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1665614147, """SELECT profileBookmarkSQL.id, profileBookmarkSQL.profileId, profileBookmarkSQL.status, profileBookmarkSQL.eor_id, profileBookmarkSQL.eor_type, profileBookmarkSQL.eor_system, profileBookmarkSQL.synced FROM profileBookmarkSQL WHERE profileId = ?""",
        mapper, 1) {
      bindString(0, profileId)
    }

    override fun toString(): String = "ProfileTables.sq:selectAllBookmarksForProfileId"
  }

  /**
   * Reads areas for one profile and re-runs on notifications for profileAreaSQL.
   */
  private inner class SelectAllAreasForProfileIdQuery<out T : Any>(
    public val profileId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("profileAreaSQL", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("profileAreaSQL", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1395778374, """SELECT profileAreaSQL.id, profileAreaSQL.profileId, profileAreaSQL.status, profileAreaSQL.eor_id, profileAreaSQL.eor_type, profileAreaSQL.eor_system, profileAreaSQL.label, profileAreaSQL.radius, profileAreaSQL.long, profileAreaSQL.lat, profileAreaSQL.personalLocation, profileAreaSQL.synced FROM profileAreaSQL WHERE profileId = ?""",
        mapper, 1) {
      bindString(0, profileId)
    }

    override fun toString(): String = "ProfileTables.sq:selectAllAreasForProfileId"
  }

  /**
   * Keeps eor_id, eor_type and profileId as fields because execute reads them every time the query
   * runs, including re-runs after table changes.
   */
  private inner class SelectLikeOfExtObjQuery<out T : Any>(
    public val eor_id: String?,
    public val eor_type: String?,
    public val profileId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("profileLikeSQL", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("profileLikeSQL", listener = listener)
    }

    /**
     * Builds the WHERE clause on each run. A null eor_id gives eor_id IS ?, and a null eor_type
     * gives eor_type IS ?, each bound to NULL; non-null values use =. Example: eor_id "a" with
     * eor_type null selects rows whose eor_id is 'a' and whose eor_type is NULL, not rows of any
     * type. The two conditions use opposite if tests but produce the same result.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT profileLikeSQL.id, profileLikeSQL.profileId, profileLikeSQL.status, profileLikeSQL.eor_id, profileLikeSQL.eor_type, profileLikeSQL.eor_system, profileLikeSQL.long, profileLikeSQL.lat, profileLikeSQL.synced FROM profileLikeSQL
    |WHERE eor_id ${if (eor_id == null) "IS" else "="} ?
    |AND eor_type ${if (eor_type != null) "=" else "IS"} ?
    |AND profileId = ?
    """.trimMargin(), mapper, 3) {
      // Bindings must follow the placeholders: eor_id, then eor_type, then profileId.
      bindString(0, eor_id)
      bindString(1, eor_type)
      bindString(2, profileId)
    }

    override fun toString(): String = "ProfileTables.sq:selectLikeOfExtObj"
  }

  private inner class SelectBookmarkOfExtObjQuery<out T : Any>(
    public val eor_id: String?,
    public val eor_type: String?,
    public val profileId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("profileBookmarkSQL", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("profileBookmarkSQL", listener = listener)
    }

    /**
     * Uses the same per-run switch between IS and = for eor_id and eor_type, on the bookmark
     * table.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT profileBookmarkSQL.id, profileBookmarkSQL.profileId, profileBookmarkSQL.status, profileBookmarkSQL.eor_id, profileBookmarkSQL.eor_type, profileBookmarkSQL.eor_system, profileBookmarkSQL.synced FROM profileBookmarkSQL
    |WHERE eor_id ${if (eor_id == null) "IS" else "="} ?
    |AND eor_type ${if (eor_type != null) "=" else "IS"} ?
    |AND profileId = ?
    """.trimMargin(), mapper, 3) {
      bindString(0, eor_id)
      bindString(1, eor_type)
      bindString(2, profileId)
    }

    override fun toString(): String = "ProfileTables.sq:selectBookmarkOfExtObj"
  }

  private inner class SelectAreaOfExtObjQuery<out T : Any>(
    public val eor_id: String?,
    public val eor_type: String?,
    public val profileId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("profileAreaSQL", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("profileAreaSQL", listener = listener)
    }

    /**
     * Uses the same per-run switch between IS and = for eor_id and eor_type, on the area table.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT profileAreaSQL.id, profileAreaSQL.profileId, profileAreaSQL.status, profileAreaSQL.eor_id, profileAreaSQL.eor_type, profileAreaSQL.eor_system, profileAreaSQL.label, profileAreaSQL.radius, profileAreaSQL.long, profileAreaSQL.lat, profileAreaSQL.personalLocation, profileAreaSQL.synced FROM profileAreaSQL
    |WHERE eor_id ${if (eor_id == null) "IS" else "="} ?
    |AND eor_type ${if (eor_type != null) "=" else "IS"} ?
    |AND profileId = ?
    """.trimMargin(), mapper, 3) {
      // Binding order matches the WHERE clause: eor_id, then eor_type, then profileId.
      bindString(0, eor_id)
      bindString(1, eor_type)
      bindString(2, profileId)
    }

    override fun toString(): String = "ProfileTables.sq:selectAreaOfExtObj"
  }
}
