/*
 * Runs the interact service against a local HTTP server to check how a UCID is fetched. The
 * service wraps the remote API, which posts the user attributes as JSON to /interactions under the
 * base URL. Each request carries a Basic authorization header derived from the key. Results come
 * back as ServiceResult, and failures carry an EvsatecInteractError in sdkException.
 */
package com.dravirix.moa.addon

import com.dravirix.moa.addon.api.evsatec.model.EvsatecInteractError
import com.dravirix.moa.addon.data.evsatec.EvsatecInteractRemoteApiImpl
import com.dravirix.moa.addon.domain.evsatec.EvsatecInteractServiceImpl
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.network.TestHttpServer.Answer
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EvsatecInteractTest {

    private val server = TestHttpServer()
    private val service = EvsatecInteractServiceImpl(
        EvsatecInteractRemoteApiImpl(
            HttpClient { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } },
            baseUrl = "${server.baseUrl}/api/interact",
        ),
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun `the UCID of the first data interaction is returned`() = runBlocking {
        server.route("/api/interact/interactions") {
            // The first interaction has no data, so the service has to pass over it to the first
            // one of type data.
            Answer.json("""{"interactions":[{"type":"message"},{"type":"data","data":{"ucid":"U-42"}}]}""")
        }

        val result = service.fetchUCID("key", mapOf("customer_no" to "123"))

        assertEquals(ServiceResult.Success("U-42"), result)
        // single fails if the service sent more or fewer than one request.
        val request = server.requests.single()
        // This exact header is expected for the key "key". A different key yields a different
        // header, which the next test relies on.
        assertEquals("Basic d19rOmtleQ==", request.headers["authorization"])
        // The attribute map is nested under user in the request body.
        assertEquals("""{"user":{"customer_no":"123"}}""", request.body)
    }

    @Test
    fun `a rejected key and an answer without UCID are reported as errors`() = runBlocking {
        // The route rejects only the header built from the key bad; any other key gets an empty
        // interactions list.
        server.route("/api/interact/interactions") { request ->
            if (request.headers["authorization"] == "Basic d19rOmJhZA==") Answer(401) else Answer.json("""{"interactions":[]}""")
        }

        assertTrue((service.fetchUCID("bad", emptyMap()) as ServiceResult.Error).sdkException is EvsatecInteractError.Unauthorized)
        // An accepted key whose answer holds no data interaction gives MissingUCID rather than a
        // success.
        assertTrue((service.fetchUCID("key", emptyMap()) as ServiceResult.Error).sdkException is EvsatecInteractError.MissingUCID)
    }
}
