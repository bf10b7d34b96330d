/*
 * Routes a dialog button press to one of three handlers chosen by id, passing each handler the
 * dialog and the pressed button index unchanged.
 */
package com.valbelia.stretchit.app.after_class.recommendation;

import android.content.Context;
import android.content.DialogInterface;

public final class AfterClassRecommendationDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public AfterClassRecommendationDialogClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int id = this.id;
        if (id == 0) {
            AfterClassRecommendationActivityKt.onEnableNotifyClick((AfterClassRecommendationViewModel) this.target, dialogInterface, which);
        } else if (id != 1) {
            AfterClassRecommendationActivityKt.onOpenSettingsClick((Context) this.target, dialogInterface, which);
        } else {
            AfterClassRecommendationScreenKt.onScheduleConfirmed((AfterClassRecommendationViewModel) this.target, dialogInterface, which);
        }
    }
}
