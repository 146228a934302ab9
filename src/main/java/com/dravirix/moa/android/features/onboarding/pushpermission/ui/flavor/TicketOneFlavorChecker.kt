package com.dravirix.moa.android.features.onboarding.pushpermission.ui.flavor

import com.dravirix.moa.core.api.appflavor.AndroidAppFlavorProvider

/**
 * The TicketOne flavor asks for push consent in its own dialog where no runtime permission exists.
 */
class TicketOneFlavorChecker {

    val isTicketOneFlavor: Boolean
        get() = AndroidAppFlavorProvider.appFlavor?.contains(FLAVOR_TICKET_ONE) == true

    private companion object {
        const val FLAVOR_TICKET_ONE = "ticketone"
    }
}
