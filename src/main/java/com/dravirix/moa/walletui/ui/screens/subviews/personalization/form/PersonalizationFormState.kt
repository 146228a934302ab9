package com.dravirix.moa.walletui.ui.screens.subviews.personalization.form

import com.dravirix.moa.wallet.api.pass.models.Gender
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.countrydropdown.FormCountry
import kotlinx.datetime.LocalDate

/**
 * The personalization form: one field per entry of the wallet's [PersonalizationData] that the
 * form asks for; a null field is not shown. [source] is the data the form was set up from, so
 * entries without a field are sent back unchanged.
 */
data class PersonalizationFormState(
    val source: PersonalizationData? = null,
    val salutation: PersonalizationFormField.SingleField<String>? = null,
    val title: PersonalizationFormField.SingleField<String>? = null,
    val firstName: PersonalizationFormField.SingleField<String>? = null,
    val lastName: PersonalizationFormField.SingleField<String>? = null,
    val gender: PersonalizationFormField.OptionsField<Gender>? = null,
    val birthday: PersonalizationFormField.SingleField<LocalDate>? = null,
    val street: PersonalizationFormField.SingleField<String>? = null,
    val zip: PersonalizationFormField.SingleField<String>? = null,
    val city: PersonalizationFormField.SingleField<String>? = null,
    val poBox: PersonalizationFormField.SingleField<String>? = null,
    val poBoxZip: PersonalizationFormField.SingleField<String>? = null,
    val state: PersonalizationFormField.SingleField<String>? = null,
    val countryCode: PersonalizationFormField.OptionsField<FormCountry>? = null,
    val nationality: PersonalizationFormField.OptionsField<FormCountry>? = null,
    val idCardNumber: PersonalizationFormField.SingleField<String>? = null,
    val email: PersonalizationFormField.SingleField<String>? = null,
    val phone: PersonalizationFormField.SingleField<String>? = null,
    val mobilePhone: PersonalizationFormField.SingleField<String>? = null,
    val fax: PersonalizationFormField.SingleField<String>? = null,
    val cpf: PersonalizationFormField.SingleField<String>? = null,
    val fiscalCode: PersonalizationFormField.SingleField<String>? = null,
) {
    fun fields(): List<PersonalizationFormField<*>> = listOfNotNull(
        salutation, title, firstName, lastName, gender, birthday, street, zip, city, poBox, poBoxZip, state,
        countryCode, nationality, idCardNumber, email, phone, mobilePhone, fax, cpf, fiscalCode,
    )

    /** True when the form has fields and every shown field passes validation. */
    fun isValid(): Boolean = fields().let { it.isNotEmpty() && it.all { field -> field.isValid } }

    /** The form's values as the wallet's personalization data; entries the form does not show keep [source]'s value. */
    fun toPersonalizationData(): PersonalizationData {
        val base = source ?: PersonalizationData()
        return base.copy(
            salutation = salutation.textOr(base.salutation),
            title = title.textOr(base.title),
            firstName = firstName.textOr(base.firstName),
            lastName = lastName.textOr(base.lastName),
            gender = gender.textOr(base.gender),
            birthday = birthday.textOr(base.birthday),
            street = street.textOr(base.street),
            zip = zip.textOr(base.zip),
            city = city.textOr(base.city),
            poBox = poBox.textOr(base.poBox),
            poBoxZip = poBoxZip.textOr(base.poBoxZip),
            state = state.textOr(base.state),
            countryCode = countryCode.textOr(base.countryCode),
            nationality = nationality.textOr(base.nationality),
            idCardNumber = idCardNumber.textOr(base.idCardNumber),
            email = email.textOr(base.email),
            phone = phone.textOr(base.phone),
            mobilePhone = mobilePhone.textOr(base.mobilePhone),
            fax = fax.textOr(base.fax),
            cpf = cpf.textOr(base.cpf),
            fiscalCode = fiscalCode.textOr(base.fiscalCode),
        )
    }
}

/** The text a form value is stored and validated as: a country's code, a gender's value, a date in ISO form. */
internal fun formValueText(value: Any?): String? = when (value) {
    null -> null
    is FormCountry -> value.code
    is Gender -> value.value
    else -> value.toString()
}

private fun PersonalizationFormField<*>?.textOr(unchanged: String?): String? =
    if (this == null) unchanged else formValueText(value)
