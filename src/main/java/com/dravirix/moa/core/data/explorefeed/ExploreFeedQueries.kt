/*
 * Runs SQL against two tables, swimLaneData and swimGroupData, each storing a jsonResponse string
 * with an id and offset. Reads return Query objects that register driver listeners under their
 * table name. Each write executes through the driver and then calls notifyQueries with the same
 * table name, so listening queries re-run. Swim lane rows allow a null offset; swim group rows
 * take a non-null one.
 */
package com.dravirix.moa.core.data.explorefeed

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ExploreFeedQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The mapper applies !! to column 0, so a row whose jsonResponse is null throws rather than
   * yielding null.
   */
  public fun selectOneSwimLaneData(id: String, offset: Long?): Query<String> =
      SelectOneSwimLaneDataQuery(id, offset) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * The SQL has no ORDER BY, so rows come back in no guaranteed order; listening on swimGroupData
   * lets group upserts and deletes refresh this query.
   */
  public fun selectAllSwimGroupData(): Query<String> = Query(-2_014_494_959, arrayOf("swimGroupData"), driver, "ExploreFeed.sq", "selectAllSwimGroupData", "SELECT jsonResponse FROM swimGroupData") { cursor ->
    cursor.getString(0)!!
  }

  public fun selectSwimGroupDataByIdAndOffset(id: String, offset: Long): Query<String> =
      SelectSwimGroupDataByIdAndOffsetQuery(id, offset) { cursor ->
    cursor.getString(0)!!
  }

  public fun upsertSwimLaneData(
    id: String,
    offset: Long?,
    jsonResponse: String,
  ): QueryResult<Long> {
    // bindLong takes the nullable offset, so a null offset is stored as SQL NULL; the fixed
    // integer identifier lets the driver reuse the prepared statement.
    val result = driver.execute(799_678_626, """INSERT OR REPLACE INTO swimLaneData(id, offset, jsonResponse) VALUES (?, ?,?)""", 3) {
      bindString(0, id)
      bindLong(1, offset)
      bindString(2, jsonResponse)
    }
    // Notifying after execute means listeners re-query only once the row is written;
    // "swimLaneData" reaches SelectOneSwimLaneDataQuery listeners.
    notifyQueries(799_678_626) { emit ->
      emit("swimLaneData")
    }
    return result
  }

  public fun deleteAllSwimLanesData(): QueryResult<Long> {
    // No binder is passed because the statement has no placeholders.
    val result = driver.execute(-1_456_733_368, """DELETE FROM swimLaneData""", 0)
    notifyQueries(-1_456_733_368) { emit ->
      emit("swimLaneData")
    }
    return result
  }

  public fun upsertSwimGroupDataWithOffset(
    id: String,
    offset: Long,
    jsonResponse: String,
  ): QueryResult<Long> {
    val result = driver.execute(-566_755_274, """INSERT OR REPLACE INTO swimGroupData(id, offset, jsonResponse) VALUES (?, ?, ?)""", 3) {
      bindString(0, id)
      bindLong(1, offset)
      bindString(2, jsonResponse)
    }
    notifyQueries(-566_755_274) { emit ->
      emit("swimGroupData")
    }
    return result
  }

  public fun deleteAllSwimGroupData(): QueryResult<Long> {
    val result = driver.execute(-103_591_488, """DELETE FROM swimGroupData""", 0)
    notifyQueries(-103_591_488) { emit ->
      emit("swimGroupData")
    }
    return result
  }

  /**
   * Listens on swimLaneData, matching the table name that the swim lane upsert and delete emit.
   */
  private inner class SelectOneSwimLaneDataQuery<out T : Any>(
    public val id: String,
    public val offset: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("swimLaneData", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("swimLaneData", listener = listener)
    }

    /**
     * The identifier is null because the SQL text changes with offset: "offset = NULL" never
     * matches in SQL, so a null offset gives "offset IS ?" bound to NULL, while offset 20 gives
     * "offset = ?" bound to 20.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """SELECT jsonResponse FROM swimLaneData WHERE id = ? AND offset ${ if (offset == null) "IS" else "=" } ?""",
      mapper = mapper,
      parameters = 2
    ) {
      bindString(0, id)
      bindLong(1, offset)
    }

    override fun toString(): String = "ExploreFeed.sq:selectOneSwimLaneData"
  }

  private inner class SelectSwimGroupDataByIdAndOffsetQuery<out T : Any>(
    public val id: String,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("swimGroupData", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("swimGroupData", listener = listener)
    }

    /**
     * Offset cannot be null here, so the SQL text is fixed and can carry a cache identifier.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = 1_382_822_600,
      sql = """SELECT jsonResponse FROM swimGroupData WHERE id = ? AND offset = ?""",
      mapper = mapper,
      parameters = 2
    ) {
      bindString(0, id)
      bindLong(1, offset)
    }

    override fun toString(): String = "ExploreFeed.sq:selectSwimGroupDataByIdAndOffset"
  }
}
