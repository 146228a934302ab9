package de.dravirix.app.activities

import de.dravirix.app.DravirixApplication
import de.dravirix.app.StandInApp
import de.dravirix.app.dagger.Injector
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The licences page in a class of its own: Compose's main dispatcher is static, and a screen of an
 * earlier test that keeps asking for frames leaves it waiting on a Choreographer queue that
 * Robolectric clears between tests, so the list's loaded libraries would never be composed.
 */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class LicenseScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StandInBackend.start()
        @JvmStatic @AfterClass fun stopBackend() = StandInBackend.stop()
    }

    @After
    fun stopKoinOfTheApplication() = stopKoin()

    @Test
    fun theLicensesSectionListsTheLibrariesOfTheAppsLicenseFile() {
        ShadowChoreographer.setPaused(true)
        StandInBackend.startApp()
        val section = StandInBackend.section("/biz-war/section/licenses?lang=de")
        val intent = Injector.getApplicationComponent().intentBuilder().buildActivityIntent(RuntimeEnvironment.getApplication(), section)
        assertEquals(LicenseActivity::class.java.name, intent.component?.className)
        val licenses = Robolectric.buildActivity(LicenseActivity::class.java, intent).setup().get()
        StandInApp.awaitTexts(licenses.window.decorView, "Licenses", "aboutlibraries-compose-core", "activity-compose")
    }
}
