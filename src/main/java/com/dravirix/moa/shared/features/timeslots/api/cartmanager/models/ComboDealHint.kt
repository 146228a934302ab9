package com.dravirix.moa.shared.features.timeslots.api.cartmanager.models

/** The combo deals a reduction takes part in, one item a deal. */
data class ComboDealHint(
    val hintItems: List<ComboDealHintParametersItem>,
)
