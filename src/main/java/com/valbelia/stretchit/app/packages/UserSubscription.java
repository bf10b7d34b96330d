package com.valbelia.stretchit.app.packages;

import kb.a;

import o5.u;

/**
 * Only UNKNOWN has no button label; toButtonLabel returns null for it.
 */
public enum UserSubscription {
    UPGRADE_YEARLY,
    SUBSCRIBE,
    START_TRIAL,
    UNKNOWN;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }

}
