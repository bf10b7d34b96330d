/*
 * Wraps the challenge list layout and exposes its RecyclerView and title next to a LinearLayout
 * root. bind checks list, then title, and throws naming the first one it cannot find. The two
 * inflate overloads inflate the layout, optionally attach it to a parent, and then delegate to
 * bind.
 */
package com.valbelia.stretchit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.valbelia.stretchit.R

class FragmentChallengesItemListBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val list: RecyclerView,
    @JvmField val mainContainer: LinearLayout,
    @JvmField val title: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentChallengesItemListBinding {
            var id: Int = R.id.list
            val list: RecyclerView? = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView?
            if (list != null) {
                // mainContainer is the root itself, cast to LinearLayout, so it needs no lookup
                // and is never reported missing. A root of another class throws ClassCastException
                // here, before title is checked.
                val mainContainer: LinearLayout = rootView as LinearLayout
                val title: TextView? = ViewBindings.findChildViewById<View>(
                    rootView,
                    R.id.title
                ) as TextView?
                if (title != null) {
                    return FragmentChallengesItemListBinding(
                        rootView as LinearLayout,
                        list, mainContainer,
                        title
                    )
                }
                id = R.id.title
            }
            // If list is absent, id still holds R.id.list. If list is present and title is absent,
            // id was just changed to R.id.title, so the message names title.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(id)
                )
            )
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChallengesItemListBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): FragmentChallengesItemListBinding {
            // Inflating without attaching makes the returned view the layout root, which is what
            // bind expects.
            val root: View =
                inflater.inflate(R.layout.fragment_challenges_item_list, parent, false)
            if (attachToParent) {
                // A null parent with attachToParent set to true throws NullPointerException at the
                // !! operator.
                parent!!.addView(root)
            }
            return bind(root)
        }
    }
}
