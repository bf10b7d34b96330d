/*
 * One view click listener class serves three JoinChallengeActivity handlers, chosen by kind. Kind
 * 0 goes to the root-click handler, 1 to the join handler, and any other kind to close.
 */
package com.valbelia.stretchit.app.join_challenge;

import android.view.View;

public final class JoinChallengeClickListener implements View.OnClickListener {

    public final int kind;

    public final JoinChallengeActivity activity;

    public JoinChallengeClickListener(JoinChallengeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JoinChallengeActivity.onRootClick(this.activity, view);
                return;
            case 1:
                JoinChallengeActivity.onJoinClick(this.activity, view);
                return;
            // Every kind other than 0 and 1 lands here, so a mistyped kind runs onCloseClick
            // instead of failing.
            default:
                JoinChallengeActivity.onCloseClick(this.activity, view);
                return;
        }
    }
}
