package com.dravirix.moa.wallet.data.common.persistence.entitiy

import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import kotlinx.serialization.Serializable

/**
 * Personal data as stored in JSON in p_personalizationData and o_personalizationData.
 */
@Serializable
data class PersonalizationEntity(
    val firstName: String? = null,
    val lastName: String? = null,
    val salutation: String? = null,
    val title: String? = null,
    val street: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val poBox: String? = null,
    val poBoxZip: String? = null,
    val state: String? = null,
    val countryCode: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val idCardNumber: String? = null,
    val nationality: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val mobilePhone: String? = null,
    val fax: String? = null,
    val cpf: String? = null,
    val fiscalCode: String? = null,
    val company: String? = null,
    val additionalInfo: String? = null,
) {
    /**
     * Copies field for field with the same names, so a field left null in the stored JSON stays
     * null in the domain model. When a field is added here, it must also be added to this mapping
     * and to the encoding in PSToDbMappings, or it will be lost.
     */
    fun toDomainModel(): PersonalizationData = PersonalizationData(
        firstName = firstName,
        lastName = lastName,
        salutation = salutation,
        title = title,
        street = street,
        zip = zip,
        city = city,
        poBox = poBox,
        poBoxZip = poBoxZip,
        state = state,
        countryCode = countryCode,
        gender = gender,
        birthday = birthday,
        idCardNumber = idCardNumber,
        nationality = nationality,
        email = email,
        phone = phone,
        mobilePhone = mobilePhone,
        fax = fax,
        cpf = cpf,
        fiscalCode = fiscalCode,
        company = company,
        additionalInfo = additionalInfo,
    )
}
