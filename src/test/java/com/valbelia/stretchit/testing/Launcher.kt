package com.valbelia.stretchit.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import androidx.compose.runtime.CompositionLocal
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.Store

/**
 * The app as a phone runs it: the backend stand-in, the real StretchitApplication (tests using it carry
 * `@LazyApplication(ON)`, so the application starts only after [start] has written the saved login), and
 * activities started the way the app starts them, followed from one to the next. `stop()` in @After.
 */
@OptIn(KoinInternalApi::class)
class Launcher(loggedIn: Boolean, prefs: String = "") {
    val server: BackendServer = BackendServer.start(0)
    val activities = mutableListOf<Activity>()
    private val starters = mutableMapOf<Activity, Activity>() // who started each followed activity, to hand its result back
    val current get() = activities.last { !it.isFinishing && !it.isDestroyed }

    init {
        // Frames come when the clock moves (idle(ms)), not on each vsync request: else a spinner (Bootstrap's splash)
        // animates for ever inside one idle, as each vsync request moves the clock a frame on.
        ShadowChoreographer.setPaused(true)
        rescheduleComposeDispatch()
        newProcess()
        // FileProvider keeps each authority's roots for the JVM's life: an earlier test's data dir would be kept
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        System.setProperty("stretchit.api", server.baseUrl())
        // the login kept by an earlier run, as CoreSharedPrefImpl keeps it (StretchIt_preferences), in the app's data dir
        val token = if (loggedIn) "<string name=\"api_key\">${Store.SEED_TOKEN}</string>" else ""
        RuntimeEnvironment.getTempDirectory().createIfNotExists("com.valbelia.stretchit-dataDir").resolve("shared_prefs").toFile()
            .apply { mkdirs() }.resolve("StretchIt_preferences.xml").writeText("<map>$token$prefs</map>")
        // and the user that run stored (State keeps it in the DataStore "settings", key user_store): Preferences proto, one string
        if (loggedIn) RuntimeEnvironment.getTempDirectory().createIfNotExists("com.valbelia.stretchit-dataDir").resolve("files/datastore").toFile()
            .apply { mkdirs() }.resolve("settings.preferences_pb").writeBytes(protoMap("user_store", server.store().byToken(Store.SEED_TOKEN).user.toString()))
        remoteConfigFetched(RuntimeEnvironment.getTempDirectory().createIfNotExists("com.valbelia.stretchit-dataDir").resolve("files").toFile(), firebaseAppId)
    }

