/*
 * Wraps one of two button-rendering functions as a two-argument function object. The constructor
 * captures every rendering argument. invoke later receives the composer and an Integer and chooses
 * the target by lambdaId: id 0 calls ChatActionButtonKt.chatActionButtonContent, and any other id
 * calls ActionButtonKt.invokeActionButton. Both targets receive the same argument list in the same
 * order.
 */
package com.valbelia.stretchit.app.chat_onboarding.views;

import W.Composer;

import com.valbelia.stretchit.ui.compose.ActionButtonKt;

import j0.Modifier;

import rb.Function0;
import rb.Function2;

public final class ChatActionButtonContent implements Function2 {
    /**
     * Chooses the target in invoke. Only 0 has its own case, so 1, 7 or -1 all reach
     * ActionButtonKt.invokeActionButton.
     */
    public final int lambdaId;
    public final int textResId;
    public final boolean enabled;
    public final Modifier modifier;
    public final long color;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ChatActionButtonContent(int textResId, boolean enabled, Modifier modifier, long color, Function0 onClick, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.textResId = textResId;
        this.enabled = enabled;
        this.modifier = modifier;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // rb.Function2
    public final Object invoke(Object composerArg, Object forceArg) {
        int id = this.lambdaId;
        int changed = this.changed;
        int textResId = this.textResId;
        Function0 onClick = this.onClick;
        int defaults = this.defaults;
        Modifier modifier = this.modifier;
        long color = this.color;
        boolean enabled = this.enabled;
        Composer composer = (Composer) composerArg;
        // The second argument must be a boxed Integer. Any other type throws ClassCastException,
        // and null throws NullPointerException when it is unboxed.
        int intValue = ((Integer) forceArg).intValue();
        switch (id) {
            case 0:
                return ChatActionButtonKt.chatActionButtonContent(textResId, enabled, modifier, color, onClick, changed, defaults, composer, intValue);
            default:
                return ActionButtonKt.invokeActionButton(textResId, enabled, modifier, color, onClick, changed, defaults, composer, intValue);
        }
    }
}
