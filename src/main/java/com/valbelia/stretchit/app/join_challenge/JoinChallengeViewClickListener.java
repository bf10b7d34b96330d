/*
 * Stateless view click listener that holds no activity reference and dispatches by kind to static
 * handlers. Kind 0 goes to onLoadingClick and kind 1 to onDialogClick. Any other kind goes to
 * ManageChallengeDialogFragment.ignoreClick, which lives in another package.
 */
package com.valbelia.stretchit.app.join_challenge;

import android.view.View;

import com.valbelia.stretchit.app.manage_challenge.ManageChallengeDialogFragment;

public final class JoinChallengeViewClickListener implements View.OnClickListener {

    public final int kind;

    public JoinChallengeViewClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JoinChallengeActivity.onLoadingClick(view);
                return;
            case 1:
                JoinChallengeActivity.onDialogClick(view);
                return;
            default:
                ManageChallengeDialogFragment.ignoreClick(view);
                return;
        }
    }
}
