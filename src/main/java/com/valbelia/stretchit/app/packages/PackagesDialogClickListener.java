/*
 * Forwards each dialog button click, with the dialog and the pressed button index, unchanged to
 * PackagesFragment$onViewCreated$2.onDialogButtonClick.
 */
package com.valbelia.stretchit.app.packages;

import android.content.DialogInterface;

public final class PackagesDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PackagesFragment$onViewCreated$2.onDialogButtonClick(dialogInterface, i);
    }
}
