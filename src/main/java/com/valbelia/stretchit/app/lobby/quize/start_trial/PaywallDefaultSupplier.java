/*
 * No-argument supplier of a paywall count read from LongPaywallScreenKt: variant 0 returns the
 * rate comments count, any other variant the posts count.
 */
package com.valbelia.stretchit.app.lobby.quize.start_trial;

public final class PaywallDefaultSupplier implements rb.Function0 {
    public final int variant;

    public PaywallDefaultSupplier(int i) {
        this.variant = i;
    }

    @Override // rb.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return LongPaywallScreenKt.getRateCommentsCount();
            default:
                return LongPaywallScreenKt.getPostsCount();
        }
    }
}
