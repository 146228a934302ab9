/*
 * Reads and writes two tables through a SQLDelight driver: message rows in messageHubSQL and
 * reference rows in messageHubReferenceSQL. Each select returns a Query whose row mapper reads
 * cursor columns by position, either into a caller's mapper or into MessageHubSQL. Each write runs
 * its statement on the driver and then calls notifyQueries with the table names it affects, so
 * live queries listening on those tables re-run. The web-event select is a custom inner Query
 * subclass because it binds an id and must listen on both tables.
 */
package com.dravirix.moa.core.data.wallet

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class MessageHubSQLQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Leaves out rows with flag_deleted equal to 1; in SQL a NULL flag_deleted also fails the !=
   * test, so such rows are left out as well. Cursor indexes 0 to 13 follow the SELECT column
   * order, and only messageId, language and headline are forced non-null with !!.
   */
  public fun <T : Any> selectAllMessages(mapper: (
    messageId: String,
    language: String,
    fromDate: String?,
    toDate: String?,
    headline: String,
    summary: String?,
    body: String?,
    cta: String?,
    image: String?,
    type: String?,
    flag_important: Long?,
    flag_pinned: Long?,
    flag_read: Long?,
    flag_deleted: Long?,
  ) -> T): Query<T> = Query(-407195485, arrayOf("messageHubSQL"), driver, "MessageHubSQL.sq",
      "selectAllMessages", """
  |SELECT messageHubSQL.messageId, messageHubSQL.language, messageHubSQL.fromDate, messageHubSQL.toDate, messageHubSQL.headline, messageHubSQL.summary, messageHubSQL.body, messageHubSQL.cta, messageHubSQL.image, messageHubSQL.type, messageHubSQL.flag_important, messageHubSQL.flag_pinned, messageHubSQL.flag_read, messageHubSQL.flag_deleted FROM messageHubSQL
  |WHERE flag_deleted!=1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13)
    )
  }

  /**
   * Passes each column straight into the MessageHubSQL constructor in the same order the mapper
   * receives them.
   */
  public fun selectAllMessages(): Query<MessageHubSQL> = selectAllMessages { messageId, language,
      fromDate, toDate, headline, summary, body, cta, image, type, flag_important, flag_pinned,
      flag_read, flag_deleted ->
    MessageHubSQL(
      messageId,
      language,
      fromDate,
      toDate,
      headline,
      summary,
      body,
      cta,
      image,
      type,
      flag_important,
      flag_pinned,
      flag_read,
      flag_deleted
    )
  }

  /**
   * Uses the same positional mapping as selectAllMessages, but the SQL, the bound id and the
   * listener tables come from SelectMessagesForWebEventQuery.
   */
  public fun <T : Any> selectMessagesForWebEvent(id: String, mapper: (
    messageId: String,
    language: String,
    fromDate: String?,
    toDate: String?,
    headline: String,
    summary: String?,
    body: String?,
    cta: String?,
    image: String?,
    type: String?,
    flag_important: Long?,
    flag_pinned: Long?,
    flag_read: Long?,
    flag_deleted: Long?,
  ) -> T): Query<T> = SelectMessagesForWebEventQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13)
    )
  }

  /**
   * Returns MessageHubSQL rows for one reference id, built positionally like the selectAllMessages
   * default.
   */
  public fun selectMessagesForWebEvent(id: String): Query<MessageHubSQL> =
      selectMessagesForWebEvent(id) { messageId, language, fromDate, toDate, headline, summary,
      body, cta, image, type, flag_important, flag_pinned, flag_read, flag_deleted ->
    MessageHubSQL(
      messageId,
      language,
      fromDate,
      toDate,
      headline,
      summary,
      body,
      cta,
      image,
      type,
      flag_important,
      flag_pinned,
      flag_read,
      flag_deleted
    )
  }

  /**
   * INSERT OR REPLACE swaps out any row that conflicts on a unique key instead of failing. The
   * bind indexes are zero-based and line up with the 14 placeholders.
   */
  public fun insertOrReplaceMessage(messageHubSQL: MessageHubSQL): QueryResult<Long> {
    val result = driver.execute(-1784077731, """
        |INSERT OR REPLACE INTO messageHubSQL (messageId, language, fromDate, toDate, headline, summary, body, cta, image, type, flag_important, flag_pinned, flag_read, flag_deleted) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 14) {
      bindString(0, messageHubSQL.messageId)
      bindString(1, messageHubSQL.language)
      bindString(2, messageHubSQL.fromDate)
      bindString(3, messageHubSQL.toDate)
      bindString(4, messageHubSQL.headline)
      bindString(5, messageHubSQL.summary)
      bindString(6, messageHubSQL.body)
      bindString(7, messageHubSQL.cta)
      bindString(8, messageHubSQL.image)
      bindString(9, messageHubSQL.type)
      bindLong(10, messageHubSQL.flag_important)
      bindLong(11, messageHubSQL.flag_pinned)
      bindLong(12, messageHubSQL.flag_read)
      bindLong(13, messageHubSQL.flag_deleted)
    }
    // Notifies after the write, so listeners of messageHubSQL re-run. This includes the web-event
    // query, which listens on this table.
    notifyQueries(-1784077731) { emit ->
      emit("messageHubSQL")
    }
    return result
  }

  /**
   * Upserts one reference row. Its notification refreshes the web-event query, because that query
   * filters messages through this table.
   */
  public fun insertOrReplaceMessageReference(messageHubReferenceSQL: MessageHubReferenceSQL):
      QueryResult<Long> {
    val result = driver.execute(2021168494, """
        |INSERT OR REPLACE INTO messageHubReferenceSQL (id, type, system, messageId) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindString(0, messageHubReferenceSQL.id)
      bindString(1, messageHubReferenceSQL.type)
      bindString(2, messageHubReferenceSQL.system)
      bindString(3, messageHubReferenceSQL.messageId)
    }
    notifyQueries(2021168494) { emit ->
      emit("messageHubReferenceSQL")
    }
    return result
  }

  /**
   * createArguments produces one placeholder per id, for example ids ["a", "b"] give "(?, ?)"
   * bound at indexes 0 and 1. The identifier is null because the SQL text changes with the
   * collection size, so one cached statement can't serve every call.
   */
  public fun deleteMessagesWithIds(messageId: Collection<String>): QueryResult<Long> {
    val messageIdIndexes = createArguments(count = messageId.size)
    val result = driver.execute(null, """DELETE FROM messageHubSQL WHERE messageId IN $messageIdIndexes""",
        messageId.size) {
          messageId.forEachIndexed { index, messageId ->
      bindString(index, messageId)
          }
        }
    // Notifies listeners on both tables, although the statement deletes only from messageHubSQL.
    notifyQueries(1905155117) { emit ->
      emit("messageHubReferenceSQL")
      emit("messageHubSQL")
    }
    return result
  }

  /**
   * Removes every reference row pointing at the given messageId; the message row itself stays.
   */
  public fun deleteReferencesForMessage(messageId: String): QueryResult<Long> {
    val result = driver.execute(1228565759, """DELETE FROM messageHubReferenceSQL WHERE messageId=?""",
        1) {
          bindString(0, messageId)
        }
    notifyQueries(1228565759) { emit ->
      emit("messageHubReferenceSQL")
    }
    return result
  }

  /**
   * Deletes every message row with no bindings, hence the argument count of 0. Listeners on both
   * tables are notified.
   */
  public fun deleteAllMessages(): QueryResult<Long> {
    val result = driver.execute(-1861129068, """DELETE FROM messageHubSQL""", 0)
    notifyQueries(-1861129068) { emit ->
      emit("messageHubReferenceSQL")
      emit("messageHubSQL")
    }
    return result
  }

  /**
   * Inner, so it can reach the enclosing driver. It keeps the id so that each execute binds it
   * again.
   */
  private inner class SelectMessagesForWebEventQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both tables because the SQL reads both, so a change to either re-runs the
     * query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("messageHubSQL", "messageHubReferenceSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("messageHubSQL", "messageHubReferenceSQL", listener = listener)
    }

    /**
     * Keeps messages whose messageId shows up in a reference with system 'WEB', type 'PRODUCT' and
     * the bound id, and whose flag_deleted is not 1. The trailing 1 is the parameter count.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(337768249, """
    |SELECT messageHubSQL.messageId, messageHubSQL.language, messageHubSQL.fromDate, messageHubSQL.toDate, messageHubSQL.headline, messageHubSQL.summary, messageHubSQL.body, messageHubSQL.cta, messageHubSQL.image, messageHubSQL.type, messageHubSQL.flag_important, messageHubSQL.flag_pinned, messageHubSQL.flag_read, messageHubSQL.flag_deleted FROM messageHubSQL
    |WHERE messageId IN (
    |    SELECT messageId FROM messageHubReferenceSQL
    |    WHERE messageHubReferenceSQL.system='WEB' AND messageHubReferenceSQL.type='PRODUCT'
    |    AND messageHubReferenceSQL.messageId = messageId
    |    AND messageHubReferenceSQL.id=? AND messageHubSQL.flag_deleted!=1
    |)
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    /**
     * Gives the query a readable label made of the .sq file name and the query name.
     */
    override fun toString(): String = "MessageHubSQL.sq:selectMessagesForWebEvent"
  }
}
