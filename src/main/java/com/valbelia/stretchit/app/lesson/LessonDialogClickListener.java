/*
 * Stateless dialog click listener that forwards the dialog and the clicked button index unchanged
 * to a static onDialogOk handler.
 */
package com.valbelia.stretchit.app.lesson;

import android.content.DialogInterface;

public final class LessonDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        LessonActivity$onCreate$3$1$1.onDialogOk(dialogInterface, i);
    }
}
