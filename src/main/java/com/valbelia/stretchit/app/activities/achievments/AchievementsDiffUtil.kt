package com.valbelia.stretchit.app.activities.achievments

import androidx.recyclerview.widget.DiffUtil
import com.valbelia.stretchit.core_lib.dataset.Achievement

/** Rows of the achievements list: same achievement by id, same content when every field matches. */
object AchievementsDiffUtil : DiffUtil.ItemCallback<Achievement>() {
    override fun areItemsTheSame(oldItem: Achievement, newItem: Achievement) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Achievement, newItem: Achievement) = oldItem == newItem
}
