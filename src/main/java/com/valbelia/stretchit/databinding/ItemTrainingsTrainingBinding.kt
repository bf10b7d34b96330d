/*
 * Binds the training row layout, whose root is a ShadowedMaterialCardView, and exposes seven
 * required children: a complexity LinearLayout, four complexity ImageViews, a date text and a name
 * text. bind resolves them in declaration order, and the first lookup that returns null decides
 * which id is named in the thrown NullPointerException. inflate inflates the layout, attaches it
 * to a parent on request, and passes the root to bind. Every field is non-null once an instance
 * exists.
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
import com.valbelia.stretchit.app.activities.achievments.ShadowedMaterialCardView

/**
 * The four numbered images are separate required fields, so a layout missing any one of them
 * cannot be bound.
 */
class ItemTrainingsTrainingBinding private constructor(
    private val rootView: ShadowedMaterialCardView,
    @JvmField val complexity: LinearLayout,
    @JvmField val complexity1: ImageView,
    @JvmField val complexity2: ImageView,
    @JvmField val complexity3: ImageView,
    @JvmField val complexity4: ImageView,
    @JvmField val date: TextView,
    @JvmField val name: TextView
) : ViewBinding {
    /**
     * Returns the root typed as ShadowedMaterialCardView, so callers can use its own members
     * without casting.
     */
    override fun getRoot(): ShadowedMaterialCardView {
        return rootView
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): ItemTrainingsTrainingBinding {
            // id begins at R.id.complexity and is overwritten by the id of whichever lookup fails,
            // so the throw reports exactly one missing view.
            var id: Int = R.id.complexity
            // A view under R.id.complexity that is not a LinearLayout throws ClassCastException
            // instead of the missing-view error.
            val complexity: LinearLayout? =
                ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
            if (complexity != null) {
                val complexity1: ImageView? = ViewBindings.findChildViewById<View>(
                    rootView,
                    R.id.complexity1
                ) as ImageView?
                if (complexity1 != null) {
                    val complexity2: ImageView? = ViewBindings.findChildViewById<View>(
                        rootView,
                        R.id.complexity2
                    ) as ImageView?
                    if (complexity2 != null) {
                        val complexity3: ImageView? = ViewBindings.findChildViewById<View>(
                            rootView,
                            R.id.complexity3
                        ) as ImageView?
                        if (complexity3 != null) {
                            val complexity4: ImageView? = ViewBindings.findChildViewById<View>(
                                rootView,
                                R.id.complexity4
                            ) as ImageView?
                            if (complexity4 != null) {
                                val date: TextView? =
                                    ViewBindings.findChildViewById<View>(rootView, R.id.date) as TextView?
                                if (date != null) {
                                    val name: TextView? =
                                        ViewBindings.findChildViewById<View>(rootView, R.id.name) as TextView?
                                    if (name != null) {
                                        // This cast throws ClassCastException if the layout root
                                        // is not a ShadowedMaterialCardView, even after all seven
                                        // lookups succeeded.
                                        return ItemTrainingsTrainingBinding(
                                            rootView as ShadowedMaterialCardView, complexity,
                                            complexity1, complexity2, complexity3,
                                            complexity4, date, name
                                        )
                                    }
                                    // This line is reached only when the six other views were
                                    // found and name alone is missing.
                                    id = R.id.name
                                } else {
                                    id = R.id.date
                                }
                            } else {
                                id = R.id.complexity4
                            }
                        } else {
                            id = R.id.complexity3
                        }
                    } else {
                        id = R.id.complexity2
                    }
                } else {
                    id = R.id.complexity1
                }
            }
            // Example: complexity, complexity1 and complexity2 are found but complexity3 is not,
            // so id was set to R.id.complexity3. The lookups for complexity4, date and name are
            // skipped, and the message names complexity3.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(id)
                )
            )
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemTrainingsTrainingBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): ItemTrainingsTrainingBinding {
            // parent supplies layout params only; the layout root is returned unattached so that
            // bind receives it directly.
            val root: View =
                inflater.inflate(R.layout.item_trainings_training, parent, false)
            if (attachToParent) {
                // attachToParent set to true with a null parent throws NullPointerException here.
                parent!!.addView(root)
            }
            // bind runs after attachment, so a missing view is reported only after the root has
            // been added to parent.
            return bind(root)
        }
    }
}
