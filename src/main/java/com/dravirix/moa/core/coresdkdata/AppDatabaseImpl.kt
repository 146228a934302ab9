/*
 * Defines the SQLite schema of the app's local store and the object that exposes its query groups,
 * using SQLDelight's `SqlSchema` and `TransacterImpl`. `Schema.create` builds every table in its
 * version-22 layout directly on an empty database and seeds one device row. `Schema.migrate`
 * upgrades an older database by running numbered steps in `migrateInternal`, pausing at each
 * `AfterVersion` callback so caller code can run against the schema at that point.
 * `AppDatabaseImpl` passes one `SqlDriver` to the transacter and to every query group, so they all
 * act on the same database. A schema change needs a new table layout in `create`, a matching step
 * in `migrateInternal`, and a raised version number.
 */
package com.dravirix.moa.core.coresdkdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.core.data.config.DeviceDataSQLQueries
import com.dravirix.moa.core.data.config.RemoteConfigSQLQueries
import com.dravirix.moa.core.data.explorefeed.ExploreFeedQueries
import com.dravirix.moa.core.data.profile.ProfileTablesQueries
import com.dravirix.moa.core.data.wallet.MessageHubSQLQueries
import com.dravirix.moa.core.data.wallet.MyEventQueriesQueries
import com.dravirix.moa.core.data.wallet.TANValidationQueries

/**
 * Implements `AppDatabase` over a single driver: the `TransacterImpl` base supplies transaction
 * support, and the query-group properties below are built on that same driver when the object is
 * constructed.
 */
internal class AppDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), AppDatabase {
  /**
   * Holds the schema as a singleton, so it can be handed to a driver factory before any
   * `AppDatabaseImpl` exists; `version`, `create` and `migrate` must agree on the same final table
   * layout.
   */
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    /**
     * Equals one more than the highest step in `migrateInternal` (step 21 upgrades 21 to 22), so
     * adding a step means raising this value by one and changing `create` to match.
     */
    override val version: Long
      get() = 22

