/*
 * Dialog button listener that forwards the dialog and the clicked button index unchanged to
 * QuizeStartTrialFragment$onViewCreated$1.onAlertButtonClick.
 */
package com.valbelia.stretchit.app.lobby.quize.start_trial;

import android.content.DialogInterface;

public final class StartTrialClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        QuizeStartTrialFragment$onViewCreated$1.onAlertButtonClick(dialogInterface, i);
    }
}
