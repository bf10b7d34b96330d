/*
 * A stateless Android dialog click listener that passes the dialog and the pressed button index
 * straight to LtoActivity$onCreate$2.onDialogClick.
 */
package com.valbelia.stretchit.app.discount_offer;

import android.content.DialogInterface;

public final class DiscountDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LtoActivity$onCreate$2.onDialogClick(dialogInterface, which);
    }
}
