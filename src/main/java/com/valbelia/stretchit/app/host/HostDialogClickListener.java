/*
 * Stateless dialog listener that passes the dialog and the pressed button index to
 * onDialogButtonClick unchanged.
 */
package com.valbelia.stretchit.app.host;

import android.content.DialogInterface;

public final class HostDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        HostActivity$setupAfterCreate$16.onDialogButtonClick(dialogInterface, which);
    }
}
