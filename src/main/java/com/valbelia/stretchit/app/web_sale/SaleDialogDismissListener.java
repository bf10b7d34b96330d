/*
 * Forwards an Android dialog button click to SaleBottomPopup$onViewCreated$1.onAlertButtonClick,
 * passing the dialog and the clicked button code through unchanged.
 */
package com.valbelia.stretchit.app.web_sale;

import android.content.DialogInterface;

public final class SaleDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SaleBottomPopup$onViewCreated$1.onAlertButtonClick(dialogInterface, which);
    }
}
