/*
 * Holds a schedule time and push on/off flag, exposing an "HH:mm" label that is blank whenever
 * push is off.
 */
package com.valbelia.stretchit.app.program_schedule_time

import com.valbelia.stretchit.Constants
import java.text.SimpleDateFormat
import java.util.Date

data class ProgramScheduleTimeState(
    val date: Date,
    val isActivePush: Boolean,
) {

    /**
     * With push on, a time of 9:05 in the evening formats as "21:05" on a 24-hour clock.
     */
    val timeLabel get() = if (isActivePush) timeFormat.format(date) else ""

    companion object {
        private val timeFormat = SimpleDateFormat("HH:mm", Constants.LOCALE)

        /**
         * The default state uses the moment of the call with push enabled, so its label shows that
         * time.
         */
        fun getEmpty(): ProgramScheduleTimeState {
            return ProgramScheduleTimeState(
                date = Date(),
                isActivePush = true,
            )
        }
    }
}
