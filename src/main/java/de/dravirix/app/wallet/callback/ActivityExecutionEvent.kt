/*
 * Sealed bus events for wallet requests that need an activity. Each subclass carries the data for
 * one action.
 */
package de.dravirix.app.wallet.callback

import com.dravirix.moa.wallet.api.liveevent.models.CalendarShareData
import com.dravirix.moa.wallet.api.liveevent.models.NativeShareData
import de.dravirix.app.bus.RxBus

/** Wallet actions that need the current activity: calendar entry, sharing, Google Wallet. */
sealed class ActivityExecutionEvent : RxBus.Event {

    /**
     * The event info is the concrete subclass's simple name, for example AddEventToCalendar.
     */
    override fun getEventInfo(): String = javaClass.simpleName

    class AddEventToCalendar(val calendarShareData: CalendarShareData) : ActivityExecutionEvent()

    class ShareEvent(val nativeShareData: NativeShareData) : ActivityExecutionEvent()

    class AddTicketToGoogleWallet(val walletUrl: String) : ActivityExecutionEvent()
}
