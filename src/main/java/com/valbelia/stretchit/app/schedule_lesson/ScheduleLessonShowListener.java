/*
 * Each time the dialog is shown, the shown DialogInterface is passed to configureBottomSheet.
 */
package com.valbelia.stretchit.app.schedule_lesson;

import android.content.DialogInterface;

public final class ScheduleLessonShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ScheduleLessonDialog.configureBottomSheet(dialogInterface);
    }
}
