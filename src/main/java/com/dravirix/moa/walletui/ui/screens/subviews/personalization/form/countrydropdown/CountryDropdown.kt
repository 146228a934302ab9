/*
 * Renders a labeled country picker for a personalization form: a small localized label, a
 * mini-sized gap, then a generic dropdown bound to an options field's list, current value and
 * error message. Picking a country writes it back to the field and then re-runs the field's
 * validity check, so the error shown can follow the new choice.
 */
package com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.countrydropdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.dropdown.Dropdown
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormField
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppTypography

@Composable
fun CountryDropdown(
    params: PersonalizationFormField.OptionsField<FormCountry>,
    label: WalletTextRes,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
       WalletText(
            text =  rememberLocalizedTextRes(label),
            style = localAppTypography.current.bodySmall
        )
        VerticalSpacer(height = localAppSizes.current.mini)
        Dropdown(
            options = params.options,
            value = params.value,
            onSelect = remember(params) {{ country: FormCountry? ->
                country?.let {
                    // The value is stored before validity is evaluated, so the check runs after
                    // the update; a null selection is ignored and leaves both value and error
                    // untouched.
                    params.onValueUpdated(it)
                    params.evaluateValidity()
                }
            }},
            label = remember<FormCountry.() -> String> { { country } },
            placeholder = "Bitte w\u00e4hlen",
            errorMessage = params.errorMessage
        )
    }
}
