/*
 * Binds a D_2 item and a W_2 state into a one-argument callback. Id 0 calls
 * schedulePlayStateUpdate and any other id calls scheduleStateReset, each receiving the item, the
 * state and the unboxed int.
 */
package com.valbelia.stretchit.app.challenges;

import Cb.D_2;

import W.W_2;

import rb.Function1;

public final class CommunityHolderLambda implements Function1 {
    public final D_2 $item;
    public final int $id;
    public final W_2 $state;

    public CommunityHolderLambda(D_2 item, W_2 state, int id) {
        this.$id = id;
        this.$item = item;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        int id = this.$id;
        // The argument is unboxed before the switch, so a null or non-Number argument throws on
        // either branch.
        int intValue = ((Number) p1).intValue();
        switch (id) {
            case 0:
                return CommunityHolderKt$CommunityHolderView$2.schedulePlayStateUpdate(this.$item, this.$state, intValue);
            default:
                return SingleProgramViewKt$SingleProgramView$2.scheduleStateReset(this.$item, this.$state, intValue);
        }
    }
}
