/*
 * These extension functions convert each screen's navigation-argument object into a
 * SavedStateHandle holding the same values. Each function copies every property of its receiver
 * into the handle under a key that is identical to the property name, then returns that handle.
 * Each property is written through the nav type that matches its type: the string, boolean and int
 * nav types for plain values, and a dedicated nav type for each enum or structured value. The
 * functions share no state, so they can be called in any order.
 */
package com.ramcosta.composedestinations.generated.navargs

import androidx.lifecycle.SavedStateHandle
import com.dravirix.moa.walletui.ui.screens.bottommodal.InfoBottomSheetNavArgs
import com.dravirix.moa.walletui.ui.screens.dialog.error.ErrorDialogNavArgs
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueInfoNavArgs
import com.dravirix.moa.walletui.ui.screens.login.LoginNavArgs
import com.dravirix.moa.walletui.ui.screens.overlay.OverlayDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.startup.trackingconsent.TrackingConsentScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.TicketPersonalizationScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection.TicketPersonalizationTicketSelectionNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success.ResaleOfferSuccessNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleSummaryNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.TicketTabNavArgs
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.screens.BasketWebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.ramcosta.composedestinations.generated.navtype.fanSaleRoutingEnumNavType
import com.ramcosta.composedestinations.generated.navtype.overlayNavType
import com.ramcosta.composedestinations.generated.navtype.redeemItemNavType
import com.ramcosta.composedestinations.generated.navtype.resaleCustomizableValuesNavType
import com.ramcosta.composedestinations.generated.navtype.resaleEventInfoUiNavType
import com.ramcosta.composedestinations.generated.navtype.resaleOfferDetailsInitialValuesUiNavType
import com.ramcosta.composedestinations.generated.navtype.resaleOfferEditContextNavArgsNavType
import com.ramcosta.composedestinations.generated.navtype.resaleSummaryUiNavType
import com.ramcosta.composedestinations.generated.navtype.ticketIdsNavArgsNavType
import com.ramcosta.composedestinations.generated.navtype.venueDestinationEnumNavType
import com.ramcosta.composedestinations.generated.navtype.walletTranslatableNavType
import com.ramcosta.composedestinations.generated.navtype.webViewActionEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType

/**
 * Writes four entries into the handle: three strings and one boolean. If no handle is passed, a
 * new empty SavedStateHandle is filled; if one is passed, it is filled in place and the same
 * instance is returned.
 */
fun MessageHubInfoDialogScreenNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    // Each key string matches its property name exactly, and it must match the key the destination
    // uses to read the argument back, or that lookup will not find the value.
    stringNavType.put(handle, "messageId", messageId)
    stringNavType.put(handle, "tdlEventId", tdlEventId)
    stringNavType.put(handle, "webEventId", webEventId)
    // Booleans go through booleanNavType rather than stringNavType, so the value is written with
    // the boolean nav type's handling, not as a string.
    booleanNavType.put(handle, "isFromDeepLink", isFromDeepLink)

    return handle
}

/**
 * Only two string entries are written, headerText and bodyText, so the resulting handle holds
 * exactly two keys.
 */
fun InfoBottomSheetNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "headerText", headerText)
    stringNavType.put(handle, "bodyText", bodyText)

    return handle
}

/**
 * The write order differs from CancelForwardTicketNavArgs, but within one function every key is
 * distinct, so the order of the put calls does not change which entries end up in the handle.
 */
fun ForwardTicketNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "tdlEventId", tdlEventId)
    booleanNavType.put(handle, "isFromDeepLink", isFromDeepLink)
    stringNavType.put(handle, "tdlTicketId", tdlTicketId)

    return handle
}

/**
 * Every property here is a structured value, so each one goes through its own nav type rather than
 * a primitive one.
 */
fun ResaleOfferDetailsNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    // ResaleSummaryNavArgs also writes this ticketIdsNavArgs key with the same nav type, so both
    // screens put their ticket ids in the handle the same way.
    ticketIdsNavArgsNavType.put(handle, "ticketIdsNavArgs", ticketIdsNavArgs)
    resaleOfferDetailsInitialValuesUiNavType.put(handle, "initialValues", initialValues)
    resaleEventInfoUiNavType.put(handle, "eventInfo", eventInfo)
    // The same editContext key and nav type appear in ResaleSummaryNavArgs, so the edit context is
    // written identically for both resale screens.
    resaleOfferEditContextNavArgsNavType.put(handle, "editContext", editContext)

    return handle
}

/**
 * Two booleans and one string are written, so the handle ends with three entries.
 */
fun ResaleOfferSuccessNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    booleanNavType.put(handle, "isEditMode", isEditMode)
    booleanNavType.put(handle, "physicalTicketReturnRequired", physicalTicketReturnRequired)
    stringNavType.put(handle, "shippingCost", shippingCost)

    return handle
}

/**
 * This function writes four entries, each through a resale-specific nav type, including the shared
 * ticket-id and edit-context types.
 */
fun ResaleSummaryNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    ticketIdsNavArgsNavType.put(handle, "ticketIdsNavArgs", ticketIdsNavArgs)
    resaleSummaryUiNavType.put(handle, "summaryUi", summaryUi)
    resaleCustomizableValuesNavType.put(handle, "customizableValues", customizableValues)
    resaleOfferEditContextNavArgsNavType.put(handle, "editContext", editContext)

    return handle
}

