package com.ramcosta.composedestinations.generated.navtype

import com.dravirix.moa.walletui.ui.screens.overlay.model.Overlay
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer

/**
 * One shared instance using Overlay' generated kotlinx serializer.
 */
public val overlayNavType: OverlayNavType
    = OverlayNavType(DefaultKtxSerializableNavTypeSerializer(Overlay.serializer()))