    /**
     * Runs only on an empty database and writes the final layout in one pass, so none of the
     * migration steps runs here; each statement takes zero bound parameters, and any failure from
     * the driver propagates to the caller.
     */
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // The row with id 1 is inserted at the end of `create`; language is the only required field
      // besides the key, so that row can exist before any user or token data is known.
      driver.execute(null, """
          |CREATE TABLE deviceDataSQL (
          |    id INTEGER PRIMARY KEY NOT NULL,
          |    deviceId TEXT,
          |    language TEXT NOT NULL,
          |
          |    firstName TEXT,
          |    lastName TEXT,
          |    email TEXT,
          |    customerId TEXT,
          |
          |    pushToken TEXT,
          |    tokenSent INTEGER,
          |    tokenLanguage TEXT,
          |
          |    upsProfileId TEXT
          |)
          """.trimMargin(), 0)
      // One row per request type, so storing a new timestamp for a type has to replace or update
      // its existing row rather than add a second one.
      driver.execute(null, """
          |CREATE TABLE lastRequestInfoSQL (
          |    type TEXT PRIMARY KEY NOT NULL,
          |    timestamp INTEGER NOT NULL,
          |    language TEXT,
          |    apiVersion TEXT
          |)
          """.trimMargin(), 0)
      // Each page of a feed is its own row; for example, feed "a" loaded at offsets 0 and 20 gives
      // two rows, ("a", 0) and ("a", 20), each holding that page's raw JSON.
      driver.execute(null, """
          |CREATE TABLE swimGroupData (
          |    id TEXT NOT NULL,              -- feedId
          |    offset INTEGER NOT NULL,          -- paging offset
          |    jsonResponse TEXT NOT NULL,
          |    PRIMARY KEY (id, offset)
          |)
          """.trimMargin(), 0)
      // Holds one row per lane id; offset is nullable because step 5 added it with ALTER TABLE,
      // which leaves existing rows NULL, and this fresh layout keeps it nullable to match.
      driver.execute(null, """
          |CREATE TABLE swimLaneData (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    jsonResponse TEXT NOT NULL,
          |    offset INTEGER
          |)
          """.trimMargin(), 0)
      // SQLite has no boolean type, so the four flag columns hold integers; they are nullable, so
      // readers must treat NULL separately from 0.
      driver.execute(null, """
          |CREATE TABLE messageHubSQL (
          |    messageId TEXT PRIMARY KEY NOT NULL,
          |    language TEXT NOT NULL,
          |    fromDate TEXT,
          |    toDate TEXT,
          |    headline TEXT NOT NULL,
          |    summary TEXT,
          |    body TEXT,
          |    cta TEXT,
          |    image TEXT,
          |    type TEXT,
          |    flag_important INTEGER,
          |    flag_pinned INTEGER,
          |    flag_read INTEGER,
          |    flag_deleted INTEGER
          |)
          """.trimMargin(), 0)
      // Each reference row belongs to one message; the cascade removes a message's references when
      // its messageHubSQL row is deleted, as long as the connection has SQLite foreign-key
      // enforcement turned on.
      driver.execute(null, """
          |CREATE TABLE messageHubReferenceSQL (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    type TEXT NOT NULL,
          |    system TEXT NOT NULL,
          |    messageId TEXT NOT NULL,
          |    FOREIGN KEY(messageId) REFERENCES messageHubSQL(messageId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Keyed by tdlEventId, which ticketSQL refers to; the NOT NULL display switches and mainType
      // must be supplied on every insert, while the date, artist and venue columns may stay empty.
      driver.execute(null, """
          |CREATE TABLE eventSQL (
          |    tdlEventId TEXT PRIMARY KEY NOT NULL,
          |    name TEXT,
          |    hidden INTEGER,
          |    webEventId TEXT,
          |
          |    eventImg TEXT,
          |    fanTicketImg TEXT,
          |    isEvent INTEGER NOT NULL,
          |    showEventDate INTEGER NOT NULL,
          |    showEventTime INTEGER NOT NULL,
          |    showVenue INTEGER NOT NULL,
          |    eventStatus TEXT NOT NULL ,
          |
          |    -- from Pass or OrderTicket on init
          |    initStartDate TEXT,
          |    initEndDate TEXT,
          |    initTimeZone TEXT,
          |
          |    -- from ECS
          |    ecsStartDate TEXT,
          |    ecsEndDate TEXT,
          |    ecsTimezone TEXT,
          |
          |    mainType TEXT NOT NULL,
          |    subType TEXT,
          |    hasTimeslots INTEGER ,
          |
          |    -- flat artist
          |    artistId TEXT,
          |    artistName TEXT,
          |    artistImg TEXT,
          |
          |    -- flat venue,
          |    venueId TEXT,
          |    venueName TEXT,
          |    venueCity TEXT,
          |    venueImg TEXT,
          |
          |    -- olympic specifics
          |    sessionCode TEXT,
          |    seatmapUrl TEXT,
          |    bgColor TEXT,
          |    fgColor TEXT,
          |    isMedalSession INTEGER,
          |    genderBadge TEXT,
          |    artworkImgUrl TEXT
          |)
          """.trimMargin(), 0)
      // Links each ticket id to an event; deleting an eventSQL row cascades here, and from here
      // onward to passSQL, orderTicketSQL and blockedPassSQL rows for that ticket, so one event
      // delete can clear three more tables when foreign keys are enforced.
      driver.execute(null, """
          |CREATE TABLE ticketSQL (
          |    -- the tdlTicketId
          |    tdlTicketId TEXT PRIMARY KEY NOT NULL,
          |    tdlEventId TEXT,
          |    FOREIGN KEY(tdlEventId) REFERENCES eventSQL(tdlEventId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // `IF NOT EXISTS` makes this statement a no-op if the table is already present;
      // p_tdlTicketId is nullable, and SQLite checks the foreign key only when it holds a value,
      // so a pass may exist without a ticket row.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS passSQL (
          |    p_passId TEXT PRIMARY KEY NOT NULL,
          |    p_tdlTicketId TEXT,
          |    p_tdlEventId TEXT NOT NULL,
          |    p_version TEXT,
          |
          |    p_purchaserId TEXT,
          |    p_tdlOrderId TEXT NOT NULL,
          |    p_remainingClaims INTEGER,
          |    p_holderId TEXT,
          |    p_barCode TEXT,
          |    p_barCodeVisible TEXT,
          |    p_secure INTEGER,
          |    p_passStateValue TEXT NOT NULL,
          |    p_tdlPositionId TEXT NOT NULL,
          |
          |    p_passType TEXT,
          |    p_mobileNumber TEXT,
          |    p_tanRequired INTEGER,
          |    p_claimId TEXT,
          |
          |    p_cancellationAllowed INTEGER,
          |    p_repersonalizationAllowed INTEGER,
          |    p_passRejectionAllowed INTEGER,
          |    p_passWithdrawAllowed INTEGER,
          |    p_resaleAllowed INTEGER,
          |    p_claimAllowed INTEGER,
          |    p_passUsed INTEGER,
          |
          |    p_personalizationData TEXT,
          |    p_printData TEXT,
          |
          |    p_timeslotStart TEXT,
          |    p_timeslotEnd TEXT,
          |    p_timeslotName TEXT,
          |    p_freePersonalization INTEGER,
          |    p_useExternalRepersonalization INTEGER,
          |    p_forwardStart TEXT,
          |    p_forwardEnd TEXT,
          |    p_reconciliationSucceed INTEGER,
          |    p_dynamicBarcode TEXT,
          |    p_subscriptionData TEXT,
          |    FOREIGN KEY(p_tdlTicketId) REFERENCES ticketSQL(tdlTicketId) ON DELETE CASCADE
          |
          |
          |)
          """.trimMargin(), 0)
      // Has no foreign key; orderTicketSQL.o_orderNo points at orderNumber only by value, so
      // deleting an order does not remove its order tickets.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS orderSQL(
          |    orderNumber TEXT PRIMARY KEY NOT NULL,
          |    orderDate TEXT NOT NULL,
          |    ticketsNumber INTEGER NOT NULL ,
          |    fansaleUrlPathSeatBase TEXT,
          |    -- EROPrice
          |    priceFormatted TEXT,
          |    --EROPaymentState,
          |    financialState INTEGER,
          |    paymentState TEXT
          |)
          """.trimMargin(), 0)
      // Its primary key is also the foreign key to ticketSQL, which allows at most one
      // order-ticket row per ticket, and deleting the ticket removes it.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS orderTicketSQL (
          |    o_tdlTicketId TEXT PRIMARY KEY NOT NULL,
          |    o_orderNo TEXT NOT NULL ,
          |    o_tdlEventId TEXT NOT NULL,
          |
          |    o_ticketState TEXT NOT NULL ,
          |    o_ticketType TEXT NOT NULL ,
          |    o_resalableOnFanSale INTEGER NOT NULL,
          |    o_resalable INTEGER NOT NULL,
          |    o_resaleState TEXT NOT NULL ,
          |
          |    o_fansaleUrlPathSeat TEXT,
          |    o_tdlBarcode TEXT,
          |    o_ticketDirectURL TEXT,
          |
          |    o_timeslotStart TEXT,
          |    o_timeslotEnd TEXT,
          |
          |    -- obj ETicketDownloadUrl
          |    o_barcodeURL TEXT,
          |    o_htmlURL TEXT,
          |    o_walletURL TEXT,
          |    o_googleURL TEXT,
          |
          |    --serialized data with Entitiy
          |    o_personalizationData TEXT,
          |    o_printData TEXT,
          |
          |    o_bookingType INTEGER,
          |    o_timeslotName TEXT,
          |    o_flexTicket INTEGER,
          |    o_tdlPositionId TEXT,
          |    o_originalTicketState INTEGER,
          |
          |    FOREIGN KEY(o_tdlTicketId) REFERENCES ticketSQL(tdlTicketId) ON DELETE CASCADE
          |
          |)
          """.trimMargin(), 0)
      // Keyed by pass id, and it needs the event, ticket and mobile number on insert; it is
      // cleared through the ticketSQL cascade like the other ticket tables.
      driver.execute(null, """
          |CREATE TABLE blockedPassSQL (
          |    b_passId TEXT PRIMARY KEY NOT NULL,
          |    b_tdlEventId TEXT NOT NULL,
          |    b_tdlTicketId TEXT NOT NULL,
          |    b_mobileNumber TEXT NOT NULL,
          |    b_jobId INTEGER,
          |    b_isValidate INTEGER,
          |    FOREIGN KEY(b_tdlTicketId) REFERENCES ticketSQL(tdlTicketId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Holds one row per api name; steps 15, 17 and 19 delete the 'order' row, so after those
      // upgrades that api has no stored dateString or lastFullLoad.
      driver.execute(null, """
          |CREATE TABLE deltaModifierSQL (
          |    api TEXT PRIMARY KEY NOT NULL,
          |    dateString TEXT,
          |    lastFullLoad INTEGER,
          |    apiVersion TEXT
          |)
          """.trimMargin(), 0)
      // The composite key alone would allow duplicate ids under different customers; `UNIQUE (id)`
      // makes id unique by itself, which SQLite requires before the profile child tables can
      // declare `REFERENCES profileSQL(id)`.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS profileSQL  (
          |    id TEXT NOT NULL,
          |    customerId TEXT NOT NULL,
          |    likeVersion INTEGER NOT NULL,
          |    bookmarkVersion INTEGER NOT NULL,
          |    areaVersion INTEGER NOT NULL,
          |    PRIMARY KEY (id, customerId),
          |    UNIQUE (id)
          |)
          """.trimMargin(), 0)
      // The key (eor_id, profileId) allows one like per referenced object per profile, so writing
      // the same object again for a profile collides with the existing row.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS profileLikeSQL  (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT,
          |    eor_type TEXT,
          |    eor_system TEXT,
          |    long REAL,
          |    lat REAL,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId),
          |    FOREIGN KEY(profileId) REFERENCES profileSQL(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS profileBookmarkSQL  (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT,
          |    eor_type TEXT,
          |    eor_system TEXT,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId),
          |    FOREIGN KEY(profileId) REFERENCES profileSQL(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Same key and cascade as the like and bookmark tables, with the extra radius, coordinates
      // and personalLocation fields for an area.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS profileAreaSQL (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT,
          |    eor_type TEXT,
          |    eor_system TEXT,
          |    label TEXT,
          |    radius REAL,
          |    long REAL,
          |    lat REAL,
          |    personalLocation INTEGER,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId),
          |    FOREIGN KEY(profileId) REFERENCES profileSQL(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Only host, affiliate and webshopHostSSL are required; every URL column added by a
      // migration step is nullable, because ALTER TABLE ADD COLUMN on an existing database leaves
      // old rows NULL.
      driver.execute(null, """
          |CREATE TABLE remoteConfigSQL (
          |    id INTEGER PRIMARY KEY NOT NULL,
          |    host TEXT NOT NULL,
          |
          |    affiliate TEXT NOT NULL,
          |    webshopHostSSL TEXT NOT NULL,
          |    fansaleSellPassUrl TEXT,
          |    fansaleBaseUrl TEXT,
          |    repersonalizeUrl TEXT,
          |    timezone TEXT,
          |
          |    termsConditionLinkUrl TEXT,
          |    objectionRightLinkUrl TEXT,
          |    privacyLinkUrl TEXT,
          |    resaleTermsConditionLinkUrl TEXT,
          |    resalePrivacyLinkUrl TEXT,
          |
          |    weborderLinkUrl TEXT,
          |    cancellationFormUrl TEXT,
          |    universalLinkEvent TEXT,
          |    webSessionUrl TEXT,
          |
          |    timeslotBaseUrl TEXT,
          |    timeslotClientId TEXT,
          |    timeslotAdditionalParam TEXT,
          |
          |    orderTicketBaseUrl TEXT,
          |    eventContentBaseUrl TEXT,
          |    eventContentAdditionalParam TEXT,
          |    passBaseUrl TEXT,
          |    exploreFeedBaseUrl TEXT,
          |    keycloakRealm TEXT,
          |    repersonalizationBaseUrl TEXT,
          |    repersonalizationFeeBaseUrl TEXT,
          |    secureExchangeBaseUrl TEXT,
          |    customerCompletionUrl TEXT,
          |    searchApiBaseUrl TEXT,
          |    experienceServiceBaseUrl TEXT
          |)
          """.trimMargin(), 0)
      // AUTOINCREMENT makes SQLite hand out job ids that are never reused, even after rows are
      // deleted, so an id kept elsewhere cannot later match a different job.
      driver.execute(null, """
          |CREATE TABLE tanJobSQL (
          |    jobId INTEGER PRIMARY KEY AUTOINCREMENT,
          |    phoneNumber TEXT NOT NULL,
          |    deviceId TEXT NOT NULL,
          |    transactionId TEXT,
          |    status TEXT NOT NULL,
          |    lastRequested INTEGER
          |)
          """.trimMargin(), 0)
      // Enforces at most one profile per customerId; on upgraded databases step 16 creates the
      // same index only after it has deleted duplicate rows, because building a unique index fails
      // while duplicates exist.
      driver.execute(null, """
          |CREATE UNIQUE INDEX IF NOT EXISTS profileSQLCustomerIdIndex
          |ON profileSQL(customerId)
          """.trimMargin(), 0)
      // `INSERT OR IGNORE` leaves an existing id 1 row untouched, so running this again cannot
      // raise a primary-key error or reset the stored language.
      driver.execute(null, """INSERT OR IGNORE INTO deviceDataSQL (id, language) VALUES (1, "en")""", 0)
      return QueryResult.Unit
    }

    /**
     * Turns the callbacks into a series of bounded calls to `migrateInternal`. For example, with
     * oldVersion 5, newVersion 22 and callbacks at 10 and 15, it calls migrateInternal(5, 11),
     * then callback 10, then migrateInternal(11, 16), then callback 15, then migrateInternal(16,
     * 22).
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // Migrate step by step up to each callback's version, running the callback in between
      var lastVersion = oldVersion
      // The range is worked out once, from oldVersion, so only callbacks with oldVersion ≤
      // afterVersion < newVersion take part; the others are dropped, and sorting ensures the
      // schema only ever moves forward.
      val callbacksIterator = callbacks.filter { it.afterVersion in lastVersion until newVersion }
        .sortedBy { it.afterVersion }.iterator()
      while (callbacksIterator.hasNext()) {
        val callback = callbacksIterator.next()
        // Passing afterVersion + 1 as the upper bound makes `migrateInternal` run every step up to
        // and including step afterVersion, so the callback sees the database at version
        // afterVersion + 1.
        migrateInternal(driver, lastVersion, callback.afterVersion + 1)
        // The callback gets the raw driver and runs between steps; whatever it writes must fit the
        // schema as it stands at that point, not the final layout.
        callback.block(driver)
        // Moves the lower bound past the steps just run, so the next call never repeats them;
        // repeating an ADD COLUMN step would fail with a duplicate-column error.
        lastVersion = callback.afterVersion + 1
      }

      // Covers the steps after the last callback, or all steps when there are no callbacks; when
      // the last callback already reached newVersion, nothing more runs.
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion)
      }
      return QueryResult.Unit
    }

    /**
     * Step k upgrades from version k to k+1 and runs when oldVersion ≤ k < newVersion, so a call
     * over (3, 6) runs steps 3, 4 and 5 in order. The steps must run in ascending order, because
     * later steps assume tables and columns made by earlier ones.
     */
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> {
      // Adds nullable columns without touching existing rows; SQLite's ALTER TABLE cannot add a
      // constraint, which is why later steps that change constraints rebuild whole tables instead.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, "ALTER TABLE remoteConfigSQL ADD COLUMN exploreFeedBaseUrl TEXT", 0)
        driver.execute(null, "ALTER TABLE remoteConfigSQL ADD COLUMN keycloakRealm TEXT", 0)
        driver.execute(null, "ALTER TABLE deviceDataSQL ADD COLUMN upsProfileId TEXT", 0)
      }
      // Rebuilds deviceDataSQL in the rename, create, copy and drop pattern, then creates both
      // swim tables in their first form.
      if (oldVersion <= 2 && newVersion > 2) {
        // The old table must be renamed away before CREATE TABLE, because the new table takes the
        // same name; its rows are copied back by the INSERT…SELECT below.
        driver.execute(null, "ALTER TABLE deviceDataSQL RENAME TO deviceDataSQL_old", 0)
        driver.execute(null,
            """
          |CREATE TABLE deviceDataSQL (
          |  id              INTEGER PRIMARY KEY NOT NULL,
          |  deviceId        TEXT,
          |  language        TEXT NOT NULL,
          |
          |  firstName       TEXT,
          |  lastName        TEXT,
          |  email           TEXT,
          |  customerId      TEXT,
          |
          |  pushToken       TEXT,
          |  tokenSent       INTEGER,
          |  tokenLanguage   TEXT,
          |
          |  upsProfileId    TEXT
          |)
          """.trimMargin(), 0)
        driver.execute(null,
            """
          |INSERT INTO deviceDataSQL (
          |  id,
          |  deviceId,
          |  language,
          |  firstName,
          |  lastName,
          |  email,
          |  customerId,
          |  pushToken,
          |  tokenSent,
          |  tokenLanguage,
          |  upsProfileId
          |)
          |SELECT
          |  id,
          |  deviceId,
          |  language,
          |  firstName,
          |  lastName,
          |  email,
          |  customerId,
          |  pushToken,
          |  tokenSent,
          |  tokenLanguage,
          |  upsProfileId
          |FROM deviceDataSQL_old
          """.trimMargin(), 0)
        // The old table is dropped only after the copy, so a failure in the copy leaves the data
        // in deviceDataSQL_old.
        driver.execute(null, "DROP TABLE deviceDataSQL_old", 0)
        // This first layout keys groups by an integer id with no paging; step 6 converts it to the
        // text id and offset layout used by `create`.
        driver.execute(null, """
          |CREATE TABLE swimGroupData (
          |    id INTEGER PRIMARY KEY,
          |    jsonResponse TEXT NOT NULL
          |)
          """.trimMargin(), 0)
        // Created without offset; step 5 adds that column.
        driver.execute(null, """
          |CREATE TABLE swimLaneData (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    jsonResponse TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      }
      // All new pass columns are nullable, so existing passes get NULL for the timeslot,
      // personalization and forwarding fields.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, "ALTER TABLE passSQL ADD COLUMN p_timeslotStart TEXT", 0)
        driver.execute(null, "ALTER TABLE passSQL ADD COLUMN p_timeslotEnd TEXT", 0)
        driver.execute(null, "ALTER TABLE passSQL ADD COLUMN p_timeslotName TEXT", 0)
        driver.execute(null, "ALTER TABLE passSQL ADD COLUMN p_freePersonalization INTEGER", 0)
        driver.execute(null,
            "ALTER TABLE passSQL ADD COLUMN p_useExternalRepersonalization INTEGER", 0)
        driver.execute(null, "ALTER TABLE passSQL ADD COLUMN p_forwardStart TEXT", 0)
        driver.execute(null, "ALTER TABLE passSQL ADD COLUMN p_forwardEnd TEXT", 0)
      }
      // The two repersonalization URLs are NULL on existing config rows until new config data
      // fills them.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, "ALTER TABLE remoteConfigSQL ADD COLUMN repersonalizationBaseUrl TEXT", 0)
        driver.execute(null, "ALTER TABLE remoteConfigSQL ADD COLUMN repersonalizationFeeBaseUrl TEXT", 0)
      }
      // Existing lanes get a NULL offset here.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null, "ALTER TABLE swimLaneData ADD COLUMN offset INTEGER", 0)
      }
      // Replaces the integer-keyed groups with the (id, offset) layout; each old group becomes
      // page 0 of its feed.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, """
          |CREATE TABLE swimGroupData_with_paging (
          |    id TEXT NOT NULL,
          |    offset INTEGER NOT NULL,
          |    jsonResponse TEXT NOT NULL,
          |    PRIMARY KEY (id, offset)
          |)
          """.trimMargin(), 0)
        // For example, an old row with id 42 becomes ('42', 0, its JSON), which matches a lookup
        // by text feed id at the first page.
        driver.execute(null, """
          |INSERT INTO swimGroupData_with_paging (id, offset, jsonResponse)
          |SELECT CAST(id AS TEXT), 0 AS offset, jsonResponse FROM swimGroupData
          """.trimMargin(), 0)
        // The old table is dropped before the rename, because the new table cannot take the name
        // swimGroupData while the old one still holds it.
        driver.execute(null, "DROP TABLE swimGroupData", 0)
        driver.execute(null, "ALTER TABLE swimGroupData_with_paging RENAME TO swimGroupData", 0)
      }
      // Adds artworkImgUrl to existing event rows as NULL.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null, "ALTER TABLE eventSQL ADD COLUMN artworkImgUrl TEXT", 0)
      }
      // Adds two more nullable config URLs.
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null, "ALTER TABLE remoteConfigSQL ADD COLUMN secureExchangeBaseUrl TEXT", 0)
        driver.execute(null, "ALTER TABLE remoteConfigSQL ADD COLUMN customerCompletionUrl TEXT", 0)
      }
      // Adds a nullable reconciliation flag to existing passes.
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null, "ALTER TABLE passSQL ADD COLUMN p_reconciliationSucceed INTEGER", 0)
      }
      // Creates the profile tables in their first form, with eor_* required and no foreign keys;
      // `IF NOT EXISTS` leaves any existing table as it is.
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS profileSQL  (
          |    id TEXT NOT NULL,
          |    customerId TEXT NOT NULL,
          |    likeVersion INTEGER NOT NULL,
          |    bookmarkVersion INTEGER NOT NULL,
          |    areaVersion INTEGER NOT NULL,
          |    PRIMARY KEY (id, customerId)
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS profileLikeSQL  (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT NOT NULL,
          |    eor_type TEXT NOT NULL,
          |    eor_system TEXT NOT NULL,
          |    long REAL,
          |    lat REAL,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId)
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS profileBookmarkSQL  (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT NOT NULL,
          |    eor_type TEXT NOT NULL,
          |    eor_system TEXT NOT NULL,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId)
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS profileAreaSQL (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT NOT NULL,
          |    eor_type TEXT NOT NULL,
          |    eor_system TEXT NOT NULL,
          |    label TEXT,
          |    radius REAL,
          |    long REAL,
          |    lat REAL,
          |    personalLocation INTEGER,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId)
          |)
          """.trimMargin(), 0)
      }
      // Rebuilds the three profile child tables so that eor_id, eor_type and eor_system accept
      // NULL; the rename and copy keeps existing rows, with their values unchanged.
      if (oldVersion <= 11 && newVersion > 11) {
        driver.execute(null, "ALTER TABLE profileLikeSQL RENAME TO profileLikeSQL_old", 0)
        driver.execute(null, """
          |CREATE TABLE profileLikeSQL  (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT,
          |    eor_type TEXT,
          |    eor_system TEXT,
          |    long REAL,
          |    lat REAL,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId)
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |INSERT INTO profileLikeSQL (
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    long,
          |    lat,
          |    synced
          |)
          |SELECT
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    long,
          |    lat,
          |    synced
          |FROM profileLikeSQL_old
          """.trimMargin(), 0)
        // Each child table is renamed, rebuilt, filled and dropped before the next one starts, so
        // only one `_old` table exists at a time.
        driver.execute(null, "DROP TABLE profileLikeSQL_old", 0)

        driver.execute(null, "ALTER TABLE profileBookmarkSQL RENAME TO profileBookmarkSQL_old", 0)
        driver.execute(null, """
          |CREATE TABLE profileBookmarkSQL  (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT,
          |    eor_type TEXT,
          |    eor_system TEXT,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId)
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |INSERT INTO profileBookmarkSQL (
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    synced
          |)
          |SELECT
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    synced
          |FROM profileBookmarkSQL_old
          """.trimMargin(), 0)
        driver.execute(null, "DROP TABLE profileBookmarkSQL_old", 0)

        driver.execute(null, "ALTER TABLE profileAreaSQL RENAME TO profileAreaSQL_old", 0)
        driver.execute(null, """
          |CREATE TABLE profileAreaSQL (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT,
          |    eor_type TEXT,
          |    eor_system TEXT,
          |    label TEXT,
          |    radius REAL,
          |    long REAL,
          |    lat REAL,
          |    personalLocation INTEGER,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId)
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |INSERT INTO profileAreaSQL (
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    label,
          |    radius,
          |    long,
          |    lat,
          |    personalLocation,
          |    synced
          |)
          |SELECT
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    label,
          |    radius,
          |    long,
          |    lat,
          |    personalLocation,
          |    synced
          |FROM profileAreaSQL_old
          """.trimMargin(), 0)
        driver.execute(null, "DROP TABLE profileAreaSQL_old", 0)
      }
      // Adds the search API URL to existing config rows as NULL.
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null, "ALTER TABLE remoteConfigSQL ADD COLUMN searchApiBaseUrl TEXT", 0)
      }
      // Adds the experience service URL to existing config rows as NULL.
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null, "ALTER TABLE remoteConfigSQL ADD COLUMN experienceServiceBaseUrl TEXT", 0)
      }
      // Rebuilds profileSQL with `UNIQUE (id)` first, then the three child tables with foreign
      // keys to profileSQL(id); this order matters because the children's REFERENCES clause needs
      // that unique parent key in place.
      if (oldVersion <= 14 && newVersion > 14) {
        driver.execute(null, "ALTER TABLE profileSQL RENAME TO profileSQL_old", 0)
        driver.execute(null, """
          |CREATE TABLE profileSQL (
          |    id TEXT NOT NULL,
          |    customerId TEXT NOT NULL,
          |    likeVersion INTEGER NOT NULL,
          |    bookmarkVersion INTEGER NOT NULL,
          |    areaVersion INTEGER NOT NULL,
          |    PRIMARY KEY (id, customerId),
          |    UNIQUE (id)
          |)
          """.trimMargin(), 0)
        // Fails with a constraint error if two existing profiles share an id, since the new table
        // rejects duplicate ids.
        driver.execute(null, """
          |INSERT INTO profileSQL (
          |    id,
          |    customerId,
          |    likeVersion,
          |    bookmarkVersion,
          |    areaVersion
          |)
          |SELECT
          |    id,
          |    customerId,
          |    likeVersion,
          |    bookmarkVersion,
          |    areaVersion
          |FROM profileSQL_old
          """.trimMargin(), 0)
        driver.execute(null, "DROP TABLE profileSQL_old", 0)

        // Each child rebuild now adds `ON DELETE CASCADE`, so from this version on, deleting a
        // profile can remove its likes, bookmarks and areas.
        driver.execute(null, "ALTER TABLE profileLikeSQL RENAME TO profileLikeSQL_old", 0)
        driver.execute(null, """
          |CREATE TABLE profileLikeSQL (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT,
          |    eor_type TEXT,
          |    eor_system TEXT,
          |    long REAL,
          |    lat REAL,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId),
          |    FOREIGN KEY(profileId) REFERENCES profileSQL(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |INSERT INTO profileLikeSQL (
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    long,
          |    lat,
          |    synced
          |)
          |SELECT
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    long,
          |    lat,
          |    synced
          |FROM profileLikeSQL_old
          """.trimMargin(), 0)
        driver.execute(null, "DROP TABLE profileLikeSQL_old", 0)

        driver.execute(null, "ALTER TABLE profileBookmarkSQL RENAME TO profileBookmarkSQL_old", 0)
        driver.execute(null, """
          |CREATE TABLE profileBookmarkSQL (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT,
          |    eor_type TEXT,
          |    eor_system TEXT,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId),
          |    FOREIGN KEY(profileId) REFERENCES profileSQL(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |INSERT INTO profileBookmarkSQL (
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    synced
          |)
          |SELECT
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    synced
          |FROM profileBookmarkSQL_old
          """.trimMargin(), 0)
        driver.execute(null, "DROP TABLE profileBookmarkSQL_old", 0)

        driver.execute(null, "ALTER TABLE profileAreaSQL RENAME TO profileAreaSQL_old", 0)
        driver.execute(null, """
          |CREATE TABLE profileAreaSQL (
          |    id TEXT,
          |    profileId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    eor_id TEXT,
          |    eor_type TEXT,
          |    eor_system TEXT,
          |    label TEXT,
          |    radius REAL,
          |    long REAL,
          |    lat REAL,
          |    personalLocation INTEGER,
          |    synced INTEGER,
          |    PRIMARY KEY (eor_id, profileId),
          |    FOREIGN KEY(profileId) REFERENCES profileSQL(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |INSERT INTO profileAreaSQL (
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    label,
          |    radius,
          |    long,
          |    lat,
          |    personalLocation,
          |    synced
          |)
          |SELECT
          |    id,
          |    profileId,
          |    status,
          |    eor_id,
          |    eor_type,
          |    eor_system,
          |    label,
          |    radius,
          |    long,
          |    lat,
          |    personalLocation,
          |    synced
          |FROM profileAreaSQL_old
          """.trimMargin(), 0)
        driver.execute(null, "DROP TABLE profileAreaSQL_old", 0)
      }
      // Rebuilds orderTicketSQL to add o_resalable and o_tdlBarcode, fills them from existing
      // columns, and then deletes the stored 'order' delta row.
      if (oldVersion <= 15 && newVersion > 15) {
        driver.execute(null, "ALTER TABLE orderTicketSQL RENAME TO orderTicketSQL_old", 0)
        driver.execute(null, """
          |CREATE TABLE orderTicketSQL (
          |    o_tdlTicketId TEXT PRIMARY KEY NOT NULL,
          |    o_orderNo TEXT NOT NULL ,
          |    o_tdlEventId TEXT NOT NULL,
          |    o_ticketState TEXT NOT NULL ,
          |    o_ticketType TEXT NOT NULL ,
          |    o_resalableOnFanSale INTEGER NOT NULL,
          |    o_resalable INTEGER NOT NULL,
          |    o_resaleState TEXT NOT NULL ,
          |    o_fansaleUrlPathSeat TEXT,
          |    o_tdlBarcode TEXT,
          |    o_ticketDirectURL TEXT,
          |    o_timeslotStart TEXT,
          |    o_timeslotEnd TEXT,
          |    o_barcodeURL TEXT,
          |    o_htmlURL TEXT,
          |    o_walletURL TEXT,
          |    o_googleURL TEXT,
          |    o_personalizationData TEXT,
          |    o_printData TEXT,
          |
          |    FOREIGN KEY(o_tdlTicketId) REFERENCES ticketSQL(tdlTicketId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
        // o_resalable is seeded from o_resalableOnFanSale. o_tdlBarcode is taken from
        // o_fansaleUrlPathSeat: the text after 'ticketData=' (whose 11 characters explain the
        // +11), up to the first '%7C' if there is one. For example, '…?ticketData=AB12%7Cxy' gives
        // 'AB12', '…?ticketData=AB12' gives 'AB12', and a URL that is NULL, has no marker, or
        // yields an empty result gives NULL.
        driver.execute(null, """
          |INSERT INTO orderTicketSQL (
          |      o_tdlTicketId,
          |      o_orderNo,
          |      o_tdlEventId,
          |      o_ticketState,
          |      o_ticketType,
          |      o_resalableOnFanSale,
          |      o_resalable,
          |      o_resaleState,
          |      o_fansaleUrlPathSeat,
          |      o_tdlBarcode,
          |      o_ticketDirectURL,
          |      o_timeslotStart,
          |      o_timeslotEnd,
          |      o_barcodeURL,
          |      o_htmlURL,
          |      o_walletURL,
          |      o_googleURL,
          |      o_personalizationData,
          |      o_printData
          |  )
          |  SELECT
          |      o_tdlTicketId,
          |      o_orderNo,
          |      o_tdlEventId,
          |      o_ticketState,
          |      o_ticketType,
          |      o_resalableOnFanSale,
          |      o_resalableOnFanSale,
          |      o_resaleState,
          |      o_fansaleUrlPathSeat,
          |      CASE
          |          WHEN o_fansaleUrlPathSeat IS NULL THEN NULL
          |          WHEN INSTR(o_fansaleUrlPathSeat, 'ticketData=') = 0 THEN NULL
          |          WHEN INSTR(SUBSTR(o_fansaleUrlPathSeat, INSTR(o_fansaleUrlPathSeat, 'ticketData=') + 11), '%7C') = 0
          |              THEN NULLIF(SUBSTR(o_fansaleUrlPathSeat, INSTR(o_fansaleUrlPathSeat, 'ticketData=') + 11), '')
          |          ELSE NULLIF(SUBSTR(o_fansaleUrlPathSeat, INSTR(o_fansaleUrlPathSeat, 'ticketData=') + 11,
          |                   INSTR(SUBSTR(o_fansaleUrlPathSeat, INSTR(o_fansaleUrlPathSeat, 'ticketData=') + 11), '%7C') - 1), '')
          |      END,
          |      o_ticketDirectURL,
          |      o_timeslotStart,
          |      o_timeslotEnd,
          |      o_barcodeURL,
          |      o_htmlURL,
          |      o_walletURL,
          |      o_googleURL,
          |      o_personalizationData,
          |      o_printData
          |  FROM orderTicketSQL_old
          """.trimMargin(), 0)
        driver.execute(null, "DROP TABLE orderTicketSQL_old", 0)
        // Removes the 'order' entry from deltaModifierSQL, so no earlier stored dateString or
        // lastFullLoad remains for that api once the order ticket table has been rebuilt.
        driver.execute(null, "DELETE FROM deltaModifierSQL WHERE api='order'", 0)
      }
      // Reduces profileSQL to one row per customerId, keeping the row with the highest rowid, and
      // then adds the unique index. For example, if customer C has profiles at rowid 3 and 7,
      // rowid 7 stays, and profile 3 is removed together with its likes, bookmarks and areas.
      if (oldVersion <= 16 && newVersion > 16) {
        // The child rows are deleted before their parents because this subquery finds the profiles
        // to drop by reading profileSQL; once those parents were deleted, it would match nothing
        // and their children would be left behind.
        driver.execute(null, """
          |DELETE FROM profileLikeSQL
          |WHERE profileId IN (
          |    SELECT id
          |    FROM profileSQL
          |    WHERE customerId IS NOT NULL
          |      AND rowid NOT IN (
          |        SELECT MAX(rowid)
          |        FROM profileSQL
          |        WHERE customerId IS NOT NULL
          |        GROUP BY customerId
          |    )
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |DELETE FROM profileBookmarkSQL
          |WHERE profileId IN (
          |    SELECT id
          |    FROM profileSQL
          |    WHERE customerId IS NOT NULL
          |      AND rowid NOT IN (
          |        SELECT MAX(rowid)
          |        FROM profileSQL
          |        WHERE customerId IS NOT NULL
          |        GROUP BY customerId
          |    )
          |)
          """.trimMargin(), 0)
        driver.execute(null, """
          |DELETE FROM profileAreaSQL
          |WHERE profileId IN (
          |    SELECT id
          |    FROM profileSQL
          |    WHERE customerId IS NOT NULL
          |      AND rowid NOT IN (
          |        SELECT MAX(rowid)
          |        FROM profileSQL
          |        WHERE customerId IS NOT NULL
          |        GROUP BY customerId
          |    )
          |)
          """.trimMargin(), 0)

        // Rows without a customerId are never matched by this delete, and only the highest rowid
        // of each customerId group stays.
        driver.execute(null, """
          |DELETE FROM profileSQL
          |WHERE customerId IS NOT NULL
          |  AND rowid NOT IN (
          |    SELECT MAX(rowid)
          |    FROM profileSQL
          |    WHERE customerId IS NOT NULL
          |    GROUP BY customerId
          |)
          """.trimMargin(), 0)

        // Comes last in this step, because the unique index can be built only once the duplicates
        // above have been removed.
        driver.execute(null, """
          |CREATE UNIQUE INDEX IF NOT EXISTS profileSQLCustomerIdIndex
          |ON profileSQL(customerId)
          """.trimMargin(), 0)
      }
      // Rebuilds orderTicketSQL to add o_bookingType, o_timeslotName and o_flexTicket; the copy
      // below leaves those three NULL on every existing row.
      if (oldVersion <= 17 && newVersion > 17) {
        driver.execute(null, "ALTER TABLE orderTicketSQL RENAME TO orderTicketSQL_old", 0)
        driver.execute(null, """
          |CREATE TABLE orderTicketSQL (
          |    o_tdlTicketId TEXT PRIMARY KEY NOT NULL,
          |    o_orderNo TEXT NOT NULL ,
          |    o_tdlEventId TEXT NOT NULL,
          |
          |    o_ticketState TEXT NOT NULL ,
          |    o_ticketType TEXT NOT NULL ,
          |    o_resalableOnFanSale INTEGER NOT NULL,
          |    o_resalable INTEGER NOT NULL,
          |    o_resaleState TEXT NOT NULL ,
          |
          |    o_fansaleUrlPathSeat TEXT,
          |    o_tdlBarcode TEXT,
          |    o_ticketDirectURL TEXT,
          |
          |    o_timeslotStart TEXT,
          |    o_timeslotEnd TEXT,
          |
          |    -- obj ETicketDownloadUrl
          |    o_barcodeURL TEXT,
          |    o_htmlURL TEXT,
          |    o_walletURL TEXT,
          |    o_googleURL TEXT,
          |
          |    --serialized data with Entitiy
          |    o_personalizationData TEXT,
          |    o_printData TEXT,
          |
          |    o_bookingType INTEGER,
          |    o_timeslotName TEXT,
          |    o_flexTicket INTEGER,
          |
          |    FOREIGN KEY(o_tdlTicketId) REFERENCES ticketSQL(tdlTicketId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)

        // Columns are copied by name, so o_resalable and o_tdlBarcode keep the values that step 15
        // stored.
        driver.execute(null, """
          |INSERT INTO orderTicketSQL (
          |    o_tdlTicketId,
          |    o_orderNo,
          |    o_tdlEventId,
          |    o_ticketState,
          |    o_ticketType,
          |    o_resalableOnFanSale,
          |    o_resalable,
          |    o_resaleState,
          |    o_fansaleUrlPathSeat,
          |    o_tdlBarcode,
          |    o_ticketDirectURL,
          |    o_timeslotStart,
          |    o_timeslotEnd,
          |    o_barcodeURL,
          |    o_htmlURL,
          |    o_walletURL,
          |    o_googleURL,
          |    o_personalizationData,
          |    o_printData
          |)
          |SELECT
          |    o_tdlTicketId,
          |    o_orderNo,
          |    o_tdlEventId,
          |    o_ticketState,
          |    o_ticketType,
          |    o_resalableOnFanSale,
          |    o_resalable,
          |    o_resaleState,
          |    o_fansaleUrlPathSeat,
          |    o_tdlBarcode,
          |    o_ticketDirectURL,
          |    o_timeslotStart,
          |    o_timeslotEnd,
          |    o_barcodeURL,
          |    o_htmlURL,
          |    o_walletURL,
          |    o_googleURL,
          |    o_personalizationData,
          |    o_printData
          |FROM orderTicketSQL_old
          """.trimMargin(), 0)

        driver.execute(null, "DROP TABLE orderTicketSQL_old", 0)
        // Removes the 'order' row from deltaModifierSQL again, as in step 15.
        driver.execute(null, "DELETE FROM deltaModifierSQL WHERE api='order'", 0)
      }
      // Adds a nullable dynamic barcode field to existing passes.
      if (oldVersion <= 18 && newVersion > 18) {
        driver.execute(null, "ALTER TABLE passSQL ADD COLUMN p_dynamicBarcode TEXT", 0)
      }
      // Adds two nullable order-ticket columns with ALTER TABLE rather than a rebuild, because no
      // constraints change.
      if (oldVersion <= 19 && newVersion > 19) {
        driver.execute(null, "ALTER TABLE orderTicketSQL ADD COLUMN o_tdlPositionId TEXT", 0)
        driver.execute(null, "ALTER TABLE orderTicketSQL ADD COLUMN o_originalTicketState INTEGER", 0)
        // Removes the 'order' row from deltaModifierSQL again, now that the two new order-ticket
        // columns exist and are NULL on every existing row.
        driver.execute(null, "DELETE FROM deltaModifierSQL WHERE api='order'", 0)
      }
      // Adds nullable subscription data to existing passes.
      if (oldVersion <= 20 && newVersion > 20) {
        driver.execute(null, "ALTER TABLE passSQL ADD COLUMN p_subscriptionData TEXT", 0)
      }
      // The last step (21 to 22), matching `version`; the two resale link URLs start out NULL on
      // existing config rows.
      if (oldVersion <= 21 && newVersion > 21) {
        driver.execute(null, "ALTER TABLE remoteConfigSQL ADD COLUMN resaleTermsConditionLinkUrl TEXT", 0)
        driver.execute(null, "ALTER TABLE remoteConfigSQL ADD COLUMN resalePrivacyLinkUrl TEXT", 0)
      }
      return QueryResult.Unit
    }
  }

  /**
   * Each query group below is created when this object is constructed, on the same driver given to
   * `TransacterImpl`, so every query group works against the database this schema manages.
   */
  override val deviceDataSQLQueries: DeviceDataSQLQueries = DeviceDataSQLQueries(driver)

  override val exploreFeedQueries: ExploreFeedQueries = ExploreFeedQueries(driver)

  override val messageHubSQLQueries: MessageHubSQLQueries = MessageHubSQLQueries(driver)

  override val myEventQueriesQueries: MyEventQueriesQueries = MyEventQueriesQueries(driver)

  override val profileTablesQueries: ProfileTablesQueries = ProfileTablesQueries(driver)

  override val remoteConfigSQLQueries: RemoteConfigSQLQueries = RemoteConfigSQLQueries(driver)

  override val tANValidationQueries: TANValidationQueries = TANValidationQueries(driver)
}
