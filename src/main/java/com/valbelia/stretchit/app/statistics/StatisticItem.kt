/*
 * One row of the statistics list: the integer type code chooses how the row is shown, while
 * payload, position and index carry its data and place.
 */
package com.valbelia.stretchit.app.statistics

data class StatisticItem(val type: Int = ACHIEVEMENT, var payload: Any? = null, var position: ItemPosition = ItemPosition.FIRST, var index: Int = 0) {
    companion object {
        const val ACHIEVEMENT = 1
        const val PHOTO = 2
        const val ADD_PHOTO = 3
        const val REPORT_ACHIEVEMENT = 4
    }
}
