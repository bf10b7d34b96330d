/*
 * Labels an index in a list as FIRST, MIDDLE or LAST; index 0 is checked first, so a one-item list
 * gives FIRST.
 */
package com.valbelia.stretchit.app.statistics

enum class ItemPosition {
    FIRST, MIDDLE, LAST;

    companion object {
        fun fromList(list: List<Any>, i: Int): ItemPosition {
            return when(i) {
                0 -> FIRST
                list.size - 1 -> LAST
                else -> MIDDLE
            }
        }
    }
}