    /**
     * Compose's main dispatcher lives as long as the JVM, the main looper's messages only as long as a test: a dispatch
     * it had posted when the last test ended is dropped with them, yet it still counts as scheduled, so it would
     * never dispatch again (no state change would reach the screens). Its flags are cleared and its queue run anew.
     */
    private fun rescheduleComposeDispatch() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false)
        }
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    private fun protoMap(key: String, value: String): ByteArray {
        fun field(tag: Int, bytes: ByteArray): ByteArray {
            val out = java.io.ByteArrayOutputStream().apply { write(tag) }
            var n = bytes.size
            while (n >= 0x80) { out.write(n and 0x7f or 0x80); n = n ushr 7 }
            out.write(n); out.write(bytes)
            return out.toByteArray()
        }
        return field(0x0a, field(0x0a, key.toByteArray()) + field(0x12, field(0x2a, value.toByteArray()))) // map entry {key, Value{string}}
    }

    /** The application (its onCreate runs on first use). */
    val app get() = RuntimeEnvironment.getApplication()

    /** Starts the intent (the launcher's when null), then follows the activities it starts until [until] holds for the one on top. */
    fun launch(intent: Intent? = null, until: (Activity) -> Boolean): Activity {
        val pm = app.packageManager // the application's onCreate runs here, on first use
        playStoreInstalled(app)
        createProviders()
        // Compose's LocalKoinScope keeps, once per JVM, the root scope of the first Koin it served; this run's app has its own Koin
        val koin = GlobalContext.get()
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(LocalKoinScope)
        holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(holder, lazy { koin.scopeRegistry.rootScope })
        val start = intent ?: pm.getLaunchIntentForPackage(app.packageName)!!
        open(start)
        return await(until = until)
    }

    private var providersCreated = false

    /**
     * androidx.startup and the process lifecycle keep, for the JVM's life, what earlier tests' apps started, counted and observed
     * (each app's observer would run its start-of-process checks again at every later start): they start anew, as in a new process,
     * before this app's onCreate observes the process.
     */
    private fun newProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(process))
            .forEach { (name, value) -> process.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(process, value) }
    }

    /**
     * As Android does at the process's start, before its first activity: each content provider of the manifest, in its order
     * (androidx.startup's, which starts the process lifecycle, Facebook's...); Robolectric creates none.
     */
    private fun createProviders() {
        if (providersCreated) return else providersCreated = true
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty()
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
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

    /** The screen made anew from its saved state, as after a rotation (Robolectric's recreate() wants a window already drawn, which the paused frames don't give). */
    fun rotated(screen: Activity): Activity {
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
        return Robolectric.buildActivity(screen.javaClass, screen.intent).setup(state).get().also { activities += it }
    }

    /** Started intents that no activity of the app answers (a browser, the system settings...): kept, not opened. */
    val outside = mutableListOf<Intent>()

    private fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null || (intent.component == null && intent.`package` != null && intent.`package` != app.packageName)) return run { outside += intent }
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
        ConfigStorageClient.clearInstancesForTest() // remote config values are kept in memory per process
        FirebaseApp.getApps(app).forEach { it.delete() }
        System.clearProperty("stretchit.api")
        server.stop()
    }

    companion object {
        /** Every text the activity shows: its views, its Compose content, its fragments and dialogs. */
        fun texts(activity: Activity): List<String> = roots(activity).flatMap { viewTexts(it) }

        /** Whether the activity shows each of [wanted] as a whole text (for [Launcher.await]). */
        fun shows(vararg wanted: String): (Activity) -> Boolean = { a -> texts(a).containsAll(wanted.toList()) }

        /** Whether some text on the screen contains [part]. */
        fun showsPart(part: String): (Activity) -> Boolean = { a -> texts(a).any { it.contains(part) } }

        /** Clicks the first view or Compose node whose text (or content description) is [text], once the screen shows it. */
        fun click(activity: Activity, text: String) = waitFor(activity, text) {
            roots(activity).firstNotNullOfOrNull { root ->
                findView(root) { it is TextView && it.text.toString() == text || it.contentDescription?.toString() == text }?.let {
                    var v: View? = it
                    while (v != null && !v.isClickable) v = v.parent as? View
                    { (v ?: it).performClick(); Unit }
                } ?: composeNodes(root).firstOrNull { nodeText(it).contains(text) && clickable(it) != null }?.let { { clickable(it)!!.config[SemanticsActions.OnClick].action!!(); Unit } }
            }
        }

        /** Types [value] into the Compose text field whose label/placeholder/text is [field], once the screen shows it. */
        fun type(activity: Activity, field: String, value: String) = waitFor(activity, field) {
            roots(activity).flatMap { composeNodes(it) }.firstOrNull { SemanticsActions.SetText in it.config && subtree(it).any { n -> nodeText(n).contains(field) } }
                ?.let { node -> { node.config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(value)); Unit } }
        }

        /** Runs what [find] finds, idling the main looper until the screen has drawn it (its data may still be on the way). */
        private fun waitFor(activity: Activity, what: String, find: () -> (() -> Unit)?) {
            val deadline = System.currentTimeMillis() + 20_000
            while (true) {
                find()?.let { return it() }
                check(System.currentTimeMillis() < deadline) { "no '$what' on ${activity.javaClass.simpleName}: ${texts(activity)}" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
            }
        }

        /** The Compose nodes whose text (or content description) holds [text], for what texts do not show (bounds, enabled...). */
        fun nodes(activity: Activity, text: String): List<SemanticsNode> = roots(activity).flatMap { composeNodes(it) }.filter { nodeText(it).contains(text) }

        private fun roots(activity: Activity): List<View> {
            val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.let { allFragments(it.fragments) }
                ?.filterIsInstance<DialogFragment>()?.mapNotNull { it.dialog?.window?.decorView }.orEmpty()
            // and the plain dialogs (AlertDialog, Compose Dialog) shown over this activity
            val shown = ShadowDialog.getShownDialogs().filter { it.isShowing && owner(it.context) == activity }.mapNotNull { it.window?.decorView }
            return (listOf(activity.window.decorView) + dialogs + shown).distinct()
        }

        private fun owner(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { owner(it.baseContext) }

        fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

        fun viewTexts(v: View): List<String> = when {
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

        /** Measured first, as Compose's test rule does: a node whose new size can't change its window's (a list filled after the
         *  first layout) is otherwise measured only when the window draws, and Robolectric draws no frame. */
        private fun composeNodes(v: View): List<SemanticsNode> = when (v) {
            is ViewRootForTest -> v.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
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
