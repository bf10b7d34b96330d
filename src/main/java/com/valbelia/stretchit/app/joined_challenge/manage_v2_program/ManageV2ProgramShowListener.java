/*
 * Passes the shown dialog to ManageV2ProgramDialog.expandBottomSheet, so that call only happens
 * once the dialog has been shown.
 */
package com.valbelia.stretchit.app.joined_challenge.manage_v2_program;

import android.content.DialogInterface;

public final class ManageV2ProgramShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ManageV2ProgramDialog.expandBottomSheet(dialogInterface);
    }
}
