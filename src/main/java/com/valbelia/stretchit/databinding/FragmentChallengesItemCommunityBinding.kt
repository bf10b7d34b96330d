/*
 * Wraps one inflated community-challenge card layout and exposes its ten required child views as
 * typed, non-null fields next to a ConstraintLayout root. Callers get an instance only through
 * bind, which takes an already-inflated root, or through inflate, which inflates the layout and
 * then hands its root to bind. bind looks up each view by id in a fixed order and stops at the
 * first one that is missing, throwing with that view's resource name. After construction the
 * object only holds references to the views and never changes them.
 */
package com.valbelia.stretchit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.valbelia.stretchit.R

/**
 * Each field is non-null once an instance exists, because bind only calls this private constructor
 * after all ten lookups have succeeded.
 */
class FragmentChallengesItemCommunityBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val container: CardView,
    @JvmField val coverImage: ImageView,
    @JvmField val coverVideo: PlayerView,
    @JvmField val detailsButton: LinearLayout,
    @JvmField val info: TextView,
    @JvmField val joinButton: TextView,
    @JvmField val lockIcon: ImageView,
    @JvmField val name: TextView,
    @JvmField val nameContainer: LinearLayout,
    @JvmField val title: TextView
) : ViewBinding {
    /**
     * Returns the root already typed as ConstraintLayout, so callers that need layout-specific API
     * do not have to cast.
     */
    override fun getRoot(): ConstraintLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentChallengesItemCommunityBinding {
            // id starts at the first required view and is overwritten in the else branch of each
            // failed check. When control falls through to the throw, id therefore names the first
            // view in lookup order that was not found.
            var id: Int = R.id.container
            // The nullable casts turn a missing view into null instead of a cast failure. A view
            // that is found but has a different class still throws ClassCastException here.
            val container: CardView? = ViewBindings.findChildViewById<View>(rootView, id) as CardView?
            if (container != null) {
                val coverImage: ImageView? = ViewBindings.findChildViewById<View>(
                    rootView,
                    R.id.coverImage
                ) as ImageView?
                if (coverImage != null) {
                    val coverVideo: PlayerView? = ViewBindings.findChildViewById<View>(
                        rootView,
                        R.id.coverVideo
                    ) as PlayerView?
                    if (coverVideo != null) {
                        val detailsButton: LinearLayout? =
                            ViewBindings.findChildViewById<View>(rootView, R.id.detailsButton) as LinearLayout?
                        if (detailsButton != null) {
                            val info: TextView? =
                                ViewBindings.findChildViewById<View>(rootView, R.id.info) as TextView?
                            if (info != null) {
                                val joinButton: TextView? = ViewBindings.findChildViewById<View>(
                                    rootView,
                                    R.id.joinButton
                                ) as TextView?
                                if (joinButton != null) {
                                    val lockIcon: ImageView? = ViewBindings.findChildViewById<View>(
                                        rootView,
                                        R.id.lockIcon
                                    ) as ImageView?
                                    if (lockIcon != null) {
                                        val name: TextView? =
                                            ViewBindings.findChildViewById<View>(rootView, R.id.name) as TextView?
                                        if (name != null) {
                                            val nameContainer: LinearLayout? = ViewBindings.findChildViewById<View>(
                                                rootView,
                                                R.id.nameContainer
                                            ) as LinearLayout?
                                            if (nameContainer != null) {
                                                val title: TextView? = ViewBindings.findChildViewById<View>(
                                                    rootView,
                                                    R.id.title
                                                ) as TextView?
                                                if (title != null) {
                                                    // This cast throws ClassCastException if the layout
                                                    // root is not a ConstraintLayout, even when every
                                                    // child was found.
                                                    return FragmentChallengesItemCommunityBinding(
                                                        rootView as ConstraintLayout,
                                                        container, coverImage, coverVideo, detailsButton,
                                                        info, joinButton, lockIcon, name,
                                                        nameContainer, title
                                                    )
                                                }
                                                // This line is reached only when all views except
                                                // title were found.
                                                id = R.id.title
                                            } else {
                                                id = R.id.nameContainer
                                            }
                                        } else {
                                            id = R.id.name
                                        }
                                    } else {
                                        id = R.id.lockIcon
                                    }
                                } else {
                                    id = R.id.joinButton
                                }
                            } else {
                                id = R.id.info
                            }
                        } else {
                            id = R.id.detailsButton
                        }
                    } else {
                        id = R.id.coverVideo
                    }
                } else {
                    id = R.id.coverImage
                }
            }
            // Example: if container and coverImage are found but coverVideo is missing, id was set
            // to R.id.coverVideo. The message then reads "Missing required view with ID: "
            // followed by that id's full resource name.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(id)
                )
            )
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChallengesItemCommunityBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): FragmentChallengesItemCommunityBinding {
            // attachToRoot is always false here, so inflate returns the layout's own root rather
            // than the parent, which is what bind needs. Passing parent still lets the root's
            // layout params be generated from it.
            val root: View =
                inflater.inflate(R.layout.fragment_challenges_item_community, parent, false)
            if (attachToParent) {
                // When attachToParent is true, parent must be non-null, or the !! throws
                // NullPointerException before bind runs.
                parent!!.addView(root)
            }
            // bind runs after attachment, so a missing-view failure happens only after the root
            // has already been added to parent.
            return bind(root)
        }
    }
}
