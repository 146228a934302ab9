/*
 * Exposes a single top-level ResaleSummaryUiNavType whose serializer wraps
 * ResaleSummaryUi.serializer(), so every user of this value shares one instance.
 */
package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleSummaryUi
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer

public val resaleSummaryUiNavType: ResaleSummaryUiNavType =
    ResaleSummaryUiNavType(DefaultKtxSerializableNavTypeSerializer(ResaleSummaryUi.serializer()))
