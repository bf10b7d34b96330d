/*
 * Drives ClassViewModel through the end of a watched class against the test backend, signed in by
 * setUp before each test. The test fetches lesson 102 and an event for it, ends the class, then
 * reads both the view model's next action and the event the backend stored. tearDown stops the
 * environment so the next test starts fresh.
 */
package com.valbelia.stretchit.app.the_class

import android.os.Looper
import com.valbelia.stretchit.app.the_class.dataset.AfterClassAction
import com.valbelia.stretchit.core_lib.dto.GetEventRequest
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.testing.AppTestEnv
import com.valbelia.stretchit.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** The end of a class: ClassViewModel reports the watch to the backend stand-in, which marks the event done, and asks for the feedback step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClassViewModelTest {
    private lateinit var env: AppTestEnv
    private val server get() = env.server

    @Before
    fun setUp() { env = AppTestEnv(); env.signIn() }

    @After
    fun tearDown() = env.stop()

    @Test
    fun theEndOfAWatchedClassMarksItsEventDoneAndLeadsToFeedback() = runBlocking {
        val events = get<EventRepository>(EventRepository::class.java)
        val lesson = get<LessonsRepository>(LessonsRepository::class.java).lesson(102).data
        // The event is requested for the current time, formatted with DateUtils.yyyyMMddTHHmmss;
        // its id is the one the backend must later mark completed.
        val event = events.getEventForMake(lesson.id, GetEventRequest(DateUtils.yyyyMMddTHHmmss.format(Date()))).data
        val vm = env.get<ClassViewModel>()
        vm.resume(lesson, event)
        // 900 is the watched time the backend must store, checked at the end.
        vm.classSecondsOutput = 900
        // The collector starts before onEnd so the first afterClassOutput emission is not missed;
        // Unconfined runs it at once on this thread up to its first suspension.
        val action = GlobalScope.async(Dispatchers.Unconfined) { vm.afterClassOutput.first() }
        var closed = false
        vm.onEnd { closed = true }
        // runBlocking holds the test thread, so the main looper is idled by hand every 20 ms until
        // the action arrives; withTimeout fails the test after 10 s.
        withTimeout(10_000) { while (!action.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }
        val done = action.await()
        assertTrue(done is AfterClassAction.Feedback)
        assertEquals(event.id, done.getEvent()!!.event.id)
        // The onEnd callback must not run when the feedback step follows.
        assertEquals(false, closed)
        val stored = server.store().events[event.id]!!
        assertTrue(stored.completed)
        assertEquals(900, stored.watchedSeconds)
    }
}
