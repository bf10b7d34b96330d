/*
 * Plays a free lesson twice from its details screen as a logged-in user. The first start passes
 * through BeforeClassWarningActivity, whose "Do not show next time" choice is saved in
 * DataServicing, and then ClassActivity streams the lesson's network URL. The second start, after
 * a file is written where DownloadManagerUtil looks, plays that local file with no warning.
 * Seeking to the end then finishes the class; because the backend holds no event for it, the watch
 * is saved locally and AfterClassActivity never opens. The player helper finds the media3
 * PlayerView in the activity's view tree.
 */
package com.valbelia.stretchit.app.the_class

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.AfterClassActivity
import com.valbelia.stretchit.app.before_class.BeforeClassWarningActivity
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Playing a class from a lesson's details: the before-class warning once, then ClassActivity's media3 player on the stand-in's video (or the downloaded file) and its config menu. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayClassTest {
    private val launcher = Launcher(loggedIn = true)

    @After
    fun tearDown() = launcher.stop()

    @Test
    fun startClassWarnsOnceThenPlaysTheLessonsVideoWithItsConfigMenu() {
        val details = launcher.lessonDetails(101) // a free class
        val lesson = runBlocking { GlobalContext.get().get<LessonsRepository>().lesson(101).data }
        click(details, "START CLASS")
        val warning = launcher.await { it is BeforeClassWarningActivity }
        assertTrue(texts(warning).containsAll(listOf("Before class warning title", "Before class warning text", "Do not show next time", "Ok")))
        click(warning, "Do not show next time")
        click(warning, "Ok")
        val first = launcher.await { it is ClassActivity }
        val player = player(first)
        // The first start plays from the network URL, not from a file.
        assertEquals("https://cdn.example/video/101+720.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(lesson.name in texts(first))
        // Ticking the checkbox before Ok stores this flag, which is why the second start skips the
        // warning.
        assertTrue(GlobalContext.get().get<DataServicing>().getHideBeforeClass())

        first.findViewById<View>(R.id.settingsButton)!!.performClick() // the gear: speed, flip, volume
        launcher.idle()
        assertTrue(texts(first).containsAll(listOf("Speed", "Normal", "Video flip", "Origin", "Volume", "100%")))
        first.findViewById<View>(R.id.back_button)!!.performClick()

        // downloaded for offline: the next start plays the file, without the warning
        val file = File(com.valbelia.stretchit.DownloadManagerUtil(launcher.app, lesson.url_single_file!!).filePath)
        // The bytes are arbitrary: the file only has to exist at the path DownloadManagerUtil
        // builds from url_single_file, and the test asserts only on the media item's URI.
        file.parentFile!!.mkdirs(); file.writeBytes(ByteArray(16))
        click(details, "START CLASS")
        // Comparing against first makes the wait end on a new ClassActivity rather than the one
        // left from the first run.
        val second = launcher.await { it is ClassActivity && it !== first }
        assertEquals(file.absolutePath, player(second).currentMediaItem!!.localConfiguration!!.uri.toString())
        // Still one warning activity in the whole run: the stored flag kept a second one from
        // opening.
        assertEquals(1, launcher.activities.count { it is BeforeClassWarningActivity })

        // dragged to the end with no event on the stand-in (none was made while nothing played): the watch is kept for a later sync
        val bar = second.findViewById<SeekBar>(R.id.progressView)!!
        // Calling the listener directly with progress at max and fromUser true imitates a drag to
        // the end.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, bar.max, true)
        launcher.await { second.isFinishing }
        // Lesson 101's watch is the only one kept for a later sync.
        assertEquals(listOf(101), runBlocking { GlobalContext.get().get<DataServicing>().getAll() }.map { it.lessonId })
        assertTrue(launcher.activities.none { it is AfterClassActivity })
    }

    /**
     * Depth-first search of the decor view for the first PlayerView; the !! operators fail the
     * test when there is no such view or it has no player.
     */
    private fun player(activity: Activity): Player {
        fun find(v: View): PlayerView? = v as? PlayerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!.player!!
    }
}
