/*
 * Binds a paywall event callback to one fixed action: terms, policy, restore, back, year select,
 * month select or purchase. invoke() passes onEvent to the matching LongPaywallScreenKt handler
 * and returns its result.
 */
package com.valbelia.stretchit.app.lobby.quize.start_trial;

// Paywall click callback; variant selects which event is sent to onEvent.
public final class PaywallStateSupplier implements rb.Function0 {
    public final int variant;

    public final rb.Function1 onEvent;

    public PaywallStateSupplier(rb.Function1 function1, int i) {
        this.variant = i;
        this.onEvent = function1;
    }

    @Override // rb.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return LongPaywallScreenKt.onTermsClick(this.onEvent);
            case 1:
                return LongPaywallScreenKt.onPolicyClick(this.onEvent);
            case 2:
                return LongPaywallScreenKt.onRestoreClick(this.onEvent);
            case 3:
                return LongPaywallScreenKt.onBackClick(this.onEvent);
            case 4:
                return LongPaywallScreenKt.onYearSelect(this.onEvent);
            case 5:
                return LongPaywallScreenKt.onMonthSelect(this.onEvent);
            // Variant 6 and any unlisted value, such as 7 or -1, start a purchase, so a wrong
            // number triggers onPurchaseClick instead of failing.
            default:
                return LongPaywallScreenKt.onPurchaseClick(this.onEvent);
        }
    }
}
