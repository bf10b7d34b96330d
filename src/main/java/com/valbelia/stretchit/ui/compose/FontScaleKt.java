package com.valbelia.stretchit.ui.compose;

import J0.t0_2;

import W.m_2;

import g5.h_2;

public final class FontScaleKt {
    /**
     * The value is cast to int before the division, so any fraction is dropped: 14.7 is treated as
     * 14.
     */
    public static final long scaledSp(double value, m_2 composer, int changed) {
        W.q_2 composerImpl = (W.q_2) composer;
        composerImpl.R(-805239284);
        long fontSize = h_2.B((int) value / ((g1.b) composerImpl.k(t0_2.f)).T(), 4294967296L);
        composerImpl.q(false);
        return fontSize;
    }

    /**
     * This overload divides the whole value, with no truncation step before the division.
     */
    public static final long scaledSp(int value, m_2 composer, int changed) {
        W.q_2 composerImpl = (W.q_2) composer;
        composerImpl.R(175382346);
        long fontSize = h_2.B(value / ((g1.b) composerImpl.k(t0_2.f)).T(), 4294967296L);
        composerImpl.q(false);
        return fontSize;
    }
}
