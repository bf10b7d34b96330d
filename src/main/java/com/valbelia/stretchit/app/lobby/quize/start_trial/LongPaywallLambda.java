/*
 * Composable callback that renders one of two paywall pickers from the captured state, enabled
 * flag, event callback and change value: the plain picker for variant 0, the horizontal one
 * otherwise.
 */
package com.valbelia.stretchit.app.lobby.quize.start_trial;

import W.Composer;

import com.valbelia.stretchit.app.subscribe.SubscribeScreenState;

public final class LongPaywallLambda implements rb.Function2 {
    public final int variant;
    public final SubscribeScreenState state;
    public final boolean enabled;
    public final rb.Function1 onEvent;
    public final int changed;

    /**
     * The variant is the last constructor argument and changed the fourth; swapping them selects
     * the wrong picker.
     */
    public LongPaywallLambda(SubscribeScreenState subscribeScreenState, boolean z, rb.Function1 function1, int i, int i2) {
        this.variant = i2;
        this.state = subscribeScreenState;
        this.enabled = z;
        this.onEvent = function1;
        this.changed = i;
    }

    @Override // rb.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same captured values; only the target function differs, and any
        // variant except 0 gives the horizontal picker.
        switch (this.variant) {
            case 0:
                return LongPaywallScreenKt.invokePaywallPicker(this.state, this.enabled, this.onEvent, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LongPaywallScreenKt.invokeHorizontalPaywallPicker(this.state, this.enabled, this.onEvent, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
