/*
 * Binds the activity_achievements layout to typed view fields. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id and returns a fully
 * populated binding, or throws a NullPointerException naming the first view it could not find. The
 * root ConstraintLayout serves both as getRoot and as mainContainer.
 */
package com.valbelia.stretchit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valbelia.stretchit.R

import androidx.viewbinding.ViewBinding

class ActivityAchievementsBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val backButton: ImageButton,
    @JvmField val listRV: RecyclerView,
    @JvmField val mainContainer: ConstraintLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val title: TextView
) : ViewBinding {
  override fun getRoot(): ConstraintLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): ActivityAchievementsBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): ActivityAchievementsBinding {
      // Inflating with attachToParent false still lets a non-null parent supply layout params, and
      // attaching by hand afterwards keeps root as the inflated layout itself.
      val root = inflater.inflate(R.layout.activity_achievements, parent, false)
      if (attachToParent) {
        // Asking to attach while parent is null fails here with a NullPointerException.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): ActivityAchievementsBinding {
      // Id of the view being looked up, reported if it is missing
      var missingId = R.id.backButton
      run {
        missingId = R.id.backButton
        val backButton = rootView.findViewById<ImageButton>(R.id.backButton) ?: return@run
        missingId = R.id.listRV
        val listRV = rootView.findViewById<RecyclerView>(R.id.listRV) ?: return@run
        // mainContainer is the root itself, so there is no lookup and missingId is not changed; a
        // root that is not a ConstraintLayout throws ClassCastException here.
        val mainContainer = rootView as ConstraintLayout
        missingId = R.id.progressBar
        val progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar) ?: return@run
        missingId = R.id.title
        val title = rootView.findViewById<TextView>(R.id.title) ?: return@run
        return ActivityAchievementsBinding(mainContainer, backButton, listRV, mainContainer, progressBar,
            title)
      }
      // This is reached only when a lookup returned null and return@run left the block, so
      // missingId holds the failed id; for example, it is R.id.progressBar if only that view is
      // absent.
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
