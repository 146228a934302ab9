package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferFilterDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferSortDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOffersResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * getBaseUrl, fetchAccessToken, getClient and secureApiUrl come from the delegated ktorApi.
 */
public class ResaleOfferAPIImpl(
  private val ktorApi: KtorApi,
  private val dispatcher: CoroutineDispatcher,
) : ResaleOfferAPI,
    KtorApi by ktorApi {
  /**
   * Requests the customer offers: builds the query, fetches the access token,
   * sends the request and maps the response or any failure to a Result.
   */
  public override suspend fun getCustomerOffers_BWLJW6A(
    page: Int,
    filter: ROCustomerOfferFilterDTO?,
    sort: ROCustomerOfferSortDTO?,
  ): Result<ROCustomerOffersResponseDTO> = withContext(dispatcher) {
    try {
      val baseUrl = getBaseUrl("/customers/offers")
      val accessToken = fetchAccessToken()
      val telemetryInfo = ktorApi.getTelemetryInfo()

      val urlString = buildString {
        append(baseUrl)
        append("?")
        // page always comes first, so filter and sort can each start with "&"; a null one is left
        // out.
        append("page=")
        append(page)

        if (filter != null) {
          append("&")
          append("filter=")
          append(filter.value)
        }

        if (sort != null) {
          append("&")
          append("sort=")
          append(sort.value)
        }
      }

      val httpResponse = getClient().prepareRequest {
        contentType(ContentType.Application.Json)
        secureApiUrl(baseUrl = urlString, id = null, accessToken = accessToken,
            telemetryInfo = telemetryInfo)

        method = HttpMethod.Get

      }.execute()

      // Only 200 is success; any other status, even another 2xx, is thrown and mapped to a failure
      // below.
      if (httpResponse.status == HttpStatusCode.OK) {
        val body = httpResponse.body<ROCustomerOffersResponseDTO>() as
            ROCustomerOffersResponseDTO

        Result.success(body)
      }
      else throw parsePossibleIllegalResponse(httpResponse)
    }
    catch (throwable: Throwable) {
      // Failures from the token fetch through body parsing all end here, so callers get a Result,
      // not an exception.
      Result.failure(mapException(null, throwable))
    }
  }

  public companion object
}
