/*
 * Maps lesson and challenge lengths in minutes onto four duration buckets, where all carries 0
 * minutes and the others 15, 30 and 45. range() turns a bucket into an inclusive minute window
 * that starts one past the previous bucket's minutes, and the companion functions go the other
 * way, from a raw minute count to a bucket.
 */
package com.valbelia.stretchit.app.lessons.dataset

import android.util.Range

enum class Duration(val minutes: Int) {
    all(0),
    shortDuration(15),
    mediumDuration(30),
    longDuration(45),
    ;

    /**
     * Windows do not overlap: all gives 0..0, short 1..15, medium 16..30 and long 31..45.
     */
    fun range(): Range<Int> {
        return when (this) {
            all -> Range(minutes, minutes)
            shortDuration -> Range(all.minutes + 1, minutes)
            mediumDuration -> Range(shortDuration.minutes + 1, minutes)
            longDuration -> Range(mediumDuration.minutes + 1, minutes)
        }
    }

    companion object {
        /**
         * Only an exact 15 or 30 picks short or medium; any other value, including 0 and 45, falls
         * to longDuration.
         */
        fun lessonDurationFrom(minutes: Int): Duration {
            return when (minutes) {
                shortDuration.minutes -> shortDuration
                mediumDuration.minutes -> mediumDuration
                else -> longDuration
            }
        }

        /**
         * Matches by range, not exact value: 0..14 gives short, 15..30 gives medium, and anything
         * else, including negatives, gives long.
         */
        fun challengeDurationFrom(minutes: Int): Duration {
            return when (minutes) {
                in 0 until shortDuration.minutes -> shortDuration
                in shortDuration.minutes until (mediumDuration.minutes + 1) -> mediumDuration
                else -> longDuration
            }
        }
    }
}
