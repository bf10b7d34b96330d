package com.valbelia.stretchit.testing

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What [Launcher] does not reach: views by id (layouts whose labels have no text), plain dialogs (AlertDialog) and toasts. */
object Views {
    /** The view [id] in the activity or in one of its dialog fragments. */
    fun <T : View> byId(activity: Activity, id: Int): T {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().let(Launcher::allFragments)
        val roots = fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.reversed() + activity.window.decorView
        return roots.firstNotNullOfOrNull { it.findViewById<T>(id) } ?: error("no view $id on ${activity.javaClass.simpleName}")
    }

    fun click(activity: Activity, id: Int) { byId<View>(activity, id).performClick() }

    /** The plain dialog on top (an AlertDialog), if one shows. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (it is androidx.appcompat.app.AlertDialog || it is android.app.AlertDialog) }

    fun dialogTexts(): List<String> = dialog()?.window?.decorView?.let(Launcher::viewTexts).orEmpty()

    /** Clicks the button [text] of the dialog on top. */
    fun clickDialog(text: String) {
        val root = dialog()?.window?.decorView ?: error("no dialog shows")
        find(root) { it is TextView && it.text.toString() == text }?.performClick() ?: error("no '$text' in ${Launcher.viewTexts(root)}")
    }

    /** The text of the latest toast, plain or with a custom view (CustomToast). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t -> t.view?.let { Launcher.viewTexts(it).joinToString(" ") } ?: ShadowToast.getTextOfLatestToast() }

    /** Scrolls the activity's Compose lists down by [px], as a swipe would. */
    fun scroll(activity: Activity, px: Float = 5000f) =
        nodes(activity.window.decorView).filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action!!(0f, px) }

    /** Clicks the [n]th Compose button under [root] that shows no text (an icon button, a photo). */
    fun clickIcon(root: View, n: Int) {
        val icons = nodes(root).filter { SemanticsActions.OnClick in it.config && subtree(it).none { c -> SemanticsProperties.Text in c.config || SemanticsProperties.ContentDescription in c.config } }
        icons[n].config[SemanticsActions.OnClick].action!!()
    }

    private fun nodes(v: View): List<SemanticsNode> = when (v) {
        is ViewRootForTest -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun subtree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::subtree)

    private fun find(v: View, match: (View) -> Boolean): View? = when {
        v.visibility != View.VISIBLE -> null
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }
}
