/*
 * Passes each dialog button click, with its dialog and which-button code, unchanged to
 * SubscriptionsActivity$onCreate$2.dismissDialog.
 */
package com.valbelia.stretchit.app.settings.subscriptions;

import android.content.DialogInterface;

public final class SubscriptionDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SubscriptionsActivity$onCreate$2.dismissDialog(dialog, which);
    }
}
