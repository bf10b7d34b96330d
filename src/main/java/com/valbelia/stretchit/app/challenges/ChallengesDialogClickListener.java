/*
 * Dialog click listener with no state. It passes the dialog and the clicked button index straight
 * to ChallengesFragment$onViewCreated$1.onDialogClick.
 */
package com.valbelia.stretchit.app.challenges;

import android.content.DialogInterface;

public final class ChallengesDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChallengesFragment$onViewCreated$1.onDialogClick(dialogInterface, which);
    }
}
