/*
 * Packs three two-argument handlers behind one invoke: the mode fixed at construction picks which
 * static method runs, and the stored target is passed to it as a leading argument. Modes 0 and 1
 * cast the target to a fragment and forward a String and a Bundle to a static method of that
 * fragment class; any other mode compares two Challenge values.
 */
package com.valbelia.stretchit.app.activities;

import android.os.Bundle;

import com.valbelia.stretchit.app.home.HomeFragment;
import com.valbelia.stretchit.core_db.api.CacheRepositoryImpl;
import com.valbelia.stretchit.core_lib.dataset.Challenge;

import rb.e_2;

public final class ActivityHostFunction implements e_2 {
    public final int $mode;
    public final Object $target;

    public ActivityHostFunction(Object target, int mode) {
        this.$mode = mode;
        this.$target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$mode) {
            case 0:
                return StatisticsFragment.onAchievementResult((StatisticsFragment) this.$target, (String) obj, (Bundle) obj2);
            case 1:
                return HomeFragment.onScheduledEventResult((HomeFragment) this.$target, (String) obj, (Bundle) obj2);
            // Every mode besides 0 and 1 lands here, so the target must be a String or the cast
            // throws ClassCastException.
            default:
                return CacheRepositoryImpl.compareChallengesById((String) this.$target, (Challenge) obj, (Challenge) obj2);
        }
    }
}
