package com.valbelia.stretchit.app.discount_offer;

import o5.u;

public enum DiscountEvents {
    CLOSE,
    BUY,
    RESTORE,
    PRIVACY_POLICY,
    TERMS;

    /**
     * Built once from values(), so the entries follow declaration order. Reordering the constants
     * changes them.
     */
    private static final kb.a $ENTRIES = u.m(values());

    public static kb.a getEntries() {
        return $ENTRIES;
    }
}
