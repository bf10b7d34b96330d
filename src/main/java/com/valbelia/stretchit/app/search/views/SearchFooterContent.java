/*
 * Stores the arguments for one of two footer recompositions and replays them when invoked with a
 * composer and a changed value. The first constructor sets kind 0 and stores two lists and a
 * callback for MostPopular$lambda$12$footerContent. The second sets kind 1 and stores three
 * actions for PaywallFooterKt.recomposePaywallFooter. Both constructors reuse the first, second
 * and third fields, so each branch of invoke() casts those fields back to the types its
 * constructor stored.
 */
package com.valbelia.stretchit.app.search.views;

import W.m_2;

import com.valbelia.stretchit.ui.compose.PaywallFooterKt;

import java.util.List;

import rb.a;
import rb.c_2;
import rb.e_2;

public final class SearchFooterContent implements e_2 {
    // 0: most popular footer, 1: paywall footer.
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Both constructors assign here, so this field receives a callback from one and an action from
     * the other.
     */
    public final cb.c_2 third;
    public final int firstInt;
    public final boolean flag;
    public final int secondInt;
    public final int flags;

    public SearchFooterContent(int firstInt, int secondInt, List first, List second, boolean flag, c_2 callback, int flags) {
        this.kind = 0;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return MostPopularKt.MostPopular$lambda$12$footerContent(this.firstInt, this.secondInt, (List) this.first, (List) this.second, this.flag, (c_2) this.third, this.flags, (m_2) composer, ((Integer) changed).intValue());
            default:
                // The fields are passed back in the order the kind 1 constructor took them:
                // firstInt, flag, the three actions, secondInt and flags.
                return PaywallFooterKt.recomposePaywallFooter(this.firstInt, this.flag, (a) this.first, (a) this.second, (a) this.third, this.secondInt, this.flags, (m_2) composer, ((Integer) changed).intValue());
        }
    }

    public SearchFooterContent(int firstInt, boolean flag, a firstAction, a secondAction, a thirdAction, int secondInt, int flags) {
        this.kind = 1;
        this.firstInt = firstInt;
        this.flag = flag;
        this.first = firstAction;
        this.second = secondAction;
        this.third = thirdAction;
        this.secondInt = secondInt;
        this.flags = flags;
    }
}
