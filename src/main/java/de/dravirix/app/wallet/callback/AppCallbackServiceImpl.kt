/*
 * Implements the wallet UI's callback interface by forwarding each call to the bridge. Links into
 * the app's pages, requests that need an activity, and in-app web views are wrapped in bus events
 * and sent through bridge.sendBusEvent. Web orders, external web pages, audio, TAN validation and
 * the cookie refresh call bridge methods directly. The country list is the only answer built here,
 * from the JDK locale tables. No state is kept.
 */
package de.dravirix.app.wallet.callback

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNews
import com.dravirix.moa.wallet.api.liveevent.models.CalendarShareData
import com.dravirix.moa.wallet.api.liveevent.models.NativeShareData
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueDestination
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.countrydropdown.FormCountry
import de.dravirix.app.bus.ShowWebPageEvent
import de.dravirix.app.bus.WalletToDravirixAppLinkEvent
import de.dravirix.app.wallet.injection.DaggerKoinBridge
import java.util.Locale

/**
 * What the wallet screens hand to the app: links into the app's pages, activity actions and web
 * pages become bus events; audio, web orders, TAN and cookies go through the bridge.
 */
class AppCallbackServiceImpl(private val bridge: DaggerKoinBridge) : AppCallbackService {

    override fun onOpenWebOrder(url: String) = bridge.onOpenWebOrder(url)

    /**
     * Like the calendar and share calls, this is sent as an ActivityExecutionEvent, the event type
     * for actions that need the current activity.
     */
    override fun ticket2GoogleWallet(url: String) =
        bridge.sendBusEvent(ActivityExecutionEvent.AddTicketToGoogleWallet(url))

    /**
     * Links into the app's own pages are WalletToDravirixAppLinkEvent subtypes that carry only the
     * URL or the ids needed.
     */
    override fun showETicket(eTicketUrl: String) =
        bridge.sendBusEvent(WalletToDravirixAppLinkEvent.ETicketToDravirixAppLink(eTicketUrl))

    override fun showTicketDirectPDF(ticketDirectUrl: String) =
        bridge.sendBusEvent(WalletToDravirixAppLinkEvent.ShowTicketDirect(ticketDirectUrl))

    override fun showServiceNews(url: String) =
        bridge.sendBusEvent(WalletToDravirixAppLinkEvent.ServiceNewsToDravirixAppLink(url))

    /**
     * The event carries the artist id and the news item's detailUrl.
     */
    override fun showArtistNews(index: Int, artistId: String, artistNews: ArtistNews) =
        bridge.sendBusEvent(WalletToDravirixAppLinkEvent.ArtistNewsToDravirixAppLink(artistId, artistNews.detailUrl))

    override fun createCalendarEntry(calendarShareData: CalendarShareData) =
        bridge.sendBusEvent(ActivityExecutionEvent.AddEventToCalendar(calendarShareData))

    override fun shareEvent(nativeShareData: NativeShareData) =
        bridge.sendBusEvent(ActivityExecutionEvent.ShareEvent(nativeShareData))

    override fun artistNavigation(artistId: String) =
        bridge.sendBusEvent(WalletToDravirixAppLinkEvent.ArtistToDravirixAppLink(artistId))

    /**
     * The venue destination goes on the event unchanged, alongside the venue group id.
     */
    override fun venueNavigation(venueGroupId: String, venueDestination: VenueDestination) =
        bridge.sendBusEvent(WalletToDravirixAppLinkEvent.VenueToDravirixAppLink(venueGroupId, venueDestination))

    /**
     * The artist id, track index and track list are handed on as given. Starting and stopping
     * playback are left to the bridge.
     */
    override fun playAudio(artistId: Int, index: Int, iTunesTracks: List<String>) =
        bridge.playAudio(artistId, index, iTunesTracks)

    override fun stopAudio() = bridge.stopAudio()

    /**
     * Unlike showWebView, this passes the chromeTab choice and the launcher, which may be null, to
     * the bridge, and the bridge decides how the page opens.
     */
    override fun onOpenWebPage(url: String, chromeTab: Boolean, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>?) =
        bridge.onOpenWebPage(url, chromeTab, launcher)

    /** Every country, named in the device language, sorted by name. */
    override fun getAvailableCountries(): List<FormCountry> =
        Locale.getISOCountries()
            .map { code -> FormCountry(code, Locale("", code).displayCountry) }
            .sortedBy { it.country }

    /**
     * The request becomes a ShowWebPageEvent carrying only the URL and the toolbar title.
     */
    override fun showWebView(
        url: String,
        toolbarTitle: String,
        packageContext: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    ) = bridge.sendBusEvent(ShowWebPageEvent(url, toolbarTitle))

    override fun tanValidateForPhone(phoneNumber: String) = bridge.navigateToTanValidation()

    /**
     * onComplete is handed on unchanged, so when it runs depends on the bridge.
     */
    override fun refreshWebStoreCookies(onComplete: () -> Unit) = bridge.refreshWebStoreCookies(onComplete)
}
