/*
 * Passes a dialog dismiss event to RestoreAlertDialogKt.onRestoreAlertDismiss, together with the
 * callback captured at construction and the dialog that was dismissed.
 */
package com.valbelia.stretchit.app.subscribe;

import android.content.DialogInterface;

public final class RestoreAlertDismissListener implements DialogInterface.OnDismissListener {
    public final rb.a callback;

    public RestoreAlertDismissListener(rb.a function0) {
        this.callback = function0;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        RestoreAlertDialogKt.onRestoreAlertDismiss(this.callback, dialogInterface);
    }
}
