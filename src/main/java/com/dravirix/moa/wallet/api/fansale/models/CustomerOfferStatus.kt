/*
 * Six states, one of which every CustomerOffer holds in its non-null status field.
 */
package com.dravirix.moa.wallet.api.fansale.models

enum class CustomerOfferStatus {
    ACTIVE,
    SCHEDULED,
    EXPIRED,
    CANCELLED,
    BLOCKED,
    SOLD
}
