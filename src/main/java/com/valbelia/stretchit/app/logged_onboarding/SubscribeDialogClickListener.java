/*
 * Stateless listener that passes the dialog and the button index unchanged to the subscribe
 * fragment's static handler.
 */
package com.valbelia.stretchit.app.logged_onboarding;

import android.content.DialogInterface;

public final class SubscribeDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SubscribeFragment$onViewCreated$1.onDialogButtonClick(dialog, which);
    }
}
