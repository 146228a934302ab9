package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.localColors
import com.dravirix.moa.android.features.timeslots.ui.theme.localShapes
import com.dravirix.moa.android.features.timeslots.ui.theme.localSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.localTypographies

// Price note with a clickable fees link, followed by the fee info card.
@Composable
private fun CommissionsInfo(
    onShowCommissions: (String?) -> Unit,
    commissionText: String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth()) {
            DravirixText(
                style = localTypographies.current.paragraph.small,
                text = rememberLocalizedTextRes(TextRes.Other.DISPLAYED_PRICES_TEXT),
                color = localColors.current.content.page.mainModerate
            )
            // The leading space keeps the fees link apart from the price note, since the two are
            // separate texts laid side by side. Tapping it calls onShowCommissions with null.
            DravirixText(
                style = localTypographies.current.paragraph.small,
                text = " " + rememberLocalizedTextRes(TextRes.Other.FEES_BUTTON_TEXT),
                modifier = Modifier.clickable { onShowCommissions(null) },
                color = localColors.current.content.accent.themeDefault
            )
        }

        Spacer(modifier = Modifier.height(localSpacing.current.s24))

        // The card gets the same onShowCommissions callback, so a tap on its body reaches the same
        // handler as the fees link.
        InfoCard(
            title = rememberLocalizedTextRes(TextRes.Other.FEE_BOX_TITLE),
            infoText = commissionText,
            onLinkClicked = onShowCommissions,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Info-colored card with a title and a tappable body text.
 */
@Composable
private fun InfoCard(
    title: String,
    infoText: String,
    onLinkClicked: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = localShapes.current.three,
        color = localColors.current.background.container.info,
        contentColor = localColors.current.content.page.mainDefault,
    ) {
        Column {
            DravirixText(
                style = localTypographies.current.paragraph.small,
                text = title
            )
            // The whole body text is the tap target, and it always reports null rather than a
            // particular link.
            DravirixText(
                style = localTypographies.current.paragraph.small,
                text = infoText,
                modifier = Modifier.clickable { onLinkClicked(null) }
            )
        }
    }
}
