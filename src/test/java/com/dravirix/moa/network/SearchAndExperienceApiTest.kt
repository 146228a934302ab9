/*
 * Builds the search and experience clients on a Ktor API wired to the core SDK's network config
 * and repositories. The tests check the URLs the clients call and how they map the answers.
 * SdkTestEnvironment.start points the search and experience base URLs at the local server and sets
 * the server language to "de", so request URIs can be compared in full.
 */
package com.dravirix.moa.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.TestHttpServer.Answer
import com.dravirix.moa.network.core.http.createKtorApi
import com.dravirix.moa.network.experienceservice.createExperienceServiceApi
import com.dravirix.moa.network.search.createSearchRemoteApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The clients built as the onboarding and explore feed Koin modules build them. */
@RunWith(RobolectricTestRunner::class)
class SearchAndExperienceApiTest {

    private lateinit var server: TestHttpServer

    /**
     * Builds a fresh Ktor API on each call, from the same core factory objects the clients use.
     */
    private fun ktorApi() = createKtorApi(
        networkConfigProvider = CoreSDKDataFactory.networkConfigProvider(),
        networkRepository = CoreSDKDataFactory.networkRepository(),
        logger = Logger.withTag("test"),
    )

    @Before
    fun setUp() {
        server = SdkTestEnvironment.start()
    }

    @Test
    fun `top cities come from the configured search host`() = runBlocking {
        server.route("/search/cities/top") {
            Answer.json("""{"cities":[{"cityId":"c1","name":"Milano","geoLocation":{"latitude":45.46,"longitude":9.19}}]}""")
        }
        val api = createSearchRemoteApi(ktorApi(), CoreSDKDataFactory.coreDBSource())

        val city = api.getTopCities("it").getOrThrow().cities!!.single()

        assertEquals("Milano", city.name)
        assertEquals(45.46, city.geoLocation?.latitude)
        // The language argument goes into the query, and the path comes from the "$base/search"
        // search base URL.
        assertEquals("/search/cities/top?language=it", server.requests.last().uri)
    }

    @Test
    fun `a swim lane page is loaded from its source on the experience host`() = runBlocking {
        val body = """{"id":"lane1","items":[{"type":"event","uuid":"e1","title":"Final","city":{"cityId":"c1","cityName":"Milano"}}],"nextOffset":10}"""
        server.route("/experience/lanes/lane1") { Answer.json(body) }
        val api = createExperienceServiceApi(
            ktorApi = ktorApi(),
            remoteConfigRepository = CoreSDKDataFactory.remoteConfigRepository(),
            sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            deviceDataRepository = CoreSDKDataFactory.deviceDataRepository(),
        )

        // The source "lanes/lane1" is appended to the experience base URL, and the stored server
        // language "de" is added after offset and limit.
        val page = api.getItemFeed("lane1", "lanes/lane1", offset = 0, limit = 10).getOrThrow()

        // The raw body is kept verbatim alongside the parsed DTO.
        assertEquals(body, page.rawBody)
        assertEquals("Milano", page.dto.items.single().city?.cityName)
        assertEquals(10, page.dto.nextOffset)
        assertEquals("/experience/lanes/lane1?offset=0&limit=10&language=de", server.requests.last().uri)
    }

    @Test
    fun `server errors are reported as SDK errors`() = runBlocking {
        // This route answers 503 with no body.
        server.route("/search/attractions") { Answer(503) }
        val api = createSearchRemoteApi(ktorApi(), CoreSDKDataFactory.coreDBSource())

        val error = api.getAttractions("arena", 0, 10).exceptionOrNull()

        // The failure must come back inside the Result as GeneralError.SystemNotAvailable rather
        // than being thrown.
        assertTrue(error is GeneralError.SystemNotAvailable)
    }
}
