/*
 * Binds the activity_trainings layout to typed fields for a back button, a list, a progress bar
 * and a title. The inflate overloads build the tree and pass it to bind, which looks up each child
 * by id and throws a NullPointerException naming the first missing one. The root ConstraintLayout
 * is returned by getRoot and is also exposed as mainContainer.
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

class ActivityTrainingsBinding private constructor(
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
    fun inflate(inflater: LayoutInflater): ActivityTrainingsBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): ActivityTrainingsBinding {
      // Inflating with attachToParent false still lets a non-null parent supply layout params, and
      // the manual addView afterwards keeps root as the inflated layout.
      val root = inflater.inflate(R.layout.activity_trainings, parent, false)
      if (attachToParent) {
        // Attaching while parent is null throws a NullPointerException here.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): ActivityTrainingsBinding {
      // Id of the view being looked up, reported if it is missing
      var missingId = R.id.backButton
      run {
        missingId = R.id.backButton
        val backButton = rootView.findViewById<ImageButton>(R.id.backButton) ?: return@run
        missingId = R.id.listRV
        val listRV = rootView.findViewById<RecyclerView>(R.id.listRV) ?: return@run
        // mainContainer is the root itself, so missingId stays unchanged and a
        // non-ConstraintLayout root throws ClassCastException here.
        val mainContainer = rootView as ConstraintLayout
        missingId = R.id.progressBar
        val progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar) ?: return@run
        missingId = R.id.title
        val title = rootView.findViewById<TextView>(R.id.title) ?: return@run
        return ActivityTrainingsBinding(mainContainer, backButton, listRV, mainContainer, progressBar,
            title)
      }
      // This is reached only when a lookup returned null, so missingId holds that view's id; for
      // example, it is R.id.title if the layout has no title view.
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
