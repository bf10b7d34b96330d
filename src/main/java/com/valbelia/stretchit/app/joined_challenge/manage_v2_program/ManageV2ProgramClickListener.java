/*
 * Stateless click listener that passes every clicked view to ManageV2ProgramDialog.ignoreClick.
 */
package com.valbelia.stretchit.app.joined_challenge.manage_v2_program;

import android.view.View;

public final class ManageV2ProgramClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ManageV2ProgramDialog.ignoreClick(view);
    }
}
