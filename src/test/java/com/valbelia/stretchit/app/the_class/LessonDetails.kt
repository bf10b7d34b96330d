package com.valbelia.stretchit.app.the_class

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.testing.Launcher
import kotlinx.coroutines.runBlocking
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the app's start (logged in, with the user such a run keeps in State's DataStore) to the Host, then a lesson's
 * details as the lists and the home plan open them (LessonActivity.start's intent: the lesson, and the event if any).
 */
@OptIn(KoinInternalApi::class)
fun Launcher.lessonDetails(lessonId: Int, eventId: Int? = null, until: (Activity) -> Boolean = { it is LessonActivity }): Activity {
    ShadowChoreographer.setPaused(true) // frames as the clock moves: else the splash's spinner animates for ever inside one idle
    val koin = app.let { GlobalContext.get() }
    koin.get<State>().setUser(runBlocking { koin.get<UserRepository>().selfUser().data })
    launch { it is HostActivity }
    val intent = Intent(app, LessonActivity::class.java).putExtra("lesson", runBlocking { koin.get<LessonsRepository>().lesson(lessonId).data })
    eventId?.let { intent.putExtra("event", runBlocking { koin.get<EventRepository>().getEvent(it).data }) }
    return launch(intent, until)
}

/** Taps the Compose node showing [text] with a real touch (down, up at its centre), for what reads touches itself (VariantView's pointerInteropFilter). */
fun tap(activity: Activity, text: String) {
    fun owner(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { owner(g.getChildAt(it)) } }
    val roots = listOf(activity.window.decorView) + (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
    for (root in roots) {
        val compose = owner(root) ?: continue
        val node = compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } ?: continue
        val c = node.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { compose.view.dispatchTouchEvent(MotionEvent.obtain(t, t, it, c.x, c.y, 0)) }
        return
    }
    error("no '$text' on ${activity.javaClass.simpleName}")
}
