/*
 * A one-argument callback bound to a FavouritesActivity that casts its argument to Lesson and
 * returns the result of one of two FavouritesActivity$onCreate$1 handlers.
 */
package com.valbelia.stretchit.app.favourites;

import com.valbelia.stretchit.core_lib.dataset.Lesson;

public final class FavouritesLessonHandler implements rb.c_2 {
    public final int $kind;
    public final FavouritesActivity $activity;

    public FavouritesLessonHandler(FavouritesActivity activity, int kind) {
        this.$kind = kind;
        this.$activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kinds take a Lesson; kind 0 goes to lambda1, and every other kind goes to lambda2.
        switch (this.$kind) {
            case 0:
                return FavouritesActivity$onCreate$1.onCreate$lambda4$lambda1(this.$activity, (Lesson) obj);
            default:
                return FavouritesActivity$onCreate$1.onCreate$lambda4$lambda2(this.$activity, (Lesson) obj);
        }
    }
}
