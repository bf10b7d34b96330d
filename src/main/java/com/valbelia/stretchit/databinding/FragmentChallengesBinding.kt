/*
 * Binds the fragment_challenges layout to typed fields for a RecyclerView, a progress bar and an
 * upgrade button. The inflate overloads build the tree and hand it to bind, which returns a fully
 * populated binding or throws a NullPointerException naming the first view it could not find. The
 * root ConstraintLayout is returned by getRoot and is also exposed as mainContainer.
 */
package com.valbelia.stretchit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valbelia.stretchit.R

import androidx.viewbinding.ViewBinding

class FragmentChallengesBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val list: RecyclerView,
    @JvmField val mainContainer: ConstraintLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val upgradeButton: TextView
) : ViewBinding {
  override fun getRoot(): ConstraintLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): FragmentChallengesBinding = inflate(inflater, null,
        false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): FragmentChallengesBinding {
      // Passing parent with attachToParent false takes the parent's layout params without
      // attaching; attachment happens afterwards only when requested.
      val root = inflater.inflate(R.layout.fragment_challenges, parent, false)
      if (attachToParent) {
        // A null parent with attachToParent true fails here with a NullPointerException.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): FragmentChallengesBinding {
      // Id of the view being looked up, reported if it is missing
      var missingId = R.id.list
      run {
        missingId = R.id.list
        val list = rootView.findViewById<RecyclerView>(R.id.list) ?: return@run
        // The root is cast rather than looked up, so a root of another type throws
        // ClassCastException instead of the missing-view report.
        val mainContainer = rootView as ConstraintLayout
        missingId = R.id.progressBar
        val progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar) ?: return@run
        missingId = R.id.upgradeButton
        val upgradeButton = rootView.findViewById<TextView>(R.id.upgradeButton) ?: return@run
        return FragmentChallengesBinding(mainContainer, list, mainContainer, progressBar, upgradeButton)
      }
      // This is reached only after a null lookup; for example, if only upgradeButton is absent,
      // the message names R.id.upgradeButton.
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
