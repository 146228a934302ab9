package de.dravirix.app.debugmenu.typo3

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.google.android.material.bottomsheet.BottomSheetDialog

public object Typo3CampaignPicker {
  /**
   * Lets Java callers write Typo3CampaignPicker.show without going through INSTANCE.
   */
  @JvmStatic
  public fun show(context: Context, onCampaignSelected: OnTypo3CampaignSelectedListener) {
    val dialog = BottomSheetDialog(context)
    val view = ComposeView(context)
    view.setContent {
      EDSAppTheme {
        // Selecting a campaign dismisses the sheet first, then passes its label and url to the
        // listener.
        Typo3CampaignPicker(
          typo3Campaigns,
          onDismissRequest = dialog::dismiss,
          onCampaignSelected = { campaign ->
            dialog.dismiss()
            onCampaignSelected.onCampaignSelected(campaign.label, campaign.url)
          }
        )
      }
    }
    dialog.setContentView(view)
    dialog.show()
  }
}
