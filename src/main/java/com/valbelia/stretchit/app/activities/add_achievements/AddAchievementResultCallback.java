/*
 * A one-argument callback that routes through kind: it names an achievement type by index, looks
 * up a date from a list, or passes a picked Uri to the dialog. owner is reused for all three, so
 * its runtime type must match kind.
 */
package com.valbelia.stretchit.app.activities.add_achievements;

import android.net.Uri;

import rb.Function1;

import java.util.List;

public final class AddAchievementResultCallback implements Function1 {
    // Selects which handler this callback forwards to.
    public final int kind;
    public final Object owner;

    public AddAchievementResultCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // rb.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing here throws NullPointerException for a null argument, while kind 1
                // passes the Integer on still boxed.
                int intValue = ((Integer) obj).intValue();
                return AddAchievementTypeSelector.achievementTypeName((AddAchievementContract.State) this.owner, intValue);
            case 1:
                return AddAchievementDateSelector.dateAt((Integer) obj, (List) this.owner);
            default:
                // Every kind other than 0 and 1 reaches this branch, which needs owner to be an
                // AddAchievementsDialog.
                return AddAchievementsDialog.onMediaPicked((AddAchievementsDialog) this.owner, (Uri) obj);
        }
    }
}
