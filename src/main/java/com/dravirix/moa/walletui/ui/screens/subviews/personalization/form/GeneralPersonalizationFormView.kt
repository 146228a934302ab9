/*
 * Renders the personalization form from a PersonalizationFormState and draws one input for each
 * non-null field, so a null field hides its row. Inputs report changes through the field's
 * onValueUpdated and ask for validation through evaluateValidity. Text fields do this when they
 * lose focus after having had it, and the gender selector does it right after each choice. What is
 * shown comes back from the state, so the holder of those callbacks must write new values and
 * error messages into the state. The order of the calls below is the order of the fields on
 * screen.
 */
package com.dravirix.moa.walletui.ui.screens.subviews.personalization.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import com.dravirix.moa.wallet.api.pass.models.Gender
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.segmentationbutton.SegmentedEnumSelector
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.countrydropdown.CountryDropdown
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppTypography

/**
 * The personalization form: every field of [state] that is set, in the order of the wallet's
 * personalization data, each under its label with its error text.
 */
@Composable
fun GeneralPersonalizationFormView(
    state: PersonalizationFormState,
    modifier: Modifier = Modifier,
) {
    // spacedBy adds space only between children that are actually emitted, so a hidden field
    // leaves no extra gap.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(localAppSizes.current.default)) {
        state.salutation?.let { FormTextField(it, WalletTextRes.ticket_personalization_salutation_label) }
        state.title?.let { FormTextField(it, WalletTextRes.ticket_personalization_title_label) }
        state.firstName?.let { FormTextField(it, WalletTextRes.ticket_personalization_firstname_label) }
        state.lastName?.let { FormTextField(it, WalletTextRes.ticket_personalization_lastname_label) }
        state.gender?.let { gender ->
            Column {
                // Gender uses a segmented selector instead of a text field. It is validated
                // immediately after each selection, not when focus is lost as the text fields are.
                SegmentedEnumSelector(
                    values = gender.options,
                    selected = gender.value,
                    onSelectedChange = {
                        gender.onValueUpdated(it)
                        gender.evaluateValidity()
                    },
                    itemLabel = {
                        when (it) {
                            // This when is used as a value and has no else branch, so adding a
                            // Gender constant breaks compilation until that constant is given a
                            // label here.
                            Gender.FEMALE -> WalletTextRes.ticket_personalization_gender_female
                            Gender.MALE -> WalletTextRes.ticket_personalization_gender_male
                            Gender.DIVERSE -> WalletTextRes.ticket_personalization_gender_diverse
                        }
                    },
                    groupLabel = WalletTextRes.ticket_personalization_gender_label,
                    modifier = Modifier.fillMaxWidth(),
                )
                FormErrorText(errorMessage = gender.errorMessage)
            }
        }
        // The birthday field holds a LocalDate, so it uses a date picker instead of a text field.
        state.birthday?.let { FormDatePickerField(it, WalletTextRes.ticket_personalization_date_of_birth_label) }
        state.street?.let { FormTextField(it, WalletTextRes.ticket_personalization_street_label) }
        // KeyboardType.Number only chooses which soft keyboard is offered. It does not stop other
        // characters from being typed or pasted, so any digits-only rule belongs in
        // evaluateValidity.
        state.zip?.let { FormTextField(it, WalletTextRes.ticket_personalization_zip_label, KeyboardType.Number) }
        state.city?.let { FormTextField(it, WalletTextRes.ticket_personalization_city_label) }
        state.poBox?.let { FormTextField(it, WalletTextRes.ticket_personalization_po_box_label) }
        state.poBoxZip?.let { FormTextField(it, WalletTextRes.ticket_personalization_po_box_zip_label, KeyboardType.Number) }
        state.state?.let { FormTextField(it, WalletTextRes.ticket_personalization_state_abbreviation_label) }
        // Country code and nationality are OptionsField values of FormCountry, picked from a
        // dropdown instead of typed.
        state.countryCode?.let { CountryDropdown(it, WalletTextRes.ticket_personalization_country_code_label) }
        state.nationality?.let { CountryDropdown(it, WalletTextRes.ticket_personalization_nationality_label) }
        state.idCardNumber?.let { FormTextField(it, WalletTextRes.ticket_personalization_id_card_number_label) }
        state.email?.let { FormTextField(it, WalletTextRes.ticket_personalization_email_label, KeyboardType.Email) }
        state.phone?.let { FormTextField(it, WalletTextRes.ticket_personalization_phone_label, KeyboardType.Phone) }
        state.mobilePhone?.let { FormTextField(it, WalletTextRes.ticket_personalization_mobile_phone_label, KeyboardType.Phone) }
        state.fax?.let { FormTextField(it, WalletTextRes.ticket_personalization_fax_label, KeyboardType.Phone) }
        state.cpf?.let { FormTextField(it, WalletTextRes.ticket_personalization_cpf_brazil_label) }
        state.fiscalCode?.let { FormTextField(it, WalletTextRes.ticket_personalization_fiscal_code_label) }
    }
}

/** A text field of the form; leaving it checks its value. */
@Composable
private fun FormTextField(
    params: PersonalizationFormField.SingleField<String>,
    label: WalletTextRes,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // This remembers the focus state from the previous change. onFocusChanged also reports the
    // first unfocused state when the field appears, and starting from false keeps an untouched
    // field from being validated then.
    var wasFocused by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        WalletText(text = rememberLocalizedTextRes(label), style = localAppTypography.current.bodySmall)
        OutlinedTextField(
            value = params.value.orEmpty(),
            onValueChange = params.onValueUpdated,
            isError = params.errorMessage != null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focus ->
                    if (wasFocused && !focus.isFocused) params.evaluateValidity()
                    // This assignment must come after the check, so the check compares against the
                    // previous focus state. If the order were reversed, the focused-to-unfocused
                    // change would never be seen.
                    wasFocused = focus.isFocused
                },
        )
        FormErrorText(errorMessage = params.errorMessage, modifier = Modifier.fillMaxWidth())
    }
}
