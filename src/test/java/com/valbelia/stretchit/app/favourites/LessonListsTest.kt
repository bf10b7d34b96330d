/*
 * Opens home's favourites and new-classes lists in full and checks what they show against the test
 * server's store. Each test grants the notification permission and launches the host until home is
 * shown. It then waits for the relevant home action, clicks it and waits for the list screen. The
 * favourites test also removes one entry through a row's unlabeled button and checks that the
 * store's set shrinks.
 */
package com.valbelia.stretchit.app.favourites

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.new_classes.NewClassesActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** Home's lesson lists opened in full: favourites (listed from the stand-in, one removed there) and new classes. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LessonListsTest {
    private val launcher = Launcher(loggedIn = true)
    /**
     * This is a getter, so each read asks the current launcher's server for its store.
     */
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun openHome(): Activity {
        shadowOf(launcher.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return launcher.launch(null) { it is HostActivity && it.supportFragmentManager.fragments.any { f -> f is HomeFragment } }
    }

    /** Clicks the first clickable node after the one showing [text] (a row's unlabeled icon button). */
    private fun clickAfter(a: Activity, text: String) {
        // Collects every ViewRootForTest below the decor view and does not descend into them.
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Returns a node followed by all its descendants, so a row's text is found even when it
        // sits in a child of the clickable node.
        fun sub(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { sub(it) }
        // Keeps only nodes with a click action, in the order the roots list them; the node that
        // follows a row in this order is taken as its button.
        val nodes = roots(a.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.filter { SemanticsActions.OnClick in it.config }
        // The match is exact and against Text, not content description, so "Morning Flow" matches
        // only a node whose text equals it.
        val row = nodes.indexOfFirst { n -> sub(n).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
        nodes[row + 1].config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun favouritesListedThenOneRemovedOnTheStandIn() {
        // The seeded user's favourites set belongs to the store itself, so the later equality
        // check sees the server's change directly.
        val favourites = store.byToken(Store.SEED_TOKEN).favourites.apply { add(101); add(105) }
        val home = openHome()
        launcher.await(until = shows("Home favorites action short"))
        Launcher.click(home, "Home favorite action short")
        val list = launcher.await { it is FavouritesActivity && shows("Morning Flow", "Split Prep")(it) }
        clickAfter(list, "Morning Flow")
        // The test is done when the store holds only 105 and the list no longer shows the removed
        // class.
        launcher.await { favourites == setOf(105) && !shows("Morning Flow")(list) }
    }

    @Test
    fun newClassesListTheNewestLessons() {
        val home = openHome()
        launcher.await(until = shows("Home programs action uppercase"))
        Launcher.click(home, "Home programs action uppercase")
        // The expected names are the three highest-id lessons outside the tutorial package. For
        // example, with lessons 101 to 106 outside it, these are 106, 105 and 104.
        val newest = store.lessons.values.filter { it.get("package").asInt != Store.TUTORIAL_PACKAGE }.sortedByDescending { it.get("id").asInt }.take(3).map { it.get("name").asString }
        launcher.await { it is NewClassesActivity && Launcher.texts(it).containsAll(newest) }
    }
}
