/*
 * Binds the activity_friend_info layout to typed fields for its labels, buttons, icons, two
 * ComposeView hosts and two RecyclerViews. The inflate overloads build the view tree and hand it
 * to bind. bind looks up 25 child views by id in a fixed order and stops at the first one that is
 * null. On success every field is non-null and the root ConstraintLayout is exposed both through
 * getRoot and as statisticRootLayout. On failure, a NullPointerException carries the resource name
 * of the missing id, so a layout change that drops or renames a view shows up when the screen is
 * first bound.
 */
package com.valbelia.stretchit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valbelia.stretchit.R

import androidx.viewbinding.ViewBinding

/**
 * rootView and statisticRootLayout refer to the same ConstraintLayout object, so anything done
 * through either field acts on the layout's root.
 */
class ActivityFriendInfoBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val achievements: LinearLayout,
    @JvmField val achievementsMoreHint: TextView,
    @JvmField val achievementsMoreIcon: ImageView,
    @JvmField val achievementsRV: RecyclerView,
    @JvmField val backButton: ImageButton,
    @JvmField val caloriesLabel: TextView,
    @JvmField val cancelCompetitionButton: TextView,
    @JvmField val competitionModule: ComposeView,
    @JvmField val durationToggleGroup: ComposeView,
    @JvmField val headerView: ConstraintLayout,
    @JvmField val history: LinearLayout,
    @JvmField val historyRV: RecyclerView,
    @JvmField val hoursLabel: TextView,
    @JvmField val icon: ImageView,
    @JvmField val loadingProgress: ProgressBar,
    @JvmField val name: TextView,
    @JvmField val pointsLabel: TextView,
    @JvmField val progressBarLayout: ConstraintLayout,
    @JvmField val removeButton: TextView,
    @JvmField val shareHint: TextView,
    @JvmField val statisticRootLayout: ConstraintLayout,
    @JvmField val statusLabel: TextView,
    @JvmField val title: TextView,
    @JvmField val toolbar: RelativeLayout,
    @JvmField val trainingsMoreHint: TextView,
    @JvmField val trainingsMoreIcon: ImageView
) : ViewBinding {
  /**
   * Returns the same object that is exposed as statisticRootLayout.
   */
  override fun getRoot(): ConstraintLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): ActivityFriendInfoBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): ActivityFriendInfoBinding {
      // Inflating with attachToParent false still lets a non-null parent supply layout params, and
      // adding the view by hand afterwards keeps root as the inflated layout rather than the
      // parent.
      val root = inflater.inflate(R.layout.activity_friend_info, parent, false)
      if (attachToParent) {
        // Requesting attachment with a null parent fails here with a NullPointerException.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): ActivityFriendInfoBinding {
      // Id of the view being looked up, reported if it is missing
      var missingId = R.id.achievements
      // Each step stores its id in missingId before the lookup, so an elvis return@run leaves the
      // block with missingId naming exactly the absent view. The order decides which id is
      // reported when several are missing; for example, with both icon and title absent, icon is
      // reported because it is checked first.
      run {
        missingId = R.id.achievements
        val achievements = rootView.findViewById<LinearLayout>(R.id.achievements) ?: return@run
        missingId = R.id.achievementsMoreHint
        val achievementsMoreHint = rootView.findViewById<TextView>(R.id.achievementsMoreHint) ?: return@run
        missingId = R.id.achievementsMoreIcon
        val achievementsMoreIcon = rootView.findViewById<ImageView>(R.id.achievementsMoreIcon) ?: return@run
        missingId = R.id.achievementsRV
        val achievementsRV = rootView.findViewById<RecyclerView>(R.id.achievementsRV) ?: return@run
        missingId = R.id.backButton
        val backButton = rootView.findViewById<ImageButton>(R.id.backButton) ?: return@run
        missingId = R.id.caloriesLabel
        val caloriesLabel = rootView.findViewById<TextView>(R.id.caloriesLabel) ?: return@run
        missingId = R.id.cancelCompetitionButton
        val cancelCompetitionButton = rootView.findViewById<TextView>(R.id.cancelCompetitionButton) ?: return@run
        missingId = R.id.competitionModule
        // These two lookups are typed as ComposeView, so a view of another type under either id
        // makes the assignment throw ClassCastException rather than reach the missing-view report.
        val competitionModule = rootView.findViewById<ComposeView>(R.id.competitionModule) ?: return@run
        missingId = R.id.durationToggleGroup
        val durationToggleGroup = rootView.findViewById<ComposeView>(R.id.durationToggleGroup) ?: return@run
        missingId = R.id.headerView
        val headerView = rootView.findViewById<ConstraintLayout>(R.id.headerView) ?: return@run
        missingId = R.id.history
        val history = rootView.findViewById<LinearLayout>(R.id.history) ?: return@run
        missingId = R.id.historyRV
        val historyRV = rootView.findViewById<RecyclerView>(R.id.historyRV) ?: return@run
        missingId = R.id.hoursLabel
        val hoursLabel = rootView.findViewById<TextView>(R.id.hoursLabel) ?: return@run
        missingId = R.id.icon
        val icon = rootView.findViewById<ImageView>(R.id.icon) ?: return@run
        missingId = R.id.loadingProgress
        val loadingProgress = rootView.findViewById<ProgressBar>(R.id.loadingProgress) ?: return@run
        missingId = R.id.name
        val name = rootView.findViewById<TextView>(R.id.name) ?: return@run
        missingId = R.id.pointsLabel
        val pointsLabel = rootView.findViewById<TextView>(R.id.pointsLabel) ?: return@run
        missingId = R.id.progress_bar_layout
        // The layout id uses underscores while the field is progressBarLayout, so renaming either
        // one means updating both this lookup and the constructor argument.
        val progressBarLayout = rootView.findViewById<ConstraintLayout>(R.id.progress_bar_layout) ?: return@run
        missingId = R.id.removeButton
        val removeButton = rootView.findViewById<TextView>(R.id.removeButton) ?: return@run
        missingId = R.id.shareHint
        val shareHint = rootView.findViewById<TextView>(R.id.shareHint) ?: return@run
        // The statistics root is the bound root itself, so there is no lookup and missingId is
        // left unchanged; a root that is not a ConstraintLayout throws ClassCastException here.
        val statisticRootLayout = rootView as ConstraintLayout
        missingId = R.id.statusLabel
        val statusLabel = rootView.findViewById<TextView>(R.id.statusLabel) ?: return@run
        missingId = R.id.title
        val title = rootView.findViewById<TextView>(R.id.title) ?: return@run
        missingId = R.id.toolbar
        val toolbar = rootView.findViewById<RelativeLayout>(R.id.toolbar) ?: return@run
        missingId = R.id.trainingsMoreHint
        val trainingsMoreHint = rootView.findViewById<TextView>(R.id.trainingsMoreHint) ?: return@run
        missingId = R.id.trainingsMoreIcon
        val trainingsMoreIcon = rootView.findViewById<ImageView>(R.id.trainingsMoreIcon) ?: return@run
        // The arguments follow the constructor's parameter order exactly, with statisticRootLayout
        // passed first as rootView and again as the statisticRootLayout field.
        return ActivityFriendInfoBinding(statisticRootLayout, achievements, achievementsMoreHint,
            achievementsMoreIcon, achievementsRV, backButton, caloriesLabel, cancelCompetitionButton,
            competitionModule, durationToggleGroup, headerView, history, historyRV, hoursLabel, icon,
            loadingProgress, name, pointsLabel, progressBarLayout, removeButton, shareHint,
            statisticRootLayout, statusLabel, title, toolbar, trainingsMoreHint, trainingsMoreIcon)
      }
      // This is reached only after some lookup returned null. getResourceName turns the stored id
      // into its full resource name for the exception message, which tells the maintainer which
      // view the layout lacks.
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
