/*
 * Collects what is needed to share a ticket. It first requests a fresh claim link for the pass,
 * then builds the pass transfer data and loads the live event for the event id. It then maps the
 * localized title and description around the link. A claim-link error or a missing live event
 * yields a failed Result. Because the claim link is requested first, a new link is requested even
 * when the live event lookup afterwards fails.
 */
package com.dravirix.moa.walletui.domain.usecases.ticket

import com.dravirix.moa.addon.api.util.CustomEventDateFormatter
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.pass.PassService
import com.dravirix.moa.wallet.api.pass.models.PassTransferData
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.models.TicketShareData
import kotlinx.datetime.TimeZone

class GetTicketShareDataUseCase(
    private val textResourceMapper: TextResourceMapper,
    private val passService: PassService,
    private val localeProvider: LocaleProvider,
    private val customEventDateFormatter: CustomEventDateFormatter,
    private val liveEventService: LiveEventService
) {
    internal suspend fun call(passId: String, tdlEventId: String): Result<TicketShareData> {
        return when(val result = passService.requestNewClaimLinkForPass(passId)){
            is ServiceResult.Success -> {
                val claimLink = result.resultObject
                val passTransferData = passService.createPassTransferData(tdlEventId)
                // A missing live event returns early from call with a failure whose exception has
                // an empty message.
                val liveEvent = liveEventService.getLiveEvent(tdlEventId) ?: run {
                    return Result.failure(Exception(""))
                }
                val ticketShareData = getTicketShareData(claimLink, passTransferData, liveEvent)
                if (ticketShareData != null) Result.success(ticketShareData)
                else Result.failure(Exception(""))
            }
            is ServiceResult.Error -> {
                Result.failure(result.sdkException)
            }
        }
    }

    private fun getTicketShareData(
        claimLink: String,
        passTransferData: PassTransferData,
        liveEvent: LiveEvent
    ): TicketShareData {
        val title = textResourceMapper.mapToText(passTransferData.titleResource)
        // Without a time zone on the transfer data, the event date is formatted in UTC.
        val timeZone = passTransferData.timeZone ?: TimeZone.UTC
        // A missing start date leaves dateTime empty, and a null from the formatter also becomes
        // empty, so the description always receives a string. Only the start date comes from the
        // transfer data, while the end date and the show-date and show-time flags come from the
        // live event.
        val dateTime = if (passTransferData.eventStartDate != null) {
            customEventDateFormatter.formatEventDate(
                startDate = passTransferData.eventStartDate!!,
                endDate = liveEvent.endDate,
                timeZone = timeZone.id,
                timeslotStart = null,
                timeslotEnd = null,
                showDate = liveEvent.showEventDate,
                showTime = liveEvent.showEventTime,
                localeIdentifier = localeProvider.uiLocale.language
            ) ?: ""
        } else ""
        // The description template gets two positional parameters in this order: the event name
        // (empty when null), then the formatted date text.
        val description = textResourceMapper.mapToText(
            textRes = passTransferData.descriptionResource,
            parameters = listOf(passTransferData.eventName ?: "", dateTime)
        )
        return TicketShareData(title, description, claimLink)
    }
}
