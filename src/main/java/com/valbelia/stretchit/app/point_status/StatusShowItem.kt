package com.valbelia.stretchit.app.point_status

import com.valbelia.stretchit.core_lib.dataset.EarnPoints
import com.valbelia.stretchit.core_lib.dataset.UserStatus

/**
 * Sealed, so a `when` used as an expression must cover every subclass listed here.
 * viewType tells PointStatusAdapter which row layout an item takes.
 */
sealed class StatusShowItem(val viewType: Int){
    class Status(
        val value:UserStatus,
        val rel:Rel
    ):StatusShowItem(STATUS)

    class Point(
        val value: EarnPoints
    ):StatusShowItem(POINT)

    companion object {
        const val STATUS = 0
        const val POINT = 1

        fun isStatus(viewType: Int) = viewType == STATUS
    }
}
