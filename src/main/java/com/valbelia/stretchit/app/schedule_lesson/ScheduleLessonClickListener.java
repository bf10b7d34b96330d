/*
 * Routes a dialog button click back into ScheduleLessonDialog. Kind 0 calls build$lambda$12 and
 * any other kind calls build$lambda$11, and each receives the dialog, the DialogInterface and the
 * which index unchanged.
 */
package com.valbelia.stretchit.app.schedule_lesson;

import android.content.DialogInterface;

public final class ScheduleLessonClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog button handler onClick() runs.
    public final int kind;
    public final ScheduleLessonDialog dialog;

    public ScheduleLessonClickListener(ScheduleLessonDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ScheduleLessonDialog.build$lambda$12(this.dialog, dialogInterface, which);
                // Returning here keeps control from falling through into the default handler.
                return;
            default:
                ScheduleLessonDialog.build$lambda$11(this.dialog, dialogInterface, which);
                return;
        }
    }
}
