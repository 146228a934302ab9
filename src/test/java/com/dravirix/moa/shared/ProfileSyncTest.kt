/*
 * Runs a profile sync against the shared local server and checks that the likes of the user's UPS
 * profile are stored and that the profile lookup identifies the customer. The test logs in through
 * the host delegate's customer id and stores the UPS profile id that the likes, bookmarks and
 * areas routes are keyed by. It then triggers the sync and polls the profile service until the
 * background work has written the likes.
 */
package com.dravirix.moa.shared

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileSyncTest {
    private lateinit var server: TestHttpServer

    @Before
    fun setUp() {
        server = SharedSdkTestEnvironment.start()
    }

    @Test
    fun `a profile sync pulls the remote likes of the user's UPS profile`() = runBlocking {
        // Set before handleLogin so that the OAuth delegate reports a valid login and hands out
        // the access token token-C-7.
        SharedSdkTestEnvironment.delegates.customerId = "C-7"
        CoreSDK.userService().handleLogin()
        CoreSDKDataFactory.deviceDataRepository().storeUpsProfileId("P-7")
        server.route("/ups/api/v1/profiles") { TestHttpServer.Answer(200, PROFILE_JSON, JSON) }
        server.route("/ups/api/v1/likes/P-7") { TestHttpServer.Answer(200, LIKES_JSON, JSON) }
        server.route("/ups/api/v1/bookmarks/P-7") { TestHttpServer.Answer(200, "[]", JSON) }
        server.route("/ups/api/v1/areas/P-7") { TestHttpServer.Answer(200, "[]", JSON) }

        ProfileSDK.triggerProfileSync()

        // The sync runs in the background; the stored likes are read back once it has written them.
        val likes = withTimeout(10_000) {
            // Polls every 50 ms; an empty list or a non-success result keeps the loop going, and
            // withTimeout fails the test after 10 seconds.
            var stored = emptyList<Like>()
            while (stored.isEmpty()) {
                delay(50)
                stored = (ProfileSDK.userProfileService().getUserLikes() as? ServiceResult.Success)?.resultObject.orEmpty()
            }
            stored
        }
        assertEquals("artist-9", likes.single().externalObjectRef.id)
        assertEquals(ExternalObjectType.ARTIST, likes.single().externalObjectRef.type)
        val profileRequest = server.requests.first { it.uri.startsWith("/ups/api/v1/profiles") }
        // The customer id C-7 from the delegate is sent as the external user id, with the user
        // type WEB_CUSTOMER_NO.
        assertEquals("/ups/api/v1/profiles?external_user_type=WEB_CUSTOMER_NO&external_user_id=C-7", profileRequest.uri)
        // The token is token- plus the customer id, as built by HostDelegates, behind a bearer
        // prefix.
        assertEquals("bearer token-C-7", profileRequest.headers["authorization"])
    }

    private companion object {
        val JSON = mapOf("Content-Type" to "application/json")
        const val PROFILE_JSON = """{"id":"P-7","versions":{"LIKE":2,"BOOKMARK":1,"AREA":1}}"""
        const val LIKES_JSON = """
            [{"id":"like-1","profile":"P-7","status":"LIKE",
              "externalObjectRef":{"id":"artist-9","type":"ARTIST","system":"WEB"}}]
        """
    }
}
