/*
 * Search client built on the delegated KtorApi. Each public method only chooses a path and its
 * query parameters, then hands them to the shared fetch helper. fetch reads searchApiBaseUrl from
 * the locally stored config on every call, issues the GET on the injected dispatcher and converts
 * a 200 body into the caller's type. Any other status, a missing config or a thrown exception
 * becomes Result.failure, while cancellation is rethrown.
 */
package com.dravirix.moa.network.search.internal

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.network.core.http.QueryParameter
import com.dravirix.moa.network.search.SearchRemoteApi
import com.dravirix.moa.network.search.model.generated.dto.SearchAttractionSearchResultDTO
import com.dravirix.moa.network.search.model.generated.dto.SearchCitySearchResultDTO
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Search API client: GET {searchApiBaseUrl}/cities/top, /cities and /attractions. Only 200 is a
 * success.
 */
internal class SearchRemoteApiImpl(
    private val ktorApi: KtorApi,
    private val coreDBSource: CoreDBRepository,
    private val dispatcher: CoroutineDispatcher,
) : SearchRemoteApi, KtorApi by ktorApi {

    /**
     * Sends only the language; no paging parameters are sent.
     */
    override suspend fun getTopCities(language: String): Result<SearchCitySearchResultDTO> =
        fetch(TOP_CITIES_PATH, QueryParameter(LANGUAGE, language))

    /**
     * pageNo and pageSize are sent unchanged as page and size, with no range check.
     */
    override suspend fun getCitiesBySearchTerm(
        searchTerm: String,
        language: String,
        pageNo: Int,
        pageSize: Int,
    ): Result<SearchCitySearchResultDTO> = fetch(
        CITIES_PATH,
        QueryParameter(SEARCH_TERM, searchTerm),
        QueryParameter(LANGUAGE, language),
        QueryParameter(PAGE, pageNo.toString()),
        QueryParameter(SIZE, pageSize.toString()),
    )

    /**
     * Unlike the city search, no language parameter is sent.
     */
    override suspend fun getAttractions(
        searchTerm: String,
        pageNo: Int,
        pageSize: Int,
    ): Result<SearchAttractionSearchResultDTO> = fetch(
        ATTRACTIONS_PATH,
        QueryParameter(SEARCH_TERM, searchTerm),
        QueryParameter(PAGE, pageNo.toString()),
        QueryParameter(SIZE, pageSize.toString()),
    )

    /**
     * Inline and reified so response.body<T>() knows the target type at runtime. For example,
     * getTopCities calls it with T = SearchCitySearchResultDTO.
     */
    private suspend inline fun <reified T : Any> fetch(path: String, vararg params: QueryParameter): Result<T> = try {
        val baseUrl = coreDBSource.loadLocalConfigSQL()?.searchApiBaseUrl
            ?: throw GeneralError.MissingConfiguration
        val response = withContext(dispatcher) {
            cachingClient.get { apiUrl(baseUrl.trimEnd('/') + path, null, *params) }
        }
        when (response.status) {
            // A body that cannot be converted to T throws, and the catch below maps it to a
            // failure.
            HttpStatusCode.OK -> Result.success(response.body<T>())
            else -> Result.failure(mapResponseException(response.status, null))
        }
    } catch (cause: CancellationException) {
        // Rethrown so cancelling the coroutine is not turned into a failure Result.
        throw cause
    } catch (cause: Throwable) {
        // Covers MissingConfiguration, network errors and conversion errors alike; nothing is
        // logged.
        Result.failure(mapException(null, cause))
    }

    private companion object {
        const val TOP_CITIES_PATH = "/cities/top"
        const val CITIES_PATH = "/cities"
        const val ATTRACTIONS_PATH = "/attractions"
        const val LANGUAGE = "language"
        const val SEARCH_TERM = "searchTerm"
        const val PAGE = "page"
        const val SIZE = "size"
    }
}
