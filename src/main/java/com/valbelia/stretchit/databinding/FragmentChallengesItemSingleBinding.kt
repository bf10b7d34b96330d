/*
 * Binds the single-challenge item layout: a LinearLayout root holding a cover image, a cover
 * PlayerView, an info text, a lock image and a name text. bind looks these up in that order and
 * throws NullPointerException naming the first missing id. The inflate overloads inflate the
 * layout, optionally add it to a parent, and then pass the root to bind, so every construction
 * goes through the same checks.
 */
package com.valbelia.stretchit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.valbelia.stretchit.R

/**
 * Fields are non-null and fixed after construction, because only bind calls this private
 * constructor, and it does so after all five views are found.
 */
class FragmentChallengesItemSingleBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val coverImage: ImageView,
    @JvmField val coverVideo: PlayerView,
    @JvmField val info: TextView,
    @JvmField val lock: ImageView,
    @JvmField val name: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentChallengesItemSingleBinding {
            // id tracks the view currently being checked. Each else branch sets it to the id that
            // just failed, so the throw reports exactly that view.
            var id: Int = R.id.coverImage
            val coverImage: ImageView? = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
            if (coverImage != null) {
                // A view found under R.id.coverVideo that is not a PlayerView raises
                // ClassCastException here rather than the missing-view error.
                val coverVideo: PlayerView? = ViewBindings.findChildViewById<View>(
                    rootView,
                    R.id.coverVideo
                ) as PlayerView?
                if (coverVideo != null) {
                    val info: TextView? =
                        ViewBindings.findChildViewById<View>(rootView, R.id.info) as TextView?
                    if (info != null) {
                        val lock: ImageView? =
                            ViewBindings.findChildViewById<View>(rootView, R.id.lock) as ImageView?
                        if (lock != null) {
                            val name: TextView? =
                                ViewBindings.findChildViewById<View>(rootView, R.id.name) as TextView?
                            if (name != null) {
                                // The root must be a LinearLayout, or this cast throws after every
                                // child lookup has already succeeded.
                                return FragmentChallengesItemSingleBinding(
                                    rootView as LinearLayout, coverImage,
                                    coverVideo, info, lock, name
                                )
                            }
                            id = R.id.name
                        } else {
                            id = R.id.lock
                        }
                    } else {
                        id = R.id.info
                    }
                } else {
                    id = R.id.coverVideo
                }
            }
            // Example: coverImage, coverVideo and info are present but lock is absent, so id
            // becomes R.id.lock and the message ends with lock's resource name.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(id)
                )
            )
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChallengesItemSingleBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): FragmentChallengesItemSingleBinding {
            // The parent is passed only for layout params; attachment is done separately below so
            // that the layout root, not the parent, is what gets bound.
            val root: View =
                inflater.inflate(R.layout.fragment_challenges_item_single, parent, false)
            if (attachToParent) {
                // The !! makes a null parent with attachToParent set to true fail with
                // NullPointerException.
                parent!!.addView(root)
            }
            return bind(root)
        }
    }
}
