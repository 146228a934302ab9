/*
 * Exposes the viewmodel's dateForPicker as a bound (Long) -> LocalDate function, recording arity
 * 1, owner class, name and JVM descriptor for reflection and equality.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import java.time.LocalDate
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("MagicNumber") // function reference arity is inherent to FunctionReference type params
private class DateForPickerReference(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    ResaleOfferDetailsViewModel::class.java,
    "dateForPicker",
    "dateForPicker(J)Ljava/time/LocalDate;",
    0,
),
    (Long) -> LocalDate {
    /**
     * The receiver is stored as Any, so a wrong type fails here with ClassCastException only when
     * invoked.
     */
    override fun invoke(p1: Long): LocalDate = (receiver as ResaleOfferDetailsViewModel).dateForPicker(p1)
}
