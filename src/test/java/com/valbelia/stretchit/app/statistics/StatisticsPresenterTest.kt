/*
 * Checks StatisticsPresenter, taken from Koin, against two completed events in the test backend's
 * store: one now and one two years back. After resume, the presenter's figures must show totals
 * over both events. Once the period switches to this year, they must show only the recent event.
 * env is built and signed in before each test and stopped after it.
 */
package com.valbelia.stretchit.app.statistics

import android.os.Looper
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.StatPeriod
import com.valbelia.stretchit.core_lib.dataset.UserStatus
import com.valbelia.stretchit.testing.AppTestEnv
import com.valbelia.stretchit.utils.mmss
import com.valbelia.stretchit.utils.suffixed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

/** The Activity tab's figures: StatisticsPresenter (from statisticsScreenModule) reads the user and the period statistics of the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatisticsPresenterTest {
    private lateinit var env: AppTestEnv
    /**
     * Read through env at each use, since env is only set in setUp.
     */
    private val server get() = env.server

    @Before
    fun setUp() { env = AppTestEnv(); env.signIn() }

    @After
    fun tearDown() = env.stop()

    @Test
    fun figuresFollowTheChosenPeriod() {
        val store = server.store()
        val old = Calendar.getInstance().apply { add(Calendar.YEAR, -2) }.time
        val recent = store.newEvent(1, 101, Date())
        val earlier = store.newEvent(1, 102, old)
        // points is the sum of what both completions return, compared below after suffixed
        // formatting.
        val points = store.complete(recent, 1500, 3700, true, Date()) + store.complete(earlier, 300, 600, true, old)
        val presenter = get<StatisticsPresenter>(StatisticsPresenter::class.java)
        presenter.resume()
        // The services call on the io scheduler and deliver on the main thread.
        repeat(100) { if (presenter.hours.value == "0:00" || presenter.status.value == "Loading...") { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(4300.mmss(), presenter.hours.value)
        assertEquals(1800.suffixed(), presenter.calories.value)
        assertEquals(points.suffixed(), presenter.points.value)
        assertEquals(UserStatus.fromPoints(points).title, presenter.status.value)
        // Progress is compared to what UserStatus computes for the same points.
        assertEquals(UserStatus.fromPoints(points).progress(points), presenter.progress.value)

        // The asserts follow the new period with no idling or waiting.
        presenter.period.onNext(StatPeriod(R.string.this_year, "year"))
        assertEquals(3700.mmss(), presenter.hours.value)
        assertEquals(1500.suffixed(), presenter.calories.value)
        assertEquals(recent.bonus.suffixed(), presenter.points.value)
        // dispose is reached only when every assert above has passed.
        presenter.dispose()
    }
}
