/*
 * Two filter values for customer offers, CURRENT and PAST, with no logic of their own.
 */
package com.dravirix.moa.wallet.api.fansale.models

enum class CustomerOfferFilter {
    CURRENT,
    PAST
}
