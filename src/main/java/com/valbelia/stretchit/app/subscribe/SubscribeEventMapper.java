/*
 * Casts its single argument to AbTestPaywallContract.Event and passes it to
 * SubscribeScreenKt.ignorePreviewEvent, returning that result; any other type throws
 * ClassCastException.
 */
package com.valbelia.stretchit.app.subscribe;

import com.valbelia.stretchit.app.chat_onboarding.dataset.AbTestPaywallContract;

public final class SubscribeEventMapper implements rb.c_2 {
    @Override // rb.c_2
    public final Object invoke(Object obj) {
        return SubscribeScreenKt.ignorePreviewEvent((AbTestPaywallContract.Event) obj);
    }
}