/**
 * This function writes only the two id strings. CancelForwardTicketNavArgs and
 * TicketPersonalizationScreenNavArgs write the same pair of keys.
 */
fun HandBackTicketNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "tdlEventId", tdlEventId)
    stringNavType.put(handle, "tdlTicketId", tdlTicketId)

    return handle
}

fun CancelForwardTicketNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "tdlTicketId", tdlTicketId)
    stringNavType.put(handle, "tdlEventId", tdlEventId)

    return handle
}

/**
 * Writes two id strings and an int. For example, with maxItems = 3 the handle ends with three
 * entries: tdlTicketId, tdlEventId and maxItems mapped to 3.
 */
fun TicketPersonalizationTicketSelectionNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "tdlTicketId", tdlTicketId)
    stringNavType.put(handle, "tdlEventId", tdlEventId)
    // intNavType is used because maxItems is the only Int property in this file.
    intNavType.put(handle, "maxItems", maxItems)

    return handle
}

fun TicketPersonalizationScreenNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "tdlTicketId", tdlTicketId)
    stringNavType.put(handle, "tdlEventId", tdlEventId)

    return handle
}

/**
 * The ticket key here is initialTicketId, not tdlTicketId, so anything that reads this handle must
 * use that name.
 */
fun CancelTicketNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "tdlEventId", tdlEventId)
    stringNavType.put(handle, "initialTicketId", initialTicketId)

    return handle
}

/**
 * This function writes the same two strings as CancelTicketNavArgs, plus an enum value under the
 * routing key.
 */
fun FanSaleNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "tdlEventId", tdlEventId)
    stringNavType.put(handle, "initialTicketId", initialTicketId)
    // The enum is written through its own fanSaleRoutingEnumNavType, not through stringNavType.
    fanSaleRoutingEnumNavType.put(handle, "routing", routing)

    return handle
}

/**
 * Three entries are written, the same keys as ForwardTicketNavArgs in a different order.
 */
fun TicketTabNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "tdlTicketId", tdlTicketId)
    booleanNavType.put(handle, "isFromDeepLink", isFromDeepLink)
    stringNavType.put(handle, "tdlEventId", tdlEventId)

    return handle
}

/**
 * There is one entry, holding a translatable error value, written through
 * walletTranslatableNavType.
 */
fun ErrorDialogNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    walletTranslatableNavType.put(handle, "errorWalletTranslatable", errorWalletTranslatable)

    return handle
}

/**
 * There is one boolean entry, stored under isFromSplashScreen.
 */
fun TrackingConsentScreenNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    booleanNavType.put(handle, "isFromSplashScreen", isFromSplashScreen)

    return handle
}

/**
 * There is one structured entry, written under redeemItem through redeemItemNavType.
 */
fun TicketReceiveNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    redeemItemNavType.put(handle, "redeemItem", redeemItem)

    return handle
}

/**
 * Two entries are written: the event id string and the deep-link boolean.
 */
fun EventDetailScreenNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "tdlEventId", tdlEventId)
    booleanNavType.put(handle, "isFromDeepLink", isFromDeepLink)

    return handle
}

/**
 * Three strings and one enum are written. The enum goes through venueDestinationEnumNavType.
 */
fun VenueInfoNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "venueId", venueId)
    stringNavType.put(handle, "imageUrl", imageUrl)
    stringNavType.put(handle, "text", text)
    venueDestinationEnumNavType.put(handle, "destination", destination)

    return handle
}

/**
 * The keys and nav types are identical to WebViewScreenNavArgs, so both web view screens produce
 * handles with the same three entries: webUrl, title and action.
 */
fun BasketWebViewScreenNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "webUrl", webUrl)
    stringNavType.put(handle, "title", title)
    webViewActionEnumNavType.put(handle, "action", action)

    return handle
}

/**
 * Writes webUrl and title as strings, and action through webViewActionEnumNavType.
 */
fun WebViewScreenNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    stringNavType.put(handle, "webUrl", webUrl)
    stringNavType.put(handle, "title", title)
    webViewActionEnumNavType.put(handle, "action", action)

    return handle
}

/**
 * The structured overlay goes through overlayNavType, and its overlayId is written separately as a
 * string.
 */
fun OverlayDialogScreenNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    overlayNavType.put(handle, "overlay", overlay)
    stringNavType.put(handle, "overlayId", overlayId)

    return handle
}

/**
 * Two boolean entries are written: isFromDeepLink and checkForMessages.
 */
fun OverviewScreenNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    booleanNavType.put(handle, "isFromDeepLink", isFromDeepLink)
    booleanNavType.put(handle, "checkForMessages", checkForMessages)

    return handle
}

/**
 * There is a single boolean entry, stored under the full property name
 * setAppStartupToFinishOnCancel.
 */
fun LoginNavArgs.toSavedStateHandle(
    handle: SavedStateHandle = SavedStateHandle()
): SavedStateHandle {
    booleanNavType.put(handle, "setAppStartupToFinishOnCancel", setAppStartupToFinishOnCancel)

    return handle
}
