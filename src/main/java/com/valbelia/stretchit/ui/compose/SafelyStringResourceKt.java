package com.valbelia.stretchit.ui.compose;

import W.m_2;

import Wb.l_2;

public final class SafelyStringResourceKt {
    /**
     * Both return paths call q(false) after the entry call. Any new early return has to do the
     * same.
     */
    public static final String safelyStringResource(int i, m_2 composer, int changed) {
        W.q_2 composerImpl = (W.q_2) composer;
        composerImpl.R(2075006490);
        // A zero resource id yields an empty string instead of a lookup.
        if (i == 0) {
            composerImpl.q(false);
            return "";
        }
        String text = l_2.y(composerImpl, i);
        composerImpl.q(false);
        return text;
    }
}
