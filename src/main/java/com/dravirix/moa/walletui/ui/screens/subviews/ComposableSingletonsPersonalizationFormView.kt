/*
 * Composable lambdas call PersonalizationFormView with fixed name and surname values and two empty
 * callbacks; the hints are null in the plain variants and hold error text in the WithErrors ones.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Preview content for PersonalizationFormView, without and with validation errors.
internal val personalizationForm: @Composable () -> Unit = {
    PersonalizationFormView(defaultName = "Erika Beispiel", defaultNameHint = null, defaultSurname = "Paul Muster", defaultSurnameHint = null, {}, {})
}

/**
 * Wraps the same form in a Material Surface, which supplies the theme's surface background and
 * content color.
 */
internal val personalizationFormPreview: @Composable () -> Unit = {
    Surface {
        PersonalizationFormView(defaultName = "Erika Beispiel", defaultNameHint = null, defaultSurname = "Paul Muster", defaultSurnameHint = null, {}, {})
    }
}

/**
 * The non-null hint strings are its only difference from personalizationForm.
 */
internal val personalizationFormWithErrors: @Composable () -> Unit = {
    PersonalizationFormView(defaultName = "Erika Beispiel", defaultNameHint = "FirstName invalid", defaultSurname = "Paul Muster", defaultSurnameHint = "SecondName invalid", {}, {})
}

internal val personalizationFormWithErrorsPreview: @Composable () -> Unit = {
    Surface {
        PersonalizationFormView(defaultName = "Erika Beispiel", defaultNameHint = "FirstName invalid", defaultSurname = "Paul Muster", defaultSurnameHint = "SecondName invalid", {}, {})
    }
}
