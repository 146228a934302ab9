/*
 * Stores and updates TAN validation jobs in tanJobSQL, along with their links from blockedPassSQL
 * rows. Reads return a Query that subscribes to tanJobSQL changes. Writes run SQL through the
 * driver and then call notifyQueries with the table names they touched, so subscribed queries
 * re-run. Each job-ending method runs two statements in one transaction, blockedPassSQL first, and
 * notifies only after that transaction block returns.
 */
package com.dravirix.moa.core.data.wallet

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class TANValidationQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position in SELECT order; only transactionId and lastRequested may be
   * NULL, and a NULL in any other column throws at its !!.
   */
  public fun <T : Any> selectJobWithId(jobId: Long, mapper: (
    jobId: Long,
    phoneNumber: String,
    deviceId: String,
    transactionId: String?,
    status: String,
    lastRequested: Long?,
  ) -> T): Query<T> = SelectJobWithIdQuery(jobId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getLong(5)
    )
  }

  public fun selectJobWithId(jobId: Long): Query<TanJobSQL> = selectJobWithId(jobId) { jobId_,
      phoneNumber, deviceId, transactionId, status, lastRequested ->
    TanJobSQL(
      jobId_,
      phoneNumber,
      deviceId,
      transactionId,
      status,
      lastRequested
    )
  }

  /**
   * last_insert_rowid() is per connection, so calling this right after insertTANJob on the same
   * connection yields the new job's rowid.
   */
  public fun selectLastRow(): ExecutableQuery<Long> = Query(1040846016, driver, "TANValidation.sq",
      "selectLastRow", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insertTANJob(
    phoneNumber: String,
    deviceId: String,
    transactionId: String?,
    status: String,
    lastRequested: Long?,
  ): QueryResult<Long> {
    // A null transactionId or lastRequested is bound as SQL NULL.
    val result = driver.execute(-85017731,
        """
    |INSERT INTO tanJobSQL (phoneNumber, deviceId, transactionId, status, lastRequested)
    |VALUES (?,?,?,?,?)
    """.trimMargin(), 5) {
          bindString(0, phoneNumber)
          bindString(1, deviceId)
          bindString(2, transactionId)
          bindString(3, status)
          bindLong(4, lastRequested)
        }
    notifyQueries(-85017731) { emit ->
      emit("tanJobSQL")
    }
    return result
  }

  public fun updateJobState(
    status: String,
    lastRequested: Long?,
    jobId: Long,
  ): QueryResult<Long> {
    val result = driver.execute(1952656325,
        """UPDATE tanJobSQL SET status=?, lastRequested=? WHERE jobId=?""", 3) {
          bindString(0, status)
          bindLong(1, lastRequested)
          bindLong(2, jobId)
        }
    notifyQueries(1952656325) { emit ->
      emit("tanJobSQL")
    }
    return result
  }

  public fun clearFinishedJob(theJobId: Long?): QueryResult<Long> = transactionWithResult<QueryResult<Long>> {
    // With a null id the operator becomes IS, because "b_jobId = NULL" never matches;
    // clearFinishedJob(null) therefore deletes the rows whose job link is NULL, while
    // clearFinishedJob(7) deletes those with b_jobId 7.
    driver.execute(null, """DELETE FROM blockedPassSQL WHERE b_jobId${if (theJobId == null) " IS " else "="}?""",
        1) {
      bindLong(0, theJobId)
    }
    driver.execute(null, """DELETE FROM tanJobSQL WHERE jobId${if (theJobId != null) "=" else " IS "}?""", 1) {
      bindLong(0, theJobId)
    }
  }.also {
    // Listeners on either table are told only after both statements have run inside the
    // transaction block.
    notifyQueries(-811113370) { emit ->
      emit("blockedPassSQL")
      emit("tanJobSQL")
    }
  }

  public fun resetTanJob(theJobId: Long?): QueryResult<Long> = transactionWithResult<QueryResult<Long>> {
    // Blocked passes are detached from the job and their validation flag is reset before the job
    // row is removed, so they stay in blockedPassSQL.
    driver.execute(null, """UPDATE blockedPassSQL SET b_jobId=NULL, b_isValidate=0 WHERE b_jobId${if (theJobId == null) " IS " else "="}?""",
        1) {
      bindLong(0, theJobId)
    }
    driver.execute(null, """DELETE FROM tanJobSQL WHERE jobId${if (theJobId != null) "=" else " IS "}?""", 1) {
      bindLong(0, theJobId)
    }
  }.also {
    notifyQueries(-1065205117) { emit ->
      emit("blockedPassSQL")
      emit("tanJobSQL")
    }
  }

  public fun updateTANJobValidated(theJobId: Long?): QueryResult<Long> = transactionWithResult<QueryResult<Long>>
      {
    driver.execute(null, """UPDATE blockedPassSQL SET b_isValidate=1 WHERE b_jobId${if (theJobId == null) " IS " else "="}?""",
        1) {
      bindLong(0, theJobId)
    }
    // Unlike clearFinishedJob, the job row is kept and only its status changes.
    driver.execute(null, """UPDATE tanJobSQL SET status='FINISHED' WHERE jobId${if (theJobId != null) "=" else " IS "}?""",
        1) {
      bindLong(0, theJobId)
    }
  }.also {
    notifyQueries(1150268161) { emit ->
      emit("blockedPassSQL")
      emit("tanJobSQL")
    }
  }

  /**
   * Listening on the whole table means any write that emits "tanJobSQL" re-runs this query, even
   * one for a different jobId.
   */
  private inner class SelectJobWithIdQuery<out T : Any>(
    public val jobId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("tanJobSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("tanJobSQL", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1241436934,
        """SELECT tanJobSQL.jobId, tanJobSQL.phoneNumber, tanJobSQL.deviceId, tanJobSQL.transactionId, tanJobSQL.status, tanJobSQL.lastRequested FROM tanJobSQL WHERE jobId=?""",
        mapper, 1) {
      bindLong(0, jobId)
    }

    override fun toString(): String = "TANValidation.sq:selectJobWithId"
  }
}
