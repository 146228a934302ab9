/*
 * A generic select field built on Material's exposed dropdown. A read-only outlined text field
 * shows the current value's label and acts as the anchor that opens a menu of all options. The
 * expanded flag lives in remembered local state, so the caller owns only the selected value and
 * must feed the option passed to onSelect back in as value. An optional translated error turns the
 * field red and is shown below it.
 */
package com.dravirix.moa.walletui.ui.common.dropdown

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatableOpt
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/**
 * A read-only field that opens a list of options; the chosen option is handed to onSelect.
 */
@Composable
fun <T> Dropdown(
    options: List<T>,
    value: T?,
    onSelect: (T?) -> Unit,
    label: T.() -> String,
    placeholder: String,
    modifier: Modifier = Modifier,
    errorMessage: WalletTranslatable? = null,
) {
    // The menu starts closed; this state survives recomposition but is reset when the field leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // Null when there is no error message, which also keeps isError false.
    val error = rememberTranslatableOpt(errorMessage)
    Column(modifier = modifier) {
        ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
            // onValueChange is a no-op because the field is read-only; a null value gives an empty
            // text, so the placeholder shows.
            OutlinedTextField(
                value = value?.label().orEmpty(),
                onValueChange = {},
                readOnly = true,
                placeholder = { WalletText(text = placeholder) },
                isError = error != null,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
            )
            // Dismissing only closes the menu; onSelect is not called.
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Picking an item closes the menu first, then hands over that option. Here
                // onSelect only ever receives an element of options, never null.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { WalletText(text = option.label()) },
                        onClick = {
                            expanded = false
                            onSelect(option)
                        },
                    )
                }
            }
        }
        // The error text sits below the field, outside the dropdown box.
        error?.let { WalletText(text = it, color = LocalAppColorScheme.current.error) }
    }
}
