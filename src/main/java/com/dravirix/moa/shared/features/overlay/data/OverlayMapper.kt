/*
 * Converts overlay transfer objects into domain models: the public mapper maps every page and each
 * optional button, and two private overloads copy page and button fields one to one.
 */
package com.dravirix.moa.shared.features.overlay.data

import com.dravirix.moa.shared.features.overlay.api.model.OverlayButton
import com.dravirix.moa.shared.features.overlay.api.model.OverlayModel
import com.dravirix.moa.shared.features.overlay.api.model.OverlayPage
import com.dravirix.moa.shared.features.overlay.data.dto.OverlayButtonDTO
import com.dravirix.moa.shared.features.overlay.data.dto.OverlayModelDTO
import com.dravirix.moa.shared.features.overlay.data.dto.OverlayPageDTO

/**
 * Null buttons stay null rather than failing, and an empty page list yields a model with no pages.
 */
fun OverlayModelDTO.toDomainModel() = OverlayModel(
    pages = this.pages.map { it.toDomainModel() } ,
    actionButton = actionButton?.toDomainModel(),
    cancelButton = cancelButton?.toDomainModel(),
    secondaryButton = secondaryButton?.toDomainModel(),
)

private fun OverlayPageDTO.toDomainModel() = OverlayPage(
    headline = this.headline,
    imageURL = this.imageURL,
    text = this.text,
    inAppLink = this.inAppLink,
    contentURL = this.contentURL
)

private fun OverlayButtonDTO.toDomainModel() = OverlayButton(
    inAppLink = this.inAppLink,
    text = this.text
)
