/*
 * Runs the two statements on the remoteConfigSQL table: reading the single config row and writing
 * a whole row with insert-or-replace. The generic selectRemoteConfig hands the 32 cursor columns,
 * in SELECT order, to a caller's lambda, and the no-argument overload passes a lambda that builds
 * RemoteConfigSQL. The write calls notifyQueries with the table name, so observed Query objects on
 * remoteConfigSQL re-run after each write. The SELECT column list, the cursor indexes, the INSERT
 * column list and the bind indexes must stay aligned; a new column means changing all four
 * together.
 */
package com.dravirix.moa.core.data.config

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

/**
 * The remote configuration is kept as the single row with id = 1.
 */
public class RemoteConfigSQLQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Each cursor index is a zero-based position in the SELECT list. Columns 0 to 3 (id, host,
   * affiliate, webshopHostSSL) are read with !!, so a null in any of them throws
   * NullPointerException while mapping. The other 28 columns pass null through to the mapper. The
   * table list given to Query names remoteConfigSQL, which is how this query hears the
   * notifications sent on insert. Because of WHERE id = 1, executeAsOneOrNull sees at most one
   * row, or none before the first write.
   */
  public fun <T : Any> selectRemoteConfig(mapper: (
    id: Long,
    host: String,
    affiliate: String,
    webshopHostSSL: String,
    fansaleSellPassUrl: String?,
    fansaleBaseUrl: String?,
    repersonalizeUrl: String?,
    timezone: String?,
    termsConditionLinkUrl: String?,
    objectionRightLinkUrl: String?,
    privacyLinkUrl: String?,
    resaleTermsConditionLinkUrl: String?,
    resalePrivacyLinkUrl: String?,
    weborderLinkUrl: String?,
    cancellationFormUrl: String?,
    universalLinkEvent: String?,
    webSessionUrl: String?,
    timeslotBaseUrl: String?,
    timeslotClientId: String?,
    timeslotAdditionalParam: String?,
    orderTicketBaseUrl: String?,
    eventContentBaseUrl: String?,
    eventContentAdditionalParam: String?,
    passBaseUrl: String?,
    exploreFeedBaseUrl: String?,
    keycloakRealm: String?,
    repersonalizationBaseUrl: String?,
    repersonalizationFeeBaseUrl: String?,
    secureExchangeBaseUrl: String?,
    customerCompletionUrl: String?,
    searchApiBaseUrl: String?,
    experienceServiceBaseUrl: String?,
  ) -> T): Query<T> = Query(-1394618771, arrayOf("remoteConfigSQL"), driver, "RemoteConfigSQL.sq",
      "selectRemoteConfig",
      "SELECT remoteConfigSQL.id, remoteConfigSQL.host, remoteConfigSQL.affiliate, remoteConfigSQL.webshopHostSSL, remoteConfigSQL.fansaleSellPassUrl, remoteConfigSQL.fansaleBaseUrl, remoteConfigSQL.repersonalizeUrl, remoteConfigSQL.timezone, remoteConfigSQL.termsConditionLinkUrl, remoteConfigSQL.objectionRightLinkUrl, remoteConfigSQL.privacyLinkUrl, remoteConfigSQL.resaleTermsConditionLinkUrl, remoteConfigSQL.resalePrivacyLinkUrl, remoteConfigSQL.weborderLinkUrl, remoteConfigSQL.cancellationFormUrl, remoteConfigSQL.universalLinkEvent, remoteConfigSQL.webSessionUrl, remoteConfigSQL.timeslotBaseUrl, remoteConfigSQL.timeslotClientId, remoteConfigSQL.timeslotAdditionalParam, remoteConfigSQL.orderTicketBaseUrl, remoteConfigSQL.eventContentBaseUrl, remoteConfigSQL.eventContentAdditionalParam, remoteConfigSQL.passBaseUrl, remoteConfigSQL.exploreFeedBaseUrl, remoteConfigSQL.keycloakRealm, remoteConfigSQL.repersonalizationBaseUrl, remoteConfigSQL.repersonalizationFeeBaseUrl, remoteConfigSQL.secureExchangeBaseUrl, remoteConfigSQL.customerCompletionUrl, remoteConfigSQL.searchApiBaseUrl, remoteConfigSQL.experienceServiceBaseUrl FROM remoteConfigSQL WHERE id = 1") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getString(31)
    )
  }

  /**
   * Maps each row into RemoteConfigSQL purely by position. The lambda's parameter names carry no
   * meaning to the compiler, so swapping two String? arguments would still compile and store
   * values in the wrong fields.
   */
  public fun selectRemoteConfig(): Query<RemoteConfigSQL> = selectRemoteConfig { id, host, affiliate, webshopHostSSL, fansaleSellPassUrl, fansaleBaseUrl, repersonalizeUrl, timezone, termsConditionLinkUrl, objectionRightLinkUrl, privacyLinkUrl, resaleTermsConditionLinkUrl, resalePrivacyLinkUrl, weborderLinkUrl, cancellationFormUrl, universalLinkEvent, webSessionUrl, timeslotBaseUrl, timeslotClientId, timeslotAdditionalParam, orderTicketBaseUrl, eventContentBaseUrl, eventContentAdditionalParam, passBaseUrl, exploreFeedBaseUrl, keycloakRealm, repersonalizationBaseUrl, repersonalizationFeeBaseUrl, secureExchangeBaseUrl, customerCompletionUrl, searchApiBaseUrl, experienceServiceBaseUrl ->
    RemoteConfigSQL(
      id,
      host,
      affiliate,
      webshopHostSSL,
      fansaleSellPassUrl,
      fansaleBaseUrl,
      repersonalizeUrl,
      timezone,
      termsConditionLinkUrl,
      objectionRightLinkUrl,
      privacyLinkUrl,
      resaleTermsConditionLinkUrl,
      resalePrivacyLinkUrl,
      weborderLinkUrl,
      cancellationFormUrl,
      universalLinkEvent,
      webSessionUrl,
      timeslotBaseUrl,
      timeslotClientId,
      timeslotAdditionalParam,
      orderTicketBaseUrl,
      eventContentBaseUrl,
      eventContentAdditionalParam,
      passBaseUrl,
      exploreFeedBaseUrl,
      keycloakRealm,
      repersonalizationBaseUrl,
      repersonalizationFeeBaseUrl,
      secureExchangeBaseUrl,
      customerCompletionUrl,
      searchApiBaseUrl,
      experienceServiceBaseUrl,
    )
  }

  /**
   * Replaces the whole row on a key conflict.
   */
  public fun insertOrReplaceRemoteConfig(remoteConfigSQL: RemoteConfigSQL): QueryResult<Long> {
    // The parameter count passed after the SQL must equal the number of ? placeholders and of bind
    // calls below. INSERT OR REPLACE deletes an existing row with the same id, or another unique
    // key, before inserting. A column that is null in remoteConfigSQL therefore ends up null in
    // the table and is not kept from the old row.
    val result = driver.execute(1829381447, """
        |INSERT OR REPLACE INTO remoteConfigSQL (id, host, affiliate, webshopHostSSL, fansaleSellPassUrl, fansaleBaseUrl, repersonalizeUrl, timezone, termsConditionLinkUrl, objectionRightLinkUrl, privacyLinkUrl, resaleTermsConditionLinkUrl, resalePrivacyLinkUrl, weborderLinkUrl, cancellationFormUrl, universalLinkEvent, webSessionUrl, timeslotBaseUrl, timeslotClientId, timeslotAdditionalParam, orderTicketBaseUrl, eventContentBaseUrl, eventContentAdditionalParam, passBaseUrl, exploreFeedBaseUrl, keycloakRealm, repersonalizationBaseUrl, repersonalizationFeeBaseUrl, secureExchangeBaseUrl, customerCompletionUrl, searchApiBaseUrl, experienceServiceBaseUrl) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 32) {
      // Bind indexes are zero-based and follow the INSERT column list: index 0 is id and index 31
      // is experienceServiceBaseUrl.
      bindLong(0, remoteConfigSQL.id)
      // host, affiliate and webshopHostSSL are the three strings that selectRemoteConfig later
      // reads with !!, so a stored null here makes that read throw.
      bindString(1, remoteConfigSQL.host)
      bindString(2, remoteConfigSQL.affiliate)
      bindString(3, remoteConfigSQL.webshopHostSSL)
      // From here on the values are nullable strings, and bindString binds a null as SQL NULL.
      bindString(4, remoteConfigSQL.fansaleSellPassUrl)
      bindString(5, remoteConfigSQL.fansaleBaseUrl)
      bindString(6, remoteConfigSQL.repersonalizeUrl)
      bindString(7, remoteConfigSQL.timezone)
      bindString(8, remoteConfigSQL.termsConditionLinkUrl)
      bindString(9, remoteConfigSQL.objectionRightLinkUrl)
      bindString(10, remoteConfigSQL.privacyLinkUrl)
      bindString(11, remoteConfigSQL.resaleTermsConditionLinkUrl)
      bindString(12, remoteConfigSQL.resalePrivacyLinkUrl)
      bindString(13, remoteConfigSQL.weborderLinkUrl)
      bindString(14, remoteConfigSQL.cancellationFormUrl)
      bindString(15, remoteConfigSQL.universalLinkEvent)
      bindString(16, remoteConfigSQL.webSessionUrl)
      bindString(17, remoteConfigSQL.timeslotBaseUrl)
      bindString(18, remoteConfigSQL.timeslotClientId)
      bindString(19, remoteConfigSQL.timeslotAdditionalParam)
      bindString(20, remoteConfigSQL.orderTicketBaseUrl)
      bindString(21, remoteConfigSQL.eventContentBaseUrl)
      bindString(22, remoteConfigSQL.eventContentAdditionalParam)
      bindString(23, remoteConfigSQL.passBaseUrl)
      bindString(24, remoteConfigSQL.exploreFeedBaseUrl)
      bindString(25, remoteConfigSQL.keycloakRealm)
      bindString(26, remoteConfigSQL.repersonalizationBaseUrl)
      bindString(27, remoteConfigSQL.repersonalizationFeeBaseUrl)
      bindString(28, remoteConfigSQL.secureExchangeBaseUrl)
      bindString(29, remoteConfigSQL.customerCompletionUrl)
      bindString(30, remoteConfigSQL.searchApiBaseUrl)
      bindString(31, remoteConfigSQL.experienceServiceBaseUrl)
    }
    // Tells listeners of the remoteConfigSQL table that it changed, so observed queries that named
    // this table in their table list re-execute. Inside a transaction, TransacterImpl holds the
    // notification back until the commit.
    notifyQueries(1829381447) { emit ->
      emit("remoteConfigSQL")
    }
    // Returns the driver's result for the statement, after listeners have been notified.
    return result
  }
}
