package com.valbelia.stretchit.app.settings

import android.app.Activity
import android.app.LocaleManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.settings.language.LanguageActivity
import com.valbelia.stretchit.app.settings.notifications.NotificationsActivity
import com.valbelia.stretchit.app.settings.reminders.RemindersActivity
import com.valbelia.stretchit.app.settings.trainings.TrainingsSettingsActivity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.nodes
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.backend.Store

/** Notification, reminder, training and language settings against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PreferencesTest {
    private val launcher = Launcher(loggedIn = true)
    private val user get() = launcher.server.store().byEmail(Store.SEED_EMAIL).user

    @After
    fun tearDown() = launcher.stop()

    private fun str(id: Int) = launcher.app.getString(id)

    /** Taps the switch at the end of the row labelled [label] (CustomSwitch: a drawn switch that takes taps only). */
    private fun tapSwitchOf(screen: Activity, label: String) {
        val row = nodes(screen, label).first().boundsInWindow
        val root = screen.window.decorView
        val x = root.width - 51 * screen.resources.displayMetrics.density // the row's 24dp end padding and half the 54dp switch
        val at = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            root.dispatchTouchEvent(MotionEvent.obtain(at, at + i * 50, action, x, row.center.y, 0))
            launcher.idle()
        }
    }

    @Test
    fun notificationSwitchesShowAndSaveTheBackendsFlags() {
        val settings = launcher.settings()
        user.addProperty("notify_about_news", true) // changed elsewhere since the app read the user
        click(settings, str(R.string.notifications))
        val screen = launcher.await { it is NotificationsActivity && "GET /api/selfuser/notifications.json" in launcher.server.served }
        launcher.idle()
        tapSwitchOf(screen, str(R.string.settings_checkbox_news)) // shown on, as the backend has it: a tap turns it off
        launcher.await { !user.get("notify_about_news").asBoolean }
        tapSwitchOf(screen, str(R.string.settings_checkbox_competitions))
        launcher.await { !user.get("notify_about_competitions").asBoolean }
        assertFalse(GlobalContext.get().get<State>().user!!.isNotifyForCompetitions)
        assertTrue(user.get("notify_about_event").asBoolean)
    }

    @Test
    fun remindersSwitchSavesTheClassReminder() {
        val screen = launcher.launch(Intent(launcher.app, RemindersActivity::class.java)) { it is RemindersActivity }
        val switch = screen.findViewById<SwitchCompat>(R.id.pushSwitcher)!!
        launcher.await { switch.isChecked } // the backend's value: on
        switch.performClick()
        launcher.await { !user.get("notify_about_event").asBoolean }
        assertFalse(switch.isChecked)
    }

    @Test
    fun trainingsSettingsStartsByItsIntent() {
        val screen = launcher.launch(Intent(launcher.app, TrainingsSettingsActivity::class.java)) { it is TrainingsSettingsActivity }
        assertTrue(texts(screen).containsAll(listOf(str(R.string.setting_trainings_item), str(R.string.google_fit_checkbox), str(R.string.google_fit_checkbox_hint))))
    }

    /**
     * As Android makes [old] anew on a rotation: its state saved, its view models kept for the new one (Robolectric's recreate()
     * wants a window already drawn, which the Launcher's paused frames don't give).
     */
    private fun <T : Activity> rotate(old: ActivityController<T>): ActivityController<T> {
        val state = Bundle()
        old.pause().stop().saveInstanceState(state)
        ReflectionHelpers.setField(old.get(), "mChangingConfigurations", true)
        val kept = ReflectionHelpers.callInstanceMethod<Any>(old.get(), "retainNonConfigurationInstances")
        old.destroy()
        val again = ReflectionHelpers.callConstructor(ActivityController::class.java,
            ClassParameter.from(Activity::class.java, old.get().javaClass.getDeclaredConstructor().newInstance()), ClassParameter.from(Intent::class.java, old.get().intent))
        ReflectionHelpers.callInstanceMethod<Any>(again, "attach", ClassParameter.from(Bundle::class.java, null),
            ClassParameter.from(Any::class.java, kept), ClassParameter.from(Configuration::class.java, old.get().resources.configuration))
        @Suppress("UNCHECKED_CAST")
        return (again as ActivityController<T>).create(state).start().postCreate(state).resume().visible()
    }

    /** A rotation keeps the trainings settings' view model, not the screen it replaced: the destroyed one is left to be collected. */
    @Test
    fun aRotatedTrainingsSettingsLeavesNoDestroyedScreenBehind() {
        launcher.app
        val (again, replaced) = Robolectric.buildActivity(TrainingsSettingsActivity::class.java).setup().let { rotate(it) to WeakReference<Activity>(it.get()) }
        launcher.idle()
        assertTrue(texts(again.get()).contains(str(R.string.google_fit_checkbox)))
        repeat(20) { if (replaced.get() != null) { System.gc(); Thread.sleep(50) } }
        assertNull(replaced.get())
    }

    @Test
    fun aPickedLanguageIsSavedAndApplied() {
        click(launcher.settings(), str(R.string.language))
        val screen = launcher.await { it is LanguageActivity }
        click(screen, "Português (Brasil)")
        launcher.await { it is LanguageActivity && it !== screen } // the screen starts again in the new language
        assertEquals("pt", user.get("locale").asString)
        assertEquals("pt", GlobalContext.get().get<DataServicing>().getSelectedLocale())
        assertEquals("pt", launcher.app.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())
    }

    /** A language picked while the phone is offline: the caches can't be refreshed, and the joined programs the app holds stay. */
    @Test
    fun aLanguagePickedOfflineKeepsTheJoinedPrograms() {
        val store = launcher.server.store()
        val joined = Store.Joined().apply { userId = 1; challengeId = 1; complexity = 1; startDate = Date() }
        store.joined.add(joined); store.schedule(joined)
        val settings = launcher.settings()
        val programs = GlobalContext.get().get<UserProgramsRepository>()
        runBlocking { GlobalContext.get().get<ProgramsUseCase>().joinedChallenges() } // as the Programs tab loads them
        assertEquals(listOf(1), programs.getAll().map { it.program.id })
        click(settings, str(R.string.language))
        val screen = launcher.await { it is LanguageActivity }
        launcher.server.stop()
        click(screen, "Português (Brasil)")
        launcher.await { it is LanguageActivity && it !== screen }
        assertEquals(listOf(1), programs.getAll().map { it.program.id })
    }
}
