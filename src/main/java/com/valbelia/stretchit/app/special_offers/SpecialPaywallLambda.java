/*
 * Implements rb.e_2 as a carrier for two price-entry renderers that share the same six stored
 * values. The constructor used fixes kind: the one taking text, number, text runs
 * Special1PaywallKt.yearlyPriceEntry, and the one taking text, text, number runs
 * Special5PaywallKt.priceContent. invoke casts its two arguments and passes them after the stored
 * values, in the same order for either target.
 */
package com.valbelia.stretchit.app.special_offers;

import W.m_2;

import rb.e_2;

public final class SpecialPaywallLambda implements e_2 {
    // Selects which paywall body this instance runs
    public final int kind;
    public final String firstText;
    public final int number;
    public final String secondText;
    public final boolean flag;
    public final rb.a action;
    public final int changed;

    /**
     * This overload is chosen by the String, int, String order of its first three arguments and
     * selects the yearlyPriceEntry branch.
     */
    public SpecialPaywallLambda(String str, int i, String str2, boolean z, rb.a function0, int i2) {
        this.kind = 0;
        this.firstText = str;
        this.number = i;
        this.secondText = str2;
        this.flag = z;
        this.action = function0;
        this.changed = i2;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A null second argument throws NullPointerException while unboxing, and a
                // non-Integer one throws ClassCastException.
                return Special1PaywallKt.yearlyPriceEntry(this.firstText, this.number, this.secondText, this.flag, this.action, this.changed, (m_2) obj, ((Integer) obj2).intValue());
            default:
                return Special5PaywallKt.priceContent(this.firstText, this.number, this.secondText, this.flag, this.action, this.changed, (m_2) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * This overload differs only by parameter order, with two Strings before the int, and it
     * selects priceContent, so reordering arguments at a call site changes which renderer runs.
     */
    public SpecialPaywallLambda(String str, String str2, int i, boolean z, rb.a function0, int i2) {
        this.kind = 1;
        this.firstText = str;
        this.secondText = str2;
        this.number = i;
        this.flag = z;
        this.action = function0;
        this.changed = i2;
    }
}
