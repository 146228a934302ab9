/*
 * Four orderings for customer offers: by creation time or by event date, each ascending or
 * descending.
 */
package com.dravirix.moa.wallet.api.fansale.models

enum class CustomerOfferSort {
    CREATED_AT_ASC,
    CREATED_AT_DESC,
    EVENT_DATE_ASC,
    EVENT_DATE_DESC
}
