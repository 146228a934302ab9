/*
 * Fetches native share data for the screen's event from the live-event service and passes it to
 * the app callback service to share the event. A success result with a null payload and an error
 * result are both only logged rather than thrown.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.wallet.api.liveevent.models.NativeShareData
import com.dravirix.moa.walletui.ui.utils.Log

class ShareNativeEventAction(private val viewModel: TicketTabScreenViewModel) {
    suspend operator fun invoke() {
        when (val calendarResult =
            viewModel.liveEventService.getNativeShareData(viewModel.navArgs.tdlEventId)) {
            is OptionalServiceResult.Success<*> -> {
                (calendarResult.resultObject as NativeShareData?)?.let { result ->
                    viewModel.appCallbackService.shareEvent(result)
                } ?: Log.e(
                    "TicketTabScreenViewModel",
                    "Error while trying to share event with tdlEventId: ${viewModel.navArgs.tdlEventId}, calendarShareData was null"
                )
            }

            is OptionalServiceResult.Error -> {
                // The SDK exception is attached to the log entry so its stack trace is kept.
                Log.e(
                    "TicketTabScreenViewModel",
                    "Error while trying to share event with tdlEventId: ${viewModel.navArgs.tdlEventId}",
                    calendarResult.sdkException
                )
            }
        }
    }
}
