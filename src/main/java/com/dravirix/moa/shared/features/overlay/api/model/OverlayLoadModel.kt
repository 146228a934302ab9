/*
 * Load outcome made of a success flag, a nullable overlay and a nullable SDK exception; the
 * constructor sets no rule linking the flag to either field.
 */
package com.dravirix.moa.shared.features.overlay.api.model

import com.dravirix.moa.core.api.error.SDKException

data class OverlayLoadModel(val isSuccess: Boolean, val model: OverlayModel?, val error: SDKException?)
