/*
 * Callback through which the picker reports a chosen campaign's label and URL.
 */
package de.dravirix.app.debugmenu.typo3

public interface OnTypo3CampaignSelectedListener {
  public fun onCampaignSelected(label: String, url: String)
}
