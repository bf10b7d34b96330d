/*
 * Forwards callbacks from several interfaces to static methods of HostActivity or HostViewModel,
 * so one class can serve many call sites. Method b picks its handler by kind. Methods e and n
 * ignore kind and cast target to HostActivity or HostViewModel respectively, so whoever constructs
 * an instance must pass a target whose type matches the method that will later be invoked.
 */
package com.valbelia.stretchit.app.host;

import O1.C0_2;
import O1.y_2;

import android.view.View;

import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2;

import l7.i_2;

public final class HostActivityCallback implements y_2, j.b, i_2, S6.d_2 {

    // Selects which HostActivity or HostViewModel callback this instance forwards to.
    public final int kind;

    /**
     * Cast on every call, never at construction, so a target of the wrong type only fails with
     * ClassCastException when a callback fires.
     */
    public final Object target;

    public HostActivityCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void b(Object value) {
        // Kinds 1 to 5 and 7 cast value to Integer for a badge count. Every other kind, including
        // 0 and 6, reaches default and expects a CompetitionV2.
        switch (this.kind) {
            case 1:
                HostActivity.updateCartBadge((HostActivity) this.target, (Integer) value);
                return;
            case 2:
                HostActivity.updateChallengesBadge((HostActivity) this.target, (Integer) value);
                return;
            case 3:
                HostActivity.updateActivityBadge((HostActivity) this.target, (Integer) value);
                return;
            case 4:
                HostActivity.updateMessagesBadge((HostActivity) this.target, (Integer) value);
                return;
            case 5:
                HostActivity.updateNotificationsBadge((HostActivity) this.target, (Integer) value);
                return;
            case 7:
                HostActivity.updateProgramsBadge((HostActivity) this.target, (Integer) value);
                return;
            default:
                HostActivity.showCompetition((HostActivity) this.target, (CompetitionV2) value);
                return;
        }
    }

    @Override
    public C0_2 e(View view, C0_2 windowInsets) {
        return HostActivity.applyWindowInsets((HostActivity) this.target, view, windowInsets);
    }

    /**
     * Ignores kind and always treats target as a HostViewModel.
     */
    @Override
    public void n(S6.i_2 task) {
        HostViewModel.onFcmTokenTask((HostViewModel) this.target, task);
    }
}
