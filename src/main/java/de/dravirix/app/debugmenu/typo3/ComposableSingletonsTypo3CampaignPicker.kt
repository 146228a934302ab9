package de.dravirix.app.debugmenu.typo3

import androidx.compose.runtime.Composable

// Picker content without a preselected campaign and with no-op callbacks.
internal val campaignPickerPreviewContent: @Composable () -> Unit = {
  Typo3CampaignPickerContent(
    typo3Campaigns,
    null,
    onClose = {},
    onCampaignSelected = {},
    onCopy = {}
  )
}

// Picker content with the first campaign preselected and no-op callbacks.
internal val campaignPickerCopiedPreviewContent: @Composable () -> Unit = {
  Typo3CampaignPickerContent(
    typo3Campaigns,
    typo3Campaigns.first().url,
    onClose = {},
    onCampaignSelected = {},
    onCopy = {}
  )
}
