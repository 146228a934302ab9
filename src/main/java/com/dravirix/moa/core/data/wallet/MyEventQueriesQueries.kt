/*
 * Keeps a local store of events, tickets, passes, order tickets, orders, blocked passes and delta
 * markers, and reads and writes it through a SQLDelight driver. Most selects come in two forms: a
 * generic one that reads the cursor by column position and hands the values to a caller's mapper,
 * and a shortcut that passes a row-class constructor as that mapper. Selects with arguments are
 * backed by private inner Query classes that keep their arguments, bind them on each run and
 * listen on the tables they read; fixed selects use the library Query factory with a table list.
 * Every write runs its statement and then calls notifyQueries with table names, so listening
 * queries re-run.
 */
package com.dravirix.moa.core.data.wallet

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Holds no state beyond the driver kept by TransacterImpl, which both runs statements and
 * dispatches table listeners, so every Query built here stays tied to this one driver.
 */
public class MyEventQueriesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Looks up the event row with the given tdlEventId and feeds its 34 columns, by position 0 to
   * 33, to the caller's mapper. Columns typed non-null in the mapper (tdlEventId, isEvent, the
   * three show flags, eventStatus, mainType) are read with !!, so a stored null there throws
   * NullPointerException during mapping. Nothing runs until the returned Query is executed, and it
   * re-runs whenever eventSQL is notified.
   */
  public fun <T : Any> selectLocalEventByTdlEventId(tdlEventId: String, mapper: (
    tdlEventId: String,
    name: String?,
    hidden: Long?,
    webEventId: String?,
    eventImg: String?,
    fanTicketImg: String?,
    isEvent: Long,
    showEventDate: Long,
    showEventTime: Long,
    showVenue: Long,
    eventStatus: String,
    initStartDate: String?,
    initEndDate: String?,
    initTimeZone: String?,
    ecsStartDate: String?,
    ecsEndDate: String?,
    ecsTimezone: String?,
    mainType: String,
    subType: String?,
    hasTimeslots: Long?,
    artistId: String?,
    artistName: String?,
    artistImg: String?,
    venueId: String?,
    venueName: String?,
    venueCity: String?,
    venueImg: String?,
    sessionCode: String?,
    seatmapUrl: String?,
    bgColor: String?,
    fgColor: String?,
    isMedalSession: Long?,
    genderBadge: String?,
    artworkImgUrl: String?,
  ) -> T): Query<T> = SelectLocalEventByTdlEventIdQuery(tdlEventId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17)!!,
      cursor.getString(18),
      cursor.getLong(19),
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
      cursor.getLong(31),
      cursor.getString(32),
      cursor.getString(33),
    )
  }

  /**
   * Shortcut that builds EventSQL from each row with arguments in column order; the lambda
   * parameter is named tdlEventId_ so it does not shadow the method's own tdlEventId argument.
   */
  public fun selectLocalEventByTdlEventId(tdlEventId: String): Query<EventSQL> =
      selectLocalEventByTdlEventId(tdlEventId) { tdlEventId_, name, hidden, webEventId, eventImg,
      fanTicketImg, isEvent, showEventDate, showEventTime, showVenue, eventStatus, initStartDate,
      initEndDate, initTimeZone, ecsStartDate, ecsEndDate, ecsTimezone, mainType, subType,
      hasTimeslots, artistId, artistName, artistImg, venueId, venueName, venueCity, venueImg,
      sessionCode, seatmapUrl, bgColor, fgColor, isMedalSession, genderBadge, artworkImgUrl ->
    EventSQL(
      tdlEventId_,
      name,
      hidden,
      webEventId,
      eventImg,
      fanTicketImg,
      isEvent,
      showEventDate,
      showEventTime,
      showVenue,
      eventStatus,
      initStartDate,
      initEndDate,
      initTimeZone,
      ecsStartDate,
      ecsEndDate,
      ecsTimezone,
      mainType,
      subType,
      hasTimeslots,
      artistId,
      artistName,
      artistImg,
      venueId,
      venueName,
      venueCity,
      venueImg,
      sessionCode,
      seatmapUrl,
      bgColor,
      fgColor,
      isMedalSession,
      genderBadge,
      artworkImgUrl,
    )
  }

  /**
   * Returns the eventSQL rows whose isEvent equals 1, read with the same positions as
   * selectLocalEventByTdlEventId. The Query factory registers a listener on eventSQL, so any write
   * that emits eventSQL makes it re-execute. Because the SQL text never changes, the fixed
   * identifier lets the driver cache the prepared statement.
   */
  public fun <T : Any> selectLocalEvents(mapper: (
    tdlEventId: String,
    name: String?,
    hidden: Long?,
    webEventId: String?,
    eventImg: String?,
    fanTicketImg: String?,
    isEvent: Long,
    showEventDate: Long,
    showEventTime: Long,
    showVenue: Long,
    eventStatus: String,
    initStartDate: String?,
    initEndDate: String?,
    initTimeZone: String?,
    ecsStartDate: String?,
    ecsEndDate: String?,
    ecsTimezone: String?,
    mainType: String,
    subType: String?,
    hasTimeslots: Long?,
    artistId: String?,
    artistName: String?,
    artistImg: String?,
    venueId: String?,
    venueName: String?,
    venueCity: String?,
    venueImg: String?,
    sessionCode: String?,
    seatmapUrl: String?,
    bgColor: String?,
    fgColor: String?,
    isMedalSession: Long?,
    genderBadge: String?,
    artworkImgUrl: String?,
  ) -> T): Query<T> = Query(-761871614, arrayOf("eventSQL"), driver, "MyEventQueries.sq",
      "selectLocalEvents",
      "SELECT eventSQL.tdlEventId, eventSQL.name, eventSQL.hidden, eventSQL.webEventId, eventSQL.eventImg, eventSQL.fanTicketImg, eventSQL.isEvent, eventSQL.showEventDate, eventSQL.showEventTime, eventSQL.showVenue, eventSQL.eventStatus, eventSQL.initStartDate, eventSQL.initEndDate, eventSQL.initTimeZone, eventSQL.ecsStartDate, eventSQL.ecsEndDate, eventSQL.ecsTimezone, eventSQL.mainType, eventSQL.subType, eventSQL.hasTimeslots, eventSQL.artistId, eventSQL.artistName, eventSQL.artistImg, eventSQL.venueId, eventSQL.venueName, eventSQL.venueCity, eventSQL.venueImg, eventSQL.sessionCode, eventSQL.seatmapUrl, eventSQL.bgColor, eventSQL.fgColor, eventSQL.isMedalSession, eventSQL.genderBadge, eventSQL.artworkImgUrl FROM eventSQL WHERE isEvent=1") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17)!!,
      cursor.getString(18),
      cursor.getLong(19),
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
      cursor.getLong(31),
      cursor.getString(32),
      cursor.getString(33),
    )
  }

  /**
   * Shortcut over the mapper form that builds one EventSQL per row whose isEvent is 1.
   */
  public fun selectLocalEvents(): Query<EventSQL> = selectLocalEvents { tdlEventId, name, hidden,
      webEventId, eventImg, fanTicketImg, isEvent, showEventDate, showEventTime, showVenue,
      eventStatus, initStartDate, initEndDate, initTimeZone, ecsStartDate, ecsEndDate, ecsTimezone,
      mainType, subType, hasTimeslots, artistId, artistName, artistImg, venueId, venueName,
      venueCity, venueImg, sessionCode, seatmapUrl, bgColor, fgColor, isMedalSession, genderBadge,
      artworkImgUrl ->
    EventSQL(
      tdlEventId,
      name,
      hidden,
      webEventId,
      eventImg,
      fanTicketImg,
      isEvent,
      showEventDate,
      showEventTime,
      showVenue,
      eventStatus,
      initStartDate,
      initEndDate,
      initTimeZone,
      ecsStartDate,
      ecsEndDate,
      ecsTimezone,
      mainType,
      subType,
      hasTimeslots,
      artistId,
      artistName,
      artistImg,
      venueId,
      venueName,
      venueCity,
      venueImg,
      sessionCode,
      seatmapUrl,
      bgColor,
      fgColor,
      isMedalSession,
      genderBadge,
      artworkImgUrl,
    )
  }

  /**
   * Same columns and cursor positions as selectLocalEvents, but the SQL has no WHERE clause, so
   * every event row comes back whatever its isEvent holds; callers that want only rows flagged 1
   * must use selectLocalEvents instead.
   */
  public fun <T : Any> loadLocalLiveEvents(mapper: (
    tdlEventId: String,
    name: String?,
    hidden: Long?,
    webEventId: String?,
    eventImg: String?,
    fanTicketImg: String?,
    isEvent: Long,
    showEventDate: Long,
    showEventTime: Long,
    showVenue: Long,
    eventStatus: String,
    initStartDate: String?,
    initEndDate: String?,
    initTimeZone: String?,
    ecsStartDate: String?,
    ecsEndDate: String?,
    ecsTimezone: String?,
    mainType: String,
    subType: String?,
    hasTimeslots: Long?,
    artistId: String?,
    artistName: String?,
    artistImg: String?,
    venueId: String?,
    venueName: String?,
    venueCity: String?,
    venueImg: String?,
    sessionCode: String?,
    seatmapUrl: String?,
    bgColor: String?,
    fgColor: String?,
    isMedalSession: Long?,
    genderBadge: String?,
    artworkImgUrl: String?,
  ) -> T): Query<T> = Query(1626736612, arrayOf("eventSQL"), driver, "MyEventQueries.sq",
      "loadLocalLiveEvents",
      "SELECT eventSQL.tdlEventId, eventSQL.name, eventSQL.hidden, eventSQL.webEventId, eventSQL.eventImg, eventSQL.fanTicketImg, eventSQL.isEvent, eventSQL.showEventDate, eventSQL.showEventTime, eventSQL.showVenue, eventSQL.eventStatus, eventSQL.initStartDate, eventSQL.initEndDate, eventSQL.initTimeZone, eventSQL.ecsStartDate, eventSQL.ecsEndDate, eventSQL.ecsTimezone, eventSQL.mainType, eventSQL.subType, eventSQL.hasTimeslots, eventSQL.artistId, eventSQL.artistName, eventSQL.artistImg, eventSQL.venueId, eventSQL.venueName, eventSQL.venueCity, eventSQL.venueImg, eventSQL.sessionCode, eventSQL.seatmapUrl, eventSQL.bgColor, eventSQL.fgColor, eventSQL.isMedalSession, eventSQL.genderBadge, eventSQL.artworkImgUrl FROM eventSQL") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17)!!,
      cursor.getString(18),
      cursor.getLong(19),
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
      cursor.getLong(31),
      cursor.getString(32),
      cursor.getString(33),
    )
  }

  /**
   * Shortcut returning every stored event as EventSQL, in the same field order the insert binds.
   */
  public fun loadLocalLiveEvents(): Query<EventSQL> = loadLocalLiveEvents { tdlEventId, name,
      hidden, webEventId, eventImg, fanTicketImg, isEvent, showEventDate, showEventTime, showVenue,
      eventStatus, initStartDate, initEndDate, initTimeZone, ecsStartDate, ecsEndDate, ecsTimezone,
      mainType, subType, hasTimeslots, artistId, artistName, artistImg, venueId, venueName,
      venueCity, venueImg, sessionCode, seatmapUrl, bgColor, fgColor, isMedalSession, genderBadge,
      artworkImgUrl ->
    EventSQL(
      tdlEventId,
      name,
      hidden,
      webEventId,
      eventImg,
      fanTicketImg,
      isEvent,
      showEventDate,
      showEventTime,
      showVenue,
      eventStatus,
      initStartDate,
      initEndDate,
      initTimeZone,
      ecsStartDate,
      ecsEndDate,
      ecsTimezone,
      mainType,
      subType,
      hasTimeslots,
      artistId,
      artistName,
      artistImg,
      venueId,
      venueName,
      venueCity,
      venueImg,
      sessionCode,
      seatmapUrl,
      bgColor,
      fgColor,
      isMedalSession,
      genderBadge,
      artworkImgUrl,
    )
  }

  /**
   * Looks up pass rows by p_passId and hands their 36 columns to the mapper. p_passId,
   * p_tdlEventId, p_tdlOrderId, p_passStateValue and p_tdlPositionId are read with !!, matching
   * their non-null parameter types. Because passSQL is read directly here rather than through a
   * join, these columns can be non-null, while the same columns arrive nullable in the ticket
   * queries.
   */
  public fun <T : Any> selectPassById(p_passId: String, mapper: (
    p_passId: String,
    p_tdlTicketId: String?,
    p_tdlEventId: String,
    p_version: String?,
    p_purchaserId: String?,
    p_tdlOrderId: String,
    p_remainingClaims: Long?,
    p_holderId: String?,
    p_barCode: String?,
    p_barCodeVisible: String?,
    p_secure: Long?,
    p_passStateValue: String,
    p_tdlPositionId: String,
    p_passType: String?,
    p_mobileNumber: String?,
    p_tanRequired: Long?,
    p_claimId: String?,
    p_cancellationAllowed: Long?,
    p_repersonalizationAllowed: Long?,
    p_passRejectionAllowed: Long?,
    p_passWithdrawAllowed: Long?,
    p_resaleAllowed: Long?,
    p_claimAllowed: Long?,
    p_passUsed: Long?,
    p_personalizationData: String?,
    p_printData: String?,
    p_timeslotStart: String?,
    p_timeslotEnd: String?,
    p_timeslotName: String?,
    p_freePersonalization: Long?,
    p_useExternalRepersonalization: Long?,
    p_forwardStart: String?,
    p_forwardEnd: String?,
    p_reconciliationSucceed: Long?,
    p_dynamicBarcode: String?,
    p_subscriptionData: String?,
  ) -> T): Query<T> = SelectPassByIdQuery(p_passId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getLong(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29),
      cursor.getLong(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getLong(33),
      cursor.getString(34),
      cursor.getString(35),
    )
  }

  /**
   * Shortcut building PassSQL; its argument order mirrors the column order that upsertPassSQL
   * binds, so a pass written there reads back field for field.
   */
  public fun selectPassById(p_passId: String): Query<PassSQL> = selectPassById(p_passId) { p_passId_,
      p_tdlTicketId, p_tdlEventId, p_version, p_purchaserId, p_tdlOrderId, p_remainingClaims,
      p_holderId, p_barCode, p_barCodeVisible, p_secure, p_passStateValue, p_tdlPositionId,
      p_passType, p_mobileNumber, p_tanRequired, p_claimId, p_cancellationAllowed,
      p_repersonalizationAllowed, p_passRejectionAllowed, p_passWithdrawAllowed, p_resaleAllowed,
      p_claimAllowed, p_passUsed, p_personalizationData, p_printData, p_timeslotStart,
      p_timeslotEnd, p_timeslotName, p_freePersonalization, p_useExternalRepersonalization,
      p_forwardStart, p_forwardEnd, p_reconciliationSucceed, p_dynamicBarcode, p_subscriptionData
      ->
    PassSQL(
      p_passId_,
      p_tdlTicketId,
      p_tdlEventId,
      p_version,
      p_purchaserId,
      p_tdlOrderId,
      p_remainingClaims,
      p_holderId,
      p_barCode,
      p_barCodeVisible,
      p_secure,
      p_passStateValue,
      p_tdlPositionId,
      p_passType,
      p_mobileNumber,
      p_tanRequired,
      p_claimId,
      p_cancellationAllowed,
      p_repersonalizationAllowed,
      p_passRejectionAllowed,
      p_passWithdrawAllowed,
      p_resaleAllowed,
      p_claimAllowed,
      p_passUsed,
      p_personalizationData,
      p_printData,
      p_timeslotStart,
      p_timeslotEnd,
      p_timeslotName,
      p_freePersonalization,
      p_useExternalRepersonalization,
      p_forwardStart,
      p_forwardEnd,
      p_reconciliationSucceed,
      p_dynamicBarcode,
      p_subscriptionData,
    )
  }

  /**
   * Reads only the four download URL columns of orderTicketSQL for one o_tdlTicketId. None is read
   * with !!, so a row whose URLs are all null still maps, and a ticket id with no order-ticket row
   * yields an empty result.
   */
  public fun <T : Any> selectETicketDownloadUrls(o_tdlTicketId: String, mapper: (
    o_barcodeURL: String?,
    o_htmlURL: String?,
    o_walletURL: String?,
    o_googleURL: String?,
  ) -> T): Query<T> = SelectETicketDownloadUrlsQuery(o_tdlTicketId) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
    )
  }

  /**
   * Wraps the four nullable URLs of each row in SelectETicketDownloadUrls.
   */
  public fun selectETicketDownloadUrls(o_tdlTicketId: String): Query<SelectETicketDownloadUrls> =
      selectETicketDownloadUrls(o_tdlTicketId) { o_barcodeURL, o_htmlURL, o_walletURL, o_googleURL
      ->
    SelectETicketDownloadUrls(
      o_barcodeURL,
      o_htmlURL,
      o_walletURL,
      o_googleURL,
    )
  }

  /**
   * Fetches one ticket joined with its pass, order ticket and blocked pass rows: 2 ticket, 36
   * pass, 24 order-ticket and 6 blocked-pass columns, 68 in all. Only column 0 is read with !!;
   * the joined columns are nullable because a LEFT OUTER JOIN fills them with null when no partner
   * row exists, e.g. a ticket with an order ticket but no pass has p_passId null and o_tdlTicketId
   * set. A ticket with two matching pass rows gives two result rows.
   */
  public fun <T : Any> selectTicketById(
    tdlTicketId: String,
    tdlEventId: String?,
    mapper: (
      tdlTicketId: String,
      tdlEventId: String?,
      p_passId: String?,
      p_tdlTicketId: String?,
      p_tdlEventId: String?,
      p_version: String?,
      p_purchaserId: String?,
      p_tdlOrderId: String?,
      p_remainingClaims: Long?,
      p_holderId: String?,
      p_barCode: String?,
      p_barCodeVisible: String?,
      p_secure: Long?,
      p_passStateValue: String?,
      p_tdlPositionId: String?,
      p_passType: String?,
      p_mobileNumber: String?,
      p_tanRequired: Long?,
      p_claimId: String?,
      p_cancellationAllowed: Long?,
      p_repersonalizationAllowed: Long?,
      p_passRejectionAllowed: Long?,
      p_passWithdrawAllowed: Long?,
      p_resaleAllowed: Long?,
      p_claimAllowed: Long?,
      p_passUsed: Long?,
      p_personalizationData: String?,
      p_printData: String?,
      p_timeslotStart: String?,
      p_timeslotEnd: String?,
      p_timeslotName: String?,
      p_freePersonalization: Long?,
      p_useExternalRepersonalization: Long?,
      p_forwardStart: String?,
      p_forwardEnd: String?,
      p_reconciliationSucceed: Long?,
      p_dynamicBarcode: String?,
      p_subscriptionData: String?,
      o_tdlTicketId_: String?,
      o_orderNo: String?,
      o_tdlEventId_: String?,
      o_ticketState: String?,
      o_ticketType: String?,
      o_resalableOnFanSale: Long?,
      o_resalable: Long?,
      o_resaleState: String?,
      o_fansaleUrlPathSeat: String?,
      o_tdlBarcode: String?,
      o_ticketDirectURL: String?,
      o_timeslotStart: String?,
      o_timeslotEnd: String?,
      o_barcodeURL: String?,
      o_htmlURL: String?,
      o_walletURL: String?,
      o_googleURL: String?,
      o_personalizationData: String?,
      o_printData: String?,
      o_bookingType: Long?,
      o_timeslotName: String?,
      o_flexTicket: Long?,
      o_tdlPositionId: String?,
      o_originalTicketState: Long?,
      b_passId: String?,
      b_tdlEventId: String?,
      b_tdlTicketId: String?,
      b_mobileNumber: String?,
      b_jobId: Long?,
      b_isValidate: Long?,
    ) -> T,
  ): Query<T> = SelectTicketByIdQuery(tdlTicketId, tdlEventId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getString(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getLong(23),
      cursor.getLong(24),
      cursor.getLong(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getLong(31),
      cursor.getLong(32),
      cursor.getString(33),
      cursor.getString(34),
      cursor.getLong(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getString(41),
      cursor.getString(42),
      cursor.getLong(43),
      cursor.getLong(44),
      cursor.getString(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49),
      cursor.getString(50),
      cursor.getString(51),
      cursor.getString(52),
      cursor.getString(53),
      cursor.getString(54),
      cursor.getString(55),
      cursor.getString(56),
      cursor.getLong(57),
      cursor.getString(58),
      cursor.getLong(59),
      cursor.getString(60),
      cursor.getLong(61),
      cursor.getString(62),
      cursor.getString(63),
      cursor.getString(64),
      cursor.getString(65),
      cursor.getLong(66),
      cursor.getLong(67),
    )
  }

  /**
   * Shortcut to SelectTicketById; tdlTicketId_ and tdlEventId_ keep the lambda parameters apart
   * from the method arguments of the same names.
   */
  public fun selectTicketById(tdlTicketId: String, tdlEventId: String?):
      Query<SelectTicketById> = selectTicketById(tdlTicketId, tdlEventId) { tdlTicketId_,
      tdlEventId_, p_passId, p_tdlTicketId, p_tdlEventId, p_version, p_purchaserId, p_tdlOrderId,
      p_remainingClaims, p_holderId, p_barCode, p_barCodeVisible, p_secure, p_passStateValue,
      p_tdlPositionId, p_passType, p_mobileNumber, p_tanRequired, p_claimId, p_cancellationAllowed,
      p_repersonalizationAllowed, p_passRejectionAllowed, p_passWithdrawAllowed, p_resaleAllowed,
      p_claimAllowed, p_passUsed, p_personalizationData, p_printData, p_timeslotStart,
      p_timeslotEnd, p_timeslotName, p_freePersonalization, p_useExternalRepersonalization,
      p_forwardStart, p_forwardEnd, p_reconciliationSucceed, p_dynamicBarcode, p_subscriptionData,
      o_tdlTicketId, o_orderNo, o_tdlEventId, o_ticketState, o_ticketType, o_resalableOnFanSale,
      o_resalable, o_resaleState, o_fansaleUrlPathSeat, o_tdlBarcode, o_ticketDirectURL,
      o_timeslotStart, o_timeslotEnd, o_barcodeURL, o_htmlURL, o_walletURL, o_googleURL,
      o_personalizationData, o_printData, o_bookingType, o_timeslotName, o_flexTicket,
      o_tdlPositionId, o_originalTicketState, b_passId, b_tdlEventId, b_tdlTicketId, b_mobileNumber,
      b_jobId, b_isValidate ->
    SelectTicketById(
      tdlTicketId_,
      tdlEventId_,
      p_passId,
      p_tdlTicketId,
      p_tdlEventId,
      p_version,
      p_purchaserId,
      p_tdlOrderId,
      p_remainingClaims,
      p_holderId,
      p_barCode,
      p_barCodeVisible,
      p_secure,
      p_passStateValue,
      p_tdlPositionId,
      p_passType,
      p_mobileNumber,
      p_tanRequired,
      p_claimId,
      p_cancellationAllowed,
      p_repersonalizationAllowed,
      p_passRejectionAllowed,
      p_passWithdrawAllowed,
      p_resaleAllowed,
      p_claimAllowed,
      p_passUsed,
      p_personalizationData,
      p_printData,
      p_timeslotStart,
      p_timeslotEnd,
      p_timeslotName,
      p_freePersonalization,
      p_useExternalRepersonalization,
      p_forwardStart,
      p_forwardEnd,
      p_reconciliationSucceed,
      p_dynamicBarcode,
      p_subscriptionData,
      o_tdlTicketId,
      o_orderNo,
      o_tdlEventId,
      o_ticketState,
      o_ticketType,
      o_resalableOnFanSale,
      o_resalable,
      o_resaleState,
      o_fansaleUrlPathSeat,
      o_tdlBarcode,
      o_ticketDirectURL,
      o_timeslotStart,
      o_timeslotEnd,
      o_barcodeURL,
      o_htmlURL,
      o_walletURL,
      o_googleURL,
      o_personalizationData,
      o_printData,
      o_bookingType,
      o_timeslotName,
      o_flexTicket,
      o_tdlPositionId,
      o_originalTicketState,
      b_passId,
      b_tdlEventId,
      b_tdlTicketId,
      b_mobileNumber,
      b_jobId,
      b_isValidate,
    )
  }

  /**
   * Same joined row shape and cursor positions as selectTicketById, filtered only by
   * ticketSQL.tdlEventId, so it returns each ticket of the event together with whatever pass,
   * order ticket and blocked pass rows match it. A null argument selects tickets stored with a
   * null tdlEventId.
   */
  public fun <T : Any> selectTicketsByEventId(tdlEventId: String?, mapper: (
    tdlTicketId: String,
    tdlEventId: String?,
    p_passId: String?,
    p_tdlTicketId: String?,
    p_tdlEventId: String?,
    p_version: String?,
    p_purchaserId: String?,
    p_tdlOrderId: String?,
    p_remainingClaims: Long?,
    p_holderId: String?,
    p_barCode: String?,
    p_barCodeVisible: String?,
    p_secure: Long?,
    p_passStateValue: String?,
    p_tdlPositionId: String?,
    p_passType: String?,
    p_mobileNumber: String?,
    p_tanRequired: Long?,
    p_claimId: String?,
    p_cancellationAllowed: Long?,
    p_repersonalizationAllowed: Long?,
    p_passRejectionAllowed: Long?,
    p_passWithdrawAllowed: Long?,
    p_resaleAllowed: Long?,
    p_claimAllowed: Long?,
    p_passUsed: Long?,
    p_personalizationData: String?,
    p_printData: String?,
    p_timeslotStart: String?,
    p_timeslotEnd: String?,
    p_timeslotName: String?,
    p_freePersonalization: Long?,
    p_useExternalRepersonalization: Long?,
    p_forwardStart: String?,
    p_forwardEnd: String?,
    p_reconciliationSucceed: Long?,
    p_dynamicBarcode: String?,
    p_subscriptionData: String?,
    o_tdlTicketId: String?,
    o_orderNo: String?,
    o_tdlEventId: String?,
    o_ticketState: String?,
    o_ticketType: String?,
    o_resalableOnFanSale: Long?,
    o_resalable: Long?,
    o_resaleState: String?,
    o_fansaleUrlPathSeat: String?,
    o_tdlBarcode: String?,
    o_ticketDirectURL: String?,
    o_timeslotStart: String?,
    o_timeslotEnd: String?,
    o_barcodeURL: String?,
    o_htmlURL: String?,
    o_walletURL: String?,
    o_googleURL: String?,
    o_personalizationData: String?,
    o_printData: String?,
    o_bookingType: Long?,
    o_timeslotName: String?,
    o_flexTicket: Long?,
    o_tdlPositionId: String?,
    o_originalTicketState: Long?,
    b_passId: String?,
    b_tdlEventId: String?,
    b_tdlTicketId: String?,
    b_mobileNumber: String?,
    b_jobId: Long?,
    b_isValidate: Long?,
  ) -> T): Query<T> = SelectTicketsByEventIdQuery(tdlEventId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getString(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getLong(23),
      cursor.getLong(24),
      cursor.getLong(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getLong(31),
      cursor.getLong(32),
      cursor.getString(33),
      cursor.getString(34),
      cursor.getLong(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getString(41),
      cursor.getString(42),
      cursor.getLong(43),
      cursor.getLong(44),
      cursor.getString(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49),
      cursor.getString(50),
      cursor.getString(51),
      cursor.getString(52),
      cursor.getString(53),
      cursor.getString(54),
      cursor.getString(55),
      cursor.getString(56),
      cursor.getLong(57),
      cursor.getString(58),
      cursor.getLong(59),
      cursor.getString(60),
      cursor.getLong(61),
      cursor.getString(62),
      cursor.getString(63),
      cursor.getString(64),
      cursor.getString(65),
      cursor.getLong(66),
      cursor.getLong(67),
    )
  }

  /**
   * Shortcut mapping each joined row of an event's tickets into SelectTicketsByEventId.
   */
  public fun selectTicketsByEventId(tdlEventId: String?): Query<SelectTicketsByEventId> =
      selectTicketsByEventId(tdlEventId) { tdlTicketId, tdlEventId_, p_passId, p_tdlTicketId,
      p_tdlEventId, p_version, p_purchaserId, p_tdlOrderId, p_remainingClaims, p_holderId,
      p_barCode, p_barCodeVisible, p_secure, p_passStateValue, p_tdlPositionId, p_passType,
      p_mobileNumber, p_tanRequired, p_claimId, p_cancellationAllowed, p_repersonalizationAllowed,
      p_passRejectionAllowed, p_passWithdrawAllowed, p_resaleAllowed, p_claimAllowed, p_passUsed,
      p_personalizationData, p_printData, p_timeslotStart, p_timeslotEnd, p_timeslotName,
      p_freePersonalization, p_useExternalRepersonalization, p_forwardStart, p_forwardEnd,
      p_reconciliationSucceed, p_dynamicBarcode, p_subscriptionData, o_tdlTicketId, o_orderNo,
      o_tdlEventId, o_ticketState, o_ticketType, o_resalableOnFanSale, o_resalable, o_resaleState,
      o_fansaleUrlPathSeat, o_tdlBarcode, o_ticketDirectURL, o_timeslotStart, o_timeslotEnd,
      o_barcodeURL, o_htmlURL, o_walletURL, o_googleURL, o_personalizationData, o_printData,
      o_bookingType, o_timeslotName, o_flexTicket, o_tdlPositionId, o_originalTicketState,
      b_passId, b_tdlEventId, b_tdlTicketId, b_mobileNumber, b_jobId, b_isValidate ->
    SelectTicketsByEventId(
      tdlTicketId,
      tdlEventId_,
      p_passId,
      p_tdlTicketId,
      p_tdlEventId,
      p_version,
      p_purchaserId,
      p_tdlOrderId,
      p_remainingClaims,
      p_holderId,
      p_barCode,
      p_barCodeVisible,
      p_secure,
      p_passStateValue,
      p_tdlPositionId,
      p_passType,
      p_mobileNumber,
      p_tanRequired,
      p_claimId,
      p_cancellationAllowed,
      p_repersonalizationAllowed,
      p_passRejectionAllowed,
      p_passWithdrawAllowed,
      p_resaleAllowed,
      p_claimAllowed,
      p_passUsed,
      p_personalizationData,
      p_printData,
      p_timeslotStart,
      p_timeslotEnd,
      p_timeslotName,
      p_freePersonalization,
      p_useExternalRepersonalization,
      p_forwardStart,
      p_forwardEnd,
      p_reconciliationSucceed,
      p_dynamicBarcode,
      p_subscriptionData,
      o_tdlTicketId,
      o_orderNo,
      o_tdlEventId,
      o_ticketState,
      o_ticketType,
      o_resalableOnFanSale,
      o_resalable,
      o_resaleState,
      o_fansaleUrlPathSeat,
      o_tdlBarcode,
      o_ticketDirectURL,
      o_timeslotStart,
      o_timeslotEnd,
      o_barcodeURL,
      o_htmlURL,
      o_walletURL,
      o_googleURL,
      o_personalizationData,
      o_printData,
      o_bookingType,
      o_timeslotName,
      o_flexTicket,
      o_tdlPositionId,
      o_originalTicketState,
      b_passId,
      b_tdlEventId,
      b_tdlTicketId,
      b_mobileNumber,
      b_jobId,
      b_isValidate,
    )
  }

  /**
   * Reads every ticket with no filter, joined to pass, order ticket, blocked pass and event.
   * Columns 0 to 67 follow selectTicketById; 68 to 73 add the event's start and end dates and time
   * zones. The listener covers all five tables, eventSQL included, so a change to event dates
   * re-runs this query. A ticket whose tdlEventId matches no event still appears, with the six
   * event columns null.
   */
  public fun <T : Any> selectAllTicketsWithEvents(mapper: (
    tdlTicketId: String,
    tdlEventId: String?,
    p_passId: String?,
    p_tdlTicketId: String?,
    p_tdlEventId: String?,
    p_version: String?,
    p_purchaserId: String?,
    p_tdlOrderId: String?,
    p_remainingClaims: Long?,
    p_holderId: String?,
    p_barCode: String?,
    p_barCodeVisible: String?,
    p_secure: Long?,
    p_passStateValue: String?,
    p_tdlPositionId: String?,
    p_passType: String?,
    p_mobileNumber: String?,
    p_tanRequired: Long?,
    p_claimId: String?,
    p_cancellationAllowed: Long?,
    p_repersonalizationAllowed: Long?,
    p_passRejectionAllowed: Long?,
    p_passWithdrawAllowed: Long?,
    p_resaleAllowed: Long?,
    p_claimAllowed: Long?,
    p_passUsed: Long?,
    p_personalizationData: String?,
    p_printData: String?,
    p_timeslotStart: String?,
    p_timeslotEnd: String?,
    p_timeslotName: String?,
    p_freePersonalization: Long?,
    p_useExternalRepersonalization: Long?,
    p_forwardStart: String?,
    p_forwardEnd: String?,
    p_reconciliationSucceed: Long?,
    p_dynamicBarcode: String?,
    p_subscriptionData: String?,
    o_tdlTicketId: String?,
    o_orderNo: String?,
    o_tdlEventId: String?,
    o_ticketState: String?,
    o_ticketType: String?,
    o_resalableOnFanSale: Long?,
    o_resalable: Long?,
    o_resaleState: String?,
    o_fansaleUrlPathSeat: String?,
    o_tdlBarcode: String?,
    o_ticketDirectURL: String?,
    o_timeslotStart: String?,
    o_timeslotEnd: String?,
    o_barcodeURL: String?,
    o_htmlURL: String?,
    o_walletURL: String?,
    o_googleURL: String?,
    o_personalizationData: String?,
    o_printData: String?,
    o_bookingType: Long?,
    o_timeslotName: String?,
    o_flexTicket: Long?,
    o_tdlPositionId: String?,
    o_originalTicketState: Long?,
    b_passId: String?,
    b_tdlEventId: String?,
    b_tdlTicketId: String?,
    b_mobileNumber: String?,
    b_jobId: Long?,
    b_isValidate: Long?,
    initStartDate: String?,
    initEndDate: String?,
    ecsStartDate: String?,
    ecsEndDate: String?,
    initTimeZone: String?,
    ecsTimezone: String?,
  ) -> T): Query<T> = Query(-281441465, arrayOf("ticketSQL", "passSQL", "orderTicketSQL",
      "blockedPassSQL", "eventSQL"), driver, "MyEventQueries.sq", "selectAllTicketsWithEvents",
      """
      |SELECT ticketSQL.tdlTicketId, ticketSQL.tdlEventId, passSQL.p_passId, passSQL.p_tdlTicketId, passSQL.p_tdlEventId, passSQL.p_version, passSQL.p_purchaserId, passSQL.p_tdlOrderId, passSQL.p_remainingClaims, passSQL.p_holderId, passSQL.p_barCode, passSQL.p_barCodeVisible, passSQL.p_secure, passSQL.p_passStateValue, passSQL.p_tdlPositionId, passSQL.p_passType, passSQL.p_mobileNumber, passSQL.p_tanRequired, passSQL.p_claimId, passSQL.p_cancellationAllowed, passSQL.p_repersonalizationAllowed, passSQL.p_passRejectionAllowed, passSQL.p_passWithdrawAllowed, passSQL.p_resaleAllowed, passSQL.p_claimAllowed, passSQL.p_passUsed, passSQL.p_personalizationData, passSQL.p_printData, passSQL.p_timeslotStart, passSQL.p_timeslotEnd, passSQL.p_timeslotName, passSQL.p_freePersonalization, passSQL.p_useExternalRepersonalization, passSQL.p_forwardStart, passSQL.p_forwardEnd, passSQL.p_reconciliationSucceed, passSQL.p_dynamicBarcode, passSQL.p_subscriptionData, orderTicketSQL.o_tdlTicketId, orderTicketSQL.o_orderNo, orderTicketSQL.o_tdlEventId, orderTicketSQL.o_ticketState, orderTicketSQL.o_ticketType, orderTicketSQL.o_resalableOnFanSale, orderTicketSQL.o_resalable, orderTicketSQL.o_resaleState, orderTicketSQL.o_fansaleUrlPathSeat, orderTicketSQL.o_tdlBarcode, orderTicketSQL.o_ticketDirectURL, orderTicketSQL.o_timeslotStart, orderTicketSQL.o_timeslotEnd, orderTicketSQL.o_barcodeURL, orderTicketSQL.o_htmlURL, orderTicketSQL.o_walletURL, orderTicketSQL.o_googleURL, orderTicketSQL.o_personalizationData, orderTicketSQL.o_printData, orderTicketSQL.o_bookingType, orderTicketSQL.o_timeslotName, orderTicketSQL.o_flexTicket, orderTicketSQL.o_tdlPositionId, orderTicketSQL.o_originalTicketState, blockedPassSQL.b_passId, blockedPassSQL.b_tdlEventId, blockedPassSQL.b_tdlTicketId, blockedPassSQL.b_mobileNumber, blockedPassSQL.b_jobId, blockedPassSQL.b_isValidate, eventSQL.initStartDate, eventSQL.initEndDate, eventSQL.ecsStartDate, eventSQL.ecsEndDate, eventSQL.initTimeZone, eventSQL.ecsTimezone
      |FROM ticketSQL
      |LEFT OUTER JOIN passSQL ON ticketSQL.tdlTicketId = passSQL.p_tdlTicketId
      |LEFT OUTER JOIN orderTicketSQL ON ticketSQL.tdlTicketId = orderTicketSQL.o_tdlTicketId
      |LEFT OUTER JOIN blockedPassSQL ON ticketSQL.tdlTicketId = blockedPassSQL.b_tdlTicketId
      |LEFT OUTER JOIN eventSQL ON ticketSQL.tdlEventId = eventSQL.tdlEventId
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getString(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getLong(23),
      cursor.getLong(24),
      cursor.getLong(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getLong(31),
      cursor.getLong(32),
      cursor.getString(33),
      cursor.getString(34),
      cursor.getLong(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getString(41),
      cursor.getString(42),
      cursor.getLong(43),
      cursor.getLong(44),
      cursor.getString(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49),
      cursor.getString(50),
      cursor.getString(51),
      cursor.getString(52),
      cursor.getString(53),
      cursor.getString(54),
      cursor.getString(55),
      cursor.getString(56),
      cursor.getLong(57),
      cursor.getString(58),
      cursor.getLong(59),
      cursor.getString(60),
      cursor.getLong(61),
      cursor.getString(62),
      cursor.getString(63),
      cursor.getString(64),
      cursor.getString(65),
      cursor.getLong(66),
      cursor.getLong(67),
      cursor.getString(68),
      cursor.getString(69),
      cursor.getString(70),
      cursor.getString(71),
      cursor.getString(72),
      cursor.getString(73),
    )
  }

  /**
   * Shortcut building SelectAllTicketsWithEvents; the six event values arrive as init start, init
   * end, ecs start, ecs end, init zone, ecs zone, the order of this SELECT rather than the column
   * order of eventSQL, so positions 68 to 73 must be kept in step with it.
   */
  public fun selectAllTicketsWithEvents(): Query<SelectAllTicketsWithEvents> =
      selectAllTicketsWithEvents { tdlTicketId, tdlEventId, p_passId, p_tdlTicketId, p_tdlEventId,
      p_version, p_purchaserId, p_tdlOrderId, p_remainingClaims, p_holderId, p_barCode,
      p_barCodeVisible, p_secure, p_passStateValue, p_tdlPositionId, p_passType, p_mobileNumber,
      p_tanRequired, p_claimId, p_cancellationAllowed, p_repersonalizationAllowed,
      p_passRejectionAllowed, p_passWithdrawAllowed, p_resaleAllowed, p_claimAllowed, p_passUsed,
      p_personalizationData, p_printData, p_timeslotStart, p_timeslotEnd, p_timeslotName,
      p_freePersonalization, p_useExternalRepersonalization, p_forwardStart, p_forwardEnd,
      p_reconciliationSucceed, p_dynamicBarcode, p_subscriptionData, o_tdlTicketId, o_orderNo,
      o_tdlEventId, o_ticketState, o_ticketType, o_resalableOnFanSale, o_resalable, o_resaleState,
      o_fansaleUrlPathSeat, o_tdlBarcode, o_ticketDirectURL, o_timeslotStart, o_timeslotEnd,
      o_barcodeURL, o_htmlURL, o_walletURL, o_googleURL, o_personalizationData, o_printData,
      o_bookingType, o_timeslotName, o_flexTicket, o_tdlPositionId, o_originalTicketState,
      b_passId, b_tdlEventId, b_tdlTicketId, b_mobileNumber, b_jobId, b_isValidate, initStartDate,
      initEndDate, ecsStartDate, ecsEndDate, initTimeZone, ecsTimezone ->
    SelectAllTicketsWithEvents(
      tdlTicketId,
      tdlEventId,
      p_passId,
      p_tdlTicketId,
      p_tdlEventId,
      p_version,
      p_purchaserId,
      p_tdlOrderId,
      p_remainingClaims,
      p_holderId,
      p_barCode,
      p_barCodeVisible,
      p_secure,
      p_passStateValue,
      p_tdlPositionId,
      p_passType,
      p_mobileNumber,
      p_tanRequired,
      p_claimId,
      p_cancellationAllowed,
      p_repersonalizationAllowed,
      p_passRejectionAllowed,
      p_passWithdrawAllowed,
      p_resaleAllowed,
      p_claimAllowed,
      p_passUsed,
      p_personalizationData,
      p_printData,
      p_timeslotStart,
      p_timeslotEnd,
      p_timeslotName,
      p_freePersonalization,
      p_useExternalRepersonalization,
      p_forwardStart,
      p_forwardEnd,
      p_reconciliationSucceed,
      p_dynamicBarcode,
      p_subscriptionData,
      o_tdlTicketId,
      o_orderNo,
      o_tdlEventId,
      o_ticketState,
      o_ticketType,
      o_resalableOnFanSale,
      o_resalable,
      o_resaleState,
      o_fansaleUrlPathSeat,
      o_tdlBarcode,
      o_ticketDirectURL,
      o_timeslotStart,
      o_timeslotEnd,
      o_barcodeURL,
      o_htmlURL,
      o_walletURL,
      o_googleURL,
      o_personalizationData,
      o_printData,
      o_bookingType,
      o_timeslotName,
      o_flexTicket,
      o_tdlPositionId,
      o_originalTicketState,
      b_passId,
      b_tdlEventId,
      b_tdlTicketId,
      b_mobileNumber,
      b_jobId,
      b_isValidate,
      initStartDate,
      initEndDate,
      ecsStartDate,
      ecsEndDate,
      initTimeZone,
      ecsTimezone,
    )
  }

  /**
   * Returns the pass ids whose p_passStateValue equals any string in the collection; there is no
   * mapper form because the single non-null column maps straight to String.
   */
  public fun selectPassIdForStatus(p_passStateValue: Collection<String>): Query<String> {
    // The query object keeps the collection and expands it into placeholders at each execution, so
    // re-runs triggered by passSQL changes use the same set of states.
    return SelectPassIdForStatusQuery(p_passStateValue) { cursor ->
      cursor.getString(0)!!
    }
  }

  /**
   * Returns the orders that have at least one order ticket for the given event, with orderNumber,
   * orderDate and ticketsNumber read with !!. Because the outer query filters orderSQL with IN
   * over the order-ticket subquery, an order with three tickets for the event still appears once.
   */
  public fun <T : Any> selectOrderIdsByTdlEventId(o_tdlEventId: String, mapper: (
    orderNumber: String,
    orderDate: String,
    ticketsNumber: Long,
    fansaleUrlPathSeatBase: String?,
    priceFormatted: String?,
    financialState: Long?,
    paymentState: String?,
  ) -> T): Query<T> = SelectOrderIdsByTdlEventIdQuery(o_tdlEventId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getString(6),
    )
  }

  /**
   * Shortcut mapping each row into OrderSQL, in the same field order that upsertOrderSQL binds.
   */
  public fun selectOrderIdsByTdlEventId(o_tdlEventId: String): Query<OrderSQL> =
      selectOrderIdsByTdlEventId(o_tdlEventId) { orderNumber, orderDate, ticketsNumber,
      fansaleUrlPathSeatBase, priceFormatted, financialState, paymentState ->
    OrderSQL(
      orderNumber,
      orderDate,
      ticketsNumber,
      fansaleUrlPathSeatBase,
      priceFormatted,
      financialState,
      paymentState,
    )
  }

  /**
   * Reads the order-ticket rows matching both the ticket id and the event id. The first eight
   * columns, through o_resaleState, are read with !! because orderTicketSQL is read directly; the
   * same columns are nullable in the joined ticket queries, where the order ticket may be absent.
   */
  public fun <T : Any> selectOrderTicketByTicketId(
    o_tdlTicketId: String,
    o_tdlEventId: String,
    mapper: (
      o_tdlTicketId: String,
      o_orderNo: String,
      o_tdlEventId: String,
      o_ticketState: String,
      o_ticketType: String,
      o_resalableOnFanSale: Long,
      o_resalable: Long,
      o_resaleState: String,
      o_fansaleUrlPathSeat: String?,
      o_tdlBarcode: String?,
      o_ticketDirectURL: String?,
      o_timeslotStart: String?,
      o_timeslotEnd: String?,
      o_barcodeURL: String?,
      o_htmlURL: String?,
      o_walletURL: String?,
      o_googleURL: String?,
      o_personalizationData: String?,
      o_printData: String?,
      o_bookingType: Long?,
      o_timeslotName: String?,
      o_flexTicket: Long?,
      o_tdlPositionId: String?,
      o_originalTicketState: Long?,
    ) -> T,
  ): Query<T> = SelectOrderTicketByTicketIdQuery(o_tdlTicketId, o_tdlEventId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7)!!,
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
      cursor.getLong(19),
      cursor.getString(20),
      cursor.getLong(21),
      cursor.getString(22),
      cursor.getLong(23),
    )
  }

  /**
   * Shortcut building OrderTicketSQL in the same field order that upsertOrderTicketSQL binds, so a
   * written row reads back unchanged.
   */
  public fun selectOrderTicketByTicketId(o_tdlTicketId: String, o_tdlEventId: String):
      Query<OrderTicketSQL> = selectOrderTicketByTicketId(o_tdlTicketId, o_tdlEventId) {
      o_tdlTicketId_, o_orderNo, o_tdlEventId_, o_ticketState, o_ticketType,
      o_resalableOnFanSale, o_resalable, o_resaleState, o_fansaleUrlPathSeat, o_tdlBarcode,
      o_ticketDirectURL, o_timeslotStart, o_timeslotEnd, o_barcodeURL, o_htmlURL, o_walletURL,
      o_googleURL, o_personalizationData, o_printData, o_bookingType, o_timeslotName, o_flexTicket,
      o_tdlPositionId, o_originalTicketState ->
    OrderTicketSQL(
      o_tdlTicketId_,
      o_orderNo,
      o_tdlEventId_,
      o_ticketState,
      o_ticketType,
      o_resalableOnFanSale,
      o_resalable,
      o_resaleState,
      o_fansaleUrlPathSeat,
      o_tdlBarcode,
      o_ticketDirectURL,
      o_timeslotStart,
      o_timeslotEnd,
      o_barcodeURL,
      o_htmlURL,
      o_walletURL,
      o_googleURL,
      o_personalizationData,
      o_printData,
      o_bookingType,
      o_timeslotName,
      o_flexTicket,
      o_tdlPositionId,
      o_originalTicketState,
    )
  }

  /**
   * Counts an event's passes whose p_cancellationAllowed equals 1. The WHERE clause pins the
   * grouped value to 1, so there is at most one row: three such passes give one row holding 3, and
   * none gives no row at all rather than a 0, which executeAsOneOrNull would report as null.
   */
  public fun watchPassCancellationFlag(p_tdlEventId: String): Query<Long> =
      WatchPassCancellationFlagQuery(p_tdlEventId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns blocked passes whose b_isValidate is not 1. In SQL a null compared with != is not
   * true, so rows with a null b_isValidate are left out as well; stored values 0, 1 and null give
   * only the 0 row. The first four columns are read with !!, while the job id and flag may be
   * null.
   */
  public fun <T : Any> selectOpenBlockedPasses(mapper: (
    b_passId: String,
    b_tdlEventId: String,
    b_tdlTicketId: String,
    b_mobileNumber: String,
    b_jobId: Long?,
    b_isValidate: Long?,
  ) -> T): Query<T> = Query(-2082466945, arrayOf("blockedPassSQL"), driver, "MyEventQueries.sq",
      "selectOpenBlockedPasses",
      "SELECT blockedPassSQL.b_passId, blockedPassSQL.b_tdlEventId, blockedPassSQL.b_tdlTicketId, blockedPassSQL.b_mobileNumber, blockedPassSQL.b_jobId, blockedPassSQL.b_isValidate FROM blockedPassSQL WHERE b_isValidate!=1") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4),
      cursor.getLong(5),
    )
  }

  /**
   * Shortcut building BlockedPassSQL, in the column order that upsertBlockedPasses binds.
   */
  public fun selectOpenBlockedPasses(): Query<BlockedPassSQL> = selectOpenBlockedPasses { b_passId,
      b_tdlEventId, b_tdlTicketId, b_mobileNumber, b_jobId, b_isValidate ->
    BlockedPassSQL(
      b_passId,
      b_tdlEventId,
      b_tdlTicketId,
      b_mobileNumber,
      b_jobId,
      b_isValidate,
    )
  }

  /**
   * Returns blocked passes whose b_jobId is null, i.e. rows not yet given a job id or reset to
   * null through updateTANJobId; the fixed SQL lets the driver cache the statement.
   */
  public fun <T : Any> selectBlockedPassesWithoutJob(mapper: (
    b_passId: String,
    b_tdlEventId: String,
    b_tdlTicketId: String,
    b_mobileNumber: String,
    b_jobId: Long?,
    b_isValidate: Long?,
  ) -> T): Query<T> = Query(1939843934, arrayOf("blockedPassSQL"), driver, "MyEventQueries.sq",
      "selectBlockedPassesWithoutJob",
      "SELECT blockedPassSQL.b_passId, blockedPassSQL.b_tdlEventId, blockedPassSQL.b_tdlTicketId, blockedPassSQL.b_mobileNumber, blockedPassSQL.b_jobId, blockedPassSQL.b_isValidate FROM blockedPassSQL WHERE b_jobId IS NULL") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4),
      cursor.getLong(5),
    )
  }

  /**
   * Shortcut building one BlockedPassSQL for each blocked pass without a job id.
   */
  public fun selectBlockedPassesWithoutJob(): Query<BlockedPassSQL> =
      selectBlockedPassesWithoutJob { b_passId, b_tdlEventId, b_tdlTicketId, b_mobileNumber,
      b_jobId, b_isValidate ->
    BlockedPassSQL(
      b_passId,
      b_tdlEventId,
      b_tdlTicketId,
      b_mobileNumber,
      b_jobId,
      b_isValidate,
    )
  }

  /**
   * Reads the blocked-pass rows for one b_passId; the query object keeps the id, binds it on each
   * run and re-runs when blockedPassSQL is notified.
   */
  public fun <T : Any> selectBlockedPassesByPassId(
    b_passId: String,
    mapper: (
      b_passId: String,
      b_tdlEventId: String,
      b_tdlTicketId: String,
      b_mobileNumber: String,
      b_jobId: Long?,
      b_isValidate: Long?,
    ) -> T,
  ): Query<T> = SelectBlockedPassesByPassIdQuery(b_passId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4),
      cursor.getLong(5),
    )
  }

  /**
   * Shortcut returning BlockedPassSQL rows; b_passId_ keeps the lambda parameter from shadowing
   * the method argument.
   */
  public fun selectBlockedPassesByPassId(b_passId: String): Query<BlockedPassSQL> =
      selectBlockedPassesByPassId(b_passId) { b_passId_, b_tdlEventId, b_tdlTicketId, b_mobileNumber,
      b_jobId, b_isValidate ->
    BlockedPassSQL(
      b_passId_,
      b_tdlEventId,
      b_tdlTicketId,
      b_mobileNumber,
      b_jobId,
      b_isValidate,
    )
  }

  /**
   * Returns the distinct event names for the given blocked pass ids, counting only blocked passes
   * whose b_isValidate is not 1. name is nullable in eventSQL, so the mapper receives String?, and
   * all null names collapse into one distinct row.
   */
  public fun <T : Any> selectEventNamesForBlockedPasses(b_passId: Collection<String>,
      mapper: (name: String?) -> T): Query<T> {
    // Delegates to the inner query, which rebuilds its placeholder list from the collection each
    // time it runs.
    return SelectEventNamesForBlockedPassesQuery(b_passId) { cursor ->
      mapper(
        cursor.getString(0)
      )
    }
  }

  /**
   * Wraps each distinct name in SelectEventNamesForBlockedPasses.
   */
  public fun selectEventNamesForBlockedPasses(b_passId: Collection<String>):
      Query<SelectEventNamesForBlockedPasses> = selectEventNamesForBlockedPasses(b_passId) { name ->
    SelectEventNamesForBlockedPasses(
      name
    )
  }

  /**
   * Returns the orders whose orderNumber is in the given collection, mapped with the same seven
   * column positions as selectOrderIdsByTdlEventId.
   */
  public fun <T : Any> selectOrdersByIds(orderNumber: Collection<String>, mapper: (
    orderNumber: String,
    orderDate: String,
    ticketsNumber: Long,
    fansaleUrlPathSeatBase: String?,
    priceFormatted: String?,
    financialState: Long?,
    paymentState: String?,
  ) -> T): Query<T> {
    // ticketsNumber at position 2 is read with getLong and !!, so a stored null throws instead of
    // mapping to zero.
    return SelectOrdersByIdsQuery(orderNumber) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getLong(5),
        cursor.getString(6),
      )
    }
  }

  /**
   * Shortcut building OrderSQL; orderNumber_ keeps the lambda parameter apart from the collection
   * argument.
   */
  public fun selectOrdersByIds(orderNumber: Collection<String>): Query<OrderSQL> =
      selectOrdersByIds(orderNumber) { orderNumber_, orderDate, ticketsNumber, fansaleUrlPathSeatBase,
      priceFormatted, financialState, paymentState ->
    OrderSQL(
      orderNumber_,
      orderDate,
      ticketsNumber,
      fansaleUrlPathSeatBase,
      priceFormatted,
      financialState,
      paymentState,
    )
  }

  /**
   * Returns every non-null p_printData string from passSQL. The IS NOT NULL filter is what keeps
   * the !! on column 0 from throwing; duplicates are not removed, so two passes with equal print
   * data give two strings.
   */
  public fun loadAuxImages(): Query<String> = Query(644204112, arrayOf("passSQL"), driver,
      "MyEventQueries.sq", "loadAuxImages",
      "SELECT p_printData FROM passSQL WHERE p_printData IS NOT NULL") { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Reads the delta-modifier row stored under an api key; api is read with !!, while dateString,
   * lastFullLoad and apiVersion may be null.
   */
  public fun <T : Any> selectDeltaModifierByType(api: String, mapper: (
    api: String,
    dateString: String?,
    lastFullLoad: Long?,
    apiVersion: String?,
  ) -> T): Query<T> = SelectDeltaModifierByTypeQuery(api) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getString(3),
    )
  }

  /**
   * Shortcut building DeltaModifierSQL, in the column order upsertDeltaModifier binds.
   */
  public fun selectDeltaModifierByType(api: String): Query<DeltaModifierSQL> =
      selectDeltaModifierByType(api) { api_, dateString, lastFullLoad, apiVersion ->
    DeltaModifierSQL(
      api_,
      dateString,
      lastFullLoad,
      apiVersion,
    )
  }

  /**
   * Inserts an event with all 34 columns. With OR IGNORE, a row that conflicts with a stored one
   * on a uniqueness rule is dropped and the stored event keeps its values, so changes to an event
   * already present go through updateEventViaECS. The driver's QueryResult for the statement is
   * returned as is.
   */
  public fun insertOrIgoreEventSQL(eventSQL: EventSQL): QueryResult<Long> {
    // Placeholders are bound by zero-based index in the order of the column list, and the
    // parameter count 34 must equal the number of ? marks.
    val result = driver.execute(1684182294,
        "INSERT OR IGNORE INTO eventSQL (tdlEventId, name, hidden, webEventId, eventImg, fanTicketImg, isEvent, showEventDate, showEventTime, showVenue, eventStatus, initStartDate, initEndDate, initTimeZone, ecsStartDate, ecsEndDate, ecsTimezone, mainType, subType, hasTimeslots, artistId, artistName, artistImg, venueId, venueName, venueCity, venueImg, sessionCode, seatmapUrl, bgColor, fgColor, isMedalSession, genderBadge, artworkImgUrl) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        34) {
          bindString(0, eventSQL.tdlEventId)
          bindString(1, eventSQL.name)
          // bindLong and bindString take nullable values and bind SQL NULL for null, which is how
          // nullable fields such as hidden are stored.
          bindLong(2, eventSQL.hidden)
          bindString(3, eventSQL.webEventId)
          bindString(4, eventSQL.eventImg)
          bindString(5, eventSQL.fanTicketImg)
          bindLong(6, eventSQL.isEvent)
          bindLong(7, eventSQL.showEventDate)
          bindLong(8, eventSQL.showEventTime)
          bindLong(9, eventSQL.showVenue)
          bindString(10, eventSQL.eventStatus)
          bindString(11, eventSQL.initStartDate)
          bindString(12, eventSQL.initEndDate)
          bindString(13, eventSQL.initTimeZone)
          bindString(14, eventSQL.ecsStartDate)
          bindString(15, eventSQL.ecsEndDate)
          bindString(16, eventSQL.ecsTimezone)
          bindString(17, eventSQL.mainType)
          bindString(18, eventSQL.subType)
          bindLong(19, eventSQL.hasTimeslots)
          bindString(20, eventSQL.artistId)
          bindString(21, eventSQL.artistName)
          bindString(22, eventSQL.artistImg)
          bindString(23, eventSQL.venueId)
          bindString(24, eventSQL.venueName)
          bindString(25, eventSQL.venueCity)
          bindString(26, eventSQL.venueImg)
          bindString(27, eventSQL.sessionCode)
          bindString(28, eventSQL.seatmapUrl)
          bindString(29, eventSQL.bgColor)
          bindString(30, eventSQL.fgColor)
          bindLong(31, eventSQL.isMedalSession)
          bindString(32, eventSQL.genderBadge)
          bindString(33, eventSQL.artworkImgUrl)
        }
    // Emits eventSQL so queries listening on it, such as selectLocalEvents and
    // selectAllTicketsWithEvents, re-execute; this happens even when the insert was ignored.
    notifyQueries(1684182294) { emit ->
      emit("eventSQL")
    }
    return result
  }

  /**
   * Writes an order; OR REPLACE removes any row that conflicts on a uniqueness rule and inserts
   * this one, so every column takes the new values, nulls included.
   */
  public fun upsertOrderSQL(orderSQL: OrderSQL): QueryResult<Long> {
    val result = driver.execute(-1719700747,
        "INSERT OR REPLACE INTO orderSQL (orderNumber, orderDate, ticketsNumber, fansaleUrlPathSeatBase, priceFormatted, financialState, paymentState) VALUES (?, ?, ?, ?, ?, ?, ?)",
        7) {
          bindString(0, orderSQL.orderNumber)
          bindString(1, orderSQL.orderDate)
          bindLong(2, orderSQL.ticketsNumber)
          bindString(3, orderSQL.fansaleUrlPathSeatBase)
          bindString(4, orderSQL.priceFormatted)
          bindLong(5, orderSQL.financialState)
          bindString(6, orderSQL.paymentState)
        }
    // Notifies orderSQL listeners, which include selectOrdersByIds and selectOrderIdsByTdlEventId.
    notifyQueries(-1719700747) { emit ->
      emit("orderSQL")
    }
    return result
  }

  /**
   * Updates the event row whose tdlEventId equals theId. It leaves tdlEventId, hidden, isEvent,
   * the three init date and time-zone columns, hasTimeslots, bgColor and fgColor untouched, so
   * those keep the values given at insert. If no row has that id, nothing changes and no row is
   * created.
   */
  public fun updateEventViaECS(
    name: String?,
    webEventId: String?,
    showEventDate: Long,
    showEventTime: Long,
    showVenue: Long,
    eventStatus: String,
    ecsStartDate: String?,
    ecsEndDate: String?,
    ecsTimezone: String?,
    eventImg: String?,
    fanTicketImg: String?,
    mainType: String,
    subType: String?,
    artistId: String?,
    artistName: String?,
    artistImg: String?,
    venueId: String?,
    venueName: String?,
    venueCity: String?,
    venueImg: String?,
    sessionCode: String?,
    genderBadge: String?,
    isMedalSession: Long?,
    seatmapUrl: String?,
    artworkImgUrl: String?,
    theId: String,
  ): QueryResult<Long> {
    // The 26 placeholders are the 25 SET values followed by the WHERE id; trimMargin strips the
    // leading bars so the driver receives plain SQL.
    val result = driver.execute(5980306, """
        |UPDATE eventSQL SET name=?, webEventId=?, showEventDate=?, showEventTime=?, showVenue=?, eventStatus=?,
        |ecsStartDate=?, ecsEndDate=?, ecsTimezone=?,
        |eventImg=?, fanTicketImg=?, mainType=?, subType=?,
        |artistId=?, artistName=?, artistImg=?,
        |venueId=?, venueName=?, venueCity=?, venueImg=?,
        |sessionCode=?, genderBadge=?, isMedalSession=?, seatmapUrl=?, artworkImgUrl=?
        |WHERE tdlEventId=?
        """.trimMargin(), 26) {
          // Indices 0 to 24 follow the SET clause from left to right, so reordering the columns in
          // the SQL needs the same reordering of these binds.
          bindString(0, name)
          bindString(1, webEventId)
          bindLong(2, showEventDate)
          bindLong(3, showEventTime)
          bindLong(4, showVenue)
          bindString(5, eventStatus)
          bindString(6, ecsStartDate)
          bindString(7, ecsEndDate)
          bindString(8, ecsTimezone)
          bindString(9, eventImg)
          bindString(10, fanTicketImg)
          bindString(11, mainType)
          bindString(12, subType)
          bindString(13, artistId)
          bindString(14, artistName)
          bindString(15, artistImg)
          bindString(16, venueId)
          bindString(17, venueName)
          bindString(18, venueCity)
          bindString(19, venueImg)
          bindString(20, sessionCode)
          bindString(21, genderBadge)
          bindLong(22, isMedalSession)
          bindString(23, seatmapUrl)
          bindString(24, artworkImgUrl)
          // theId fills the WHERE placeholder, index 25, the last one.
          bindString(25, theId)
        }
    // Emits eventSQL even when the WHERE matched no row.
    notifyQueries(5980306) { emit ->
      emit("eventSQL")
    }
    return result
  }

  /**
   * The statement is INSERT OR IGNORE, so a ticket that conflicts with a stored row on a
   * uniqueness rule leaves the stored row as it was, including its tdlEventId.
   */
  public fun upsertTicketSQL(ticketSQL: TicketSQL): QueryResult<Long> {
    val result = driver.execute(-1450626451,
        "INSERT OR IGNORE INTO ticketSQL (tdlTicketId, tdlEventId) VALUES (?, ?)", 2) {
          bindString(0, ticketSQL.tdlTicketId)
          bindString(1, ticketSQL.tdlEventId)
        }
    // Emits ticketSQL, which the ticket joins listen on.
    notifyQueries(-1450626451) { emit ->
      emit("ticketSQL")
    }
    return result
  }

  /**
   * Writes an order ticket with all 24 columns, replacing any row it conflicts with, so all
   * download URLs and states take the new values.
   */
  public fun upsertOrderTicketSQL(orderTicketSQL: OrderTicketSQL): QueryResult<Long> {
    // The parameter count 24 matches the placeholders, bound below at indices 0 to 23 in
    // column-list order.
    val result = driver.execute(862219017,
        "INSERT OR REPLACE INTO orderTicketSQL (o_tdlTicketId, o_orderNo, o_tdlEventId, o_ticketState, o_ticketType, o_resalableOnFanSale, o_resalable, o_resaleState, o_fansaleUrlPathSeat, o_tdlBarcode, o_ticketDirectURL, o_timeslotStart, o_timeslotEnd, o_barcodeURL, o_htmlURL, o_walletURL, o_googleURL, o_personalizationData, o_printData, o_bookingType, o_timeslotName, o_flexTicket, o_tdlPositionId, o_originalTicketState) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        24) {
          bindString(0, orderTicketSQL.o_tdlTicketId)
          bindString(1, orderTicketSQL.o_orderNo)
          bindString(2, orderTicketSQL.o_tdlEventId)
          bindString(3, orderTicketSQL.o_ticketState)
          bindString(4, orderTicketSQL.o_ticketType)
          // The two resale flags are stored as Long and read back with getLong on the select side.
          bindLong(5, orderTicketSQL.o_resalableOnFanSale)
          bindLong(6, orderTicketSQL.o_resalable)
          bindString(7, orderTicketSQL.o_resaleState)
          bindString(8, orderTicketSQL.o_fansaleUrlPathSeat)
          bindString(9, orderTicketSQL.o_tdlBarcode)
          bindString(10, orderTicketSQL.o_ticketDirectURL)
          bindString(11, orderTicketSQL.o_timeslotStart)
          bindString(12, orderTicketSQL.o_timeslotEnd)
          bindString(13, orderTicketSQL.o_barcodeURL)
          bindString(14, orderTicketSQL.o_htmlURL)
          bindString(15, orderTicketSQL.o_walletURL)
          bindString(16, orderTicketSQL.o_googleURL)
          bindString(17, orderTicketSQL.o_personalizationData)
          bindString(18, orderTicketSQL.o_printData)
          bindLong(19, orderTicketSQL.o_bookingType)
          bindString(20, orderTicketSQL.o_timeslotName)
          bindLong(21, orderTicketSQL.o_flexTicket)
          bindString(22, orderTicketSQL.o_tdlPositionId)
          bindLong(23, orderTicketSQL.o_originalTicketState)
        }
    // Notifies orderTicketSQL, which the URL lookup, selectOrderTicketByTicketId,
    // selectOrderIdsByTdlEventId and the ticket joins listen on.
    notifyQueries(862219017) { emit ->
      emit("orderTicketSQL")
    }
    return result
  }

  /**
   * Writes a pass with all 36 columns, replacing any conflicting row, so fields the object carries
   * as null become null in the stored row.
   */
  public fun upsertPassSQL(passSQL: PassSQL): QueryResult<Long> {
    val result = driver.execute(-610257400,
        "INSERT OR REPLACE INTO passSQL (p_passId, p_tdlTicketId, p_tdlEventId, p_version, p_purchaserId, p_tdlOrderId, p_remainingClaims, p_holderId, p_barCode, p_barCodeVisible, p_secure, p_passStateValue, p_tdlPositionId, p_passType, p_mobileNumber, p_tanRequired, p_claimId, p_cancellationAllowed, p_repersonalizationAllowed, p_passRejectionAllowed, p_passWithdrawAllowed, p_resaleAllowed, p_claimAllowed, p_passUsed, p_personalizationData, p_printData, p_timeslotStart, p_timeslotEnd, p_timeslotName, p_freePersonalization, p_useExternalRepersonalization, p_forwardStart, p_forwardEnd, p_reconciliationSucceed, p_dynamicBarcode, p_subscriptionData) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        36) {
          bindString(0, passSQL.p_passId)
          bindString(1, passSQL.p_tdlTicketId)
          bindString(2, passSQL.p_tdlEventId)
          bindString(3, passSQL.p_version)
          bindString(4, passSQL.p_purchaserId)
          bindString(5, passSQL.p_tdlOrderId)
          bindLong(6, passSQL.p_remainingClaims)
          bindString(7, passSQL.p_holderId)
          bindString(8, passSQL.p_barCode)
          bindString(9, passSQL.p_barCodeVisible)
          bindLong(10, passSQL.p_secure)
          // p_passStateValue is the column selectPassIdForStatus filters on.
          bindString(11, passSQL.p_passStateValue)
          bindString(12, passSQL.p_tdlPositionId)
          bindString(13, passSQL.p_passType)
          bindString(14, passSQL.p_mobileNumber)
          bindLong(15, passSQL.p_tanRequired)
          bindString(16, passSQL.p_claimId)
          bindLong(17, passSQL.p_cancellationAllowed)
          bindLong(18, passSQL.p_repersonalizationAllowed)
          bindLong(19, passSQL.p_passRejectionAllowed)
          bindLong(20, passSQL.p_passWithdrawAllowed)
          bindLong(21, passSQL.p_resaleAllowed)
          bindLong(22, passSQL.p_claimAllowed)
          bindLong(23, passSQL.p_passUsed)
          bindString(24, passSQL.p_personalizationData)
          bindString(25, passSQL.p_printData)
          bindString(26, passSQL.p_timeslotStart)
          bindString(27, passSQL.p_timeslotEnd)
          bindString(28, passSQL.p_timeslotName)
          bindLong(29, passSQL.p_freePersonalization)
          bindLong(30, passSQL.p_useExternalRepersonalization)
          bindString(31, passSQL.p_forwardStart)
          bindString(32, passSQL.p_forwardEnd)
          bindLong(33, passSQL.p_reconciliationSucceed)
          bindString(34, passSQL.p_dynamicBarcode)
          bindString(35, passSQL.p_subscriptionData)
        }
    // Notifies passSQL, which selectPassById, selectPassIdForStatus, watchPassCancellationFlag,
    // loadAuxImages and the ticket joins listen on.
    notifyQueries(-610257400) { emit ->
      emit("passSQL")
    }
    return result
  }

  /**
   * Writes a blocked pass, replacing any conflicting row; the replacement also rewrites b_jobId
   * and b_isValidate, so values set earlier through updateTANJobId or updateBlockedPassStatus are
   * replaced by whatever this object carries.
   */
  public fun upsertBlockedPasses(blockedPassSQL: BlockedPassSQL): QueryResult<Long> {
    val result = driver.execute(340232022,
        "INSERT OR REPLACE INTO blockedPassSQL (b_passId, b_tdlEventId, b_tdlTicketId, b_mobileNumber, b_jobId, b_isValidate) VALUES (?, ?, ?, ?, ?, ?)",
        6) {
          bindString(0, blockedPassSQL.b_passId)
          bindString(1, blockedPassSQL.b_tdlEventId)
          bindString(2, blockedPassSQL.b_tdlTicketId)
          bindString(3, blockedPassSQL.b_mobileNumber)
          // A null b_jobId puts the row among the results of selectBlockedPassesWithoutJob.
          bindLong(4, blockedPassSQL.b_jobId)
          bindLong(5, blockedPassSQL.b_isValidate)
        }
    // Notifies blockedPassSQL listeners, including the open, without-job and by-id selects and the
    // ticket joins.
    notifyQueries(340232022) { emit ->
      emit("blockedPassSQL")
    }
    return result
  }

  /**
   * Writes the marker for one api key, replacing any conflicting row.
   */
  public fun upsertDeltaModifier(deltaModifierSQL: DeltaModifierSQL): QueryResult<Long> {
    val result = driver.execute(374084730,
        "INSERT OR REPLACE INTO deltaModifierSQL (api, dateString, lastFullLoad, apiVersion) VALUES (?, ?, ?, ?)",
        4) {
          bindString(0, deltaModifierSQL.api)
          bindString(1, deltaModifierSQL.dateString)
          bindLong(2, deltaModifierSQL.lastFullLoad)
          bindString(3, deltaModifierSQL.apiVersion)
        }
    // Re-runs selectDeltaModifierByType queries through their deltaModifierSQL listener.
    notifyQueries(374084730) { emit ->
      emit("deltaModifierSQL")
    }
    return result
  }

  /**
   * Deletes the order-ticket rows matching both the event and ticket id; the orderSQL row they
   * point to stays until deleteEmptyTicketsAndEvents finds no order ticket referencing it.
   */
  public fun deleteSingleOrderTicketSQL(o_tdlEventId: String, o_tdlTicketId: String): QueryResult<Long> {
    val result = driver.execute(-408670163, """DELETE FROM orderTicketSQL WHERE o_tdlEventId=? AND o_tdlTicketId=?""",
            2) {
      // Binding follows the WHERE clause, event id first and ticket id second, the reverse of the
      // argument order of selectOrderTicketByTicketId.
      bindString(0, o_tdlEventId)
      bindString(1, o_tdlTicketId)
    }
    // Notifies orderTicketSQL so the joined ticket queries drop the removed order-ticket columns.
    notifyQueries(-408670163) { emit ->
      emit("orderTicketSQL")
    }
    return result
  }

  /**
   * Deletes an event's pass rows whose p_tdlTicketId matches, a null ticket id included. The
   * operator is chosen per call: with ticket id "X" the text ends in p_tdlTicketId=?, with null it
   * ends in p_tdlTicketId IS ?, because = NULL is never true in SQL while IS NULL matches null.
   */
  public fun deleteSinglePassSQL(p_tdlEventId: String, p_tdlTicketId: String?): QueryResult<Long> {
    // The identifier is null because the SQL text differs between the two forms, so the statement
    // is not cached under one key.
    val result = driver.execute(null, """DELETE FROM passSQL WHERE p_tdlEventId=? AND p_tdlTicketId${if (p_tdlTicketId == null) " IS " else "="}?""",
            2) {
      bindString(0, p_tdlEventId)
      // A null ticket id binds SQL NULL, which pairs with the IS form built above.
      bindString(1, p_tdlTicketId)
    }
    // Listeners are reached through the emitted table name passSQL, whatever identifier the
    // statement itself ran under.
    notifyQueries(-924044956) { emit ->
      emit("passSQL")
    }
    return result
  }

  /**
   * Deletes one order by its number; order tickets that still name it are not touched.
   */
  public fun deleteSingleOrderSQL(orderNumber: String): QueryResult<Long> {
    val result = driver.execute(1437786905, """DELETE FROM orderSQL WHERE orderNumber=?""",
            1) {
      bindString(0, orderNumber)
    }
    // Notifies orderSQL listeners.
    notifyQueries(1437786905) { emit ->
      emit("orderSQL")
    }
    return result
  }

  /**
   * Deletes the blocked passes whose b_passId is in the collection.
   */
  public fun deleteRemovedBlockedPasses(b_passId: Collection<String>): QueryResult<Long> {
    val b_passIdSize = b_passId.size
    // createArguments builds one placeholder per element inside parentheses; for ids "a", "b", "c"
    // the SQL ends in IN followed by a list of three ? marks.
    val passIdIndexes = createArguments(count = b_passIdSize)
    // The identifier is null because the SQL text changes with the collection size; the declared
    // parameter count is that same size.
    val result = driver.execute(null, """DELETE FROM blockedPassSQL WHERE b_passId IN $passIdIndexes""",
        b_passId.size) {
      // Indices follow the collection's iteration order, 0 to size-1, matching the placeholder
      // positions.
      b_passId.forEachIndexed { index, b_passId_ ->
        bindString(index, b_passId_)
      }
    }
    // Notifies blockedPassSQL listeners.
    notifyQueries(-1613515940) { emit ->
      emit("blockedPassSQL")
    }
    return result
  }

  /**
   * Clears the whole delta-modifier table, so selectDeltaModifierByType finds nothing for any api
   * until upsertDeltaModifier writes again.
   */
  public fun deleteAllDeltaModifier(): QueryResult<Long> {
    // No values are bound, so there is no binder lambda and the parameter count is 0.
    val result = driver.execute(2110292319, """DELETE FROM deltaModifierSQL""", 0)
    notifyQueries(2110292319) { emit ->
      emit("deltaModifierSQL")
    }
    return result
  }

  /**
   * Stores a job id on one blocked pass; passing null clears it and the row shows up again in
   * selectBlockedPassesWithoutJob.
   */
  public fun updateTANJobId(b_jobId: Long?, b_passId: String): QueryResult<Long> {
    val result = driver.execute(-882859130, """UPDATE blockedPassSQL SET b_jobId=? WHERE b_passId=?""",
            2) {
      // Index 0 is the SET value, index 1 the WHERE pass id, matching the order of the SQL.
      bindLong(0, b_jobId)
      bindString(1, b_passId)
    }
    // Notifies blockedPassSQL listeners.
    notifyQueries(-882859130) { emit ->
      emit("blockedPassSQL")
    }
    return result
  }

  /**
   * Sets b_isValidate on one blocked pass. Writing 1 removes it from selectOpenBlockedPasses and
   * selectEventNamesForBlockedPasses, 0 puts it back, and null keeps it out of both, since null !=
   * 1 is not true in SQL.
   */
  public fun updateBlockedPassStatus(b_isValidate: Long?, b_passId: String): QueryResult<Long> {
    val result = driver.execute(-1464374688, """UPDATE blockedPassSQL SET b_isValidate=? WHERE b_passId=?""",
            2) {
      bindLong(0, b_isValidate)
      bindString(1, b_passId)
    }
    // Notifies blockedPassSQL listeners so the open-pass and event-name queries re-evaluate the
    // flag.
    notifyQueries(-1464374688) { emit ->
      emit("blockedPassSQL")
    }
    return result
  }

  /**
   * Clears events, orders and TAN jobs in one transaction, so an exception in any delete rolls
   * back all three. Tickets, passes, order tickets and blocked passes are not deleted here.
   */
  public fun removeLocalEvents(): QueryResult<Long> {
    // transactionWithResult returns the value of the block's last expression, so result is the
    // QueryResult of the tanJobSQL delete, not a total over the three deletes.
    val result = transactionWithResult {
    // Each delete has its own fixed identifier, so the driver can cache each statement separately.
    driver.execute(1240354731,
      """DELETE FROM eventSQL""",0)
    driver.execute(1240354732,
      """DELETE FROM orderSQL""",0)
    driver.execute(1240354733,
      """DELETE FROM tanJobSQL""",0)
    }
      // Runs after the transaction block has returned, so listeners re-run against the state with
      // all three deletes applied.
      notifyQueries(-289211782
) { emit -> emit("eventSQL")
emit("orderSQL")
emit("tanJobSQL")
emit("ticketSQL")
}
    return result
  }

  /**
   * Prunes rows left without references, in order, inside one transaction: tickets with neither
   * pass nor order ticket, then events no ticket names, then orders no order ticket names, then
   * TAN jobs no blocked pass names. The ticket step runs first so the event step sees the reduced
   * ticket set; if an event's only ticket had no pass and no order ticket, both go in the same
   * call.
   */
  public fun deleteEmptyTicketsAndEvents(): QueryResult<Long> {
    // result holds the QueryResult of the last statement, the tanJobSQL delete, as
    // transactionWithResult returns the block's final value.
    val result = transactionWithResult {
    // The subquery keeps a ticket only when both LEFT JOINs find nothing, seen as p_passId and
    // o_tdlTicketId both null; blockedPassSQL is not joined, so a ticket with only a blocked pass
    // is still deleted.
    driver.execute(-1655135146, """
    |DELETE FROM ticketSQL WHERE tdlTicketId IN (
    |        SELECT tdlTicketId FROM ticketSQL
    |        LEFT OUTER JOIN passSQL ON ticketSQL.tdlTicketId = passSQL.p_tdlTicketId
    |        LEFT OUTER JOIN orderTicketSQL ON ticketSQL.tdlTicketId = orderTicketSQL.o_tdlTicketId
    |        WHERE p_passId IS NULL AND o_tdlTicketId IS NULL
    |    )
    """.trimMargin(), 0)
    // Events survive only if some remaining ticket names them; GROUP BY here just collapses
    // repeated event ids in the subquery.
    driver.execute(-1655135145, """
    |DELETE FROM eventSQL WHERE tdlEventId NOT IN (
    |        SELECT ticketSQL.tdlEventId FROM ticketSQL
    |        GROUP BY ticketSQL.tdlEventId
    |    )
    """.trimMargin(), 0)
    // Orders survive only while some order ticket references their number, so
    // deleteSingleOrderTicketSQL followed by this call removes an order whose last order ticket
    // went.
    driver.execute(-1655135144, """
    |DELETE FROM orderSQL WHERE orderNumber NOT IN (
    |        SELECT orderTicketSQL.o_orderNo FROM orderTicketSQL
    |        GROUP BY orderTicketSQL.o_orderNo
    |    )
    """.trimMargin(), 0)
    // The IS NOT NULL filter keeps nulls out of the NOT IN list; one null in that list would make
    // NOT IN unknown for every job, and no job would be deleted.
    driver.execute(-1655135143, """
    |DELETE FROM tanJobSQL WHERE jobId NOT IN (
    |        SELECT blockedPassSQL.b_jobId FROM blockedPassSQL
    |        WHERE blockedPassSQL.b_jobId IS NOT NULL
    |        GROUP BY blockedPassSQL.b_jobId
    |    )
    """.trimMargin(), 0)
    }
      // Notified after the transaction block returns, covering the pruned tables and the tables
      // the ticket joins read, so every listening query re-runs against the pruned state.
      notifyQueries(2072018405
) { emit -> emit("blockedPassSQL")
emit("eventSQL")
emit("orderSQL")
emit("orderTicketSQL")
emit("passSQL")
emit("tanJobSQL")
emit("ticketSQL")
}
    return result
  }

  /**
   * Backs selectLocalEventByTdlEventId; it keeps the id as a field so every re-execution,
   * including those set off by eventSQL notifications, binds the same value.
   */
  private inner class SelectLocalEventByTdlEventIdQuery<out T : Any>(
    public val tdlEventId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on eventSQL, the one table the SQL reads; writes must emit that exact name to
     * reach this listener.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("eventSQL", listener = listener)
    }

    /**
     * Names the same table as addListener, so removing a listener undoes exactly what adding
     * registered.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("eventSQL", listener = listener)
    }

    /**
     * The cursor function passed here comes from callers such as executeAsList, which step through
     * rows and apply the row mapper held by the Query superclass; the fixed identifier lets the
     * driver cache the statement.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(303872929,
        "SELECT eventSQL.tdlEventId, eventSQL.name, eventSQL.hidden, eventSQL.webEventId, eventSQL.eventImg, eventSQL.fanTicketImg, eventSQL.isEvent, eventSQL.showEventDate, eventSQL.showEventTime, eventSQL.showVenue, eventSQL.eventStatus, eventSQL.initStartDate, eventSQL.initEndDate, eventSQL.initTimeZone, eventSQL.ecsStartDate, eventSQL.ecsEndDate, eventSQL.ecsTimezone, eventSQL.mainType, eventSQL.subType, eventSQL.hasTimeslots, eventSQL.artistId, eventSQL.artistName, eventSQL.artistImg, eventSQL.venueId, eventSQL.venueName, eventSQL.venueCity, eventSQL.venueImg, eventSQL.sessionCode, eventSQL.seatmapUrl, eventSQL.bgColor, eventSQL.fgColor, eventSQL.isMedalSession, eventSQL.genderBadge, eventSQL.artworkImgUrl FROM eventSQL WHERE tdlEventId=?",
        mapper, 1) {
      bindString(0, tdlEventId)
    }

    /**
     * Gives the source file and query name, used when the query is printed or logged.
     */
    override fun toString(): String = "MyEventQueries.sq:selectLocalEventByTdlEventId"
  }

  /**
   * Backs selectPassById, keeping the pass id so re-runs bind the same value.
   */
  private inner class SelectPassByIdQuery<out T : Any>(
    public val p_passId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on passSQL, which upsertPassSQL, deleteSinglePassSQL and deleteEmptyTicketsAndEvents
     * emit.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("passSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("passSQL", listener = listener)
    }

    /**
     * Fixed SQL with one bound p_passId; its 36 columns are listed in the order selectPassById
     * reads them.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(249128357,
        "SELECT passSQL.p_passId, passSQL.p_tdlTicketId, passSQL.p_tdlEventId, passSQL.p_version, passSQL.p_purchaserId, passSQL.p_tdlOrderId, passSQL.p_remainingClaims, passSQL.p_holderId, passSQL.p_barCode, passSQL.p_barCodeVisible, passSQL.p_secure, passSQL.p_passStateValue, passSQL.p_tdlPositionId, passSQL.p_passType, passSQL.p_mobileNumber, passSQL.p_tanRequired, passSQL.p_claimId, passSQL.p_cancellationAllowed, passSQL.p_repersonalizationAllowed, passSQL.p_passRejectionAllowed, passSQL.p_passWithdrawAllowed, passSQL.p_resaleAllowed, passSQL.p_claimAllowed, passSQL.p_passUsed, passSQL.p_personalizationData, passSQL.p_printData, passSQL.p_timeslotStart, passSQL.p_timeslotEnd, passSQL.p_timeslotName, passSQL.p_freePersonalization, passSQL.p_useExternalRepersonalization, passSQL.p_forwardStart, passSQL.p_forwardEnd, passSQL.p_reconciliationSucceed, passSQL.p_dynamicBarcode, passSQL.p_subscriptionData FROM passSQL WHERE p_passId=?",
        mapper, 1) {
      bindString(0, p_passId)
    }

    override fun toString(): String = "MyEventQueries.sq:selectPassById"
  }

  /**
   * Backs selectETicketDownloadUrls; it re-runs only on orderTicketSQL changes, since that is the
   * one table it reads.
   */
  private inner class SelectETicketDownloadUrlsQuery<out T : Any>(
    public val o_tdlTicketId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("orderTicketSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("orderTicketSQL", listener = listener)
    }

    /**
     * The unprefixed column list order (barcode, html, wallet, google) must match the four cursor
     * reads in selectETicketDownloadUrls.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1931382939,
        "SELECT o_barcodeURL, o_htmlURL, o_walletURL, o_googleURL FROM orderTicketSQL WHERE o_tdlTicketId=?",
        mapper, 1) {
      bindString(0, o_tdlTicketId)
    }

    override fun toString(): String = "MyEventQueries.sq:selectETicketDownloadUrls"
  }

  /**
   * Backs selectTicketById, holding both the ticket id and the possibly null event id.
   */
  private inner class SelectTicketByIdQuery<out T : Any>(
    public val tdlTicketId: String,
    public val tdlEventId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the four joined tables, so a change to the ticket's pass, order ticket or blocked
     * pass re-runs it; eventSQL is neither joined nor listened to.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ticketSQL", "passSQL", "orderTicketSQL", "blockedPassSQL",
          listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ticketSQL", "passSQL", "orderTicketSQL", "blockedPassSQL",
          listener = listener)
    }

    /**
     * The identifier is null because the text varies with tdlEventId: for "E1" the WHERE ends in
     * tdlEventId=?, for null in tdlEventId IS ?, which lets a null argument match tickets stored
     * with a null event id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
            |SELECT ticketSQL.tdlTicketId, ticketSQL.tdlEventId, passSQL.p_passId, passSQL.p_tdlTicketId, passSQL.p_tdlEventId, passSQL.p_version, passSQL.p_purchaserId, passSQL.p_tdlOrderId, passSQL.p_remainingClaims, passSQL.p_holderId, passSQL.p_barCode, passSQL.p_barCodeVisible, passSQL.p_secure, passSQL.p_passStateValue, passSQL.p_tdlPositionId, passSQL.p_passType, passSQL.p_mobileNumber, passSQL.p_tanRequired, passSQL.p_claimId, passSQL.p_cancellationAllowed, passSQL.p_repersonalizationAllowed, passSQL.p_passRejectionAllowed, passSQL.p_passWithdrawAllowed, passSQL.p_resaleAllowed, passSQL.p_claimAllowed, passSQL.p_passUsed, passSQL.p_personalizationData, passSQL.p_printData, passSQL.p_timeslotStart, passSQL.p_timeslotEnd, passSQL.p_timeslotName, passSQL.p_freePersonalization, passSQL.p_useExternalRepersonalization, passSQL.p_forwardStart, passSQL.p_forwardEnd, passSQL.p_reconciliationSucceed, passSQL.p_dynamicBarcode, passSQL.p_subscriptionData, orderTicketSQL.o_tdlTicketId, orderTicketSQL.o_orderNo, orderTicketSQL.o_tdlEventId, orderTicketSQL.o_ticketState, orderTicketSQL.o_ticketType, orderTicketSQL.o_resalableOnFanSale, orderTicketSQL.o_resalable, orderTicketSQL.o_resaleState, orderTicketSQL.o_fansaleUrlPathSeat, orderTicketSQL.o_tdlBarcode, orderTicketSQL.o_ticketDirectURL, orderTicketSQL.o_timeslotStart, orderTicketSQL.o_timeslotEnd, orderTicketSQL.o_barcodeURL, orderTicketSQL.o_htmlURL, orderTicketSQL.o_walletURL, orderTicketSQL.o_googleURL, orderTicketSQL.o_personalizationData, orderTicketSQL.o_printData, orderTicketSQL.o_bookingType, orderTicketSQL.o_timeslotName, orderTicketSQL.o_flexTicket, orderTicketSQL.o_tdlPositionId, orderTicketSQL.o_originalTicketState, blockedPassSQL.b_passId, blockedPassSQL.b_tdlEventId, blockedPassSQL.b_tdlTicketId, blockedPassSQL.b_mobileNumber, blockedPassSQL.b_jobId, blockedPassSQL.b_isValidate FROM ticketSQL
            |LEFT OUTER JOIN passSQL ON ticketSQL.tdlTicketId = passSQL.p_tdlTicketId
            |LEFT OUTER JOIN orderTicketSQL ON ticketSQL.tdlTicketId = orderTicketSQL.o_tdlTicketId
            |LEFT OUTER JOIN blockedPassSQL ON ticketSQL.tdlTicketId = blockedPassSQL.b_tdlTicketId
            |WHERE ticketSQL.tdlTicketId=? AND ticketSQL.tdlEventId${if (tdlEventId == null) " IS " else "="}?
            """.trimMargin(), mapper, 2) {
      // Index 0 binds the ticket id, index 1 the event id, which may be null and then pairs with
      // the IS form.
      bindString(0, tdlTicketId)
      bindString(1, tdlEventId)
    }

    override fun toString(): String = "MyEventQueries.sq:selectTicketById"
  }

  /**
   * Backs selectTicketsByEventId, holding the possibly null event id.
   */
  private inner class SelectTicketsByEventIdQuery<out T : Any>(
    public val tdlEventId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Same four tables as SelectTicketByIdQuery, since it runs the same join.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ticketSQL", "passSQL", "orderTicketSQL", "blockedPassSQL",
          listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ticketSQL", "passSQL", "orderTicketSQL", "blockedPassSQL",
          listener = listener)
    }

    /**
     * Same join as SelectTicketByIdQuery with only the event condition; the IS or = switch works
     * the same way, and the statement is likewise left uncached.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
            |SELECT ticketSQL.tdlTicketId, ticketSQL.tdlEventId, passSQL.p_passId, passSQL.p_tdlTicketId, passSQL.p_tdlEventId, passSQL.p_version, passSQL.p_purchaserId, passSQL.p_tdlOrderId, passSQL.p_remainingClaims, passSQL.p_holderId, passSQL.p_barCode, passSQL.p_barCodeVisible, passSQL.p_secure, passSQL.p_passStateValue, passSQL.p_tdlPositionId, passSQL.p_passType, passSQL.p_mobileNumber, passSQL.p_tanRequired, passSQL.p_claimId, passSQL.p_cancellationAllowed, passSQL.p_repersonalizationAllowed, passSQL.p_passRejectionAllowed, passSQL.p_passWithdrawAllowed, passSQL.p_resaleAllowed, passSQL.p_claimAllowed, passSQL.p_passUsed, passSQL.p_personalizationData, passSQL.p_printData, passSQL.p_timeslotStart, passSQL.p_timeslotEnd, passSQL.p_timeslotName, passSQL.p_freePersonalization, passSQL.p_useExternalRepersonalization, passSQL.p_forwardStart, passSQL.p_forwardEnd, passSQL.p_reconciliationSucceed, passSQL.p_dynamicBarcode, passSQL.p_subscriptionData, orderTicketSQL.o_tdlTicketId, orderTicketSQL.o_orderNo, orderTicketSQL.o_tdlEventId, orderTicketSQL.o_ticketState, orderTicketSQL.o_ticketType, orderTicketSQL.o_resalableOnFanSale, orderTicketSQL.o_resalable, orderTicketSQL.o_resaleState, orderTicketSQL.o_fansaleUrlPathSeat, orderTicketSQL.o_tdlBarcode, orderTicketSQL.o_ticketDirectURL, orderTicketSQL.o_timeslotStart, orderTicketSQL.o_timeslotEnd, orderTicketSQL.o_barcodeURL, orderTicketSQL.o_htmlURL, orderTicketSQL.o_walletURL, orderTicketSQL.o_googleURL, orderTicketSQL.o_personalizationData, orderTicketSQL.o_printData, orderTicketSQL.o_bookingType, orderTicketSQL.o_timeslotName, orderTicketSQL.o_flexTicket, orderTicketSQL.o_tdlPositionId, orderTicketSQL.o_originalTicketState, blockedPassSQL.b_passId, blockedPassSQL.b_tdlEventId, blockedPassSQL.b_tdlTicketId, blockedPassSQL.b_mobileNumber, blockedPassSQL.b_jobId, blockedPassSQL.b_isValidate FROM ticketSQL
            |LEFT OUTER JOIN passSQL ON ticketSQL.tdlTicketId = passSQL.p_tdlTicketId
            |LEFT OUTER JOIN orderTicketSQL ON ticketSQL.tdlTicketId = orderTicketSQL.o_tdlTicketId
            |LEFT OUTER JOIN blockedPassSQL ON ticketSQL.tdlTicketId = blockedPassSQL.b_tdlTicketId
            |WHERE ticketSQL.tdlEventId${if (tdlEventId == null) " IS " else "="}?
            """.trimMargin(), mapper, 1) {
      bindString(0, tdlEventId)
    }

    override fun toString(): String = "MyEventQueries.sq:selectTicketsByEventId"
  }

  /**
   * Backs selectPassIdForStatus, keeping the collection of states for each run.
   */
  private inner class SelectPassIdForStatusQuery<out T : Any>(
    public val p_passStateValue: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on passSQL, so a state change written by upsertPassSQL re-runs the id lookup.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("passSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("passSQL", listener = listener)
    }

    /**
     * Builds the SQL afresh on each run from the collection's current size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val p_passStateValueSize = p_passStateValue.size
      // For states "A" and "B" this yields a parenthesised list of two ? marks, so the SQL tests
      // p_passStateValue against both.
      val passStateValueIndexes = createArguments(count = p_passStateValueSize)
      // The identifier is null because the text depends on the number of states.
      return driver.executeQuery(null,
          """SELECT p_passId FROM passSQL WHERE p_passStateValue IN $passStateValueIndexes""",
          mapper, p_passStateValue.size) {
        // Binds each state at the index of its placeholder, in iteration order.
        p_passStateValue.forEachIndexed { index, p_passStateValue_ ->
          bindString(index, p_passStateValue_)
        }
      }
    }

    override fun toString(): String = "MyEventQueries.sq:selectPassIdForStatus"
  }

  /**
   * Backs selectOrderIdsByTdlEventId, keeping the event id for each run.
   */
  private inner class SelectOrderIdsByTdlEventIdQuery<out T : Any>(
    public val o_tdlEventId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both orderSQL and orderTicketSQL because the subquery reads order tickets; adding
     * an order ticket for the event can add an order to the result.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("orderSQL", "orderTicketSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("orderSQL", "orderTicketSQL", listener = listener)
    }

    /**
     * Fixed text, so the driver can cache it; the single placeholder is the event id inside the
     * subquery.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1633815100,
        """
        |SELECT orderSQL.orderNumber, orderSQL.orderDate, orderSQL.ticketsNumber, orderSQL.fansaleUrlPathSeatBase, orderSQL.priceFormatted, orderSQL.financialState, orderSQL.paymentState FROM orderSQL WHERE orderNumber IN (
        |    SELECT o_orderNo FROM orderTicketSQL
        |    WHERE orderTicketSQL.o_tdlEventId=?
        |)
        """.trimMargin(), mapper, 1) {
      bindString(0, o_tdlEventId)
    }

    override fun toString(): String = "MyEventQueries.sq:selectOrderIdsByTdlEventId"
  }

  /**
   * Backs selectOrderTicketByTicketId, holding the ticket id and the event id.
   */
  private inner class SelectOrderTicketByTicketIdQuery<out T : Any>(
    public val o_tdlTicketId: String,
    public val o_tdlEventId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on orderTicketSQL only, the one table it reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("orderTicketSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("orderTicketSQL", listener = listener)
    }

    /**
     * The WHERE order is ticket id then event id, matching binding indices 0 and 1 below.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-840906890,
        """
        |SELECT orderTicketSQL.o_tdlTicketId, orderTicketSQL.o_orderNo, orderTicketSQL.o_tdlEventId, orderTicketSQL.o_ticketState, orderTicketSQL.o_ticketType, orderTicketSQL.o_resalableOnFanSale, orderTicketSQL.o_resalable, orderTicketSQL.o_resaleState, orderTicketSQL.o_fansaleUrlPathSeat, orderTicketSQL.o_tdlBarcode, orderTicketSQL.o_ticketDirectURL, orderTicketSQL.o_timeslotStart, orderTicketSQL.o_timeslotEnd, orderTicketSQL.o_barcodeURL, orderTicketSQL.o_htmlURL, orderTicketSQL.o_walletURL, orderTicketSQL.o_googleURL, orderTicketSQL.o_personalizationData, orderTicketSQL.o_printData, orderTicketSQL.o_bookingType, orderTicketSQL.o_timeslotName, orderTicketSQL.o_flexTicket, orderTicketSQL.o_tdlPositionId, orderTicketSQL.o_originalTicketState FROM orderTicketSQL
        |WHERE o_tdlTicketId=? AND o_tdlEventId=?
        """.trimMargin(), mapper, 2) {
      bindString(0, o_tdlTicketId)
      bindString(1, o_tdlEventId)
    }

    override fun toString(): String = "MyEventQueries.sq:selectOrderTicketByTicketId"
  }

  /**
   * Backs watchPassCancellationFlag, keeping the event id.
   */
  private inner class WatchPassCancellationFlagQuery<out T : Any>(
    public val p_tdlEventId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on passSQL, so writing a pass with p_cancellationAllowed 1 for the event updates the
     * count.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("passSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("passSQL", listener = listener)
    }

    /**
     * GROUP BY on a column already pinned to 1 by WHERE leaves at most one group; with no matching
     * pass the grouped query returns no row, where a COUNT without GROUP BY would return 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1351311383,
        """
        |SELECT COUNT(p_cancellationAllowed) FROM passSQL
        |WHERE p_cancellationAllowed=1 AND p_tdlEventId=?
        |GROUP BY passSQL.p_cancellationAllowed
        """.trimMargin(), mapper, 1) {
      bindString(0, p_tdlEventId)
    }

    override fun toString(): String = "MyEventQueries.sq:watchPassCancellationFlag"
  }

  /**
   * Backs selectBlockedPassesByPassId, keeping the pass id for each run.
   */
  private inner class SelectBlockedPassesByPassIdQuery<out T : Any>(
    public val b_passId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on blockedPassSQL, which every blocked-pass write emits.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("blockedPassSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("blockedPassSQL", listener = listener)
    }

    /**
     * Fixed text with the pass id as its single placeholder, so the driver can cache it.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1668598772,
        "SELECT blockedPassSQL.b_passId, blockedPassSQL.b_tdlEventId, blockedPassSQL.b_tdlTicketId, blockedPassSQL.b_mobileNumber, blockedPassSQL.b_jobId, blockedPassSQL.b_isValidate FROM blockedPassSQL WHERE b_passId=?",
        mapper, 1) {
      bindString(0, b_passId)
    }

    override fun toString(): String = "MyEventQueries.sq:selectBlockedPassesByPassId"
  }

  /**
   * Backs selectEventNamesForBlockedPasses, keeping the collection of pass ids.
   */
  private inner class SelectEventNamesForBlockedPassesQuery<out T : Any>(
    public val b_passId: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables of the join, so a renamed event or a changed b_isValidate re-runs it.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("eventSQL", "blockedPassSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("eventSQL", "blockedPassSQL", listener = listener)
    }

    /**
     * Rebuilds the SQL on each run because the number of placeholders follows the collection size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val b_passIdSize = b_passId.size
      val passIdIndexes = createArguments(count = b_passIdSize)
      // The comma in FROM with the WHERE equality acts as an inner join: a blocked pass whose
      // b_tdlEventId has no event row contributes no name.
      return driver.executeQuery(null, """
          |SELECT DISTINCT name
          |FROM eventSQL, blockedPassSQL
          |WHERE eventSQL.tdlEventId = blockedPassSQL.b_tdlEventId
          |AND b_isValidate!=1 AND b_passId IN $passIdIndexes
          """.trimMargin(), mapper, b_passId.size) {
        // Binds each pass id at the index of its placeholder, in iteration order.
        b_passId.forEachIndexed { index, b_passId_ ->
          bindString(index, b_passId_)
        }
      }
    }

    override fun toString(): String = "MyEventQueries.sq:selectEventNamesForBlockedPasses"
  }

  /**
   * Backs selectOrdersByIds, keeping the collection of order numbers.
   */
  private inner class SelectOrdersByIdsQuery<out T : Any>(
    public val orderNumber: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on orderSQL only, the one table it reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("orderSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("orderSQL", listener = listener)
    }

    /**
     * For three order numbers the IN list has three placeholders, and the statement is left
     * uncached like the other collection queries.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val orderNumberSize = orderNumber.size
      val orderNumberIndexes = createArguments(count = orderNumberSize)
      return driver.executeQuery(null,
          """SELECT orderSQL.orderNumber, orderSQL.orderDate, orderSQL.ticketsNumber, orderSQL.fansaleUrlPathSeatBase, orderSQL.priceFormatted, orderSQL.financialState, orderSQL.paymentState FROM orderSQL WHERE orderNumber IN $orderNumberIndexes""",
          mapper, orderNumber.size) {
        orderNumber.forEachIndexed { index, orderNumber_ ->
          bindString(index, orderNumber_)
        }
      }
    }

    override fun toString(): String = "MyEventQueries.sq:selectOrdersByIds"
  }

  /**
   * Backs selectDeltaModifierByType, keeping the api key.
   */
  private inner class SelectDeltaModifierByTypeQuery<out T : Any>(
    public val api: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on deltaModifierSQL, which upsertDeltaModifier and deleteAllDeltaModifier emit.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("deltaModifierSQL", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("deltaModifierSQL", listener = listener)
    }

    /**
     * Fixed text with the api key as its single placeholder; its four columns match the reads in
     * selectDeltaModifierByType.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(911407198,
        "SELECT deltaModifierSQL.api, deltaModifierSQL.dateString, deltaModifierSQL.lastFullLoad, deltaModifierSQL.apiVersion FROM deltaModifierSQL WHERE api=?",
        mapper, 1) {
      bindString(0, api)
    }

    override fun toString(): String = "MyEventQueries.sq:selectDeltaModifierByType"
  }
}
