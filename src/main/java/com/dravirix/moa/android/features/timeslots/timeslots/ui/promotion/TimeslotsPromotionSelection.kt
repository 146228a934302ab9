/*
 * Shows the event's promotions as a radio group and, for a corporate promotion, a code field with
 * an activate button. The parent owns which promotion is selected, which one is active, and the
 * loading and error flags. The parent gets taps back through onSelectPromotion and
 * onActivatePromotion. Only the typed code lives here, as local remembered state. Once the parent
 * reports the corporate promotion's id as selectedPromotionCode, the code field and button are
 * hidden again.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.PromotionCode
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.TimeslotEventPromotionUiModel
import com.dravirix.moa.android.features.timeslots.ui.composables.button.DravirixPrimaryButton
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing

/**
 * The promotions of the event as choices, headed by "none". A corporate promotion, once picked,
 * asks for its code and activates it; [selectedPromotionCode] is the id of the active promotion.
 */
@Composable
fun TimeslotsPromotionSelection(
    selectedPromotion: TimeslotEventPromotionUiModel?,
    promotions: List<TimeslotEventPromotionUiModel>,
    selectedPromotionCode: String?,
    onActivatePromotion: (PromotionCode?) -> Unit,
    onSelectPromotion: (TimeslotEventPromotionUiModel?) -> Unit,
    isActivatingPromotion: Boolean,
    hasError: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The "none" row is marked whenever no promotion is selected, and tapping it reports null
        // to the parent.
        PromotionRow(rememberLocalizedTextRes(TextRes.PromoInline.SELECT_NONE), selectedPromotion == null) {
            onSelectPromotion(null)
        }
        // Rows are compared by id, so a new copy of the selected promotion still shows as
        // selected.
        promotions.forEach { promotion ->
            PromotionRow(promotion.label, promotion.id == selectedPromotion?.id) { onSelectPromotion(promotion) }
        }
        // The code input appears only while the picked promotion is corporate and not yet the
        // active one. Selecting a non-corporate promotion, or having the picked one's id reported
        // as active, removes it.
        if (selectedPromotion != null && selectedPromotion.isCorporate && selectedPromotion.id != selectedPromotionCode) {
            // Keying on the promotion id resets the typed code to empty when another corporate
            // promotion is picked. The code is also lost once this branch leaves composition.
            var code by remember(selectedPromotion.id) { mutableStateOf("") }
            // isError and the supporting error text both follow hasError, so the error is shown
            // until the parent clears the flag.
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(rememberLocalizedTextRes(TextRes.PromoInline.CODE_INPUT_FIELD_HINT)) },
                isError = hasError,
                supportingText = if (hasError) {
                    { Text(rememberLocalizedTextRes(TextRes.PromoInline.CODE_INPUT_FIELD_INVALID_CODE_ERROR)) }
                } else {
                    null
                },
                singleLine = true,
            )
            Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
            // The code is trimmed before it is sent, so "  ABC " is sent as "ABC". The button
            // stays disabled for blank input and during an activation, which prevents a second
            // request while one is running.
            DravirixPrimaryButton(
                text = rememberLocalizedTextRes(TextRes.PromoInline.CODE_ACTIVATE_PROMOTION_BUTTON),
                onClick = { onActivatePromotion(PromotionCode(code.trim())) },
                modifier = Modifier.fillMaxWidth(),
                enabled = code.isNotBlank() && !isActivatingPromotion,
                isLoading = isActivatingPromotion,
            )
        }
    }
}

@Composable
private fun PromotionRow(text: String, isSelected: Boolean, onClick: () -> Unit) {
    // selectable puts the click and the radio-button role on the whole row, so the label is
    // tappable and screen readers read the row as one choice.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = isSelected, role = Role.RadioButton, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onClick leaves the click handling to the row, so the radio button is not a second
        // touch target.
        RadioButton(selected = isSelected, onClick = null)
        DravirixText(text = text, color = LocalColors.current.content.page.mainDefault)
    }
}
