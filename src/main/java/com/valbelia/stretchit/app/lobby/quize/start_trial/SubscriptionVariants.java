package com.valbelia.stretchit.app.lobby.quize.start_trial;

import kb.EnumEntries;
import o5.u;

public enum SubscriptionVariants {
    Month,
    Yearly;

    /**
     * Built once from values(), so entries keep declaration order: Month first, then Yearly.
     */
    private static final EnumEntries $ENTRIES = u.m(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
