package com.valbelia.stretchit.app.track_calories

import android.content.Intent
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import kotlinx.coroutines.runBlocking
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

    @After
    fun tearDown() = launcher.stop()

    @Test
    fun theDetailsOfferTrackingAndTheEditorSavesTheProfile() {
        val user = launcher.server.store().byEmail(Store.SEED_EMAIL).user // weight, height and birthday known; no gender yet
        user.addProperty("weight", 60); user.addProperty("growth", 170); user.addProperty("birthday", "19900521T000000")
        launcher.launch { it is HostActivity }
        val lesson = runBlocking { GlobalContext.get().get<LessonsRepository>().lesson(101).data }
        val details = launcher.launch(Intent(launcher.app, LessonActivity::class.java).putExtra("lesson", lesson)) { "C do you need calories" in texts(it) }
        click(details, "Yes")
        launcher.await { "Profile" in texts(it) }
        assertTrue(texts(details).containsAll(listOf("60 Kg", "170 Cm")))
        click(details, "Gender female")
        launcher.idle()
        click(details, "Save")
        launcher.await { "Profile" !in texts(it) }
        assertEquals("f", user.get("gender").asString)
        assertFalse(GlobalContext.get().get<State>().user!!.isEmptyForBmr())
    }
}
