package robostart

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import de.dravirix.app.bus.LifeCycleHandler
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * The runner of the start and the app tests: each test starts the app's process as Android does, so the
 * manifest's content providers (androidx.startup's InitializationProvider with its initializers, the Akamai
 * providers) are created before Application.onCreate, which Robolectric does only when asked. The process-wide
 * state those providers fill (androidx.startup's AppInitializer, ProcessLifecycleOwner) and the app's activity
 * lifecycle handler start empty in each test, as in a new process, though the tests of a class share one JVM.
 */
class AppProcessRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
        field(sandbox.bootstrappedClass<Any>(AppInitializer::class.java), "sInstance").set(null, null)
        field(sandbox.bootstrappedClass<Any>(LifeCycleHandler::class.java), "instance").set(null, null)
        val owner = sandbox.bootstrappedClass<Any>(ProcessLifecycleOwner::class.java).getMethod("get").invoke(null)
        val registry = sandbox.bootstrappedClass<Any>(LifecycleRegistry::class.java)
            .getConstructor(sandbox.bootstrappedClass<Any>(LifecycleOwner::class.java)).newInstance(owner)
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to registry)
            .forEach { (name, value) -> field(owner.javaClass, name).set(owner, value) }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
