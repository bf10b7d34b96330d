/*
 * Drives a lesson video download from end to end under Robolectric. The test goes from home
 * through a package to a lesson and taps its download action. It then acts as the download service
 * itself: it writes the file where the enqueued request points and marks that shadow request
 * successful. Next it returns to the host, opens the downloads screen from home's downloaded
 * section and clears it, then checks the file is gone. Each step waits on the screen the previous
 * one opened. The shadow service is set for the whole class through the Config annotation, so the
 * app's download queries go through it.
 */
package com.valbelia.stretchit.app.downloads

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.database.Cursor
import android.database.CursorWrapper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.valbelia.stretchit.DownloadManagerUtil
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.lessons.LessonsActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import com.valbelia.stretchit.testing.Views
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/** A lesson's video downloaded from its details screen to the app's download folder, listed from home's downloads, then cleared. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DownloadsTest.DownloadService::class])
class DownloadsTest {
    /** The system's download service as Robolectric keeps it, whose rows also answer getInt for their sizes (as Android's do). */
    @Implements(DownloadManager::class)
    class DownloadService : ShadowDownloadManager() {
        /**
         * Every query result is wrapped. A getInt on any column other than the status reads the
         * value as a long and narrows it; for example, a size column holding 2048 gives 2048L and
         * then 2048. The status column keeps the cursor's own int read.
         */
        @Implementation
        override fun query(query: DownloadManager.Query): Cursor = object : CursorWrapper(super.query(query)) {
            override fun getInt(column: Int) = if (column == getColumnIndex(DownloadManager.COLUMN_STATUS)) super.getInt(column) else getLong(column).toInt()
        }
    }

    /**
     * A new logged-in launcher is made for each test, and tearDown stops it after every test, so
     * activities and server state do not carry over.
     */
    private val launcher = Launcher(loggedIn = true)

    @After
    fun tearDown() = launcher.stop()

    /**
     * Walks the decor view tree depth first and collects each ViewRootForTest without descending
     * into it. It then searches every unmerged semantics node of those roots for a content
     * description that contains text as a substring. It returns false when the window holds no
     * Compose root.
     */
    private fun described(a: Activity, text: String): Boolean {
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        return roots(a.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
    }

    @Test
    fun lessonVideoDownloadedToDiskListedFromHomeThenCleared() {
        shadowOf(launcher.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Waits until the host exists and its fragment manager holds a HomeFragment, so the clicks
        // below find home's content.
        val host = launcher.launch(null) { it is HostActivity && it.supportFragmentManager.fragments.any { f -> f is HomeFragment } }
        Launcher.click(host, "Packages")
        Launcher.click(host, "Flexibility Basics")
        val lessons = launcher.await { it is LessonsActivity && shows("Morning Flow")(it) }
        Launcher.click(lessons, "Morning Flow")
        // The lesson screen counts as ready only once its Compose content exposes the download
        // action's description.
        val lesson = launcher.await { it is LessonActivity && described(it, "Download class") }
        Launcher.click(lesson, "Download class")

        // The download service writes the file and reports it done.
        val id = DownloadManagerUtil.downloadingIds.getValue("https://cdn.example/video/101.mp4")
        // Looks up the id the app recorded for this video's URL and extracts the shadow of the
        // request it enqueued. getValue throws if the download was never started.
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(shadowOf(launcher.app.getSystemService(DownloadManager::class.java)).getRequest(id))
        val file = File(request.destination.path!!)
        // The folder is created first, then 2048 bytes are written to the request's destination,
        // so the final assertion has a real file that clearing must delete.
        file.parentFile!!.mkdirs(); file.writeBytes(ByteArray(2048))
        // Setting size, progress and status together makes later queries report a finished
        // download; the two sizes are read through the wrapped getInt above.
        request.totalSize = 2048; request.bytesSoFar = 2048; request.status = DownloadManager.STATUS_SUCCESSFUL
        // The lesson screen showing its delete action means the app has picked up the successful
        // status.
        launcher.await { described(lesson, "Delete class") }

        // Back to the host's home tab, whose downloaded lessons open the downloads screen; clearing it deletes the file.
        (lesson as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        (lessons as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        launcher.await { it is HostActivity }
        Launcher.click(host, "Home")
        // Home's downloaded section must render before its more link can be clicked.
        launcher.await { shows("Home downloaded action short")(host) }
        Launcher.click(host, "Home downloaded more")
        val downloads = launcher.await { it is DownloadsActivity && shows("Morning Flow")(it) }
        Launcher.click(downloads, "Clear cache")
        // Idling lets the confirmation dialog appear before clickDialog looks for it.
        launcher.idle()
        Views.clickDialog("Ok")
        // The downloads screen finishing after Ok marks the clear as done; only then is the file
        // checked.
        launcher.await { downloads.isFinishing }
        assertFalse(file.exists())
    }
}
