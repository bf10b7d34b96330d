/*
 * Implements a two-argument rb.e_2 call that unboxes the second argument and, by the kind code,
 * draws either the special offer close button or the shared back button. The stored scope, click
 * action and changed value are passed through together with the invoke arguments.
 */
package com.valbelia.stretchit.app.special_offers;

import H.t_2;

import W.m_2;

import com.valbelia.stretchit.ui.compose.BackButtonKt;

import rb.e_2;

public final class SpecialOfferBackButtonLambda implements e_2 {
    // Selects which button body this instance runs
    public final int kind;
    public final t_2 scope;
    public final rb.a onClick;
    /**
     * This is forwarded as the third argument to either target and is separate from the int
     * received at invoke time.
     */
    public final int changed;

    public SpecialOfferBackButtonLambda(t_2 scope, rb.a function0, int i, int i2) {
        this.kind = i2;
        this.scope = scope;
        this.onClick = function0;
        this.changed = i;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m_2 composer = (m_2) obj;
        // The cast is to Integer specifically, so a boxed value of another numeric type throws
        // ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return SpecialOfferScreenKt.invokeCloseButton(this.scope, this.onClick, this.changed, composer, intValue);
            // Every kind other than 0 goes to BackButtonKt.invokeBackButton.
            default:
                return BackButtonKt.invokeBackButton(this.scope, this.onClick, this.changed, composer, intValue);
        }
    }
}
