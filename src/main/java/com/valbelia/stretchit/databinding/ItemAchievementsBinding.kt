/*
 * Binds the achievement row layout: a ConstraintLayout root with a date text, an icon, an info
 * image and a name text. bind resolves them in that order and throws NullPointerException naming
 * the first id it cannot find. inflate builds the layout, optionally attaches it, and delegates to
 * bind.
 */
package com.valbelia.stretchit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.valbelia.stretchit.R

/**
 * info is typed as an ImageView here, not a text view, so the view under R.id.info in this layout
 * must be an image or bind throws ClassCastException.
 */
class ItemAchievementsBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val date: TextView,
    @JvmField val icon: ImageView,
    @JvmField val info: ImageView,
    @JvmField val name: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): ItemAchievementsBinding {
            // id is overwritten in each else branch, so it always holds the first id whose lookup
            // returned null when the throw runs.
            var id: Int = R.id.date
            val date: TextView? = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
            if (date != null) {
                val icon: ImageView? =
                    ViewBindings.findChildViewById<View>(rootView, R.id.icon) as ImageView?
                if (icon != null) {
                    val info: ImageView? =
                        ViewBindings.findChildViewById<View>(rootView, R.id.info) as ImageView?
                    if (info != null) {
                        val name: TextView? =
                            ViewBindings.findChildViewById<View>(rootView, R.id.name) as TextView?
                        if (name != null) {
                            // This cast requires the layout root to be a ConstraintLayout, even
                            // after all four children have been found.
                            return ItemAchievementsBinding(
                                rootView as ConstraintLayout, date,
                                icon, info, name
                            )
                        }
                        id = R.id.name
                    } else {
                        id = R.id.info
                    }
                } else {
                    id = R.id.icon
                }
            }
            // Example: date and icon are found but info is missing, so id is R.id.info and the
            // message carries info's full resource name.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(id)
                )
            )
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemAchievementsBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): ItemAchievementsBinding {
            // attachToRoot is false so that the returned view is this layout's root. parent only
            // supplies layout params.
            val root: View =
                inflater.inflate(R.layout.item_achievements, parent, false)
            if (attachToParent) {
                // A null parent combined with attachToParent set to true throws
                // NullPointerException here before binding.
                parent!!.addView(root)
            }
            return bind(root)
        }
    }
}
