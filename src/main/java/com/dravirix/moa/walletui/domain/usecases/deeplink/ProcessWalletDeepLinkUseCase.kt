package com.dravirix.moa.walletui.domain.usecases.deeplink

import android.net.Uri
import com.dravirix.moa.walletui.domain.usecases.crm.LoadOverlayDataUseCase
import com.dravirix.moa.walletui.domain.usecases.crm.LoadOverlayResult
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Reads a link (from an overlay button, a push or the app) as a wallet navigation event:
 * - …/tanValidation: the TAN validation
 * - …/myevents[?tdlEventId=…]: an event's detail, or the overview without an id
 * - …/news[?tdlEventId=…]: the message hub of an event or of all events
 * - …/login: the login
 * - …/overlay?overlayId=…: the CRM overlay with that id, loaded first
 * - any other http(s) link: the browser
 * Anything else fails with IllegalArgumentException.
 */
class ProcessWalletDeepLinkUseCase(
    private val loadOverlayDataUseCase: LoadOverlayDataUseCase,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun call(link: String): Result<WalletDeepLinkEvent> = withContext(dispatcher) {
        runCatching {
            val uri = Uri.parse(link)
            val lastSegment = uri.lastPathSegment ?: uri.host
            val tdlEventId = uri.getQueryParameter(PARAM_TDL_EVENT_ID)?.takeIf { it.isNotBlank() }
            when (lastSegment) {
                PATH_TAN -> WalletDeepLinkEvent.TanValidation
                PATH_EVENTS -> tdlEventId?.let { WalletDeepLinkEvent.EventDetailsWallet(it) }
                    ?: WalletDeepLinkEvent.EventOverview
                PATH_NEWS -> WalletDeepLinkEvent.News(tdlEventId)
                PATH_LOGIN -> WalletDeepLinkEvent.Login
                PATH_OVERLAY -> overlayEvent(uri.getQueryParameter(PARAM_OVERLAY_ID))
                else -> if (uri.scheme == "http" || uri.scheme == "https") {
                    WalletDeepLinkEvent.ExternalUrl(link)
                } else {
                    throw IllegalArgumentException("Not a wallet link: $link")
                }
            }
        }
    }

    private suspend fun overlayEvent(overlayId: String?): WalletDeepLinkEvent {
        require(!overlayId.isNullOrBlank()) { "Overlay link without overlayId" }
        return when (val result = loadOverlayDataUseCase.call(overlayId)) {
            is LoadOverlayResult.OverlayAvailable -> WalletDeepLinkEvent.CRMOverlay(result.overlay, overlayId)
            else -> WalletDeepLinkEvent.CRMOverlay(null, overlayId)
        }
    }

    companion object {
        const val PATH_TAN = "tanValidation"
        const val PATH_EVENTS = "myevents"
        const val PATH_NEWS = "news"
        const val PATH_LOGIN = "login"
        const val PATH_OVERLAY = "overlay"
        const val PARAM_TDL_EVENT_ID = "tdlEventId"
        const val PARAM_OVERLAY_ID = "overlayId"
    }
}
