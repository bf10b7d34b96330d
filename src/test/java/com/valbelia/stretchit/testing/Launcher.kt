package com.valbelia.stretchit.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendServer
import stubs.backend.Store

/**
 * The app as a phone runs it: the backend stand-in, the real StretchitApplication (tests using it carry
 * `@LazyApplication(ON)`, so the application starts only after [start] has written the saved login), and
 * activities started the way the app starts them, followed from one to the next. `stop()` in @After.
 */
class Launcher(private val loggedIn: Boolean, prefs: String = "") {
    val server: BackendServer = BackendServer.start(0)
    val activities = mutableListOf<Activity>()
    private val starters = mutableMapOf<Activity, Activity>() // who started each followed activity, to hand its result back
    val current get() = activities.last { !it.isFinishing && !it.isDestroyed }

    init {
        // Frames come when the clock moves (idle(ms)), not on each vsync request: else a spinner (Bootstrap's splash)
        // animates for ever inside one idle, as each vsync request moves the clock a frame on.
        ShadowChoreographer.setPaused(true)
        System.setProperty("stretchit.api", server.baseUrl())
        // the login kept by an earlier run, as CoreSharedPrefImpl keeps it (StretchIt_preferences), in the app's data dir
        val token = if (loggedIn) "<string name=\"api_key\">${Store.SEED_TOKEN}</string>" else ""
        RuntimeEnvironment.getTempDirectory().createIfNotExists("com.valbelia.stretchit-dataDir").resolve("shared_prefs").toFile()
            .apply { mkdirs() }.resolve("StretchIt_preferences.xml").writeText("<map>$token$prefs</map>")
    }

    /** The application (its onCreate runs on first use). */
    val app get() = RuntimeEnvironment.getApplication()

    /** Starts the intent (the launcher's when null), then follows the activities it starts until [until] holds for the one on top. */
    fun launch(intent: Intent? = null, until: (Activity) -> Boolean): Activity {
        val app = app // the application starts (its onCreate) before the saved user is set below
        val start = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // a logged-in run also kept the user, as State.setUser did at login (DataStore "settings")
        if (loggedIn) GlobalContext.get().get<State>().setUser(runBlocking { GlobalContext.get().get<UserRepository>().selfUser().data })
        open(start)
        return await(until = until)
    }

    /** Follows started activities, idling the main looper in real time, until [until] holds for the one on top. */
    fun await(timeoutMs: Long = 60_000, until: (Activity) -> Boolean): Activity {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            deliverResults()
            shadowOf(app).nextStartedActivity?.let { open(it) }
            val top = activities.lastOrNull { !it.isFinishing && !it.isDestroyed }
            if (top != null && until(top)) return top
            check(System.currentTimeMillis() < deadline) { "still on ${top?.javaClass?.simpleName}: ${top?.let(::texts)}" }
        }
    }

    private fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: return // another app's screen (the permission prompt, a share sheet): not followed
        val starter = activities.lastOrNull { !it.isFinishing && !it.isDestroyed }
        activities += Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup().get()
            .also { if (starter != null) starters[it] = starter }
    }

    /** As Android does: a finished activity that was started for a result hands it to the one that started it. */
    private fun deliverResults() = starters.keys.filter { it.isFinishing }.forEach { done ->
        val starter = starters.remove(done)!!
        runCatching { shadowOf(starter).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) } // fails when not for a result
    }

    fun idle(ms: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); Thread.sleep(50)
    }

    fun stop() {
        FirebaseApp.getApps(app).forEach { it.delete() }
        System.clearProperty("stretchit.api")
        server.stop()
    }

    companion object {
        /** Every text the activity shows: its views, its Compose content, its fragments and dialogs. */
        fun texts(activity: Activity): List<String> = roots(activity).flatMap { viewTexts(it) }

        /** Clicks the first view or Compose node whose text (or content description) is [text]. */
        fun click(activity: Activity, text: String) {
            roots(activity).forEach { root ->
                findView(root) { it is TextView && it.text.toString() == text || it.contentDescription?.toString() == text }?.let {
                    var v: View? = it
                    while (v != null && !v.isClickable) v = v.parent as? View
                    (v ?: it).performClick(); return
                }
                composeNodes(root).firstOrNull { nodeText(it).contains(text) && clickable(it) != null }?.let { clickable(it)!!.config[SemanticsActions.OnClick].action!!(); return }
            }
            error("no '$text' on ${activity.javaClass.simpleName}: ${texts(activity)}")
        }

        /** Types [value] into the Compose text field whose label/placeholder/text is [field]. */
        fun type(activity: Activity, field: String, value: String) {
            val node = roots(activity).flatMap { composeNodes(it) }.first { SemanticsActions.SetText in it.config && subtree(it).any { n -> nodeText(n).contains(field) } }
            node.config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(value))
        }

        private fun roots(activity: Activity): List<View> {
            val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.let { allFragments(it.fragments) }
                ?.filterIsInstance<DialogFragment>()?.mapNotNull { it.dialog?.window?.decorView }.orEmpty()
            return listOf(activity.window.decorView) + dialogs
        }

        private fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

        private fun viewTexts(v: View): List<String> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is ViewRootForTest -> composeNodes(v).flatMap { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
            }
            v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
            v is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
            else -> emptyList()
        }

        private fun findView(v: View, match: (View) -> Boolean): View? = when {
            v.visibility != View.VISIBLE -> null
            match(v) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findView(v.getChildAt(it), match) }
            else -> null
        }

        private fun composeNodes(v: View): List<SemanticsNode> = when (v) {
            is ViewRootForTest -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            is ViewGroup -> (0 until v.childCount).flatMap { composeNodes(v.getChildAt(it)) }
            else -> emptyList()
        }

        private fun nodeText(n: SemanticsNode) = (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

        private fun subtree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { subtree(it) }

        private fun clickable(n: SemanticsNode): SemanticsNode? {
            var node: SemanticsNode? = n
            while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
            return node
        }
    }
}
