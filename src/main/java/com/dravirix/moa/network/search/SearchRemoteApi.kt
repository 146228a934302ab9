package com.dravirix.moa.network.search

import com.dravirix.moa.network.search.model.generated.dto.SearchAttractionSearchResultDTO
import com.dravirix.moa.network.search.model.generated.dto.SearchCitySearchResultDTO

/**
 * Interface defining remote API operations for the Search feature.
 */
interface SearchRemoteApi {
    /**
     * Gets top cities.
     * @param language Language code.
     */
    suspend fun getTopCities(
        language: String
    ): Result<SearchCitySearchResultDTO>

    /**
     * Gets cities by search term with pagination.
     */
    suspend fun getCitiesBySearchTerm(
        searchTerm: String,
        language: String,
        pageNo: Int,
        pageSize: Int
    ): Result<SearchCitySearchResultDTO>

    /**
     * Gets attractions by search term with pagination.
     */
    suspend fun getAttractions(
        searchTerm: String,
        pageNo: Int,
        pageSize: Int
    ): Result<SearchAttractionSearchResultDTO>
}
