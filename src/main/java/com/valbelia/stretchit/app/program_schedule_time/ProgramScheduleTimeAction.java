/*
 * Binds a callback and a ProgramScheduleTimeState so the dialog can run one of two functions
 * later: kind 0 calls access$togglePushActive$lambda$9, and any other kind calls schedule.
 */
package com.valbelia.stretchit.app.program_schedule_time;

import rb.a;
import rb.c_2;

public final class ProgramScheduleTimeAction implements a {
    // Selects which dialog action invoke() runs.
    public final int kind;
    public final c_2 callback;
    public final ProgramScheduleTimeState state;

    public ProgramScheduleTimeAction(c_2 callback, ProgramScheduleTimeState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProgramScheduleTimeDialogKt.access$togglePushActive$lambda$9(this.callback, this.state);
            // Every non-zero kind schedules, so an unexpected kind schedules instead of failing.
            default:
                return ProgramScheduleTimeDialogKt.schedule(this.callback, this.state);
        }
    }
}
