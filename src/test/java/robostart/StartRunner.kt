package robostart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dravirix.moa.shared.features.onboarding.sdk.OnboardingSDK
import de.dravirix.app.DravirixApplication
import de.dravirix.app.database.DatabaseService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.android.controller.ActivityController

/**
 * "Start the app": launches the manifest's launcher activity (DravirixApplication first, as on a device),
 * runs the main looper while the app's start goes on, follows the activities the app starts itself,
 * prints the visible texts of each screen it reaches and saves it as target/screenshots/start-<Activity>.png.
 *   build/start.sh [resume]   (starts the backend stand-in and runs this with its URL)
 * With -Dstart.resume=true the app resumes behind its device check: the state it saves once its device
 * context is created stands in its preferences before StartActivity starts.
 * (not matched by surefire's default includes, so a plain `mvn test` skips it)
 */
@RunWith(AppProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DravirixApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class StartRunner {

    @After
    fun stopKoinOfTheApplication() = stopKoin()

    @Test
    fun start() {
        val ctx: Context = RuntimeEnvironment.getApplication()
        if (System.getProperty("start.resume").toBoolean()) {
            writeResumeState(ctx)
            println("START resume: the device context was created by an earlier start")
        }
        val launch = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            ?: error("no launcher activity in the manifest of ${ctx.packageName}")
        println("START application=${ctx.applicationContext.javaClass.name} activity=${launch.component!!.className}")
        val timeoutMs = (System.getProperty("start.timeout") ?: "90").toLong() * 1000
        // Each screen still open, bottom to top (a page the app opens over another leaves that one below it).
        follow(launch, timeoutMs).filter { !it.isFinishing }.forEach { activity ->
            println("START screen ${activity.javaClass.name}, title='${activity.title ?: ""}'")
            UiInspector.visibleTexts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println("START text: $it") }
            val png = File("target/screenshots", "start-${activity.javaClass.simpleName}.png")
            val bmp = UiInspector.screenshot(activity, png)
            println("START screenshot ${png.path} ${bmp.width}x${bmp.height} colours=${UiInspector.distinctColors(bmp)}")
        }
    }

    companion object {
        /**
         * What a device holds once an earlier start of the app went past its device check: the device id and
         * StartActivity's "createContextDone" flag, and what that start went on to store: the consent choice
         * (consent SDK), the onboarding flag (as the onboarding flow sets it) and the push-permission check.
         */
        @JvmStatic
        fun writeResumeState(ctx: Context) {
            val deviceId = "resumed-device-1"
            writeCreatedDevice(ctx, deviceId)
            ctx.getSharedPreferences(ctx.packageName + ".SharedPreferencesService", Context.MODE_PRIVATE).edit()
                .putBoolean("CheckPushSettigs", true).commit()
            ctx.getSharedPreferences("cm_sdk_android_v3", Context.MODE_PRIVATE).edit()
                .putString("consent_string", "c-$deviceId-necessary").commit()
            runBlocking { OnboardingSDK.onboardingService().setHasOnboardingBeenShown(true) }
        }

        /** The device id and StartActivity's "createContextDone" flag, as a start that created the device's context stored them. */
        @JvmStatic
        fun writeCreatedDevice(ctx: Context, deviceId: String) {
            ctx.getSharedPreferences(DatabaseService.UUID_KEY, Context.MODE_PRIVATE).edit()
                .putString(DatabaseService.UUID_KEY, deviceId).commit()
            ctx.getSharedPreferences(ctx.packageName + ".SharedPreferencesService", Context.MODE_PRIVATE).edit()
                .putBoolean("createContextDone", true).commit()
        }

        /**
         * Starts [intent]'s activity, runs the main looper (background threads get real time in between) and
         * follows each activity the app starts, until the newest one is not the launcher and its texts hold
         * still, or [timeoutMs] runs out. Returns the activities started, in order.
         */
        @JvmStatic
        fun follow(intent: Intent, timeoutMs: Long): List<Activity> {
            online()
            val launcher = intent.component!!.className
            controllers.clear()
            val screens = mutableListOf(build(intent))
            val deadline = System.currentTimeMillis() + timeoutMs
            var last: List<String> = emptyList()
            var still = 0
            while (System.currentTimeMillis() < deadline) {
                UiInspector.idle(100)
                Thread.sleep(50)
                val current = screens.last()
                val next = shadowOf(current).nextStartedActivity
                if (next != null) {
                    println("START started ${next.component?.className}")
                    // as the system does: the screen that starts another is paused (its page leaves the bus)
                    controllers[current]?.pause()
                    screens += build(next)
                    still = 0
                    continue
                }
                val texts = UiInspector.visibleTexts(current.window.decorView)
                still = if (texts == last && texts.isNotEmpty()) still + 1 else 0
                last = texts
                if (current.javaClass.name != launcher && still >= 20) break
            }
            return screens
        }

        /** The device is online, as a phone on a network is: Robolectric's default network lacks the internet capability. */
        @JvmStatic
        fun online() {
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        }

        /** The screens [follow] built, bottom to top, with their controllers. */
        internal val controllers = LinkedHashMap<Activity, ActivityController<out Activity>>()

        private fun build(intent: Intent): Activity {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            val controller = Robolectric.buildActivity(cls, intent).setup()
            controllers[controller.get()] = controller
            return controller.get()
        }

        /** What the system does once [screen] has finished: destroys it and resumes the open screen below. */
        @JvmStatic
        fun close(screen: Activity) {
            controllers.remove(screen)?.pause()?.stop()?.destroy()
            controllers.entries.lastOrNull { !it.key.isFinishing }?.value?.resume()
        }
    }
}
