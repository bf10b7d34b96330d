/*
 * Lists the events ProgramScheduleTimeScreen sends to the dialog's action handler; only Schedule
 * and ChangePushActive carry data.
 */
package com.valbelia.stretchit.app.program_schedule_time

sealed class ProgramScheduleTimeActions(){
    data object Close:ProgramScheduleTimeActions()
    class Schedule(
        val time:String
    ):ProgramScheduleTimeActions()
    data object SelectTime:ProgramScheduleTimeActions()
    class ChangePushActive(
        val isChecked:Boolean
    ):ProgramScheduleTimeActions()
}
