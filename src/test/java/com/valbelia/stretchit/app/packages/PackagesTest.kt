/*
 * Drives the logged-in app under Robolectric from the home tab into the Packages tab and a
 * package's lesson list, then checks those screens against the test server's store. openPackage is
 * the path both tests share: it grants the notification permission, launches until HostActivity
 * holds HomeFragment, then clicks through to LessonsActivity. One test compares the lesson order
 * with the store and opens the about screen through clickAbout, which walks Compose semantics
 * because that button has no label. The other test toggles a lesson's favourite and watches the
 * store's favourites. JUnit builds a new instance per test, so each test gets its own Launcher,
 * and that Launcher is stopped afterwards.
 */
package com.valbelia.stretchit.app.packages

import android.Manifest
import android.app.Activity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valbelia.stretchit.app.about_package.AboutPackageActivity
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.lessons.LessonsActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** The classes tab: a package's lessons in the stand-in's order, about the package, a lesson's favourite kept on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PackagesTest {
    private val launcher = Launcher(loggedIn = true)
    /**
     * A getter rather than a stored value, so each read asks the launcher's server for its store
     * at that moment.
     */
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun openPackage(): Activity {
        // Granted through Robolectric's shadow application before launch, so the app already holds
        // POST_NOTIFICATIONS when it starts.
        shadowOf(launcher.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // BootstrapActivity fills the packages cache on the way; the tabs answer once the host has shown its first tab (home)
        val host = launcher.launch(null) { it is HostActivity && it.supportFragmentManager.fragments.any { f -> f is HomeFragment } }
        Launcher.click(host, "Packages")
        // The package list must have loaded before its entry is clicked, since the click looks the
        // node up by its visible text.
        launcher.await(until = shows("Flexibility Basics"))
        Launcher.click(host, "Flexibility Basics")
        // Returns only once the lesson list is in front and shows "Morning Flow", so callers can
        // read its texts and click rows right away.
        return launcher.await { it is LessonsActivity && shows("Morning Flow")(it) }
    }

    /** The toolbar's about button (an icon without a label): the clickable node just before the filter. */
    private fun clickAbout(a: Activity) {
        // Collects the Compose roots under a view depth-first; a root's children are not searched
        // further, and a view that is neither a root nor a group yields an empty list.
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Unmerged semantics nodes from all roots, keeping only those with a click action; their
        // tree order is what the search for the node before the filter relies on.
        val nodes = roots(a.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.filter { SemanticsActions.OnClick in it.config }
        // The filter is the clickable node whose content description, or a child's, contains
        // "Filter". It must exist and must not be the first clickable node, because the next line
        // reads the node just before it.
        val filter = nodes.indexOfFirst { n -> n.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Filter") == true } || n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Filter") == true }
        // Runs the semantics click action directly instead of dispatching a touch.
        nodes[filter - 1].config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun packageLessonsInTheStandInsOrderThenAboutThePackage() {
        val lessons = openPackage()
        // Expected order from the store: lessons of package 1 sorted by _position. For example,
        // "A" at position 2 and "B" at position 1 give ["B", "A"].
        val expected = store.lessons.values.filter { it.get("package").asInt == 1 }.sortedBy { it.get("_position").asInt }.map { it.get("name").asString }
        // Screen texts are narrowed to the expected names, so other labels don't matter and only
        // the presence and order of the lessons are compared.
        assertEquals(expected, Launcher.texts(lessons).filter { it in expected })
        clickAbout(lessons)
        // the description is HTML in a TextView (AndroidView) inside the Compose screen
        fun textViews(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { textViews(g.getChildAt(it)) } } ?: emptyList())
        // The title is found among the Compose texts, but the HTML description is only visible as
        // TextView text, so textViews walks the view tree for it.
        launcher.await { it is AboutPackageActivity && "Flexibility Basics" in Launcher.texts(it) && "Gentle classes to start stretching." in textViews(it.window.decorView) }
    }

    @Test
    fun lessonFavouriteOnAndOffIsKeptByTheStandIn() {
        val lessons = openPackage()
        Launcher.click(lessons, "Morning Flow")
        val lesson = launcher.await { it is LessonActivity && shows("Add to favs")(it) }
        // Read once and kept across both clicks; the awaits below poll this same collection, so
        // they see only changes made to it in place.
        val favourites = store.byToken(Store.SEED_TOKEN).favourites
        Launcher.click(lesson, "Add to favs")
        // The first click must add lesson 101, and the await polls until the store holds it.
        launcher.await { 101 in favourites }
        Launcher.click(lesson, "Add to favs")
        launcher.await { 101 !in favourites }
        // After on and off, nothing is left, so the round trip added no other favourite.
        assertTrue(favourites.isEmpty())
    }
}
