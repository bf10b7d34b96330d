/*
 * Callback that casts its argument to AbTestPaywallContract.Event and hands it to
 * LongPaywallScreenKt.onAbTestEvent; an argument of another type throws ClassCastException.
 */
package com.valbelia.stretchit.app.lobby.quize.start_trial;

import com.valbelia.stretchit.app.chat_onboarding.dataset.AbTestPaywallContract;

public final class PaywallEventHandler implements rb.Function1 {
    @Override // rb.Function1
    public final Object invoke(Object obj) {
        return LongPaywallScreenKt.onAbTestEvent((AbTestPaywallContract.Event) obj);
    }
}
