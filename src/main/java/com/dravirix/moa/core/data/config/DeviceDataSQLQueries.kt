/*
 * Reads and writes two SQLite tables through a SqlDriver. The first is a single device row with id
 * 1 that holds the language, customer, push token and profile fields. The second is
 * lastRequestInfoSQL, whose rows are looked up by type and record a timestamp, language and API
 * version. Each select returns a Query whose mapper turns cursor columns into values, and the
 * parameterless overloads build DeviceDataSQL or LastRequestInfoSQL. Each write calls
 * driver.execute and then notifyQueries with the table it changed, so observed queries on that
 * table run again. Updates only match id 1, so they change nothing if that row is absent.
 */
package com.dravirix.moa.core.data.config

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DeviceDataSQLQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 10 follow the SELECT column order. The !! on id and language means a null
   * in either column throws during mapping. The integer is the statement identifier the driver can
   * use to cache the prepared statement, and the table array names what listeners watch.
   */
  public fun <T : Any> selectDeviceData(mapper: (
    id: Long,
    deviceId: String?,
    language: String,
    firstName: String?,
    lastName: String?,
    email: String?,
    customerId: String?,
    pushToken: String?,
    tokenSent: Long?,
    tokenLanguage: String?,
    upsProfileId: String?,
  ) -> T): Query<T> = Query(-1188449567, arrayOf("deviceDataSQL"), driver, "DeviceDataSQL.sq",
      "selectDeviceData",
      "SELECT deviceDataSQL.id, deviceDataSQL.deviceId, deviceDataSQL.language, deviceDataSQL.firstName, deviceDataSQL.lastName, deviceDataSQL.email, deviceDataSQL.customerId, deviceDataSQL.pushToken, deviceDataSQL.tokenSent, deviceDataSQL.tokenLanguage, deviceDataSQL.upsProfileId FROM deviceDataSQL WHERE id = 1") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10)
    )
  }

  /**
   * Passes each column unchanged into DeviceDataSQL, in the same order as the SELECT.
   */
  public fun selectDeviceData(): Query<DeviceDataSQL> = selectDeviceData { id, deviceId, language,
      firstName, lastName, email, customerId, pushToken, tokenSent, tokenLanguage, upsProfileId ->
    DeviceDataSQL(
      id,
      deviceId,
      language,
      firstName,
      lastName,
      email,
      customerId,
      pushToken,
      tokenSent,
      tokenLanguage,
      upsProfileId
    )
  }

  /**
   * When row 1 does not exist, this query yields no results and does not throw.
   */
  public fun selectServerLanguage(): Query<String> = Query(664581884, arrayOf("deviceDataSQL"),
      driver, "DeviceDataSQL.sq", "selectServerLanguage",
      "SELECT language FROM deviceDataSQL WHERE id = 1") { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Goes through the inner SelectRequestInfoQuery because this select needs the type argument
   * bound on every execution.
   */
  public fun <T : Any> selectRequestInfo(type: String, mapper: (
    type: String,
    timestamp: Long,
    language: String?,
    apiVersion: String?,
  ) -> T): Query<T> = SelectRequestInfoQuery(type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun selectRequestInfo(type: String): Query<LastRequestInfoSQL> = selectRequestInfo(type) {
      type_, timestamp, language, apiVersion ->
    LastRequestInfoSQL(
      type_,
      timestamp,
      language,
      apiVersion
    )
  }

  public fun <T : Any> selectAllRequestInfo(mapper: (
    type: String,
    timestamp: Long,
    language: String?,
    apiVersion: String?,
  ) -> T): Query<T> = Query(-1730740547, arrayOf("lastRequestInfoSQL"), driver, "DeviceDataSQL.sq",
      "selectAllRequestInfo",
      "SELECT lastRequestInfoSQL.type, lastRequestInfoSQL.timestamp, lastRequestInfoSQL.language, lastRequestInfoSQL.apiVersion FROM lastRequestInfoSQL") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun selectAllRequestInfo(): Query<LastRequestInfoSQL> = selectAllRequestInfo { type_,
      timestamp, language, apiVersion ->
    LastRequestInfoSQL(
      type_,
      timestamp,
      language,
      apiVersion
    )
  }

  /**
   * A null argument is bound as SQL NULL, so it clears that column instead of leaving it as it
   * was.
   */
  public fun updateCustomerInfo(
    firstName: String?,
    lastName: String?,
    email: String?,
    customerId: String?,
  ): QueryResult<Long> {
    val result = driver.execute(799232378,
        """UPDATE deviceDataSQL SET firstName=?, lastName=?, email=?, customerId=? WHERE id = 1""",
        4) {
          bindString(0, firstName)
          bindString(1, lastName)
          bindString(2, email)
          bindString(3, customerId)
        }
    // Notifying after the write makes observed deviceDataSQL queries, such as selectDeviceData and
    // selectServerLanguage, run again.
    notifyQueries(799232378) { emit -> emit("deviceDataSQL") }
    return result
  }

  public fun updateTokenContent(
    pushToken: String?,
    tokenLanguage: String?,
    tokenSent: Long?,
  ): QueryResult<Long> {
    val result = driver.execute(-569790450,
        """UPDATE deviceDataSQL SET pushToken=?, tokenLanguage=?, tokenSent=? WHERE id = 1""",
        3) {
          bindString(0, pushToken)
          bindString(1, tokenLanguage)
          bindLong(2, tokenSent)
        }
    notifyQueries(-569790450) { emit -> emit("deviceDataSQL") }
    return result
  }

  public fun updateTokenSent(): QueryResult<Long> {
    // The value 1 is written directly into the SQL, so nothing is bound and the parameter count is
    // 0.
    val result = driver.execute(-389675997, """UPDATE deviceDataSQL SET tokenSent=1 WHERE id = 1""", 0)
    notifyQueries(-389675997) { emit -> emit("deviceDataSQL") }
    return result
  }

  public fun updateServerLanguage(language: String): QueryResult<Long> {
    val result = driver.execute(483430409, """UPDATE deviceDataSQL SET language=? WHERE id = 1""", 1) {
          bindString(0, language)
        }
    notifyQueries(483430409) { emit -> emit("deviceDataSQL") }
    return result
  }

  public fun updateDeviceId(deviceId: String?): QueryResult<Long> {
    val result = driver.execute(260774111, """UPDATE deviceDataSQL SET deviceId=? WHERE id = 1""", 1) {
          bindString(0, deviceId)
        }
    notifyQueries(260774111) { emit -> emit("deviceDataSQL") }
    return result
  }

  public fun upsertRequestInfo(
    type: String,
    timestamp: Long,
    language: String?,
    apiVersion: String?,
  ): QueryResult<Long> {
    // On a uniqueness conflict, INSERT OR REPLACE deletes the clashing row and inserts this one,
    // so all four columns come from these arguments.
    val result = driver.execute(-816470487,
        "INSERT OR REPLACE INTO lastRequestInfoSQL(type, timestamp, language, apiVersion) VALUES (?,?,?, ?)", 4) {
          bindString(0, type)
          bindLong(1, timestamp)
          bindString(2, language)
          bindString(3, apiVersion)
        }
    notifyQueries(-816470487) { emit -> emit("lastRequestInfoSQL") }
    return result
  }

  public fun deleteRequestInfos(type: Collection<String>): QueryResult<Long> {
    // createArguments builds the placeholder list for the IN clause. For three types it returns
    // (?,?,?).
    val typeIndexes = createArguments(count = type.size)
    // The identifier is null because the SQL text changes with the number of types, so no single
    // cached statement would match.
    val result = driver.execute(null, """DELETE FROM lastRequestInfoSQL WHERE type IN $typeIndexes""", type.size)
        {
          // Values are bound in the collection's iteration order, filling placeholders 0 through
          // size minus 1.
          var parameterIndex = 0
          type.forEach {
            bindString(parameterIndex, it)
            parameterIndex++
          }
        }
    // Notification still uses a fixed identifier, even though the statement ran uncached.
    notifyQueries(896774630) { emit -> emit("lastRequestInfoSQL") }
    return result
  }

  public fun updateUpsProfile(upsProfileId: String?): QueryResult<Long> {
    val result = driver.execute(-1458749281, """UPDATE deviceDataSQL SET upsProfileId=? WHERE id = 1""", 1) {
          bindString(0, upsProfileId)
        }
    notifyQueries(-1458749281) { emit -> emit("deviceDataSQL") }
    return result
  }

  /**
   * Holds the bound type so that each execution binds it again. Listeners attach to the whole
   * lastRequestInfoSQL table, so a write for any type, not only this one, makes the query run
   * again.
   */
  private inner class SelectRequestInfoQuery<out T : Any>(
    public val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("lastRequestInfoSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("lastRequestInfoSQL", listener = listener)
    }

    /**
     * Re-runs the filtered SELECT with the stored type bound to its single placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(235935804,
        "SELECT lastRequestInfoSQL.type, lastRequestInfoSQL.timestamp, lastRequestInfoSQL.language, lastRequestInfoSQL.apiVersion FROM lastRequestInfoSQL WHERE type=?",
        mapper, 1) {
      bindString(0, type)
    }

    override fun toString(): String = "DeviceDataSQL.sq:selectRequestInfo"
  }
}
