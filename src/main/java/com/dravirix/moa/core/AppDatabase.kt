/*
 * Declares the SQLDelight database: one generated query object per group of tables, all sharing
 * the Transacter methods so that queries from different groups can run in one transaction. The
 * schema and the instance both come from AppDatabaseImpl.
 */
package com.dravirix.moa.core

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.dravirix.moa.core.coresdkdata.AppDatabaseImpl
import com.dravirix.moa.core.data.config.DeviceDataSQLQueries
import com.dravirix.moa.core.data.config.RemoteConfigSQLQueries
import com.dravirix.moa.core.data.explorefeed.ExploreFeedQueries
import com.dravirix.moa.core.data.profile.ProfileTablesQueries
import com.dravirix.moa.core.data.wallet.MessageHubSQLQueries
import com.dravirix.moa.core.data.wallet.MyEventQueriesQueries
import com.dravirix.moa.core.data.wallet.TANValidationQueries

public interface AppDatabase : Transacter {
  public val deviceDataSQLQueries: DeviceDataSQLQueries

  public val exploreFeedQueries: ExploreFeedQueries

  public val messageHubSQLQueries: MessageHubSQLQueries

  public val myEventQueriesQueries: MyEventQueriesQueries

  public val profileTablesQueries: ProfileTablesQueries

  public val remoteConfigSQLQueries: RemoteConfigSQLQueries

  public val tANValidationQueries: TANValidationQueries

  public companion object {
    /**
     * Run Schema on a driver to create or migrate the tables before any query; QueryResult.Value
     * means it runs synchronously.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = AppDatabaseImpl.Schema

    /**
     * AppDatabase(driver) constructs a new AppDatabaseImpl on that driver on each call.
     */
    public operator fun invoke(driver: SqlDriver): AppDatabase = AppDatabaseImpl(driver)
  }
}
