/*
 * Holds a HomeContract.State, a callback and changed flags so that a two-argument invoke can
 * render one of four home sections by variant. Each branch receives the same five arguments in the
 * same order: state, callback, stored flags, the first argument cast to m_2, and the second
 * argument unboxed from Integer.
 */
package com.valbelia.stretchit.app.home.views;

import W.m_2;

import com.valbelia.stretchit.app.home.dataset.HomeContract;

public final class HomeStateBlockRenderer implements rb.e_2 {
    public final int variant;
    public final rb.c_2 callback;
    public final int changedFlags;
    public final HomeContract.State state;

    public HomeStateBlockRenderer(HomeContract.State state, rb.c_2 callback, int changedFlags, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int variant = this.variant;
        m_2 composer = (m_2) composerValue;
        int intValue = ((Integer) changedValue).intValue();
        switch (variant) {
            case 0:
                return HomeBannerKt.recomposeHomeBanner(this.state, this.callback, this.changedFlags, composer, intValue);
            case 1:
                return HomeEventsKt.recomposeHomeEvents(this.state, this.callback, this.changedFlags, composer, intValue);
            case 2:
                return HomeJoinedProgramsKt.recomposeHomeJoinedPrograms(this.state, this.callback, this.changedFlags, composer, intValue);
            // Variant 3 and any unlisted value call invokeHomeScreen.
            default:
                return HomeScreenKt.invokeHomeScreen(this.state, this.callback, this.changedFlags, composer, intValue);
        }
    }
}
