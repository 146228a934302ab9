/*
 * Declares the actions the wallet UI hands off to its host: opening web pages and orders, showing
 * tickets and news, sharing events, creating calendar entries, navigating to artists and venues,
 * audio preview, country lists, phone validation and refreshing web store cookies. The interface
 * holds no state and fixes no call order, so each method is a separate request that the
 * implementer carries out.
 */
package com.dravirix.moa.walletui.callback

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNews
import com.dravirix.moa.wallet.api.liveevent.models.CalendarShareData
import com.dravirix.moa.wallet.api.liveevent.models.NativeShareData
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueDestination
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.countrydropdown.FormCountry

interface AppCallbackService {
    fun onOpenWebOrder(url: String)
    fun ticket2GoogleWallet(url: String)
    fun showETicket(eTicketUrl: String)
    fun showTicketDirectPDF(ticketDirectUrl: String)
    fun showServiceNews(serviceNewsUrl: String)
    fun showArtistNews(index: Int, artistId: String, artistNews: ArtistNews)
    fun createCalendarEntry(calendarShareData: CalendarShareData)
    fun shareEvent(nativeShareData: NativeShareData)
    fun artistNavigation(artistId: String)
    fun venueNavigation(venueId: String, venueDestination: VenueDestination)
    fun playAudio(artistId: Int, index: Int, previewUrls: List<String>)
    fun stopAudio()
    /**
     * launcher defaults to null, so callers can open a page without supplying an activity result
     * launcher.
     */
    fun onOpenWebPage(urlString: String, useBrowserTabs: Boolean, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null)
    fun getAvailableCountries(): List<FormCountry>
    fun showWebView(
        url: String,
        toolbarTitle: String,
        packageContext: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    )

    fun tanValidateForPhone(phoneNumber: String)

    /**
     * Completion is reported through onComplete, so the caller waits on the implementer's callback
     * rather than a return value.
     */
    fun refreshWebStoreCookies(onComplete: () -> Unit)
}
