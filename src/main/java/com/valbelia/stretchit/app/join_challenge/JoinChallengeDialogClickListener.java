/*
 * Dialog button listener for JoinChallengeActivity. Kind 0 calls openNotificationSettings and any
 * other kind calls onNotificationDialogCancel. Both handlers receive the dialog and the pressed
 * button index unchanged.
 */
package com.valbelia.stretchit.app.join_challenge;

import android.content.DialogInterface;

public final class JoinChallengeDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final JoinChallengeActivity activity;

    public JoinChallengeDialogClickListener(JoinChallengeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                JoinChallengeActivity.openNotificationSettings(this.activity, dialogInterface, which);
                return;
            // Reached for every nonzero kind, so only kind 0 leads to openNotificationSettings.
            default:
                JoinChallengeActivity.onNotificationDialogCancel(this.activity, dialogInterface, which);
                return;
        }
    }
}
