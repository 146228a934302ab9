package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueDestination
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

/**
 * Stores VenueDestination by its constant name.
 */
public val venueDestinationEnumNavType: DestinationsEnumNavType<VenueDestination> = DestinationsEnumNavType(VenueDestination::class.java)
