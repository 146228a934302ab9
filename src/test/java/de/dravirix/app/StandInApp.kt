package de.dravirix.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import de.dravirix.app.activities.StandInBackend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app against the backend stand-in (stubs/server/Server.java in its own process, the app's
 * backend setting pointing at it), and its Compose screens read through the semantics tree: below one root
 * view, or, with [allWindows] as the root, in every window of the test's application (Compose dialogs open their own).
 */
object StandInApp {
    lateinit var base: String

    fun startServer() {
        StandInBackend.start()
        base = StandInBackend.base
    }

    /** The remote configuration the app's start fetches (hosts of the SDKs' services), loaded now. */
    fun loadRemoteConfig() {
        check(runBlocking { CoreSDKDataFactory.remoteConfigRepository().fetchAndStoreRemoteConfig() }.isSuccess)
    }

    fun stopServer() = StandInBackend.stop()

    /** As the root: every window of this test's application (earlier tests' windows stay registered). */
    val allWindows: View? = null

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = (WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        .get(WindowManagerGlobal.getInstance()) as List<View>).filter { it.context.applicationContext === RuntimeEnvironment.getApplication() }

    private fun composeRoots(root: View?): List<RootForTest> {
        val views = ArrayList<View>()
        fun walk(v: View) {
            views += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        (root?.let { listOf(it) } ?: windows()).forEach { walk(it) }
        return views.filterIsInstance<RootForTest>()
    }

    fun nodes(root: View?): List<SemanticsNode> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(root: View?): List<String> = nodes(root).flatMap { texts(it) }

    /**
     * Lets the main looper run for [ms], then measures and lays out the Compose roots below [root]: Compose
     * does that when a view is drawn, and Robolectric draws no window.
     */
    fun idle(root: View?, ms: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        composeRoots(root).forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] holds (the app's SDKs answer on their own threads). */
    fun await(root: View?, what: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            idle(root)
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("${what()} did not happen within 20 s")
    }

    /** Waits until every text is on screen (as a text or a line of a description). */
    fun awaitTexts(root: View?, vararg wanted: String) =
        await(root, { "${wanted.toList()} on screen (${texts(root)})" }) { wanted.all { shows(texts(root), it) } }

    private fun shows(texts: List<String>, text: String) = texts.any { it == text || it.lines().any { line -> line.trim() == text } }

    /** Taps the end of [row] once a total, waiting for each total before the next tap (a tap under load may be lost otherwise). */
    fun addTickets(root: View?, row: String, vararg totals: String) = totals.forEach { clickRowEnd(root, row); awaitTexts(root, it) }

    /** Clicks the last enabled clickable in the row of [text] (e.g. a stepper's plus). */
    fun clickRowEnd(root: View?, text: String) {
        val label = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .firstOrNull { shows(texts(it), text) }?.boundsInRoot ?: throw AssertionError("no $text: ${texts(root)}")
        nodes(root).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null &&
                it.boundsInRoot.center.y in label.top - 40f..label.bottom + 40f && it.boundsInRoot.left > label.right
        }.maxByOrNull { it.boundsInRoot.left }?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            ?: throw AssertionError("nothing to click in the row of $text")
        idle(root)
    }

    /** Clicks the [index]th toggle (e.g. a like button) on screen. */
    fun clickToggle(root: View?, index: Int) {
        val toggles = nodes(root).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        toggles.getOrNull(index)?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            ?: throw AssertionError("no toggle $index among ${toggles.size}")
        idle(root)
    }

    /**
     * Clicks the clickable node that shows [text] (or holds it in its merged texts, or has it as its click label);
     * in [allWindows] the topmost one (the last: a sheet over its screen, a dialog's window over the activity's).
     */
    fun click(root: View?, text: String) {
        val node = nodes(root).let { if (root == null) it.asReversed() else it }
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.let { a -> a.label == text || shows(texts(it), text) } == true }
            ?: throw AssertionError("nothing clickable shows $text: ${texts(root)}")
        node.config[SemanticsActions.OnClick].action?.invoke()
        idle(root)
    }

    /** The activity that [from] starts next, awaited. */
    fun started(from: Activity): Intent {
        var next: Intent? = null
        await(allWindows, { "an activity started from $from" }) { shadowOf(from).nextStartedActivity.also { next = it } != null }
        return next!!
    }
}
