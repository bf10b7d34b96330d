package com.valbelia.stretchit.app.track_calories

import com.valbelia.stretchit.app.the_class.lessonDetails
import com.valbelia.stretchit.app.the_class.tap
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** Track calories: a lesson's details offer TrackCaloriesDialog while the profile lacks what the calories need; the editor saves it to the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrackCaloriesTest {
    private val launcher = Launcher(loggedIn = true)
    init { Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in $t: $e") } } // a phone's platform handler; Crashlytics exits the JVM without one

    @After
    fun tearDown() = launcher.stop()

    @Test
    fun theDetailsOfferTrackingAndTheEditorSavesTheProfile() {
        val user = launcher.server.store().byEmail(Store.SEED_EMAIL).user // weight, height and birthday known; no gender yet
        user.addProperty("weight", 60); user.addProperty("growth", 170); user.addProperty("birthday", "19900521T000000")
        val details = launcher.lessonDetails(101) { "C do you need calories" in texts(it) }
        tap(details as androidx.fragment.app.FragmentActivity, "Yes")
        launcher.await { "Profile" in texts(it) }
        assertTrue(texts(details).containsAll(listOf("60 Kg", "170 Cm")))
        click(details, "Gender female")
        launcher.idle()
        click(details, "SAVE")
        launcher.await { "Profile" !in texts(it) }
        assertEquals("f", user.get("gender").asString)
        assertFalse(GlobalContext.get().get<State>().user!!.isEmptyForBmr())
    }
}
