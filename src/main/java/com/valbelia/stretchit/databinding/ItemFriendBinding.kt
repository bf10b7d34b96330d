/*
 * Binds the friend row layout: a LinearLayout root with an avatar image, a divider, a show button
 * image and a title text. bind checks them in that order and throws NullPointerException naming
 * the first missing id. The inflate overloads inflate the layout, attach it on request, and then
 * call bind.
 */
package com.valbelia.stretchit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.valbelia.stretchit.R

/**
 * divider is typed as plain View, so any view class under that id is accepted.
 */
class ItemFriendBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val avatar: ImageView,
    @JvmField val divider: View,
    @JvmField val showButton: ImageView,
    @JvmField val title: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): ItemFriendBinding {
            // Each else branch replaces id with the id that failed, so the throw reports the first
            // view in avatar, divider, showButton, title order that was not found.
            var id: Int = R.id.avatar
            val avatar: ImageView? = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
            if (avatar != null) {
                val divider: View?
                divider = ViewBindings.findChildViewById<View>(rootView, R.id.divider)
                if (divider != null) {
                    val showButton: ImageView? = ViewBindings.findChildViewById<View>(
                        rootView,
                        R.id.showButton
                    ) as ImageView?
                    if (showButton != null) {
                        val title: TextView? =
                            ViewBindings.findChildViewById<View>(rootView, R.id.title) as TextView?
                        if (title != null) {
                            // The root must be a LinearLayout, or this cast throws even though
                            // every child was found.
                            return ItemFriendBinding(
                                rootView as LinearLayout, avatar, divider,
                                showButton, title
                            )
                        }
                        id = R.id.title
                    } else {
                        id = R.id.showButton
                    }
                } else {
                    id = R.id.divider
                }
            }
            // Example: avatar and divider are present but showButton is absent, so id is
            // R.id.showButton and its resource name ends the message.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(id)
                )
            )
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemFriendBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): ItemFriendBinding {
            // Inflating with attachToRoot false returns the layout root that bind needs, while
            // parent still supplies its layout params.
            val root: View = inflater.inflate(R.layout.item_friend, parent, false)
            if (attachToParent) {
                // When attachToParent is true, a null parent throws NullPointerException at the !!
                // operator.
                parent!!.addView(root)
            }
            return bind(root)
        }
    }
}
