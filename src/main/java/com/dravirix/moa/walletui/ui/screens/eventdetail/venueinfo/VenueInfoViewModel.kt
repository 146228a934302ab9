/*
 * Builds VenueInfoNavArgs once, when the view model is created, by reading the keys "venueId",
 * "destination", "imageUrl" and "text" from the SavedStateHandle through the generated navigation
 * types.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ramcosta.composedestinations.generated.navtype.venueDestinationEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType

/** Reads the venue information page's arguments from the handle they were written into. */
class VenueInfoViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * This is computed in the constructor and never read again from the handle. It stays null when
     * either required key is missing, so the page must handle a null value.
     */
    val navArgs: VenueInfoNavArgs? = run {
        val venueId = stringNavType.get(savedStateHandle, "venueId")
        val destination = venueDestinationEnumNavType.get(savedStateHandle, "destination")
        // Only venueId and destination are required; a missing imageUrl or text simply becomes
        // null.
        if (venueId != null && destination != null) {
            VenueInfoNavArgs(
                venueId = venueId,
                imageUrl = stringNavType.get(savedStateHandle, "imageUrl"),
                text = stringNavType.get(savedStateHandle, "text"),
                destination = destination,
            )
        } else {
            null
        }
    }
}
