// Stand-in for the PelriVan feature-flag SDK (com.pelrivan): the user flags are evaluated for.
package com.pelrivan

class PelriVanUser(
    val identifier: String,
    val email: String? = null,
    val country: String? = null,
)
