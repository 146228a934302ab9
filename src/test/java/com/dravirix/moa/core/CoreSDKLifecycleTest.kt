/*
 * Checks the core SDK's lifecycle, language, user, network and key-value entry points against what
 * CoreSDKDataFactory's repositories, database and event notifier then hold. Each test first puts
 * the Robolectric application in as app context. State is written through CoreSDK but read back
 * through the data factory, so each test sees both sides of the same stored state.
 */
package com.dravirix.moa.core

import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKEnvironment
import com.dravirix.moa.core.api.lifecycle.feature.SDKFeature
import com.dravirix.moa.core.api.lifecycle.feature.TicketAppFeatureProvider
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.core.data.trigger.LifecycleEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx

@RunWith(RobolectricTestRunner::class)
class CoreSDKLifecycleTest {

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
    }

    @Test
    fun `stored SDK configuration and delegates are what the core reads`() {
        val config = SDKConfiguration(
            featureConfig = TicketAppFeatureProvider(features = setOf(SDKFeature.LOAD_ORDERS)),
            environment = SDKEnvironment.STAGING,
        )
        val delegates = TestDelegateProvider()

        CoreSDK.sdkLifecycleService().storeSDKConfiguration(config)
        CoreSDK.sdkLifecycleService().setDelegateService(delegates)

        val repository = CoreSDKDataFactory.sdkConfigRepository()
        // assertSame demands the very instances that were handed in, not equal copies.
        assertSame(config, CoreSDK.sdkLifecycleService().getSDKConfiguration())
        assertSame(delegates, repository.getDelegateProvider())
        // Only LOAD_ORDERS is in the feature set, so any other feature reports false.
        assertTrue(repository.hasFeature(SDKFeature.LOAD_ORDERS))
        assertFalse(repository.hasFeature(SDKFeature.USE_NEW_RESALE_API))
    }

    @Test
    fun `device id is stored and foregrounding reaches the event handlers`() = runBlocking {
        CoreSDK.sdkLifecycleService().storeDeviceId("device-1")
        CoreSDK.sdkLifecycleService().onForegrounding()

        // The device id is polled every 20 ms rather than read once, since it may be written after
        // onForegrounding returns. The 5 second timeout turns a missing write or a missing START
        // event into a failure instead of a hang.
        withTimeout(5_000) {
            CoreSDKDataFactory.eventNotifier().onLifecycleEvent.first { it == LifecycleEvent.START }
            while (CoreSDKDataFactory.coreDBSource().getDeviceData().deviceId != "device-1") kotlinx.coroutines.delay(20)
        }
        CoreSDK.sdkLifecycleService().onBackgrounding()
        withTimeout(5_000) {
            CoreSDKDataFactory.eventNotifier().onLifecycleEvent.first { it == LifecycleEvent.STOP }
        }
        // Keeps the runBlocking result Unit. Otherwise it would be the LifecycleEvent from the
        // last withTimeout, and JUnit would reject a test method that does not return void.
        Unit
    }

    @Test
    fun `server language is kept in the database`() {
        CoreSDK.languageService().setServerLanguage("it")

        assertEquals("it", CoreSDK.languageService().getServerLanguage())
        // executeAsOne fails unless the query yields exactly one row, so this also checks that a
        // single language row is stored.
        assertEquals("it", CoreSDKDataFactory.appDatabase().deviceDataSQLQueries.selectServerLanguage().executeAsOne())
    }

    @Test
    fun `login stores the customer of the host app and logout clears it`() = runBlocking {
        // The customer id reaches the SDK only through the delegate's OAuth info, which
        // handleLogin fetches.
        CoreSDK.sdkLifecycleService().setDelegateService(TestDelegateProvider(customerId = "C-42"))

        CoreSDK.userService().handleLogin()
        assertEquals("C-42", CoreSDK.userService().watchCustomerInfo().first()?.customerId)
        assertEquals(LifecycleEvent.LOGIN, CoreSDKDataFactory.eventNotifier().onLifecycleEvent.first())

        CoreSDK.userService().handleLogout()
        // After logout the stored customer info must have no customer id left.
        assertNull(CoreSDKDataFactory.deviceDataRepository().getCustomerInfo().customerId)
        assertEquals(LifecycleEvent.LOGOUT, CoreSDKDataFactory.eventNotifier().onLifecycleEvent.first())
    }

    @Test
    fun `network service reports the default network`() {
        // Under Robolectric the default network counts as connected.
        assertEquals(ConnectivityStatus.Connected, CoreSDK.networkService().watchConnectivityStatus().value)
    }

    @Test
    fun `key value store keeps flags`() {
        // The key name is only a sample flag; any boolean key would do.
        CoreSDK.keyValueStore().putBoolean("debug_dynamic_barcode_client_enabled", true)

        assertTrue(CoreSDK.keyValueStore().getBoolean("debug_dynamic_barcode_client_enabled", false))
    }
}
