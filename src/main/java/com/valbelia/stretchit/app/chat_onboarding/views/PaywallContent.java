/*
 * Captures the arguments of one of three restart helpers and calls that helper when invoked with a
 * composer and an Integer. The fields take different meanings per helper. primary and secondary
 * hold a t_2 and a List, a SubscribeScreenState and a SubscriptionVariants, or two Function0
 * actions. callback holds a Function1 or a third Function0. Each constructor fixes lambdaId, so
 * the stored types always match the casts in the branch that id selects.
 */
package com.valbelia.stretchit.app.chat_onboarding.views;

import H.t_2;

import W.Composer;

import cb.Function;

import com.valbelia.stretchit.app.help_me.AlreadyConnectedProgramPickDialogKt;
import com.valbelia.stretchit.app.lobby.quize.start_trial.LongPaywallScreenKt;
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants;
import com.valbelia.stretchit.app.subscribe.SubscribeScreenState;

import java.util.List;

import rb.Function0;
import rb.Function1;
import rb.Function2;

public final class PaywallContent implements Function2 {
    public final int lambdaId;
    public final Object primary;
    public final int intParam;
    public final Object secondary;
    public final boolean flag;
    public final String text;
    /**
     * The constructors store either a Function1 or a Function0 here, and invoke casts it to the
     * type its branch needs.
     */
    public final Function callback;
    public final int changed;

    /**
     * Sets lambdaId 0 for DrumPickerViewKt.restartDrumPicker. intParam is passed to it right after
     * the t_2 and before the List.
     */
    public PaywallContent(t_2 listState, int intParam, List list, boolean flag, String text, Function1 callback, int changed) {
        this.lambdaId = 0;
        this.primary = listState;
        this.intParam = intParam;
        this.secondary = list;
        this.flag = flag;
        this.text = text;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // rb.Function2
    public final Object invoke(Object composerArg, Object forceArg) {
        // Each branch unboxes forceArg itself, so in every branch a second argument that is not an
        // Integer throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Integer) forceArg).intValue();
                    Function1 callback = (Function1) this.callback;
                    int changed = this.changed;
                    return DrumPickerViewKt.restartDrumPicker((t_2) this.primary, this.intParam, (List) this.secondary, this.flag, this.text, callback, changed, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Integer) forceArg).intValue();
                    int intParam = this.intParam;
                    int changed = this.changed;
                    // Branch 1 passes text first, then the three Function0 values in constructor
                    // order, then flag and intParam, and changed last.
                    return AlreadyConnectedProgramPickDialogKt.restartAlreadyConnectedDialog(this.text, (Function0) this.primary, (Function0) this.secondary, (Function0) this.callback, this.flag, intParam, changed, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Integer) forceArg).intValue();
                    int intParam = this.intParam;
                    int changed = this.changed;
                    // Any id other than 0 or 1 calls LongPaywallScreenKt.restartLongPaywall. Only
                    // the SubscribeScreenState constructor sets such an id, namely 2.
                    return LongPaywallScreenKt.restartLongPaywall((SubscribeScreenState) this.primary, this.text, (SubscriptionVariants) this.secondary, this.flag, (Function1) this.callback, intParam, changed, composer, intValue);
                }
        }
    }

    /**
     * Sets lambdaId 2. Here intParam comes after the callback, whereas the drum-picker constructor
     * takes it second.
     */
    public PaywallContent(SubscribeScreenState subscribeScreenState, String text, SubscriptionVariants subscriptionVariants, boolean flag, Function1 callback, int intParam, int changed) {
        this.lambdaId = 2;
        this.primary = subscribeScreenState;
        this.text = text;
        this.secondary = subscriptionVariants;
        this.flag = flag;
        this.callback = callback;
        this.intParam = intParam;
        this.changed = changed;
    }

    /**
     * Sets lambdaId 1. The third action is stored in callback, so branch 1 casts callback to
     * Function0 rather than Function1.
     */
    public PaywallContent(String text, Function0 firstAction, Function0 secondAction, Function0 thirdAction, boolean flag, int intParam, int changed) {
        this.lambdaId = 1;
        this.text = text;
        this.primary = firstAction;
        this.secondary = secondAction;
        this.callback = thirdAction;
        this.flag = flag;
        this.intParam = intParam;
        this.changed = changed;
    }
}
