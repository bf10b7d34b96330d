/*
 * Opens search from the home toolbar and checks hints and results against the test server's data.
 * openSearch launches to home, sends the OpenSearch toolbar action and idles until SearchActivity
 * settles. pressSearchKey fires the field's IME action through Compose semantics, and clearField
 * clicks the unlabelled clear icon inside the tagged field. One test follows a hint to a result
 * and into ChallengeActivity. The other submits typed text, clears it, and shows that an unknown
 * word brings no hints and no results.
 */
package com.valbelia.stretchit.app.search

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.valbelia.stretchit.app.challenge.ChallengeActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.host.views.HostToolbarAction
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** Search from the toolbar: hints for the typed text, results from the stand-in's lessons and programs, an empty result. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchTest {
    private val launcher = Launcher(loggedIn = true)

    @After
    fun tearDown() = launcher.stop()

    /** The keyboard's search key on the search field. */
    private fun pressSearchKey(activity: Activity) {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The first node with an IME action is taken as the search field; first throws if none is
        // on screen.
        val field = roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.first { SemanticsActions.OnImeAction in it.config }
        field.config[SemanticsActions.OnImeAction].action!!()
    }

    /** The clear icon inside the search field that shows [text] (it has no label). */
    private fun clearField(activity: Activity, text: String) {
        // Descendants only, in pre-order, without [n] itself.
        fun below(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + below(it) }
        // Among the nodes showing [text], the one with a test tag is the field itself rather than
        // a hint with the same words.
        val field = Launcher.nodes(activity, text).first { SemanticsProperties.TestTag in it.config }
        // The first clickable descendant of the field is its clear icon.
        below(field).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    /** The toolbar's search icon (HostToolbarAction.OpenSearch: the host handles it as the link "search"). */
    private fun openSearch(): Activity {
        val host = launcher.launch { it is HostActivity && shows("HOME NEXT EVENT ACTION")(it) } as HostActivity
        // Sends the action to the activity directly instead of tapping the icon.
        host.toolbarAction(HostToolbarAction.OpenSearch)
        // Twenty extra idle rounds after SearchActivity appears, so its first loads finish before
        // typing.
        return launcher.await { it is SearchActivity }.also { repeat(20) { launcher.idle(100) } }
    }

    @Test
    fun searchByAHintShowsTheMatchingClassesAndPrograms() {
        val search = openSearch()
        // Types into the field whose current text is empty.
        Launcher.type(search, "", "split")
        launcher.await(until = shows("splits in 14 days"))
        // The hint list also holds the bare term "splits".
        assertTrue(Launcher.texts(search).contains("splits"))

        Launcher.click(search, "splits in 14 days")
        launcher.await(until = shows("Splits in 14 Days"))
        // The hint leads to a result list, where the program's capitalised title is clicked.
        Launcher.click(search, "Splits in 14 Days")
        launcher.await { it is ChallengeActivity && shows("Splits in 14 Days")(it) }
    }

    @Test
    fun typedTextSearchesWithoutAHintAndAnUnknownWordFindsNothing() {
        val search = openSearch()
        Launcher.type(search, "", "hamstring")
        // Gives any hint request for the typed text time to run before the search key is pressed.
        launcher.idle(500)
        pressSearchKey(search)
        launcher.await(until = shows("Hamstring Express"))
        assertFalse(Launcher.texts(search).contains("No results found"))

        clearField(search, "hamstring") // the field's clear icon: back to the hints, the field empty
        Launcher.type(search, "", "zzzz")
        launcher.idle(500)
        // Any text containing "zzzz", other than the field's own, would be a hint; none may
        // appear.
        assertTrue(Launcher.texts(search).none { it.contains("zzzz", true) && it != "zzzz" }) // no hints
        pressSearchKey(search)
        launcher.await(until = shows("No results found"))
    }
}
