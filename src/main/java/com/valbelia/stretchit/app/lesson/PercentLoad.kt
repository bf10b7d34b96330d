/*
 * Buckets a percentage into steps of ten and converts between those steps and an Int.
 */
package com.valbelia.stretchit.app.lesson

enum class PercentLoad {
    Load0,
    Load10, Load20, Load30,
    Load40, Load50, Load60,
    Load70, Load80, Load90,
    Load100;

    fun toInt() = when (this) {
        Load0 -> 0
        Load10 -> 10
        Load20 -> 20
        Load30 -> 30
        Load40 -> 40
        Load50 -> 50
        Load60 -> 60
        Load70 -> 70
        Load80 -> 80
        Load90 -> 90
        Load100 -> 100
    }

    companion object {
        /**
         * Rounds down to the step below: 57 gives Load50. Only exactly 100 gives Load100; values
         * under 10, negatives and anything above 100 fall to Load0.
         */
        fun getFromInt(int: Int) = when (int) {
            in 10..19 -> Load10
            in 20..29 -> Load20
            in 30..39 -> Load30
            in 40..49 -> Load40
            in 50..59 -> Load50
            in 60..69 -> Load60
            in 70..79 -> Load70
            in 80..89 -> Load80
            in 90..99 -> Load90
            100 -> Load100
            else -> Load0
        }
    }
}
