/*
 * Holds the immutable state of the ticket-receive screen and derives whether its action button is
 * enabled. The rule combines claim progress, opt-in acceptance, the P24 flag and personalization
 * form validity, and it differs when the caller passes isMoa.
 */
package com.dravirix.moa.walletui.ui.screens.ticketreceive.states

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveDescriptionData
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.OptInItemUi
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed
import java.util.Locale

data class TicketReceiveScreenState(
    val claimProgressState: TicketReceiveClaimProgress = TicketReceiveClaimProgress.Prepare,
    val descriptionData: TicketReceiveDescriptionData = TicketReceiveDescriptionData(null, null, null, null, null),
    val personalizationFormState: PersonalizationFormState = PersonalizationFormState(),
    val isPersonalizationFormValid: Boolean = false,
    val optInItems: List<OptInItemUi>? = null,
    val isAcceptedP24: Boolean = false,
    val shouldCloseDialog: Boolean = false,
    val eventInfo: TicketReceiveEventInfo? = null,
    val showTopInfo: Boolean = false,
    val legalLinks: List<String> = emptyList(),
    val appLocale: Locale = Locale("en", "GB"),
    val onPerformLogin: StateEvent = consumed,
    val isActionButtonVisible: Boolean = false,
    val isShowEventDetailButtonVisible: Boolean = false,
    val buttonTextEnum: WalletTextRes = WalletTextRes.button_close,
    val enableP24Checkbox: Boolean = true,
    val showCloseButton: Boolean = true,
    val additionalInfoNeeded: Boolean = false,
) {
    /**
     * A null opt-in list counts as accepted, and so does an empty one, since all returns true when
     * there are no items.
     */
    fun isAccepted() = optInItems?.all { it.isAccepted } ?: true

    fun isActionButtonEnabled(isMoa: Boolean): Boolean {
        // Used only on the non-MOA path: Waiting, any declined opt-in or an unchecked P24 box
        // disables the button.
        val isAccepted = claimProgressState != TicketReceiveClaimProgress.Waiting && isAccepted() && isAcceptedP24
        return if (isMoa) {
            when (claimProgressState) {
                // On the MOA path, re-personalizing depends only on form validity, and the other
                // non-Waiting states check opt-ins but ignore isAcceptedP24.
                TicketReceiveClaimProgress.RePersonalize -> isPersonalizationFormValid
                TicketReceiveClaimProgress.Waiting -> false
                else -> isAccepted()
            }
        } else if (claimProgressState is TicketReceiveClaimProgress.RePersonalize) {
            // For example, accepted opt-ins and P24 with an invalid form still leave the button
            // disabled.
            isAccepted && isPersonalizationFormValid
        } else {
            isAccepted
        }
    }
}
