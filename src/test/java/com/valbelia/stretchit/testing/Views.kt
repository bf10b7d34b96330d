package com.valbelia.stretchit.testing

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.shadows.ShadowToast

/** What [Launcher] does not reach: views by id (layouts whose labels have no text) and toasts. */
object Views {
    /** The view [id] in the activity or in one of its dialog fragments. */
    fun <T : View> byId(activity: Activity, id: Int): T {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().let(Launcher::allFragments)
        val roots = fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.reversed() + activity.window.decorView
        return roots.firstNotNullOfOrNull { it.findViewById<T>(id) } ?: error("no view $id on ${activity.javaClass.simpleName}")
    }

    fun click(activity: Activity, id: Int) { byId<View>(activity, id).performClick() }

    /** The text of the latest toast, plain or with a custom view (CustomToast). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t -> t.view?.let { Launcher.viewTexts(it).joinToString(" ") } ?: ShadowToast.getTextOfLatestToast() }
}
