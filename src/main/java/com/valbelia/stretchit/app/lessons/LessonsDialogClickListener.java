/*
 * Stateless dialog click listener that passes the dialog and the clicked button index straight to
 * a static onDialogButton handler.
 */
package com.valbelia.stretchit.app.lessons;

import android.content.DialogInterface;

public final class LessonsDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        LessonsActivity$onCreate$3.onDialogButton(dialogInterface, i);
    }
}
