/*
 * A single click listener class serves several SettingsActivity dialog buttons. The kind fixed at
 * construction sends each click to one static SettingsActivity handler, along with the activity,
 * the dialog and the button index, all unchanged.
 */
package com.valbelia.stretchit.app.settings;

import android.content.DialogInterface;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which SettingsActivity handler this listener forwards to
    public final int kind;
    /**
     * Passed as the first argument to every handler, so each handler works on the activity that
     * built the dialog.
     */
    public final SettingsActivity activity;

    public SettingsDialogClickListener(SettingsActivity settingsActivity, int kind) {
        this.kind = kind;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 to 5 have their own handlers. Any other value, such as 6, 42 or -1, falls
        // through to onLogoutConfirmClick, so a new kind needs its own case above default.
        switch (this.kind) {
            case 0:
                SettingsActivity.onCancelDeleteAccountClick(this.activity, dialogInterface, i);
                return;
            case 1:
                SettingsActivity.onDeleteAccountConfirmClick(this.activity, dialogInterface, i);
                return;
            case 2:
                SettingsActivity.onKeepSubscriptionClick(this.activity, dialogInterface, i);
                return;
            case 3:
                SettingsActivity.onKeepAccountClick(this.activity, dialogInterface, i);
                return;
            case 4:
                SettingsActivity.confirmOpenStoreSubscriptions(this.activity, dialogInterface, i);
                return;
            case 5:
                SettingsActivity.onCancelDeleteAccountDialogClick(this.activity, dialogInterface, i);
                return;
            default:
                SettingsActivity.onLogoutConfirmClick(this.activity, dialogInterface, i);
                return;
        }
    }
}
