/*
 * setup builds every field through an inner Binder, whose callbacks capture the state flow rather
 * than the form. When a callback fires, it reads the current form from the flow with a getter,
 * rebuilds its own field and stores the form again with a copy-based setter. The form must
 * therefore be in the flow before any callback runs. If a field is missing from the current form,
 * its callbacks do nothing. All validation goes through ValidatePersonalizationInputFieldUseCase,
 * and every field counts as required.
 */
package com.dravirix.moa.walletui.domain.usecases.personalization

import com.dravirix.moa.wallet.api.pass.models.Gender
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormField
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.countrydropdown.FormCountry
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.formValueText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate

/**
 * Builds the personalization form from the data the backend asks for and keeps it in the given
 * state flow: each entry of [PersonalizationData] that is present gets a required field prefilled
 * with its value (no data at all asks for first and last name). Field updates and validation write
 * back into the flow.
 */
class PersonalizationFormFieldController(
    private val validatePersonalizationInputFieldUseCase: ValidatePersonalizationInputFieldUseCase,
    private val textResourceMapper: TextResourceMapper,
    private val appCallbackService: AppCallbackService,
) {
    /**
     * Replaces the flow's value with a new form, keeping the raw data (even null) as source.
     * onEditState then gets true when the new form is not valid, for example when a prefilled
     * field is blank.
     */
    fun setup(
        data: PersonalizationData?,
        stateFlow: MutableStateFlow<PersonalizationFormState>,
        onEditState: (Boolean) -> Unit,
    ) {
        // Data equal to a default-constructed PersonalizationData counts like null, and only first
        // and last name are requested, both empty, so both start invalid. For example, data
        // holding only an email yields a form with just an email field.
        val requested = data?.takeIf { it != PersonalizationData() } ?: PersonalizationData(firstName = "", lastName = "")
        // The country list comes from the app callback at most once per setup call, and only when
        // a country or nationality field reads it.
        val countries by lazy { appCallbackService.getAvailableCountries() }
        // Codes match case-insensitively. An unknown code leaves the option unselected (null),
        // while the field stays required.
        fun country(code: String) = countries.firstOrNull { it.code.equals(code, ignoreCase = true) }
        val binder = Binder(stateFlow)
        val form = with(binder) {
            // Entries that are null stay null in the form. Gender is matched against each Gender's
            // value. A birthday that is not an ISO date (e.g. "1990-05-01" parses, "01.05.1990"
            // does not) starts as null and so invalid.
            PersonalizationFormState(
                source = data,
                salutation = requested.salutation?.let { text(it, PersonalizationFormState::salutation) { s, f -> s.copy(salutation = f) } },
                title = requested.title?.let { text(it, PersonalizationFormState::title) { s, f -> s.copy(title = f) } },
                firstName = requested.firstName?.let { text(it, PersonalizationFormState::firstName) { s, f -> s.copy(firstName = f) } },
                lastName = requested.lastName?.let { text(it, PersonalizationFormState::lastName) { s, f -> s.copy(lastName = f) } },
                gender = requested.gender?.let { value ->
                    options(Gender.entries.firstOrNull { it.value == value }, Gender.entries, PersonalizationFormState::gender) { s, f -> s.copy(gender = f) }
                },
                birthday = requested.birthday?.let { value ->
                    single(runCatching { LocalDate.parse(value) }.getOrNull(), PersonalizationFormState::birthday) { s, f -> s.copy(birthday = f) }
                },
                street = requested.street?.let { text(it, PersonalizationFormState::street) { s, f -> s.copy(street = f) } },
                zip = requested.zip?.let { text(it, PersonalizationFormState::zip) { s, f -> s.copy(zip = f) } },
                city = requested.city?.let { text(it, PersonalizationFormState::city) { s, f -> s.copy(city = f) } },
                poBox = requested.poBox?.let { text(it, PersonalizationFormState::poBox) { s, f -> s.copy(poBox = f) } },
                poBoxZip = requested.poBoxZip?.let { text(it, PersonalizationFormState::poBoxZip) { s, f -> s.copy(poBoxZip = f) } },
                state = requested.state?.let { text(it, PersonalizationFormState::state) { s, f -> s.copy(state = f) } },
                countryCode = requested.countryCode?.let { options(country(it), countries, PersonalizationFormState::countryCode) { s, f -> s.copy(countryCode = f) } },
                nationality = requested.nationality?.let { options(country(it), countries, PersonalizationFormState::nationality) { s, f -> s.copy(nationality = f) } },
                idCardNumber = requested.idCardNumber?.let { text(it, PersonalizationFormState::idCardNumber) { s, f -> s.copy(idCardNumber = f) } },
                email = requested.email?.let { text(it, PersonalizationFormState::email) { s, f -> s.copy(email = f) } },
                phone = requested.phone?.let { text(it, PersonalizationFormState::phone) { s, f -> s.copy(phone = f) } },
                mobilePhone = requested.mobilePhone?.let { text(it, PersonalizationFormState::mobilePhone) { s, f -> s.copy(mobilePhone = f) } },
                fax = requested.fax?.let { text(it, PersonalizationFormState::fax) { s, f -> s.copy(fax = f) } },
                cpf = requested.cpf?.let { text(it, PersonalizationFormState::cpf) { s, f -> s.copy(cpf = f) } },
                fiscalCode = requested.fiscalCode?.let { text(it, PersonalizationFormState::fiscalCode) { s, f -> s.copy(fiscalCode = f) } },
            )
        }
        // The form is stored only after all fields exist. Callbacks find their field in the flow,
        // so before this line they would act on the previous form.
        stateFlow.value = form
        onEditState(form.isValid().not())
    }

    /**
     * Ties field callbacks to one state flow. It is inner so it can reach the controller's
     * validator.
     */
    private inner class Binder(private val stateFlow: MutableStateFlow<PersonalizationFormState>) {
        /**
         * Checks each value as required with no length limit. formValueText turns the value into
         * the text the validator sees, and a null result means valid.
         */
        private fun check(value: Any?) = validatePersonalizationInputFieldUseCase.call(formValueText(value), isRequired = true)

        /** The two callbacks of a field: they change the field that [get] reads in the flow's form and [set] writes back. */
        private fun <T, F : PersonalizationFormField<T>> callbacks(
            get: (PersonalizationFormState) -> F?,
            set: (PersonalizationFormState, F) -> PersonalizationFormState,
        ): Pair<(T) -> Unit, () -> Unit> {
            // update may rerun its lambda when writes collide, so change must not have side
            // effects. A field absent from the current form leaves the state as it is.
            fun write(change: (F) -> PersonalizationFormField<T>) = stateFlow.update { state ->
                val field = get(state) ?: return@update state
                // updated is typed as the base field, while set expects the concrete F it came
                // from.
                @Suppress("UNCHECKED_CAST")
                set(state, change(field) as F)
            }
            // isValid is always recomputed. With no error shown, typing "" keeps errorMessage null
            // but sets isValid false. With an error shown, typing "Anna" clears the error.
            val onValueUpdated: (T) -> Unit = { value ->
                // A shown error follows the value; a field not yet checked stays quiet.
                write { it.updated(value, it.errorMessage?.let { check(value) }, check(value) == null) }
            }
            // Forces the check on the current value and sets its message whether or not one was
            // shown. For example, a blank first name gets the empty-field message.
            val evaluateValidity: () -> Unit = {
                write { it.updated(it.value, check(it.value), check(it.value) == null) }
            }
            return onValueUpdated to evaluateValidity
        }

        /**
         * A blank prefill counts as no value, so the field starts invalid. A prefill such as
         * "Berlin" starts valid.
         */
        fun text(
            initial: String,
            get: (PersonalizationFormState) -> PersonalizationFormField.SingleField<String>?,
            set: (PersonalizationFormState, PersonalizationFormField.SingleField<String>) -> PersonalizationFormState,
        ) = single(initial.takeIf { it.isNotBlank() }, get, set)

        /**
         * Initial validity uses the same required check as the callbacks, so a null initial, such
         * as an unparsable birthday, starts invalid.
         */
        fun <T> single(
            initial: T?,
            get: (PersonalizationFormState) -> PersonalizationFormField.SingleField<T>?,
            set: (PersonalizationFormState, PersonalizationFormField.SingleField<T>) -> PersonalizationFormState,
        ): PersonalizationFormField.SingleField<T> {
            // Each field gets its own callbacks, capturing its get/set pair, so it writes only its
            // own slot of the form.
            val (onValueUpdated, evaluateValidity) = callbacks(get, set)
            return PersonalizationFormField.SingleField(
                value = initial,
                isValid = check(initial) == null,
                onValueUpdated = onValueUpdated,
                evaluateValidity = evaluateValidity,
            )
        }

        /**
         * initial is not checked against options, so an unknown country gives null and starts
         * invalid.
         */
        fun <T> options(
            initial: T?,
            options: List<T>,
            get: (PersonalizationFormState) -> PersonalizationFormField.OptionsField<T>?,
            set: (PersonalizationFormState, PersonalizationFormField.OptionsField<T>) -> PersonalizationFormState,
        ): PersonalizationFormField.OptionsField<T> {
            val (onValueUpdated, evaluateValidity) = callbacks(get, set)
            return PersonalizationFormField.OptionsField(
                value = initial,
                options = options,
                isValid = check(initial) == null,
                onValueUpdated = onValueUpdated,
                evaluateValidity = evaluateValidity,
            )
        }
    }
}
