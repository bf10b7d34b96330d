/*
 * Stateless listener that forwards the dialog and the button index to the new classes activity's
 * static handler.
 */
package com.valbelia.stretchit.app.new_classes;

import android.content.DialogInterface;

public final class NewClassesDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NewClassesActivity$onCreate$3.onDialogButton(dialog, which);
    }
}
