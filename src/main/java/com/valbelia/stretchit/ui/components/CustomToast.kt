/*
 * Both overloads end in the String form, which inflates the layout, fills its title view and shows
 * the view as a toast.
 */
package com.valbelia.stretchit.ui.components

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes
import android.widget.TextView
import com.valbelia.stretchit.R

// A short toast drawn with the app's custom_toast layout.
object CustomToast {
    /**
     * The string resource is resolved through the activity before the toast is built.
     */
    fun show(activity: Activity, @StringRes text: Int) = show(activity, activity.getString(text))

    fun show(activity: Activity, text: String) {
        val root = activity.layoutInflater.inflate(R.layout.custom_toast, null)
        // The !! throws if the inflated layout has no TextView with id title.
        root.findViewById<TextView>(R.id.title)!!.text = text
        Toast(activity).apply {
            duration = Toast.LENGTH_SHORT
            // The view setter is deprecated, hence the suppression.
            @Suppress("DEPRECATION")
            view = root
        }.show()
    }
}
