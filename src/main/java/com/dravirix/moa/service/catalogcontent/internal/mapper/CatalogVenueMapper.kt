/*
 * Maps event-content-service venue DTOs into a VenueDetailModel, with each optional section mapped
 * by its own extension. The info-item and address mappers return null when every field is null, so
 * an empty section reaches the domain as null rather than as an all-null object.
 */
package com.dravirix.moa.service.catalogcontent.internal.mapper

import com.dravirix.moa.network.eventcontentservice.dto.ECSV1GeoLocation
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1VenueAddress
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1VenueInfoItem
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1VenueModel
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueAdress
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueGeoLocation
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueInfoItem

internal fun ECSV1VenueModel.toDomainModel(): VenueDetailModel {
    return VenueDetailModel(
        venueId = venueId,
        venueName = venueName,
        venueImg = venueImg,
        parking = parking?.toDomainModel(),
        barrierFree = barrierFree?.toDomainModel(),
        transport = transport?.toDomainModel(),
        address = address?.toDomainModel(),
        geoLocation = geoLocation?.toDomainModel()
    )
}

/**
 * Used for parking, barrier-free and transport. An item with only an image or only text is kept.
 */
internal fun ECSV1VenueInfoItem.toDomainModel(): VenueInfoItem? {
    if (this.image == null && this.text == null) return null
    return VenueInfoItem(
        image = image,
        text = text
    )
}

internal fun ECSV1VenueAddress.toDomainModel(): VenueAdress? {
    // Checks all thirteen address fields. Empty strings are not null, so they make the address
    // count as non-empty.
    val isEmpty = listOfNotNull(
        this.street1, this.street2, this.city, this.zip,
        this.countryCode, this.poBox, this.poBoxZip,
        this.phone, this.fax, this.email,
        this.addendum1, this.addendum2, this.addendum3
    ).isEmpty()
    if(isEmpty) return null
    return VenueAdress(
        street1 = street1,
        street2 = street2,
        city = city,
        zip = zip,
        countryCode = countryCode,
        poBox = poBox,
        poBoxZip = poBoxZip,
        phone = phone,
        fax = fax,
        email = email,
        addendum1 = addendum1,
        addendum2 = addendum2,
        addendum3 = addendum3
    )
}

/**
 * Unlike the info-item and address mappers, this returns a location whenever the DTO itself is
 * non-null.
 */
internal fun ECSV1GeoLocation.toDomainModel(): VenueGeoLocation {
    return VenueGeoLocation(
        latitude = latitude,
        longitude = longitude
    )
}
