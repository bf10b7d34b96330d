/*
 * A no-argument callback bound to one LtoActivity. Kind 0 runs
 * LtoActivity$onCreate$2.onCreate$lambda_2 and any other kind runs onSubscribeClick$lambda_1, each
 * with that activity, and the result is returned.
 */
package com.valbelia.stretchit.app.discount_offer;

public final class LtoActivityAction implements rb.a {
    public final int $kind;
    public final LtoActivity $activity;

    public LtoActivityAction(LtoActivity activity, int kind) {
        this.$kind = kind;
        this.$activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return LtoActivity$onCreate$2.onCreate$lambda_2(this.$activity);
            default:
                return LtoActivity.onSubscribeClick$lambda_1(this.$activity);
        }
    }
}
