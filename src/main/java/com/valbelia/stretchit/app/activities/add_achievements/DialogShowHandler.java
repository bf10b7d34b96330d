/*
 * Routes a dialog's show event to one of six static handlers across the app, picked by the kind
 * set at construction. Kinds 0–4 each match one dialog class, and every other value falls through
 * to the calorie tracking dialog. Each handler gets the same DialogInterface that triggered the
 * event, so the listener holds no state besides kind.
 */
package com.valbelia.stretchit.app.activities.add_achievements;

import android.content.DialogInterface;

import com.valbelia.stretchit.app.competition.InviteToCompetitionPopup;
import com.valbelia.stretchit.app.competition.created_competition_popup.CreatedCompetitionPopup;
import com.valbelia.stretchit.app.manage_challenge.ManageChallengeDialogFragment;
import com.valbelia.stretchit.app.point_status.PointStatusDialog;
import com.valbelia.stretchit.app.track_calories.TrackCaloriesDialog;

public final class DialogShowHandler implements DialogInterface.OnShowListener {
    // Selects which dialog's show handler is called.
    public final int kind;

    /**
     * kind is fixed here and never changes, so each listener instance always calls the same
     * handler.
     */
    public DialogShowHandler(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                AddAchievementsDialog.expandBottomSheet(dialogInterface);
                return;
            case 1:
                InviteToCompetitionPopup.onDialogShown(dialogInterface);
                return;
            case 2:
                CreatedCompetitionPopup.onDialogShown(dialogInterface);
                return;
            case 3:
                ManageChallengeDialogFragment.configBottomSheet(dialogInterface);
                return;
            case 4:
                PointStatusDialog.expandBottomSheet(dialogInterface);
                return;
            // This branch catches kind 5 and also any value outside 0–4, such as -1 or 99.
            default:
                TrackCaloriesDialog.onDialogShow(dialogInterface);
                return;
        }
    }
}
