/*
 * Builds server-driven components from section JSON through the application's ComponentFactory and
 * checks the results: every template name yields its component type with a view, bindings reach
 * the views, and update and onDestroy change an existing component. Sections are parsed with
 * AbstractLoader.createSectionGson, the same parser loaded sections use. Views are attached to a
 * lazily created AppCompatActivity so that layout lookups and posted work can run.
 */
package de.dravirix.app

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import de.dravirix.app.dagger.Injector
import de.dravirix.app.loader.AbstractLoader
import de.dravirix.app.model.Section
import de.dravirix.app.operations.AppInfoOperation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import robostart.AppProcessRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The server-driven components: ComponentFactory builds the one its @TemplateName names from a section's JSON. */
@RunWith(AppProcessRunner::class)
@Config(application = DravirixApplication::class)
class ComponentsTest {

    /**
     * Resets Koin and the Dagger component after each test, so the next test's application sets up
     * both again instead of finding this test's.
     */
    @After fun stop() { stopKoin(); Injector.setApplicationComponent(null) }

    /** A screen with the frame layout the components look up (e.g. its bottom sheet). */
    private val screen by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setContentView(R.layout.activity_app_frame) } }

    /**
     * Returns null when the factory builds nothing, as for an unknown template; every test here
     * passes null as the third argument.
     */
    private fun build(json: String): Component? = Injector.getApplicationComponent().componentFactory()
        .build(screen, AbstractLoader.createSectionGson().fromJson(json, Section::class.java), null)

    @Test
    fun eachTemplateNameBuildsItsComponentWithAView() {
        // the animation container turns between its front and back sections
        val parts = mapOf("animation container" to """, "subsections": [{"template": "label", "contentType": "front"}, {"template": "label", "contentType": "back"}]""")
        // Pairs each name in a component class's @TemplateName with that class, then keeps the
        // pairs that fail. A pair fails when the build throws, returns null, returns another type
        // or has no view. Thrown errors are printed together with the name.
        val failed = ComponentFactory.COMPONENTS.flatMap { type -> type.getAnnotation(TemplateName::class.java).value.map { it to type } }
            .filter { (name, type) ->
                runCatching { build("""{"template": "$name", "name": "c"${parts[name] ?: ""}}""")!!.let { type.isInstance(it) && it.view != null } }
                    .onFailure { println("$name: $it") }.getOrDefault(false).not()
            }
        // Comparing against an empty list makes a failure report the names of the failing
        // templates.
        assertEquals(emptyList<Any>(), failed.map { it.first })
    }

    @Test
    fun aLabelShowsItsBoundText() {
        // The text binding names the model key city, so updateView should put Köln into the
        // TextView.
        val label = build("""{"template": "label", "model": {"city": "Köln"}, "bind": {"text": "city"}}""")!!
        screen.setContentView(label.view)
        label.updateView()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Köln", (label.view as android.widget.TextView).text.toString())
    }

    @Test
    fun aTabContainerUpdatedWithFewerPagesShowsOnlyTheirTabs() {
        val tabs = build("""{"template": "tab container", "name": "tabs", "model": {"selectedTab": 1}, "subsections": [{"template": "label", "name": "Eins"}, {"template": "label", "name": "Zwei"}]}""")!!
        screen.setContentView(tabs.view)
        // The update brings one subsection where the first build had two, and it has no
        // selectedTab.
        tabs.update(AbstractLoader.createSectionGson().fromJson("""{"template": "tab container", "name": "tabs", "subsections": [{"template": "label", "name": "Drei"}]}""", Section::class.java))
        val strip = HomeFrameTest.views(tabs.view).filterIsInstance<com.google.android.material.tabs.TabLayout>().single()
        assertEquals(listOf("Drei"), (0 until strip.tabCount).map { strip.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun tappingTheVoucherTextButtonOutsideAScrollViewOpensItsField() {
        val voucher = build("""{"template": "voucher configurator", "name": "v"}""")!!.view!!
        screen.setContentView(voucher)
        voucher.findViewById<android.view.ViewGroup>(R.id.expandable_button_view)!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle() // runs the posted focus-and-scroll step
        assertEquals(android.view.View.VISIBLE, voucher.findViewById<android.view.View>(R.id.expandable_text_view)!!.visibility)
    }

    @Test
    fun aSwitchDisabledByItsBindingIsEnabledAgainWhenTheBindingTurnsFalse() {
        // The %s fills the model's off value, which the disabled binding reads; an update with
        // false must re-enable the view without a further updateView call.
        val json = """{"template": "switch", "name": "s", "model": {"off": %s}, "bind": {"disabled": "off"}}"""
        val switch = build(json.format(true))!!
        switch.updateView()
        assertFalse(switch.view!!.isEnabled)
        switch.update(AbstractLoader.createSectionGson().fromJson(json.format(false), Section::class.java))
        assertTrue(switch.view!!.isEnabled)
    }

    @Test
    fun aDestroyedListDestroysTheComponentsOfItsItems() {
        // The quoted 'Eins' binds a literal text instead of a model key, and the lookup below
        // searches for that text.
        val list = build("""{"template": "list", "name": "l", "subsections": [{"template": "label", "name": "a", "bind": {"text": "'Eins'"}}]}""")!!
        screen.setContentView(list.view)
        list.updateView()
        shadowOf(Looper.getMainLooper()).idle()
        val item = HomeFrameTest.views(list.view).single { it is android.widget.TextView && it.text == "Eins" }
        // After onDestroy, the item's view must be detached from its parent.
        list.onDestroy()
        assertNull(item.parent)
    }

    @Test
    fun theAppInfoVersionIsTheVersionNameWithTheBuild() {
        val info = AppInfoOperation().execute(emptyArray(), Injector.getApplicationComponent().defaultEnvironment()) as Map<*, *>
        // The expected value is the version name, then the build number in parentheses.
        assertEquals("1.0 (1)", info["version"])
    }

    @Test
    fun anUnknownTemplateBuildsNothing() {
        assertNull(build("""{"template": "no such component"}"""))
        // A known name followed by a parenthesised suffix still builds a component.
        assertNotNull(build("""{"template": "label(headline)"}"""))
    }
}
