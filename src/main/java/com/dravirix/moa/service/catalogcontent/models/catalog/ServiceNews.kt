/*
 * Service notice of an event: an optional kind and an optional link.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

data class ServiceNews(
    val showServiceNews: ShowServiceNews?,
    val url: String?,
)
