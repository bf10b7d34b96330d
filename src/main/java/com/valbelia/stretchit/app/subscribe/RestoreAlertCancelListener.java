/*
 * Passes a dialog cancel event to RestoreAlertDialogKt.onRestoreAlertCancel, together with the
 * callback captured at construction and the dialog that was cancelled.
 */
package com.valbelia.stretchit.app.subscribe;

import android.content.DialogInterface;

public final class RestoreAlertCancelListener implements DialogInterface.OnCancelListener {
    public final rb.a callback;

    public RestoreAlertCancelListener(rb.a function0) {
        this.callback = function0;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        RestoreAlertDialogKt.onRestoreAlertCancel(this.callback, dialogInterface);
    }
}
