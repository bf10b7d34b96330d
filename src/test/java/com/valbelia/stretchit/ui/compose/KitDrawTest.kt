/*
 * Composes the kit's bold and regular text, a text button and a loader in a Robolectric
 * ComponentActivity. It then walks the unmerged Compose semantics tree and checks three things:
 * the three texts appear in order, the loader exposes progress info, and invoking the first click
 * action runs the button's lambda once.
 */
package com.valbelia.stretchit.ui.compose

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The kit's text, button and loader compose in an activity, in the app's font and colours.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KitDrawTest {

    @Test
    fun textButtonAndLoaderDraw() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var clicks = 0
        activity.setContent {
            Box {
                Column {
                    DefaultBoldText("Title")
                    DefaultRegularText("Body", color = grey81Color)
                    DefaultTextButton(onClick = { clicks++ }) { DefaultRegularText("OK") }
                }
                LoaderView(isLoading = true)
            }
        }
        // The unmerged tree keeps each text on its own node rather than folding "OK" into the
        // button's node.
        val nodes = all(rootOf(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        assertEquals(listOf("Title", "Body", "OK"), nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
        // Runs the first OnClick action in tree order directly, without a touch event; the count
        // of 1 then shows that action was the button's lambda.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        assertEquals(1, clicks)
    }

    /**
     * Depth-first with the parent before its children, so nodes come in composition order, which
     * the text-order assertion relies on.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Gives the first RootForTest found depth-first under the view, or null; the Compose view sits
     * inside the decor view rather than being it.
     */
    private fun rootOf(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
}
