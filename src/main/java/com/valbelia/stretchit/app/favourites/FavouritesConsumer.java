/*
 * A one-argument j.b callback bound to a FavouritesActivity. Its b method casts the value to
 * Integer and passes it, with the activity, to onSubscriptionResult$lambda_2 for kind 0 or to
 * onSignResult$lambda_1 for any other kind.
 */
package com.valbelia.stretchit.app.favourites;

import j.b;

public final class FavouritesConsumer implements b {
    public final int $kind;
    public final FavouritesActivity $activity;

    public FavouritesConsumer(FavouritesActivity activity, int kind) {
        this.$kind = kind;
        this.$activity = activity;
    }

    @Override
    public final void b(Object obj) {
        switch (this.$kind) {
            case 0:
                FavouritesActivity.onSubscriptionResult$lambda_2(this.$activity, (Integer) obj);
                break;
            default:
                FavouritesActivity.onSignResult$lambda_1(this.$activity, (Integer) obj);
                break;
        }
    }
}
