/*
 * Builds the list of statistic items for achievements: one leading item created with 4, then one
 * item for each achievement, ordered newest first.
 */
package com.valbelia.stretchit.app.statistics.data

import com.valbelia.stretchit.app.statistics.ItemPosition
import com.valbelia.stretchit.app.statistics.StatisticItem
import com.valbelia.stretchit.core_lib.dataset.Achievement

class StatisticDataBuilder() {

    fun buildAchievementItems(achievements: List<Achievement>): List<StatisticItem> {
        return mutableListOf<StatisticItem>().apply {
            val sorted = achievements.sortedByDescending { it.date_of_achievement }
            add(StatisticItem(4))
            // Index and position are taken from the sorted list, so the newest achievement gets
            // index 0 even though the leading item comes before it.
            addAll(sorted.mapIndexed { index, achievement ->
                StatisticItem(
                    1,
                    achievement,
                    ItemPosition.fromList(list = sorted, i = index),
                    index = index
                )
            })
        }
    }
}
