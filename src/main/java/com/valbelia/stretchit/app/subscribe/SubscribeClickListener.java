/*
 * Implements a dialog button listener whose kind, set at construction, picks the handler: 0 sends
 * the dialog and the pressed button to SubscribeActivity$onCreate$2.onDialogButtonClick, and any
 * other value sends them to RestoreAlertDialogKt.onRestoreAlertButtonClick.
 */
package com.valbelia.stretchit.app.subscribe;

import android.content.DialogInterface;

public final class SubscribeClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler this instance runs
    public final int kind;

    public SubscribeClickListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SubscribeActivity$onCreate$2.onDialogButtonClick(dialogInterface, i);
                return;
            default:
                RestoreAlertDialogKt.onRestoreAlertButtonClick(dialogInterface, i);
                return;
        }
    }
}
