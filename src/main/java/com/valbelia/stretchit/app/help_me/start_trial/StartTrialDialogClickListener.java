/*
 * Forwards each dialog click, passing the dialog and the which value unchanged, to
 * StartTrialFragment$onViewCreated$1.onDialogClick. The listener has no fields, so one instance
 * can be attached to any number of dialogs.
 */
package com.valbelia.stretchit.app.help_me.start_trial;

import android.content.DialogInterface;

public final class StartTrialDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        StartTrialFragment$onViewCreated$1.onDialogClick(dialogInterface, which);
    }
}
