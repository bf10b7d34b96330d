package com.valbelia.stretchit.app.downloads

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.valbelia.stretchit.DownloadManagerUtil
import com.valbelia.stretchit.app.home.async_loader.CacheConfigurator
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.lessons.LessonsActivity
import com.valbelia.stretchit.testing.Launcher
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/** A lesson's video downloaded from its details screen to the app's download folder, then listed among the downloads. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DownloadsTest {
    private val launcher = Launcher(loggedIn = true)

    @After
    fun tearDown() = launcher.stop()

    private fun shows(vararg texts: String) = { a: Activity -> Launcher.texts(a).containsAll(texts.toList()) }

    private fun described(a: Activity, text: String): Boolean {
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        return roots(a.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
    }

    @Test
    fun lessonVideoDownloadedToDiskThenListedInDownloads() {
        shadowOf(launcher.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        CacheConfigurator.setStartFromLoggedUser(true) // as BootstrapActivity marks a logged-in start
        val host = launcher.launch(Intent(launcher.app, HostActivity::class.java)) { it is HostActivity }
        Launcher.click(host, "Packages")
        launcher.await(until = shows("Flexibility Basics"))
        Launcher.click(host, "Flexibility Basics")
        Launcher.click(launcher.await { it is LessonsActivity && shows("Morning Flow")(it) }, "Morning Flow")
        val lesson = launcher.await { it is LessonActivity && described(it, "Download class") }
        Launcher.click(lesson, "Download class")

        // The system's download service (Robolectric's DownloadManager only keeps the request): it writes the file and reports it done.
        val id = DownloadManagerUtil.downloadingIds.getValue("https://cdn.example/video/101.mp4")
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(shadowOf(launcher.app.getSystemService(DownloadManager::class.java)).getRequest(id))
        val file = File(request.destination.path!!)
        file.parentFile!!.mkdirs(); file.writeBytes(ByteArray(2048))
        request.totalSize = 2048; request.bytesSoFar = 2048; request.status = DownloadManager.STATUS_SUCCESSFUL
        launcher.await { described(lesson, "Delete class") }

        // Home's "downloaded" list opens the downloads screen.
        launcher.launch(Intent(launcher.app, DownloadsActivity::class.java)) { it is DownloadsActivity && shows("Morning Flow")(it) }
    }
}
