/*
 * Implements rb.e_2 by unboxing the int argument and rendering, by the kind code, either the
 * subscription bonuses block or the first special offer preview for the stored state.
 */
package com.valbelia.stretchit.app.special_offers;

import W.m_2;

import rb.e_2;

public final class SpecialOfferScreenLambda implements e_2 {
    // Selects which screen body this instance runs
    public final int kind;
    public final SpecialOfferContract.State state;
    public final int changed;

    /**
     * The changed value comes before the kind code here, so swapping the two int arguments at a
     * call site changes which body runs.
     */
    public SpecialOfferScreenLambda(SpecialOfferContract.State state, int i, int i2) {
        this.kind = i2;
        this.state = state;
        this.changed = i;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m_2 composer = (m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return SpecialOfferScreenKt.invokeSubscriptionBonuses(this.state, this.changed, composer, intValue);
            // Any kind other than 0 falls through to invokePreviewSpecialOffer1.
            default:
                return SpecialOfferScreenKt.invokePreviewSpecialOffer1(this.state, this.changed, composer, intValue);
        }
    }
}
