/*
 * Holds ready-built composable lambdas that render the general personalization form with sample
 * data for previews. Each form lambda builds a PersonalizationFormState from the preview helpers
 * getPreviewPersonalizationParams or getPreviewPersonalizationParamsWithOptions. It passes that
 * state to GeneralPersonalizationFormView with a full-width, horizontally padded modifier. The
 * matching preview lambdas wrap a form lambda in a Surface, so they read those fields and need
 * them initialized first.
 */
package com.dravirix.moa.walletui.ui.screens.subviews.personalization.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.theme.localAppSizes

/**
 * As an object, its fields are initialized once, on first access, and every caller then shares the
 * same lambda instances.
 */
internal object ComposableSingletonsGeneralPersonalizationFormView {
    /**
     * On an object property, JvmField exposes the value as a static field with no getter, so JVM
     * callers read the lambda directly.
     */
    @JvmField
    val generalPersonalizationForm: @Composable () -> Unit = @Composable {
        // Four fields use the variant with options: companion tickets count, nominal companion
        // tickets count, expiration date and house. The rest use plain sample params called with
        // no argument. The horizontal inset is read from localAppSizes.current when the lambda
        // composes, so it follows whatever sizes the enclosing composition provides; vertical
        // padding stays zero.
        GeneralPersonalizationFormView(
            state = PersonalizationFormState(
                firstNamePersonalizationParams = getPreviewPersonalizationParams(),
                lastNamePersonalizationParams = getPreviewPersonalizationParams(),
                emailPersonalizationParams = getPreviewPersonalizationParams(),
                companionTicketsCountPersonalizationParams =
                    getPreviewPersonalizationParamsWithOptions(),
                nominalCompanionTicketsCountParams =
                    getPreviewPersonalizationParamsWithOptions(),
                nationalityPersonalizationParams = getPreviewPersonalizationParams(),
                idTypePersonalizationParams = getPreviewPersonalizationParams(),
                birthdayPersonalizationParams = getPreviewPersonalizationParams(),
                genderPersonalizationParams = getPreviewPersonalizationParams(),
                idNumberPersonalizationParams = getPreviewPersonalizationParams(),
                issueDatePersonalizationParams = getPreviewPersonalizationParams(),
                expirationDatePersonalizationParams =
                    getPreviewPersonalizationParamsWithOptions(),
                issuingCountryPersonalizationParams = getPreviewPersonalizationParams(),
                streetPersonalizationParams = getPreviewPersonalizationParams(),
                housePersonalizationParams = getPreviewPersonalizationParamsWithOptions(),
                cityPersonalizationParams = getPreviewPersonalizationParams(),
                zipPersonalizationParams = getPreviewPersonalizationParams(),
                countryPersonalizationParams = getPreviewPersonalizationParams(),
                placeOfBirthPersonalizationParams = getPreviewPersonalizationParams(),
                phonePersonalizationParams = getPreviewPersonalizationParams(),
                additionalInformationPersonalizationParams = getPreviewPersonalizationParams(),
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 0.dp,
                    horizontal = localAppSizes.current.default,
                ),
        )
    }

    /**
     * Initializers run in declaration order, so generalPersonalizationForm must stay declared above this
     * one. If it were moved below, it would still be null when read here.
     */
    @JvmField
    val generalPersonalizationFormPreview: @Composable () -> Unit = @Composable {
        // Passing the form lambda as content draws it on a Material Surface, which gives it the
        // theme's surface background and content colour.
        Surface(content = generalPersonalizationForm)
    }

    /**
     * Same layout as generalPersonalizationForm, except that the first name gets a sample value,
     * so the preview shows a form with one field filled in.
     */
    @JvmField
    val generalPersonalizationFormWithFirstName: @Composable () -> Unit = @Composable {
        // emailPersonalizationParams is not passed here, so PersonalizationFormState's default for
        // that parameter applies instead of the sample params the empty-form preview uses.
        GeneralPersonalizationFormView(
            state = PersonalizationFormState(
                firstNamePersonalizationParams = getPreviewPersonalizationParams("First name Example"),
                lastNamePersonalizationParams = getPreviewPersonalizationParams(),
                companionTicketsCountPersonalizationParams =
                    getPreviewPersonalizationParamsWithOptions(),
                nominalCompanionTicketsCountParams =
                    getPreviewPersonalizationParamsWithOptions(),
                nationalityPersonalizationParams = getPreviewPersonalizationParams(),
                idTypePersonalizationParams = getPreviewPersonalizationParams(),
                birthdayPersonalizationParams = getPreviewPersonalizationParams(),
                genderPersonalizationParams = getPreviewPersonalizationParams(),
                idNumberPersonalizationParams = getPreviewPersonalizationParams(),
                issueDatePersonalizationParams = getPreviewPersonalizationParams(),
                expirationDatePersonalizationParams =
                    getPreviewPersonalizationParamsWithOptions(),
                issuingCountryPersonalizationParams = getPreviewPersonalizationParams(),
                streetPersonalizationParams = getPreviewPersonalizationParams(),
                housePersonalizationParams = getPreviewPersonalizationParamsWithOptions(),
                cityPersonalizationParams = getPreviewPersonalizationParams(),
                zipPersonalizationParams = getPreviewPersonalizationParams(),
                countryPersonalizationParams = getPreviewPersonalizationParams(),
                placeOfBirthPersonalizationParams = getPreviewPersonalizationParams(),
                phonePersonalizationParams = getPreviewPersonalizationParams(),
                additionalInformationPersonalizationParams = getPreviewPersonalizationParams(),
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 0.dp,
                    horizontal = localAppSizes.current.default,
                ),
        )
    }

    /**
     * generalPersonalizationFormWithFirstName must stay declared above this field, because initializers run top to
     * bottom.
     */
    @JvmField
    val generalPersonalizationFormWithFirstNamePreview: @Composable () -> Unit = @Composable {
        // Wraps the first-name variant in a Surface the same way the empty-form preview does, so
        // the two previews differ only in the state they build.
        Surface(content = generalPersonalizationFormWithFirstName)
    }
}
