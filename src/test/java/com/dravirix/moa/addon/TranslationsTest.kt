/*
 * Checks that translation files are fetched through an index, stored, served and revalidated with
 * ETags. The index at /texts lists one file URL per language. The German file answers 304 when the
 * request carries its ETag, and otherwise sends the texts with that ETag.
 */
package com.dravirix.moa.addon

import com.dravirix.moa.network.SdkTestEnvironment
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.network.TestHttpServer.Answer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationsTest {

    private lateinit var server: TestHttpServer

    @Before
    fun setUp() {
        server = SdkTestEnvironment.start()
        val base = server.baseUrl
        server.route("/texts") {
            Answer.json("""[{"language":"en","url":"$base/texts/en.json"},{"language":"de","url":"$base/texts/de.json"}]""")
        }
        server.route("/texts/de.json") { request ->
            if (request.headers["if-none-match"] == "\"v1\"") {
                Answer(304)
            } else {
                // ${'$'} puts a literal dollar into the Kotlin raw string, giving the positional
                // placeholder %1$s.
                Answer.json("""{"ux_hello":"Hallo %1${'$'}s","ux_bye":"Tschüss"}""", mapOf("ETag" to "\"v1\""))
            }
        }
    }

    @Test
    fun `translations are downloaded, stored and served, and an unchanged file is not downloaded again`() = runBlocking {
        val service = AddonSDK.translationService()

        service.fetchAndStoreTranslatorFiles("${server.baseUrl}/texts", "de", null)

        // The argument fills the placeholder, and an unknown key comes back as itself.
        assertEquals("Hallo Ana", service.translate("ux_hello", listOf("Ana")))
        assertEquals("Tschüss", service.translate("ux_bye"))
        assertEquals("ux_unknown", service.translate("ux_unknown"))

        // The second fetch has to send the stored ETag and treat the 304 as no change. Reading the
        // local files afterwards must still serve the earlier texts.
        service.fetchAndStoreTranslatorFiles("${server.baseUrl}/texts", "de", null)
        service.fetchLocalTranslationFiles("de", "DE", null)

        assertEquals("\"v1\"", server.requests.last().headers["if-none-match"])
        assertEquals("Tschüss", service.translate("ux_bye"))
    }
}
